/*
 * Holds SeekBar.class directly; AppCompatSeekBarProbe extends this class and reports its own
 * lookup.
 */
package app.ui.view;

import android.widget.SeekBar;

public class SeekBarProbe extends AbsSeekBarProvider {
    public final Class viewClass = SeekBar.class;

    @Override
    public Class getViewClass() {
        return this.viewClass;
    }
}
