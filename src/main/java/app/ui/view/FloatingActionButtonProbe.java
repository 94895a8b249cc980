/*
 * Reports Material FloatingActionButton, looked up by name, in place of the class the image-button
 * base probe reports.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public final class FloatingActionButtonProbe extends ImageButtonBaseProbe {
    public final Class viewClass = ClassLoaderHelper.loadClass("com.google.android.material.floatingactionbutton.FloatingActionButton");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
