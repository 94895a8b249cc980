/*
 * Looks up FlexboxLayout by name in the constructor and hands it to the view-group skeleton
 * factory through getViewClass.
 */
package app.ui.view;

import skeleton.ViewGroupSkeletonFactory;

public final class FlexboxLayoutProbe extends ViewGroupSkeletonFactory {
    public final Class viewClass;

    public FlexboxLayoutProbe() {
        Class clazz;
        try {
            clazz = Class.forName("com.google.android.flexbox.FlexboxLayout");
        } catch (Exception e) {
            // If FlexboxLayout is not on the classpath, the ClassNotFoundException sets the field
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
