/*
 * Reports appcompat MenuPopupWindow's nested MenuDropDownListView, found through ClassLoaderHelper
 * by its binary name with a dollar sign.
 */
package app.ui.view;

import v7.ClassLoaderHelper;

public final class MenuPopupDropDownListViewProvider extends DropDownListViewProvider {
    public final Class viewClass = ClassLoaderHelper.findClass("androidx.appcompat.widget.MenuPopupWindow$MenuDropDownListView");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
