/*
 * Reports android.widget.TableRow directly, overriding the LinearLayout class.
 */
package app.ui.view;

import android.widget.TableRow;

public final class TableRowProbe extends LinearLayoutProbe {
    @Override
    public final Class getViewClass() {
        return TableRow.class;
    }

}
