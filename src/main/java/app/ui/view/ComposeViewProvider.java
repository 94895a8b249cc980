/*
 * Reports the ComposeView class, looked up by name at runtime with no compile-time reference to
 * it.
 */
package app.ui.view;

import skeleton.ViewGroupSkeletonFactory;

public final class ComposeViewProvider extends ViewGroupSkeletonFactory {
    public final Class viewClass = getComposeViewClass();

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }

    /**
     * Null when Class.forName throws, for example ClassNotFoundException for an absent name.
     */
    private Class getComposeViewClass() {
        try {
            return Class.forName("androidx.compose.ui.platform.ComposeView");
        } catch (Exception e) {
            return null;
        }
    }
}
