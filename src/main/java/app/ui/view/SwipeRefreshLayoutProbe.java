/*
 * Resolves SwipeRefreshLayout in the constructor, after reading a static array of it, and hands it
 * to the view-group skeleton factory through getViewClass.
 */
package app.ui.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import skeleton.ViewGroupSkeletonFactory;

public final class SwipeRefreshLayoutProbe extends ViewGroupSkeletonFactory {
    public final Class viewClass;

    public SwipeRefreshLayoutProbe() {
        Class aClass;
        try {
            aClass = SwipeRefreshLayout.class;
            // touching a static member makes a missing class fail here
            int[] array = SwipeRefreshLayout.c0;
        } catch (Exception e) {
            // Any Exception while the class or its static array is resolved sets the field to
            // null, and getViewClass then returns null.
            aClass = null;
        }
        this.viewClass = aClass;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
