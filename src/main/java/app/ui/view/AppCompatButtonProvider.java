/*
 * Reports AppCompatButton in place of the class ButtonClassProvider returns, probing it once in
 * the constructor.
 */
package app.ui.view;

import androidx.appcompat.widget.AppCompatButton;

public class AppCompatButtonProvider extends ButtonClassProvider {
    public final Class viewClass;

    public AppCompatButtonProvider() {
        Class<AppCompatButton> clazz;
        try {
            clazz = AppCompatButton.class;
            // Reading a static field makes the class load here
            int probe = AppCompatButton.a;
        } catch (Exception e) {
            clazz = null;
        }
        // Null if the probe threw an Exception, and getViewClass returns that null unchanged.
        this.viewClass = clazz;
    }

    @Override
    public Class getViewClass() {
        return this.viewClass;
    }
}
