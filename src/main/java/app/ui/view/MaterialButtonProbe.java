/*
 * Reports Material MaterialButton, looked up by name, overriding the class that
 * AppCompatButtonProvider reports.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public final class MaterialButtonProbe extends AppCompatButtonProvider {
    public final Class viewClass = ClassLoaderHelper.loadClass("com.google.android.material.button.MaterialButton");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
