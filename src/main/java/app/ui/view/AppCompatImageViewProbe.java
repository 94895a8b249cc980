/*
 * Reports AppCompatImageView, found by name through ClassLoaderHelper; OverflowMenuButtonProbe and
 * ShapeableImageViewProbe extend it.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public class AppCompatImageViewProbe extends ImageViewBaseProbe {
    public final Class viewClass = ClassLoaderHelper.loadClass("androidx.appcompat.widget.AppCompatImageView");

    @Override
    public Class getViewClass() {
        return this.viewClass;
    }
}
