/*
 * Resolves AppCompatSpinner in the constructor and reports it as the view class, overriding the
 * plain Spinner class that SpinnerProbe returns.
 */
package app.ui.view;

import androidx.appcompat.widget.AppCompatSpinner;

public final class AppCompatSpinnerProbe extends SpinnerProbe {
    public final Class viewClass;

    public AppCompatSpinnerProbe() {
        Class aClass;
        try {
            aClass = AppCompatSpinner.class;
            // touching a static member makes a missing class fail here
            int i = AppCompatSpinner.a;
        } catch (Exception e) {
            // An Exception during resolution stores null, so getViewClass returns null rather than
            // the Spinner class.
            aClass = null;
        }
        this.viewClass = aClass;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
