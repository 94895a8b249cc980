/*
 * Reports PopupWindow's nested PopupDecorView, looked up by binary name once per provider
 * instance.
 */
package app.ui.view;

public final class PopupDecorViewProvider extends FrameLayoutProvider {
    public final Class viewClass = getPopupDecorViewClass();

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }

    /**
     * Returns null when Class.forName throws an Exception.
     */
    private Class getPopupDecorViewClass() {
        try {
            return Class.forName("android.widget.PopupWindow$PopupDecorView");
        } catch (Exception e) {
            return null;
        }
    }
}
