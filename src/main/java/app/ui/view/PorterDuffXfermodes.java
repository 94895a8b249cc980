/*
 * Holds one PorterDuffXfermode per mode, each created once when the class initialises, so callers
 * can reuse these shared instances. The eighteen fields follow the same order as the case numbers
 * in PorterDuffModeMapping, with CLEAR first and OVERLAY last.
 */
package app.ui.view;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public abstract class PorterDuffXfermodes {
    /**
     * Case 1 in PorterDuffModeMapping lines up with this field and case 2 with srcXfermode, and so
     * on through case 18.
     */
    public static final PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    public static final PorterDuffXfermode srcXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
    public static final PorterDuffXfermode dstXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST);
    public static final PorterDuffXfermode srcOverXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
    public static final PorterDuffXfermode dstOverXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);
    public static final PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    public static final PorterDuffXfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    public static final PorterDuffXfermode srcOutXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
    public static final PorterDuffXfermode dstOutXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    public static final PorterDuffXfermode srcAtopXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    public static final PorterDuffXfermode dstAtopXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);
    public static final PorterDuffXfermode xorXfermode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
    public static final PorterDuffXfermode darkenXfermode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
    public static final PorterDuffXfermode lightenXfermode = new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN);
    public static final PorterDuffXfermode multiplyXfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
    public static final PorterDuffXfermode screenXfermode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
    public static final PorterDuffXfermode addXfermode = new PorterDuffXfermode(PorterDuff.Mode.ADD);
    /**
     * OVERLAY pairs with case 18, the last number assigned in the mapping.
     */
    public static final PorterDuffXfermode overlayXfermode = new PorterDuffXfermode(PorterDuff.Mode.OVERLAY);
}
