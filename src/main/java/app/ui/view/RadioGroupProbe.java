/*
 * Reports android.widget.RadioGroup directly, overriding the LinearLayout class.
 */
package app.ui.view;

import android.widget.RadioGroup;

public final class RadioGroupProbe extends LinearLayoutProbe {
    @Override
    public final Class getViewClass() {
        return RadioGroup.class;
    }

}
