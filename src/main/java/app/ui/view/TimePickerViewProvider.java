/*
 * Reports the platform TextInputTimePickerView class, looked up by name once per provider
 * instance.
 */
package app.ui.view;

public final class TimePickerViewProvider extends RelativeLayoutProbe {
    public final Class viewClass = getTimePickerView();

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }

    /**
     * Null when Class.forName throws, for example ClassNotFoundException when the platform lacks
     * this name.
     */
    private static Class getTimePickerView() {
        try {
            return Class.forName("android.widget.TextInputTimePickerView");
        } catch (Exception e) {
            return null;
        }
    }
}
