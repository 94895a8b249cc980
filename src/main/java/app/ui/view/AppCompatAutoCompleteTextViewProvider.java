/*
 * Reports AppCompatAutoCompleteTextView instead of the AutoCompleteTextView class its parent
 * returns. The class is not final, and SearchAutoCompleteProvider builds on it.
 */
package app.ui.view;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class AppCompatAutoCompleteTextViewProvider extends AutoCompleteTextViewProvider {
    public final Class viewClass;

    public AppCompatAutoCompleteTextViewProvider() {
        Class<AppCompatAutoCompleteTextView> clazz;
        try {
            clazz = AppCompatAutoCompleteTextView.class;
            // Reading a static field makes the class load here
            int probe = AppCompatAutoCompleteTextView.a;
        } catch (Exception e) {
            clazz = null;
        }
        // Null when the probe threw an Exception. Subclasses that declare their own viewClass
        // field still run this constructor first.
        this.viewClass = clazz;
    }

    @Override
    public Class getViewClass() {
        return this.viewClass;
    }
}
