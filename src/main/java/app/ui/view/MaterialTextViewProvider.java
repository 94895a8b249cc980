/*
 * Reports MaterialTextView, looked up by name. The AppCompatTextView probe in the parent
 * constructor still runs before this field is set.
 */
package app.ui.view;

import v7.ClassLoaderHelper;

public final class MaterialTextViewProvider extends AppCompatTextViewProvider {
    public final Class viewClass = ClassLoaderHelper.findClass("com.google.android.material.textview.MaterialTextView");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
