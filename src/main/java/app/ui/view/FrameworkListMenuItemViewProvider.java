/*
 * Reports the framework's internal ListMenuItemView class, looked up by name once per instance.
 */
package app.ui.view;

public final class FrameworkListMenuItemViewProvider extends LinearLayoutProbe {
    public final Class viewClass = getFrameworkListMenuItemViewClass();

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }

    /**
     * Null whenever Class.forName throws an Exception, such as ClassNotFoundException when the
     * name is absent.
     */
    private Class getFrameworkListMenuItemViewClass() {
        try {
            return Class.forName("com.android.internal.view.menu.ListMenuItemView");
        } catch (Exception e) {
            return null;
        }
    }
}
