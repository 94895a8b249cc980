/*
 * Reports the Material BottomNavigationItemView class in place of FrameLayout, found by name once
 * per instance.
 */
package app.ui.view;

public final class BottomNavigationItemViewProvider extends FrameLayoutProvider {
    public final Class viewClass = getBottomNavigationItemViewClass();

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }

    /**
     * Returns null when Class.forName cannot find the name, since ClassNotFoundException is an
     * Exception.
     */
    private Class getBottomNavigationItemViewClass() {
        try {
            return Class.forName("com.google.android.material.bottomnavigation.BottomNavigationItemView");
        } catch (Exception e) {
            return null;
        }
    }
}
