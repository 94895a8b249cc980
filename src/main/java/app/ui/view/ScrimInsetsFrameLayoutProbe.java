/*
 * Looks up Material's internal ScrimInsetsFrameLayout by name in the constructor;
 * NavigationViewProbe extends this class.
 */
package app.ui.view;

public class ScrimInsetsFrameLayoutProbe extends ViewDescriptor {
    public final Class viewClass;

    public ScrimInsetsFrameLayoutProbe() {
        Class clazz;
        try {
            clazz = Class.forName("com.google.android.material.internal.ScrimInsetsFrameLayout");
        } catch (Exception e) {
            // If the class is absent, the ClassNotFoundException leaves the field null.
            clazz = null;
        }
        this.viewClass = clazz;
    }

    @Override
    public Class getViewClass() {
        return this.viewClass;
    }
}
