/*
 * Reports AppCompatSeekBar, found by name through ClassLoaderHelper, overriding the plain SeekBar
 * class the parent reports.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public final class AppCompatSeekBarProbe extends SeekBarProbe {
    public final Class viewClass = ClassLoaderHelper.loadClass("androidx.appcompat.widget.AppCompatSeekBar");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
