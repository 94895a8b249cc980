/*
 * Resolves AppCompatCheckedTextView in the constructor, after touching a static member of it, and
 * reports it as the view class instead of the CheckedTextView type.
 */
package app.ui.view;

import androidx.appcompat.widget.AppCompatCheckedTextView;

public final class AppCompatCheckedTextViewProbe extends CheckedTextViewProvider {
    public final Class viewClass;

    public AppCompatCheckedTextViewProbe() {
        Class aClass;
        try {
            aClass = AppCompatCheckedTextView.class;
            // touching a static member makes a missing class fail here
            int i = AppCompatCheckedTextView.a;
        } catch (Exception e) {
            // Any Exception raised while resolving sets the field to null, so callers must handle
            // a null view class.
            aClass = null;
        }
        this.viewClass = aClass;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
