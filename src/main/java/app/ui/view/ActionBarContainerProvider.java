/*
 * Reports the appcompat ActionBarContainer class for the skeleton factory, in place of the
 * FrameLayout class that its parent FrameLayoutProvider reports.
 */
package app.ui.view;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarContainerProvider extends FrameLayoutProvider {
    public final Class viewClass;

    public ActionBarContainerProvider() {
        Class<ActionBarContainer> clazz;
        try {
            clazz = ActionBarContainer.class;
            // Reading a static field makes the class load here
            int probe = ActionBarContainer.a;
        } catch (Exception e) {
            clazz = null;
        }
        // Null when the probe threw an Exception, and getViewClass then returns that null.
        this.viewClass = clazz;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
