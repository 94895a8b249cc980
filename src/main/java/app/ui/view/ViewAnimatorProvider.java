/*
 * Reports the platform ViewAnimator class with no probe, replacing FrameLayoutProvider's
 * FrameLayout answer.
 */
package app.ui.view;

import android.widget.ViewAnimator;

public class ViewAnimatorProvider extends FrameLayoutProvider {
    @Override
    public Class getViewClass() {
        return ViewAnimator.class;
    }
}
