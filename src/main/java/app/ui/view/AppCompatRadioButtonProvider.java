/*
 * Reports AppCompatRadioButton to callers of getViewClass, resolving and loading the class once
 * per instance in the constructor.
 */
package app.ui.view;

import androidx.appcompat.widget.AppCompatRadioButton;

public class AppCompatRadioButtonProvider extends RadioButtonProbe {
    public final Class viewClass;

    public AppCompatRadioButtonProvider() {
        Class<AppCompatRadioButton> clazz;
        try {
            clazz = AppCompatRadioButton.class;
            // Reading a static field makes the class load here
            int probe = AppCompatRadioButton.a;
        } catch (Exception e) {
            clazz = null;
        }
        // Stays null when the class reference or the static read threw an Exception, and
        // getViewClass passes it on.
        this.viewClass = clazz;
    }

    @Override
    public Class getViewClass() {
        return this.viewClass;
    }
}
