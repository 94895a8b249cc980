/*
 * Reports the CircleImageView from swiperefreshlayout, looked up by name through
 * ClassLoaderHelper.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public final class CircleImageViewProbe extends ImageViewBaseProbe {
    public final Class viewClass = ClassLoaderHelper.loadClass("androidx.swiperefreshlayout.widget.CircleImageView");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
