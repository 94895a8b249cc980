/*
 * Reports the platform DatePicker class, replacing FrameLayoutProvider's FrameLayout answer.
 */
package app.ui.view;

import android.widget.DatePicker;

public final class DatePickerProvider extends FrameLayoutProvider {
    @Override
    public final Class getViewClass() {
        return DatePicker.class;
    }
}
