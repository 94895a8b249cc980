/*
 * Resolves AppCompatEditText in the constructor and reports it as the view class;
 * TextInputEditTextProbe builds on this class with its own lookup.
 */
package app.ui.view;

import androidx.appcompat.widget.AppCompatEditText;

public class AppCompatEditTextProbe extends EditTextProvider {
    public final Class viewClass;

    public AppCompatEditTextProbe() {
        Class aClass;
        try {
            aClass = AppCompatEditText.class;
            // touching a static member makes a missing class fail here
            int i = AppCompatEditText.a;
        } catch (Exception e) {
            // An Exception here leaves viewClass null, and getViewClass passes that null on.
            aClass = null;
        }
        this.viewClass = aClass;
    }

    @Override
    public Class getViewClass() {
        return this.viewClass;
    }
}
