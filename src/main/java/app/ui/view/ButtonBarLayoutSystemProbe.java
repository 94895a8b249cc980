/*
 * Looks up the platform's internal ButtonBarLayout by name in the constructor, separate from the
 * androidx class of the same simple name.
 */
package app.ui.view;

public final class ButtonBarLayoutSystemProbe extends LinearLayoutProbe {
    public final Class viewClass;

    public ButtonBarLayoutSystemProbe() {
        Class clazz;
        try {
            clazz = Class.forName("com.android.internal.widget.ButtonBarLayout");
        } catch (Exception e) {
            // An absent class raises ClassNotFoundException, which sets the field to null.
            clazz = null;
        }
        this.viewClass = clazz;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
