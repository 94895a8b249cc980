/*
 * Reports the platform EditText class, overriding TextViewProvider's answer.
 */
package app.ui.view;

import android.widget.EditText;

public class EditTextProvider extends TextViewProvider {
    @Override
    public Class getViewClass() {
        return EditText.class;
    }
}
