/*
 * Reports Material ChipGroup, looked up by name, overriding the ChipGroupBase class that
 * GenericViewProbe resolves.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public final class ChipGroupProbe extends GenericViewProbe {
    public final Class viewClass = ClassLoaderHelper.loadClass("com.google.android.material.chip.ChipGroup");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
