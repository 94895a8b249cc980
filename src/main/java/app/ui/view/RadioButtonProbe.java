/*
 * Reports android.widget.RadioButton directly; no lookup is needed.
 */
package app.ui.view;

import android.widget.RadioButton;

public class RadioButtonProbe extends CheckableClassProvider {

    @Override
    public Class getViewClass() {
        return RadioButton.class;
    }
}
