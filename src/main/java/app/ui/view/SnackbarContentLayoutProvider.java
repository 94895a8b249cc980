/*
 * Reports the Material SnackbarContentLayout class in place of LinearLayoutProbe's answer,
 * resolving it in the constructor.
 */
package app.ui.view;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarContentLayoutProvider extends LinearLayoutProbe {
    public final Class viewClass;

    public SnackbarContentLayoutProvider() {
        Class<SnackbarContentLayout> clazz;
        try {
            clazz = SnackbarContentLayout.class;
            // Reading a static field makes the class load here
            int probe = SnackbarContentLayout.e;
        } catch (Exception e) {
            clazz = null;
        }
        // Null when the class reference or the static read threw an Exception. It is set once, so
        // getViewClass returns the same value for the life of the instance.
        this.viewClass = clazz;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
