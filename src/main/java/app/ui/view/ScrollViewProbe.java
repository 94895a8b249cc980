/*
 * Reports android.widget.ScrollView directly; no lookup is needed.
 */
package app.ui.view;

import android.widget.ScrollView;

public final class ScrollViewProbe extends ViewDescriptor {

    @Override
    public final Class getViewClass() {
        return ScrollView.class;
    }

}
