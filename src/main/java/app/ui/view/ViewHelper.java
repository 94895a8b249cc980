/*
 * Thin static wrappers: one clears a Paint's blend mode by passing null, and the other sets a
 * view's transition visibility.
 */
package app.ui.view;

import android.graphics.Paint;
import android.view.View;

public abstract class ViewHelper {
    public static void clearBlendMode(Paint paint) {
        paint.setBlendMode(null);
    }

    public static void applyTransitionVisibility(int newVisibility, View view) {
        view.setTransitionVisibility(newVisibility);
    }
}
