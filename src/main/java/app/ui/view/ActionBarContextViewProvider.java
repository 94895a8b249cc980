/*
 * Reports the appcompat ActionBarContextView class to the ViewGroupSkeletonFactory machinery, and
 * resolves it once when each provider is built.
 */
package app.ui.view;

import androidx.appcompat.widget.ActionBarContextView;

import skeleton.ViewGroupSkeletonFactory;

public final class ActionBarContextViewProvider extends ViewGroupSkeletonFactory {
    public final Class viewClass;

    public ActionBarContextViewProvider() {
        Class<ActionBarContextView> clazz;
        try {
            clazz = ActionBarContextView.class;
            // Reading a static field makes the class load here
            int probe = ActionBarContextView.a;
        } catch (Exception e) {
            clazz = null;
        }
        // Set once per instance. It is null if the class reference or the probe threw an
        // Exception, and getViewClass passes that null on.
        this.viewClass = clazz;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
