/*
 * Reports AppCompatToggleButton instead of the class ToggleButtonProbe returns, loading it once
 * when the provider is constructed.
 */
package app.ui.view;

import androidx.appcompat.widget.AppCompatToggleButton;

public final class AppCompatToggleButtonProvider extends ToggleButtonProbe {
    public final Class viewClass;

    public AppCompatToggleButtonProvider() {
        Class<AppCompatToggleButton> clazz;
        try {
            clazz = AppCompatToggleButton.class;
            // Reading a static field makes the class load here
            int probe = AppCompatToggleButton.a;
        } catch (Exception e) {
            clazz = null;
        }
        // This is the only assignment, so the field is fixed for the instance. Null means the
        // class reference or the static read threw an Exception.
        this.viewClass = clazz;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
