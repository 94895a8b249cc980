package app.ui.view;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class ListMenuItemViewProvider extends LinearLayoutProbe {
    public final Class viewClass;

    /**
     * viewClass is null when the probe throws an Exception. getViewClass then returns null too.
     */
    public ListMenuItemViewProvider() {
        Class<ListMenuItemView> clazz;
        try {
            clazz = ListMenuItemView.class;
            // Reading a static field makes the class load here
            int probe = ListMenuItemView.G;
        } catch (Exception e) {
            clazz = null;
        }
        this.viewClass = clazz;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
