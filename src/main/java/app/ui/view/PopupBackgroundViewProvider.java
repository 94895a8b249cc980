/*
 * Reports PopupWindow's nested PopupBackgroundView, named with the dollar sign that binary names
 * use for nested classes.
 */
package app.ui.view;

public final class PopupBackgroundViewProvider extends FrameLayoutProvider {
    public final Class viewClass = getPopupBackgroundViewClass();

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }

    /**
     * Null whenever Class.forName throws an Exception.
     */
    private Class getPopupBackgroundViewClass() {
        try {
            return Class.forName("android.widget.PopupWindow$PopupBackgroundView");
        } catch (Exception e) {
            return null;
        }
    }
}
