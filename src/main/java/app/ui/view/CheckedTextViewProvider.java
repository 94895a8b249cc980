/*
 * Reports the platform CheckedTextView class, narrowing TextViewProvider's answer without any
 * probe.
 */
package app.ui.view;

import android.widget.CheckedTextView;

public class CheckedTextViewProvider extends TextViewProvider {
    @Override
    public Class getViewClass() {
        return CheckedTextView.class;
    }
}
