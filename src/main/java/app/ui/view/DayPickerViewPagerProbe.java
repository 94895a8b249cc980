/*
 * Reports the platform's DayPickerViewPager, looked up by name through ClassLoaderHelper when
 * constructed.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public final class DayPickerViewPagerProbe extends ClassProvider {
    public final Class viewClass = ClassLoaderHelper.loadClass("android.widget.DayPickerViewPager");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
