/*
 * Reports ViewPager2's nested RecyclerViewImpl class, named with the binary-name dollar sign and
 * found through ClassLoaderHelper.
 */
package app.ui.view;

import v7.ClassLoaderHelper;

public final class RecyclerViewImplProvider extends RecyclerViewClassProvider {
    public final Class viewClass = ClassLoaderHelper.findClass("androidx.viewpager2.widget.ViewPager2$RecyclerViewImpl");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
