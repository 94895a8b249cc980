/*
 * Reports Material ShapeableImageView, looked up by name, overriding the AppCompatImageView class
 * the parent reports.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public final class ShapeableImageViewProbe extends AppCompatImageViewProbe {
    public final Class viewClass = ClassLoaderHelper.loadClass("com.google.android.material.imageview.ShapeableImageView");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
