/*
 * Builds a table that maps each ImageView.ScaleType ordinal to a case number from 1 to 8 for
 * switching over scale types.
 */
package app.ui.view;

import android.widget.ImageView;

public abstract class ScaleTypeSwitchMaps {
    public static final int[] $SwitchMap$android$widget$ImageView$ScaleType;

    static {
        // The table is sized by the value count at runtime, so values that are not listed map to
        // 0. A NoSuchFieldError for a constant missing at runtime is swallowed, so later entries
        // are still filled in. In declaration order MATRIX is 1, FIT_XY is 2, and so on to
        // CENTER_INSIDE at 8; FIT_CENTER, for example, gives 4.
        final int[] scaleTypes = new int[ImageView.ScaleType.values().length];
        try {
            scaleTypes[ImageView.ScaleType.MATRIX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleTypes[ImageView.ScaleType.FIT_XY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleTypes[ImageView.ScaleType.FIT_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleTypes[ImageView.ScaleType.FIT_CENTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleTypes[ImageView.ScaleType.FIT_END.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleTypes[ImageView.ScaleType.CENTER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleTypes[ImageView.ScaleType.CENTER_CROP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleTypes[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$android$widget$ImageView$ScaleType = scaleTypes;
    }
}
