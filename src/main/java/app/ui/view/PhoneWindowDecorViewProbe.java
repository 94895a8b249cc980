/*
 * Looks up the nested DecorView of the older PhoneWindow by name, using the binary $ form, in the
 * constructor.
 */
package app.ui.view;

public final class PhoneWindowDecorViewProbe extends ViewDescriptor {
    public final Class viewClass;

    public PhoneWindowDecorViewProbe() {
        Class clazz;
        try {
            clazz = Class.forName("com.android.internal.policy.impl.PhoneWindow$DecorView");
        } catch (Exception e) {
            // A missing class throws ClassNotFoundException, which sets the field to null.
            clazz = null;
        }
        this.viewClass = clazz;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
