/*
 * Supplies one shared CANCELLED result with no URIs and no rectangles, an empty points array,
 * zeros for both ints, and a CropException whose message says the user cancelled cropping.
 */
package app.cropper;

import android.graphics.Rect;
import android.net.Uri;

public final class CancelledCropResult extends CropResult {
    public static final CancelledCropResult CANCELLED = new CancelledCropResult(null, null, new CropException("crop: cropping has been cancelled by the user"), new float[0], null, null, 0, 0);

    public CancelledCropResult(Uri uri, Uri otherUri, Exception error, float[] points, Rect rect, Rect otherRect, int i, int j) {
        super(uri, otherUri, error, points, rect, otherRect, i, j);
    }
}
