/*
 * Reports ActionMenuPresenter's nested OverflowMenuButton, named with the binary $ form,
 * overriding the AppCompatImageView class.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public final class OverflowMenuButtonProbe extends AppCompatImageViewProbe {
    public final Class viewClass = ClassLoaderHelper.loadClass("androidx.appcompat.widget.ActionMenuPresenter$OverflowMenuButton");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
