/*
 * Turns a dialog item click into an image source choice. Position 0 maps to CAMERA and any other
 * position to GALLERY, and the choice is passed to the callback.
 */
package app.cropper;

import android.content.DialogInterface;

import app.coroutines.SourceCallback;

import com.canhub.cropper.CropImageActivity;

public final class CropSourceDialogListener implements DialogInterface.OnClickListener {
    public final SourceCallback callback;

    public CropSourceDialogListener(SourceCallback sourceCallback) {
        this.callback = sourceCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int j = CropImageActivity.i_2;
        this.callback.invoke(i == 0 ? ImageSource.CAMERA : ImageSource.GALLERY);
    }
}
