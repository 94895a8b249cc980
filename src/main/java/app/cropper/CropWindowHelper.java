package app.cropper;

import android.graphics.RectF;

/**
 * Holds the crop window rectangle and its limits. It provides the geometry used to clamp the
 * window inside the image and to find which part of the window a touch hits.
 */
public final class CropWindowHelper {
    public final RectF cropRect = new RectF();
    public final RectF tempRect = new RectF();
    public float cropLeft;
    public float cropTop;
    public float cropRight;
    public float cropBottom;
    public float imageLeft;
    public float imageTop;
    public float imageRight;
    public float imageBottom;
    /**
     * Both scales start at 1.0, so before they are changed the image bounds are compared unscaled.
     */
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;

    /**
     * The Chebyshev distance is the larger of the two axis gaps. For example, (0,0) and (3,4)
     * gives 4.
     */
    public static float chebyshevDistance(float x1, float y1, float x2, float y2) {
        return Math.max(Math.abs(x1 - x2), Math.abs(y1 - y2));
    }

    /**
     * The comparisons are strict, so a point exactly on an edge counts as outside.
     */
    public static boolean isInsideRect(float x, float y, float left, float top, float right, float bottom) {
        return x > left && x < right && y > top && y < bottom;
    }

    /**
     * Returns the smaller of cropBottom and imageBottom divided by scaleY. For example,
     * imageBottom 1000 with scaleY 2 limits a cropBottom of 800 to 500. A scale of 0 gives
     * infinity, so cropBottom is returned.
     */
    public final float getMaxCropBottom() {
        float scaledBottom = this.imageBottom / this.scaleY;
        return this.cropBottom > scaledBottom ? scaledBottom : this.cropBottom;
    }

    public final float getMaxCropRight() {
        float scaledRight = this.imageRight / this.scaleX;
        return this.cropRight > scaledRight ? scaledRight : this.cropRight;
    }

    /**
     * Returns the larger of cropTop and imageTop divided by scaleY, mirroring getMaxCropBottom;
     * getMinCropLeft does the same horizontally.
     */
    public final float getMinCropTop() {
        float scaledTop = this.imageTop / this.scaleY;
        return this.cropTop < scaledTop ? scaledTop : this.cropTop;
    }

    public final float getMinCropLeft() {
        float scaledLeft = this.imageLeft / this.scaleX;
        return this.cropLeft < scaledLeft ? scaledLeft : this.cropLeft;
    }

    /**
     * Returns the same shared tempRect on every call, so the next call overwrites a copy the
     * caller still holds.
     */
    public final RectF getCropRectCopy() {
        this.tempRect.set(this.cropRect);
        return this.tempRect;
    }

    /**
     * Splits the window into sixths on each axis: the outer sixth bands are edges and corners, and
     * the middle four-sixths is the centre. For example, with left 0 and width 600 the vertical
     * bands fall at 100 and 500, so x=50, y=50 gives TOP_LEFT. Points outside the rectangle are
     * not rejected and map to the nearest band.
     */
    public final CropHandle getCropHandle(float x, float y, boolean fixAspectRatio) {
        float rectLeft = this.cropRect.left;
        float rectTop = this.cropRect.top;
        float thirdWidth = this.cropRect.width() / 6.0f;
        float thirdX = rectLeft + thirdWidth;
        float twoThirdsX = rectLeft + (5 * thirdWidth);
        float thirdHeight = this.cropRect.height() / 6.0f;
        float thirdY = rectTop + thirdHeight;
        float twoThirdsY = rectTop + (5 * thirdHeight);
        if (x < thirdX) {
            if (y < thirdY) {
                return CropHandle.TOP_LEFT;
            }
            return y < twoThirdsY ? CropHandle.LEFT : CropHandle.BOTTOM_LEFT;
        }
        if (x < twoThirdsX) {
            if (y < thirdY) {
                return CropHandle.TOP;
            }
            if (y < twoThirdsY) {
                // A touch in the centre returns CENTER when fixAspectRatio is true and null when
                // it is false.
                return fixAspectRatio ? CropHandle.CENTER : null;
            }
            return CropHandle.BOTTOM;
        }
        if (y < thirdY) {
            return CropHandle.TOP_RIGHT;
        }
        return y < twoThirdsY ? CropHandle.RIGHT : CropHandle.BOTTOM_RIGHT;
    }
}
