/*
 * Reports Snackbar's nested SnackbarLayout class instead of FrameLayout, probing it once when the
 * provider is built.
 */
package app.ui.view;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarLayoutProvider extends FrameLayoutProvider {
    public final Class viewClass;

    public SnackbarLayoutProvider() {
        Class<Snackbar.SnackbarLayout> clazz;
        try {
            clazz = Snackbar.SnackbarLayout.class;
            // Reading a static field makes the class load here
            int probe = Snackbar.SnackbarLayout.B;
        } catch (Exception e) {
            clazz = null;
        }
        // Holds null if the probe threw an Exception, and getViewClass returns that null
        // unchanged.
        this.viewClass = clazz;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
