/*
 * Reports Material TextInputEditText, looked up by name, overriding the AppCompatEditText class
 * the parent resolves.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public final class TextInputEditTextProbe extends AppCompatEditTextProbe {
    public final Class viewClass = ClassLoaderHelper.loadClass("com.google.android.material.textfield.TextInputEditText");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
