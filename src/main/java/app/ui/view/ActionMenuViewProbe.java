/*
 * Reports ActionMenuView, looked up by name through ClassLoaderHelper, in place of the class that
 * LinearLayoutCompatProbe reports.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public final class ActionMenuViewProbe extends LinearLayoutCompatProbe {
    public final Class viewClass = ClassLoaderHelper.loadClass("androidx.appcompat.widget.ActionMenuView");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
