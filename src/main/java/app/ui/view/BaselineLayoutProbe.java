/*
 * Resolves the Material internal BaselineLayout in the constructor, touching its static member
 * first, and hands it back from getViewClass for the view-group skeleton factory.
 */
package app.ui.view;

import com.google.android.material.internal.BaselineLayout;

import skeleton.ViewGroupSkeletonFactory;

public final class BaselineLayoutProbe extends ViewGroupSkeletonFactory {
    public final Class viewClass;

    public BaselineLayoutProbe() {
        Class aClass;
        try {
            aClass = BaselineLayout.class;
            // touching a static member makes a missing class fail here
            int i = BaselineLayout.b;
        } catch (Exception e) {
            // Any Exception caught while the class is resolved makes the stored view class null,
            // which callers then receive.
            aClass = null;
        }
        this.viewClass = aClass;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
