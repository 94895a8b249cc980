/*
 * Reports the platform CheckBox class through a fixed class literal, with no probing.
 */
package app.ui.view;

import android.widget.CheckBox;

public class CheckBoxProvider extends CheckableClassProvider {
    @Override
    public Class getViewClass() {
        return CheckBox.class;
    }
}
