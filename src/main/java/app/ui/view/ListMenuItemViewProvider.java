package app.ui.view;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class ListMenuItemViewProvider extends LinearLayoutProbe {
    public final Class viewClass;

    /**
     * viewClass is null when the probe throws an Exception or a LinkageError. getViewClass then returns null too.
     */
    public ListMenuItemViewProvider() {
        Class<ListMenuItemView> clazz;
        try {
            clazz = ListMenuItemView.class;
            // Reading a static field makes the class load here
            int probe = ListMenuItemView.G;
        } catch (Exception | LinkageError e) {
            clazz = null;
        }
        this.viewClass = clazz;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
