/*
 * Records an index and an Integer label that may be null, with a children list that starts out
 * empty.
 */
package app.ui.view;

import android.graphics.RectF;

import java.util.ArrayList;

public final class PositionedEntry {
    public final ArrayList children;
    public final int index;
    public final Integer label;

    public PositionedEntry(final int index, final RectF rectF, final Integer label) {
        this.index = index;
        this.label = label;
        this.children = new ArrayList();
    }
}
