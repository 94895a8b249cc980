/*
 * Resolves the ActionBarOverlayLayout class once, in the constructor, and hands it back from
 * getViewClass for the view-group skeleton factory.
 */
package app.ui.view;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import skeleton.ViewGroupSkeletonFactory;

public final class ActionBarOverlayLayoutProbe extends ViewGroupSkeletonFactory {
    public final Class viewClass;

    public ActionBarOverlayLayoutProbe() {
        Class aClass;
        try {
            aClass = ActionBarOverlayLayout.class;
            // touching a static member makes a missing class fail here
            int i = ActionBarOverlayLayout.a;
        } catch (Exception e) {
            // If resolving the class throws an Exception, the field is set to null, and
            // getViewClass then returns null.
            aClass = null;
        }
        this.viewClass = aClass;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
