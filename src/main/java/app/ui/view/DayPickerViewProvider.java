/*
 * Reports the platform DayPickerView class, looked up by its name once per provider instance.
 */
package app.ui.view;

import skeleton.ViewGroupSkeletonFactory;

public final class DayPickerViewProvider extends ViewGroupSkeletonFactory {
    public final Class viewClass = getDayPickerView();

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }

    /**
     * Static, and with no effect beyond class loading. Returns null when Class.forName throws an
     * Exception.
     */
    private static Class getDayPickerView() {
        try {
            return Class.forName("android.widget.DayPickerView");
        } catch (Exception e) {
            return null;
        }
    }
}
