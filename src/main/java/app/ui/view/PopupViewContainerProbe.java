/*
 * Looks up PopupWindow's nested PopupViewContainer by name, using the binary $ form, in the
 * constructor.
 */
package app.ui.view;

public final class PopupViewContainerProbe extends ViewDescriptor {
    public final Class viewClass;

    public PopupViewContainerProbe() {
        Class clazz;
        try {
            clazz = Class.forName("android.widget.PopupWindow$PopupViewContainer");
        } catch (Exception e) {
            // When the nested class is absent, ClassNotFoundException sets the field to null.
            clazz = null;
        }
        this.viewClass = clazz;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
