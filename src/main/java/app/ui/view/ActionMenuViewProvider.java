/*
 * Reports the platform ActionMenuView class, looked up by name once per provider instance.
 */
package app.ui.view;

public final class ActionMenuViewProvider extends LinearLayoutProbe {
    public final Class viewClass = getActionMenuViewClass();

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }

    /**
     * Class.forName throws ClassNotFoundException when the name is absent, and this method turns
     * that into null.
     */
    private static Class getActionMenuViewClass() {
        try {
            return Class.forName("android.widget.ActionMenuView");
        } catch (Exception e) {
            return null;
        }
    }
}
