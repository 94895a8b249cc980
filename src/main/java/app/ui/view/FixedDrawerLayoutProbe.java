/*
 * Reports FixedDrawerLayout, looked up by name, overriding the class that DrawerLayoutBaseProbe
 * reports.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public final class FixedDrawerLayoutProbe extends DrawerLayoutBaseProbe {
    public final Class viewClass = ClassLoaderHelper.loadClass("androidx.drawerlayout.widget.FixedDrawerLayout");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
