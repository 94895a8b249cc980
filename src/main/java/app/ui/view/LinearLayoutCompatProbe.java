/*
 * Resolves LinearLayoutCompat in the constructor and reports it as the view class;
 * ActionMenuViewProbe extends this class with its own lookup.
 */
package app.ui.view;

import androidx.appcompat.widget.LinearLayoutCompat;

import skeleton.ViewGroupSkeletonFactory;

public class LinearLayoutCompatProbe extends ViewGroupSkeletonFactory {
    public final Class viewClass;

    public LinearLayoutCompatProbe() {
        Class aClass;
        try {
            aClass = LinearLayoutCompat.class;
            // touching a static member makes a missing class fail here
            int i = LinearLayoutCompat.HORIZONTAL;
        } catch (Exception | NoClassDefFoundError e) {
            // NoClassDefFoundError is an Error, not an Exception, so it is listed on its own; when
            // it is caught, the field is set to null.
            aClass = null;
        }
        this.viewClass = aClass;
    }

    @Override
    public Class getViewClass() {
        return this.viewClass;
    }
}
