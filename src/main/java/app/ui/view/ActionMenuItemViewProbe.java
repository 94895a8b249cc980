/*
 * Looks up ActionMenuItemView by name through ClassLoaderHelper when constructed, and reports
 * whatever that lookup returned as the view class.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public final class ActionMenuItemViewProbe extends AppCompatTextViewProvider {
    public final Class viewClass = ClassLoaderHelper.loadClass("androidx.appcompat.view.menu.ActionMenuItemView");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
