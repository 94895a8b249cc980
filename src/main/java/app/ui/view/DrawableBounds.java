/*
 * Turns a Drawable into a RecordedDraw by finding the area it paints and sampling its colours
 * there. computeBounds walks wrapper drawables recursively. For a leaf drawable it cannot measure
 * directly, it draws the drawable into the shared recorder and grows a Rect from the captured
 * draws. buildDrawCommand passes that Rect to DrawableColorSampler and drops drawables whose
 * samples are all nearly transparent.
 */
package app.ui.view;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimatedStateListDrawable;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;

import java.util.ArrayList;

import app.analytics.DispatchingFunction;
import app.colors.ColorGrid;
import drawcommand.DrawOptions;
import drawcommand.RecordedDraw;
import v7.ClassLoaderHelper;

public abstract class DrawableBounds {
    /**
     * Shared by every computeBounds call. Its captured list is cleared after each capture, so no
     * draws carry over between calls.
     */
    public static final DrawCollector recorder = new DrawCollector();
    /**
     * Compared with getClass().equals, so subclasses of these two classes fall through to the
     * drawing branch instead.
     */
    public static final Class animatedVectorClass = ClassLoaderHelper.findClass("android.graphics.drawable.AnimatedVectorDrawable");
    public static final Class vectorDrawableClass = ClassLoaderHelper.findClass("android.graphics.drawable.VectorDrawable");

    public static final RecordedDraw buildDrawCommand(Drawable drawable, DrawOptions opts) {
        Rect computeBounds = computeBounds(drawable);
        ColorGrid grid = DrawableColorSampler.sampleColors(drawable, computeBounds);
        boolean hasVisiblePixel = false;
        // A sample needs alpha above 21 to count. Alpha 22 keeps the drawable, while a grid whose
        // samples all have alpha 21 or less, or that has no samples at all, yields null.
        for (int dominant : grid.colors) {
            if (Color.alpha(dominant) > 21) {
                hasVisiblePixel = true;
                break;
            }
        }
        if (!hasVisiblePixel) {
            return null;
        }
        // Only a fully opaque ColorDrawable counts as uniform
        boolean uniform = drawable instanceof ColorDrawable;
        if (uniform) {
            for (int dominant2 : grid.colors) {
                if (Color.alpha(dominant2) != 255) {
                    uniform = false;
                    break;
                }
            }
        }
        return new RecordedDraw(1, grid, computeBounds, null, opts, uniform);
    }

    /**
     * Starts from an empty Rect and unions each child result into it. Rect.union ignores empty
     * rects, so layers at (0,0,10,10) and (5,5,20,20) give (0,0,20,20), and a LayerDrawable with
     * no drawable layers gives an empty Rect.
     */
    public static final Rect computeBounds(Drawable outerDrawable) {
        Rect outerBounds = new Rect();
        if (outerDrawable instanceof LayerDrawable) {
            LayerDrawable outerLayerDrawable = (LayerDrawable) outerDrawable;
            int layerCount = outerLayerDrawable.getNumberOfLayers();
            for (int i = 0; i < layerCount; i++) {
                // Mask layers are not drawn, so they do not add to the bounds
                if (outerLayerDrawable.getId(i) != android.R.id.mask) {
                    Drawable wrappedDrawable = outerLayerDrawable.getDrawable(i);
                    if (wrappedDrawable != null) {
                        outerBounds.union(computeBounds(wrappedDrawable));
                    }
                }
            }
        } else {
            if (outerDrawable instanceof InsetDrawable) {
                // Uses the inner drawable's bounds, so the inset itself does not change the
                // result.
                Drawable wrappedDrawableInset = ((InsetDrawable) outerDrawable).getDrawable();
                if (wrappedDrawableInset != null) {
                    outerBounds.union(computeBounds(wrappedDrawableInset));
                }
            } else if (outerDrawable instanceof DrawableContainer) {
                // Only the child currently shown is measured; the other children are ignored.
                Drawable wrappedDrawableContainer = ((DrawableContainer) outerDrawable).getCurrent();
                if (wrappedDrawableContainer != null) {
                    outerBounds.union(computeBounds(wrappedDrawableContainer));
                }
            } else if (outerDrawable instanceof ClipDrawable || outerDrawable.getClass().equals(animatedVectorClass) || outerDrawable.getClass().equals(vectorDrawableClass)) {
                // Copies the drawable's own bounds into the new Rect rather than sharing its Rect.
                outerBounds.set(outerDrawable.getBounds());
            } else {
                // Draw into the recorder and grow the bounds with every recorded draw
                DispatchingFunction onDraw = new DispatchingFunction(12, outerBounds);
                DrawCollector recorder2 = recorder;
                // The index from beginCapture must be passed back to endCapture. Clearing captured
                // afterwards leaves the list empty for the next call.
                int startIndex = recorder2.beginCapture();
                outerDrawable.draw(recorder2);
                recorder2.endCapture(startIndex);
                ArrayList appliedDraws = recorder2.captured;
                for (RecordedDraw draw : (ArrayList<RecordedDraw>) appliedDraws) {
                    onDraw.invoke(draw);
                }
                appliedDraws.clear();
            }
        }
        return outerBounds;
    }

    /**
     * False only for AnimatedVectorDrawable and AnimatedStateListDrawable, subclasses included.
     * Every other drawable counts as static.
     */
    public static final boolean isStatic(Drawable drawable) {
        if (drawable instanceof AnimatedVectorDrawable) {
            return false;
        }
        if (drawable instanceof AnimatedStateListDrawable) {
            return false;
        }
        return true;
    }
}
