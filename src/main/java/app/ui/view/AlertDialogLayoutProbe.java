/*
 * Looks up the platform's internal AlertDialogLayout by name in the constructor and reports it
 * instead of the LinearLayout class.
 */
package app.ui.view;

public final class AlertDialogLayoutProbe extends LinearLayoutProbe {
    public final Class viewClass;

    public AlertDialogLayoutProbe() {
        Class clazz;
        try {
            clazz = Class.forName("com.android.internal.widget.AlertDialogLayout");
        } catch (Exception e) {
            // ClassNotFoundException is an Exception, so if the class is absent the field is set
            // to null.
            clazz = null;
        }
        this.viewClass = clazz;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
