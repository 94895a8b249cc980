/*
 * Reports the appcompat SearchView class, looked up by name through ClassLoaderHelper once per
 * instance.
 */
package app.ui.view;

import v7.ClassLoaderHelper;

public final class SearchViewProvider extends LinearLayoutCompatProbe {
    public final Class viewClass = ClassLoaderHelper.findClass("androidx.appcompat.widget.SearchView");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
