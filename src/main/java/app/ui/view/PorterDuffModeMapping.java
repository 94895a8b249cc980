/*
 * Maps each PorterDuff.Mode to a small case number, so code can switch on modes by ordinal. The
 * table is filled once at class initialisation and afterwards is only read.
 */
package app.ui.view;

import android.graphics.PorterDuff;

public abstract class PorterDuffModeMapping {
    /**
     * Indexed by Mode.ordinal(). CLEAR through OVERLAY get 1 to 18 in the order written below, so
     * SRC_OVER yields 4 and MULTIPLY yields 15. Any ordinal not assigned holds 0, which matches no
     * case.
     */
    public static final int[] $SwitchMap$android$graphics$PorterDuff$Mode;

    // Modes missing on the running platform are left unmapped
    static {
        // Sized from the running platform's values(), so ordinals of any extra modes stay in range
        // and read 0.
        int[] modeMap = new int[PorterDuff.Mode.values().length];
        try {
            // Each assignment has its own try, so a NoSuchFieldError for one mode leaves the rest
            // assigned.
            modeMap[PorterDuff.Mode.CLEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[PorterDuff.Mode.SRC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[PorterDuff.Mode.DST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[PorterDuff.Mode.SRC_OVER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[PorterDuff.Mode.DST_OVER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[PorterDuff.Mode.SRC_IN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[PorterDuff.Mode.DST_IN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[PorterDuff.Mode.SRC_OUT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[PorterDuff.Mode.DST_OUT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[PorterDuff.Mode.SRC_ATOP.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[PorterDuff.Mode.DST_ATOP.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[PorterDuff.Mode.XOR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[PorterDuff.Mode.DARKEN.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[PorterDuff.Mode.LIGHTEN.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[PorterDuff.Mode.MULTIPLY.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[PorterDuff.Mode.SCREEN.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[PorterDuff.Mode.ADD.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[PorterDuff.Mode.OVERLAY.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // Published only after every slot has been written.
        $SwitchMap$android$graphics$PorterDuff$Mode = modeMap;
    }
}
