/*
 * Resolves ChipGroupBase in the constructor and reports it as the view class; ChipGroupProbe
 * extends this class and overrides the result.
 */
package app.ui.view;

import chip.ChipGroupBase;
import skeleton.ViewGroupSkeletonFactory;

public class GenericViewProbe extends ViewGroupSkeletonFactory {

    public final Class viewClass;

    public GenericViewProbe() {
        Class aClass;
        try {
            aClass = ChipGroupBase.class;
            // touching a static member makes a missing class fail here
            int i = ChipGroupBase.LOAD_CHECK;
        } catch (Exception | LinkageError e) {
            // LinkageError covers NoClassDefFoundError, so a class that is absent at runtime also
            // leads to a null view class.
            aClass = null;
        }
        this.viewClass = aClass;
    }

    @Override
    public Class getViewClass() {
        return this.viewClass;
    }
}
