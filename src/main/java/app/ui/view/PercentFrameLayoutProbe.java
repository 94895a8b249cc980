/*
 * Looks up androidx PercentFrameLayout by name in the constructor and reports it as this
 * descriptor's view class.
 */
package app.ui.view;

public final class PercentFrameLayoutProbe extends ViewDescriptor {
    public final Class viewClass;

    public PercentFrameLayoutProbe() {
        Class clazz;
        try {
            clazz = Class.forName("androidx.percentlayout.widget.PercentFrameLayout");
        } catch (Exception e) {
            // ClassNotFoundException is an Exception, so a missing library sets the field to null.
            clazz = null;
        }
        this.viewClass = clazz;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
