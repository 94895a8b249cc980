package app.ui.view;

import util.ClassLoaderHelper;

public final class NavigationMenuItemViewProbe extends LinearLayoutCompatProbe {
    public final Class viewClass;

    public NavigationMenuItemViewProbe() {
        // loaded only for its side effect; the result is not kept
        ClassLoaderHelper.loadClass("com.google.android.material.internal.ForegroundLinearLayout");
        // Runs after ForegroundLinearLayout is loaded; the LinearLayoutCompatProbe parent lookup
        // has already run by then.
        viewClass = ClassLoaderHelper.loadClass("com.google.android.material.internal.NavigationMenuItemView");
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
