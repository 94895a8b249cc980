/*
 * Reports android.widget.Space directly to the view skeleton factory, with no lookup.
 */
package app.ui.view;

import android.widget.Space;

import skeleton.ViewSkeletonFactory;

public final class SpaceProbe extends ViewSkeletonFactory {
    @Override
    public final Class getViewClass() {
        return Space.class;
    }

}
