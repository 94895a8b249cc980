/*
 * Acts as a global layout listener that retries ViewFocusUtils.restoreFocus on the held s_2 once a
 * lazily laid-out view is shown. After the first success it removes the registered listeners and
 * runnables.
 */
package app.car;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.android.car.ui.recyclerview.s_2;

import ui.ViewFocusUtils;

public final class FocusRestoreListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public s_2 recyclerView;
    /**
     * These two arrays go to removeListeners along with layoutListeners once focus is restored.
     * All fields must be set before a layout pass fires.
     */
    public Runnable[] showRunnables;
    public Runnable[] focusRunnables;
    public ViewTreeObserver.OnGlobalLayoutListener[] layoutListeners;
    public View lazyLayoutView;

    @Override
    public final void onGlobalLayout() {
        Log.d("ViewUtils", "onGlobalLayoutListener is called");

        // While the view is hidden, or while restoreFocus returns false, nothing is removed, so
        // the check runs again on every later layout pass.
        if (lazyLayoutView.isShown()) {
            Log.d("ViewUtils", "The lazyLayoutView is shown");
            s_2 recyclerView = this.recyclerView;
            if (ViewFocusUtils.restoreFocus(recyclerView)) {
                Log.v("ViewUtils", "Focus restored after showing lazyLayoutView");
                ViewFocusUtils.removeListeners(recyclerView, layoutListeners, showRunnables, focusRunnables);
            }
        }
    }
}
