/*
 * Reports the appcompat DropDownListView class, looked up by name. The class is not final, and the
 * two menu popup providers extend it.
 */
package app.ui.view;

public class DropDownListViewProvider extends ListViewProvider {
    public final Class viewClass = getDropDownListView();

    @Override
    public Class getViewClass() {
        return this.viewClass;
    }

    /**
     * Null when Class.forName throws an Exception.
     */
    private static Class getDropDownListView() {
        try {
            return Class.forName("androidx.appcompat.widget.DropDownListView");
        } catch (Exception e) {
            return null;
        }
    }
}
