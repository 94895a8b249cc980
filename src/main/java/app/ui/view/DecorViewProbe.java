/*
 * Looks up the platform's internal DecorView by name in the constructor and hands it to the
 * view-group skeleton factory through getViewClass.
 */
package app.ui.view;

import skeleton.ViewGroupSkeletonFactory;

public final class DecorViewProbe extends ViewGroupSkeletonFactory {
    public final Class viewClass;

    public DecorViewProbe() {
        Class clazz;
        try {
            clazz = Class.forName("com.android.internal.policy.DecorView");
        } catch (Exception e) {
            // ClassNotFoundException is an Exception, so if the class is missing the field is set
            // to null.
            clazz = null;
        }
        this.viewClass = clazz;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
