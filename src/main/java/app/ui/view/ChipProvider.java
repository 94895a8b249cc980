/*
 * Reports the Material Chip class, looked up by name through ClassLoaderHelper when the provider
 * is built.
 */
package app.ui.view;

import v7.ClassLoaderHelper;

public final class ChipProvider extends AppCompatCheckBoxProbe {
    public final Class viewClass = ClassLoaderHelper.findClass("com.google.android.material.chip.Chip");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
