/*
 * Reports ContentLoadingProgressBar, looked up by name through ClassLoaderHelper, as this
 * handler's view class.
 */
package app.ui.view;

import util.ClassLoaderHelper;

public final class ContentLoadingProgressBarProbe extends ProgressBarHandler {
    public final Class viewClass = ClassLoaderHelper.loadClass("androidx.core.widget.ContentLoadingProgressBar");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
