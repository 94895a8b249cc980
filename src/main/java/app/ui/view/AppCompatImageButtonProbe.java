/*
 * Reports AppCompatImageButton, looked up by name with ClassLoaderHelper;
 * CheckableImageButtonProbe extends this class.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public class AppCompatImageButtonProbe extends ImageButtonBaseProbe {
    public final Class viewClass = ClassLoaderHelper.loadClass("androidx.appcompat.widget.AppCompatImageButton");

    @Override
    public Class getViewClass() {
        return this.viewClass;
    }
}
