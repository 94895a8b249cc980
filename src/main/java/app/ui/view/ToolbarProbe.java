/*
 * Resolves the androidx Toolbar in the constructor, touching a static member first, and hands it
 * to the view-group skeleton factory through getViewClass.
 */
package app.ui.view;

import androidx.appcompat.widget.Toolbar;

import skeleton.ViewGroupSkeletonFactory;

public final class ToolbarProbe extends ViewGroupSkeletonFactory {
    public final Class viewClass;

    public ToolbarProbe() {
        Class aClass;
        try {
            aClass = Toolbar.class;
            // touching a static member makes a missing class fail here
            int i = Toolbar.a;
        } catch (Throwable e) {
            // Throwable covers Errors such as NoClassDefFoundError as well as Exceptions, so any
            // failure sets the field to null.
            aClass = null;
        }
        this.viewClass = aClass;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
