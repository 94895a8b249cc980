/*
 * Reports the nested AlertController.RecycleListView class, overriding the ListView class that
 * ListViewProvider returns.
 */
package app.ui.view;

import androidx.appcompat.app.AlertController;

public final class AlertControllerRecycleListViewProvider extends ListViewProvider {
    public final Class viewClass = getRecycleListView();

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }

    /**
     * Runs from the field initializer, so once per instance. It returns null if the class
     * reference or the static read throws an Exception.
     */
    private Class getRecycleListView() {
        try {
            Class<AlertController.RecycleListView> clazz = AlertController.RecycleListView.class;
            // Reading a static field makes the class load here
            int probe = AlertController.RecycleListView.c;
            return clazz;
        } catch (Exception e) {
            return null;
        }
    }
}
