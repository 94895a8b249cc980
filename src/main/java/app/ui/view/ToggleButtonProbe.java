/*
 * Reports android.widget.ToggleButton directly; no lookup is needed.
 */
package app.ui.view;

import android.widget.ToggleButton;

public class ToggleButtonProbe extends CheckableClassProvider {

    @Override
    public Class getViewClass() {
        return ToggleButton.class;
    }
}
