/*
 * Reports the androidx preference library's PreferenceImageView class, found by name through
 * ClassLoaderHelper once per instance.
 */
package app.ui.view;

import v7.ClassLoaderHelper;

public final class PreferenceImageViewProvider extends AppCompatImageViewProbe {
    public final Class viewClass = ClassLoaderHelper.findClass("androidx.preference.internal.PreferenceImageView");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
