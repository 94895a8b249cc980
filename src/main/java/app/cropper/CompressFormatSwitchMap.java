/*
 * Maps each Bitmap.CompressFormat ordinal to a dense case number: JPEG to 1, PNG to 2, and every
 * other format to 0. Each store catches NoSuchFieldError, so a missing constant leaves its slot at
 * 0 instead of failing class setup.
 */
package app.cropper;

import android.graphics.Bitmap;

// Ordinal lookup table used by switch statements over Bitmap.CompressFormat.
public abstract class CompressFormatSwitchMap {
    public static final int[] $SwitchMap$android$graphics$Bitmap$CompressFormat;

    static {
        int[] table = new int[Bitmap.CompressFormat.values().length];
        try {
            table[Bitmap.CompressFormat.JPEG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            table[Bitmap.CompressFormat.PNG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$android$graphics$Bitmap$CompressFormat = table;
    }
}
