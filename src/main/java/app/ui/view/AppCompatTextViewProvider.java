/*
 * Reports AppCompatTextView in place of TextViewProvider's answer. MaterialTextViewProvider
 * extends this class and hides viewClass with a field of its own.
 */
package app.ui.view;

import androidx.appcompat.widget.AppCompatTextView;

public class AppCompatTextViewProvider extends TextViewProvider {
    public final Class viewClass;

    public AppCompatTextViewProvider() {
        Class<AppCompatTextView> clazz;
        try {
            clazz = AppCompatTextView.class;
            // Reading a static field makes the class load here
            int probe = AppCompatTextView.a;
        } catch (Exception e) {
            clazz = null;
        }
        // Null when the probe threw an Exception, and getViewClass returns it as is.
        this.viewClass = clazz;
    }

    @Override
    public Class getViewClass() {
        return this.viewClass;
    }
}
