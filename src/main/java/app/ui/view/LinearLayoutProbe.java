/*
 * Reports android.widget.LinearLayout directly, with no lookup, and several layout probes extend
 * this class.
 */
package app.ui.view;

import android.widget.LinearLayout;

import skeleton.ViewGroupSkeletonFactory;

public class LinearLayoutProbe extends ViewGroupSkeletonFactory {

    @Override
    public Class getViewClass() {
        return LinearLayout.class;
    }

}
