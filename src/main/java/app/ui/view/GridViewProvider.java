/*
 * Reports the platform GridView class directly to the ViewGroupSkeletonFactory machinery, with no
 * probe.
 */
package app.ui.view;

import android.widget.GridView;

import skeleton.ViewGroupSkeletonFactory;

public final class GridViewProvider extends ViewGroupSkeletonFactory {
    @Override
    public final Class getViewClass() {
        return GridView.class;
    }
}
