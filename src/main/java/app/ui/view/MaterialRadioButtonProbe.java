/*
 * Reports MaterialRadioButton, looked up by name, overriding the class that
 * AppCompatRadioButtonProvider reports.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public final class MaterialRadioButtonProbe extends AppCompatRadioButtonProvider {
    public final Class viewClass = ClassLoaderHelper.loadClass("com.google.android.material.radiobutton.MaterialRadioButton");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
