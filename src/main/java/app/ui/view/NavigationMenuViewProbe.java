/*
 * Reports Material's internal NavigationMenuView, looked up by name, overriding the class the
 * recycler-view provider reports.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public final class NavigationMenuViewProbe extends RecyclerViewClassProvider {
    public final Class viewClass = ClassLoaderHelper.loadClass("com.google.android.material.internal.NavigationMenuView");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
