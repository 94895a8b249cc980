/*
 * Builds tables that map the ordinals of Region.Op and Paint.Align to small case numbers, used to
 * switch over those enums; any ordinal that is not listed stays 0.
 */
package app.ui.view;

import android.graphics.Paint;
import android.graphics.Region;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$android$graphics$Region$Op;
    public static final int[] $SwitchMap$android$graphics$Paint$Align;

    static {
        // Each table is sized by the enum's value count at runtime. A constant missing at runtime
        // raises NoSuchFieldError, which is swallowed so the other entries are still filled in;
        // for example, INTERSECT maps to 1, DIFFERENCE to 2, and any other Op to 0.
        final int[] regionOps = new int[Region.Op.values().length];
        try {
            regionOps[Region.Op.INTERSECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            regionOps[Region.Op.DIFFERENCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$android$graphics$Region$Op = regionOps;
        final int[] paintAligns = new int[Paint.Align.values().length];
        try {
            // LEFT maps to 1, CENTER to 2 and RIGHT to 3, so a switch on the table's value of
            // CENTER takes case 2.
            paintAligns[Paint.Align.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            paintAligns[Paint.Align.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            paintAligns[Paint.Align.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$android$graphics$Paint$Align = paintAligns;
    }
}
