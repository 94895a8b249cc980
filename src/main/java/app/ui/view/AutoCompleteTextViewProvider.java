/*
 * Reports the platform AutoCompleteTextView class, narrowing the EditText answer of its parent.
 */
package app.ui.view;

import android.widget.AutoCompleteTextView;

public class AutoCompleteTextViewProvider extends EditTextProvider {
    @Override
    public Class getViewClass() {
        return AutoCompleteTextView.class;
    }
}
