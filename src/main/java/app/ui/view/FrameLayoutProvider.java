/*
 * Reports FrameLayout. Several providers here extend this class and override getViewClass with
 * more specific classes.
 */
package app.ui.view;

import android.widget.FrameLayout;

import skeleton.ViewGroupSkeletonFactory;

public class FrameLayoutProvider extends ViewGroupSkeletonFactory {
    @Override
    public Class getViewClass() {
        return FrameLayout.class;
    }
}
