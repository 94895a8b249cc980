/*
 * Reports the AppCompatRatingBar class, looked up by name through ClassLoaderHelper once per
 * provider instance.
 */
package app.ui.view;

import v7.ClassLoaderHelper;

public final class AppCompatRatingBarProvider extends RatingBarClassProvider {
    public final Class viewClass = ClassLoaderHelper.findClass("androidx.appcompat.widget.AppCompatRatingBar");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
