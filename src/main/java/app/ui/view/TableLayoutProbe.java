/*
 * Reports android.widget.TableLayout directly, overriding the LinearLayout class.
 */
package app.ui.view;

import android.widget.TableLayout;

public final class TableLayoutProbe extends LinearLayoutProbe {
    @Override
    public final Class getViewClass() {
        return TableLayout.class;
    }

}
