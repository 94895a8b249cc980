/*
 * Result callback for a CropImageActivity, with two behaviours chosen by mode. Mode 0 expects a
 * picked Uri. Any other mode expects a Boolean and, on success, uses the Uri already stored in the
 * activity's f. A usable Uri is stored into the activity's b and loaded asynchronously into its
 * view d. Otherwise the activity's h is called.
 */
package app.cropper;

import android.net.Uri;

import app.result.ResultCallback;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;

public final class CropPickerCallback implements ResultCallback {
    public final int mode;

    public CropPickerCallback(CropImageActivity cropImageActivity, int i) {
        this.mode = i;
        this.activity = cropImageActivity;
    }

    public final CropImageActivity activity;

    @Override
    public final void onResult(Object result) {
        CropImageActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                int i = CropImageActivity.i_2;
                // A null Uri goes to h, and the stored b is left unchanged.
                if (((Uri) result) == null) {
                    activity.h();
                    break;
                } else {
                    activity.b = (Uri) result;
                    // b is set before the view check, so a missing view leaves the Uri recorded
                    // but not loaded.
                    CropImageView imageView = activity.d;
                    if (imageView != null) {
                        imageView.setImageUriAsync((Uri) result);
                        break;
                    }
                }
                break;
            default:
                int j = CropImageActivity.i_2;
                // Any non-zero mode lands here and casts the result to Boolean; any other type
                // throws ClassCastException.
                if (((Boolean) result).booleanValue()) {
                    Uri uri = activity.f;
                    // A success flag alone is not enough, because the Uri must already be in f. A
                    // true result with f still null also goes to h.
                    if (uri == null) {
                        activity.h();
                    } else {
                        activity.b = uri;
                        CropImageView imageView = activity.d;
                        if (imageView != null) {
                            imageView.setImageUriAsync(uri);
                        }
                    }
                } else {
                    activity.h();
                }
                break;
        }
    }
}
