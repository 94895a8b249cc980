/*
 * Reports android.widget.RelativeLayout directly to the view-group skeleton factory; no lookup is
 * needed.
 */
package app.ui.view;

import android.widget.RelativeLayout;

import skeleton.ViewGroupSkeletonFactory;

public class RelativeLayoutProbe extends ViewGroupSkeletonFactory {
    @Override
    public Class getViewClass() {
        return RelativeLayout.class;
    }
}
