/*
 * Looks up Compose Material's RippleContainer by name in the constructor and hands it to the
 * view-group skeleton factory through getViewClass.
 */
package app.ui.view;

import skeleton.ViewGroupSkeletonFactory;

public final class RippleContainerProbe extends ViewGroupSkeletonFactory {
    public final Class viewClass;

    public RippleContainerProbe() {
        Class clazz;
        try {
            clazz = Class.forName("androidx.compose.material.ripple.RippleContainer");
        } catch (Exception e) {
            // Without Compose on the classpath, ClassNotFoundException sets the field to null.
            clazz = null;
        }
        this.viewClass = clazz;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
