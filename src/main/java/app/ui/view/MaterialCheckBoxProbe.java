/*
 * Reports MaterialCheckBox, looked up by name, overriding the AppCompatCheckBox class the parent
 * resolves.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public final class MaterialCheckBoxProbe extends AppCompatCheckBoxProbe {
    public final Class viewClass = ClassLoaderHelper.loadClass("com.google.android.material.checkbox.MaterialCheckBox");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
