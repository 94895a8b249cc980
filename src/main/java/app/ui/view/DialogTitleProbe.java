/*
 * Reports the androidx DialogTitle, looked up by name, overriding the class that
 * AppCompatTextViewProvider reports.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public final class DialogTitleProbe extends AppCompatTextViewProvider {
    public final Class viewClass = ClassLoaderHelper.loadClass("androidx.appcompat.widget.DialogTitle");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
