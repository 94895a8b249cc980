/*
 * Prepares to load a bitmap for a CropImageView. The constructor keeps the view weakly, creates a
 * fresh job and works out the requested size from the screen's display metrics. getContext joins
 * the main dispatcher with that job, so work launched in this scope runs on the main dispatcher
 * and belongs to this loader's job.
 */
package app.cropper;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;

import app.context.ExecutionContext;
import app.dispatch.MainDispatcherHolder;
import app.scheduler.BackgroundDispatcher;
import app.tasks.CoroutineHolder;
import app.tasks.DispatcherSet;
import app.tasks.IdentityChecker;
import app.tasks.TaskJob;

import com.canhub.cropper.CropImageView;

import java.lang.ref.WeakReference;

public final class CropBitmapLoader implements CoroutineHolder {
    public final Context context;
    public final WeakReference viewRef;
    public final Uri uri;
    public IdentityChecker job;
    public final int reqWidth;
    public final int reqHeight;

    public CropBitmapLoader(Context context, CropImageView view, Uri uri) {
        this.context = context;
        this.uri = uri;
        // A weak reference keeps this loader from holding the view alive after it is gone.
        this.viewRef = new WeakReference(view);
        this.job = new TaskJob();
        DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
        float f = displayMetrics.density;
        // The negated comparison sends densities at or below 1, and NaN, to 1.0, so the screen
        // size is never enlarged.
        if (!(f > 1.0f)) {
            f = 1.0f;
        }
        // The screen pixels are divided by the density and truncated. For example, 1080x2340 at
        // density 2.75 gives 392x850; at density 0.75 the clamp keeps 1080x2340.
        this.reqWidth = (int) (displayMetrics.widthPixels * (1.0d / f));
        this.reqHeight = (int) (displayMetrics.heightPixels * (1.0d / f));
    }

    @Override
    public final ExecutionContext getContext() {
        BackgroundDispatcher dispatcher = DispatcherSet.defaultDispatcher;
        // Adds the loader's own job to the main dispatcher, so this scope's coroutines are tied to
        // that job.
        return MainDispatcherHolder.dispatcher.plus(this.job);
    }
}
