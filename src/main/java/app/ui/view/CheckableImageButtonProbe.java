/*
 * Reports CheckableImageButton, looked up by name, in place of the AppCompatImageButton class the
 * parent reports.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public final class CheckableImageButtonProbe extends AppCompatImageButtonProbe {
    public final Class viewClass = ClassLoaderHelper.loadClass("com.google.android.material.internal.CheckableImageButton");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
