/*
 * Looks up the platform's internal DialogViewAnimator by name in the constructor and reports it as
 * the view class.
 */
package app.ui.view;

public final class DialogViewAnimatorProbe extends ViewAnimatorProvider {
    public final Class viewClass;

    public DialogViewAnimatorProbe() {
        Class clazz;
        try {
            clazz = Class.forName("com.android.internal.widget.DialogViewAnimator");
        } catch (Exception e) {
            // A ClassNotFoundException sets the field to null, which getViewClass returns.
            clazz = null;
        }
        this.viewClass = clazz;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
