/*
 * Static forwarders to newer Android framework calls. Each method passes its arguments straight to
 * one platform method and returns that result unchanged, so callers can reach these APIs through
 * one class. The class holds no state, so the methods can be called in any order.
 */
package app.compat;

import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class ApiCompat {
    /**
     * Handler.createAsync builds a handler whose messages are asynchronous, so synchronization
     * barriers on the looper's queue do not hold them back.
     */
    public static Handler newAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }

    /**
     * Has the same body as newAsyncHandler, so each call returns a new asynchronous handler bound
     * to the given looper.
     */
    public static Handler newAsyncHandlerFromLooper(Looper looper) {
        return Handler.createAsync(looper);
    }

    public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

    /**
     * Icon arguments arrive as Object and are cast here, so passing anything that is not an Icon
     * throws ClassCastException; the other icon getters below use the same cast.
     */
    public static int getIconResId(Object icon) {
        return ((Icon) icon).getResId();
    }

    public static String getIconResPackage(Object icon) {
        return ((Icon) icon).getResPackage();
    }

    /**
     * The four inset getters each return one side of the cutout's safe area in pixels; a null
     * cutout throws NullPointerException.
     */
    public static int getCutoutBottomInset(DisplayCutout cutout) {
        return cutout.getSafeInsetBottom();
    }

    public static int getCutoutLeftInset(DisplayCutout cutout) {
        return cutout.getSafeInsetLeft();
    }

    public static int getCutoutRightInset(DisplayCutout cutout) {
        return cutout.getSafeInsetRight();
    }

    public static int getCutoutTopInset(DisplayCutout cutout) {
        return cutout.getSafeInsetTop();
    }

    public static int getHoverSlop(ViewConfiguration configuration) {
        return configuration.getScaledHoverSlop();
    }

    public static PrecomputedText.Params getTextMetrics(AppCompatTextView textView) {
        return textView.getTextMetricsParams();
    }

    public static int getIconType(Object icon) {
        return ((Icon) icon).getType();
    }

    public static Uri getIconUri(Object icon) {
        return ((Icon) icon).getUri();
    }

    public static void setBaselineToTopHeight(TextView textView, int desiredHeight) {
        textView.setFirstBaselineToTopHeight(desiredHeight);
    }

    public static boolean shouldShowMenuShortcuts(ViewConfiguration configuration) {
        return configuration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }
}
