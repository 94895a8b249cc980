/*
 * Reports Material NavigationView, looked up by name, overriding the ScrimInsetsFrameLayout class
 * the parent resolves.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public final class NavigationViewProbe extends ScrimInsetsFrameLayoutProbe {
    public final Class viewClass = ClassLoaderHelper.loadClass("com.google.android.material.navigation.NavigationView");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
