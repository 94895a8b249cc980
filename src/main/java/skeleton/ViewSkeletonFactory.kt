package skeleton

import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.smartlook.s3_2

import display.px2dp

import geometry.isInside
import geometry.scale

import metrics.drawCount
import metrics.skeletonCount
import metrics.totalNanos

import model.DrawOptions
import model.RecordedDraw
import model.ViewSkeleton
import model.ViewType

import recording.DrawCollector
import recording.SkeletonFactoryProvider
import app.ui.view.TransitionVisibilityListener
import recording.buildDrawCommand
import recording.isStatic

import reflection.getViewIdName
import reflection.readField

import registry.ViewTypeRegistry

import util.addIfNotNull

import viewinfo.getIndex
import viewinfo.getViewName
import viewinfo.userIdOrNull

import viewutil.getForegroundDrawable
import viewutil.privateFlagsUnavailable

/**
 * Builds a ViewSkeleton for a single view. Subclasses change the result by overriding the open
 * hooks: skeleton type, view type, background, foreground and scroll offset.
 */
open class ViewSkeletonFactory {

    open fun createSkeleton(
        view: View,
        fullRect: Rect,
        clipRect: Rect,
        scaleX: Float,
        scaleY: Float,
        childFactoryProvider: SkeletonFactoryProvider,
        userRegistry: ViewTypeRegistry
    ): ViewSkeleton {
        val backgroundSkeleton = ArrayList<RecordedDraw>(8)
        val overlaySkeleton = ArrayList<RecordedDraw>(2)

        when (getSkeletonType(view)) {
            SKELETON_DRAWABLE -> {
                addBackgroundSkeleton(view, backgroundSkeleton)
                addForegroundSkeleton(view, overlaySkeleton)

                // Drawable bounds start in view-local units. They are scaled by the view's own
                // scale times the inherited scale, then moved to the fullRect origin. Scaling must
                // come before the offset, or the offset would be scaled too.
                backgroundSkeleton.forEach {
                    val dx = fullRect.left
                    val dy = fullRect.top
                    it.bounds.scale(view.scaleX * scaleX, view.scaleY * scaleY)
                    it.bounds.offset(dx, dy)
                }
                overlaySkeleton.forEach {
                    val dx = fullRect.left
                    val dy = fullRect.top

                    it.bounds.scale(view.scaleX * scaleX, view.scaleY * scaleY)
                    it.bounds.offset(dx, dy)
                }

                // Clipping runs only after translation, because clipSkeletons compares bounds
                // against fullRect and clipRect in the same coordinates.
                clipSkeletons(backgroundSkeleton, fullRect, clipRect)
                clipSkeletons(overlaySkeleton, fullRect, clipRect)
            }
            // loggingCanvas is one instance shared by every call. Its recorded list is cleared
            // after each view, so captures must not overlap.
            SKELETON_COLOR -> collectCanvasSkeletons(
                loggingCanvas,
                view,
                fullRect,
                clipRect,
                scaleX,
                scaleY,
                backgroundSkeleton
            )
        }

        val viewParent = view.parent
        val viewParentGroup = viewParent as? ViewGroup
        // The check keeps repeated captures from stacking extra TransitionVisibilityListener
        // instances. A null listener list also counts as having none.
        viewParentGroup?.layoutTransition?.apply {
            val anyVisibilityListener = transitionListeners?.any { it is TransitionVisibilityListener }
            if (anyVisibilityListener != true)
                addTransitionListener(TransitionVisibilityListener())
        }

        val name = view.userIdOrNull?.let {
            "userid_$it"
        } ?: view.getViewName()

        val index = view.getIndex()
        // The child index is appended so siblings with the same name stay distinct.
        val uniqueName = if (index != null) {
            "$name#$index"
        } else {
            name
        }
        val className = view.javaClass.simpleName
        val type = getViewType(view)
        val fullClassName = view.javaClass.name
        val focus = view.hasFocus()
        val scrollOffset = getScrollOffset(view)
        val alpha = view.alpha
        // Empty lists are stored as null, never as empty.
        val background = if (backgroundSkeleton.isEmpty()) null else backgroundSkeleton
        val overlay = if (overlaySkeleton.isEmpty()) null else overlaySkeleton

        val idName = view.getViewIdName()
        // True when the background is absent or static and the foreground is absent or static;
        // "?.isStatic != false" is true for a null foreground.
        val invisible = isBackgroundInvisible(view)
        val isSensitive = sensitivityChecker?.isViewSensitive(view) ?: false
        return ViewSkeleton(
            uniqueName,
            className,
            fullRect,
            type,
            fullClassName,
            focus,
            scrollOffset,
            alpha,
            background,
            overlay,
            null,
            idName,
            invisible,
            isSensitive,
            null
        )
    }

    open fun getViewClass(): Class<*>? {
        return View::class.java
    }

    open fun getSkeletonType(view: View): Int {
        // This is an exact class match, so any View subclass is recorded through the canvas. Its
        // own drawing is not held in its drawables.
        return if (view::class == View::class) {
            SKELETON_DRAWABLE
        } else {
            SKELETON_COLOR
        }
    }

    open fun getViewType(view: View): ViewType? {
        return when {
            view.isClickable -> ViewType.BUTTON
            else -> null
        }
    }

    open fun addBackgroundSkeleton(view: View, result: ArrayList<RecordedDraw>) {
        val drawOptions = if (view.elevation >= elevationThreshold) DrawOptions(2) else null

        val colorSkeleton = view.background?.let { b -> b.buildDrawCommand(drawOptions) }
        result.addIfNotNull(colorSkeleton)
    }

    open fun addForegroundSkeleton(view: View, result: ArrayList<RecordedDraw>) {
        val drawable = view.getForegroundDrawable()
        val colorSkeleton = drawable?.buildDrawCommand(null)

        result.addIfNotNull(colorSkeleton)
    }

    open fun getScrollOffset(view: View): Point? {
        // The offset is reported if the view is a scroll container or can scroll in any direction,
        // even while it sits at 0,0.
        return if (view.isScrollContainer ||
            view.canScrollVertically(1) ||
            view.canScrollVertically(-1) ||
            view.canScrollHorizontally(1) ||
            view.canScrollHorizontally(-1)
        ) {
            Point(view.scrollX, view.scrollY)
        } else {
            null
        }
    }

    open fun isBackgroundInvisible(view: View): Boolean {
        val background = view.background
        return (background == null || background.isStatic) &&
                (view.getForegroundDrawable()?.isStatic != false)
    }

    companion object {
        // Skeletons are built from the view's own drawables
        const val SKELETON_DRAWABLE = 1

        // Skeletons are recorded by drawing the view into a recording canvas
        const val SKELETON_COLOR = 2

        @JvmField
        var sensitivityChecker: s3_2.d? = null

        @JvmField
        val tempRect: Rect

        @JvmField
        val loggingCanvas: DrawCollector

        // Elevation at or above which a background is recorded with DrawOptions(2)
        @JvmField
        val elevationThreshold: Float

        init {
            // Runs once, when the companion object is first used.
            Log.d("LoggingSkeletonCanvas", "constructor()")
            val canvas = DrawCollector()
            tempRect = Rect()
            loggingCanvas = canvas
            elevationThreshold = 5.0f * px2dp
        }

        /**
         * Removes skeletons outside [fullRect] or [clipRect]; skeletons that are only
         * partly inside [clipRect] get it as their clip.
         */
        @JvmStatic
        fun clipSkeletons(list: ArrayList<RecordedDraw>, fullRect: Rect, clipRect: Rect) {
            // The loop walks backwards so removeAt does not shift entries that have not been
            // visited yet.
            var i = list.size - 1
            while (i >= 0) {
                val draw = list[i]
                // Rect.intersect shrinks bounds to the overlap with fullRect. When there is no
                // overlap it returns false and leaves bounds as they were.
                if (draw.bounds.intersect(fullRect)) {
                    // A single part not of kind 2 is cut to the clip rect itself
                    val isIsolated = draw.shape.parts.size == 1 && draw.kind != 2
                    if (isIsolated) {
                        // Here the bounds themselves are cut to clipRect and no separate clip is
                        // set.
                        if (!draw.bounds.intersect(clipRect)) {
                            list.removeAt(i)
                        }
                    } else {
                        // The static Rect.intersects leaves bounds unchanged. A copy of clipRect
                        // is stored, so later changes to the caller's rect do not reach the
                        // skeleton.
                        if (Rect.intersects(draw.bounds, clipRect)) {
                            if (!draw.bounds.isInside(clipRect)) {
                                list[i] = draw.copy(clip = Rect(clipRect))
                            }
                        } else {
                            list.removeAt(i)
                        }
                    }
                } else {
                    list.removeAt(i)
                }
                i--
            }
        }

        @JvmStatic
        fun collectCanvasSkeletons(
            skeletonCanvas: Canvas,
            view: View,
            fullRect: Rect,
            clipRect: Rect,
            scaleX: Float,
            scaleY: Float,
            result: MutableList<RecordedDraw>
        ) {
            // Views with a pending layout, or lying wholly outside clipRect, are not drawn at all.
            if (!view.isLayoutRequested && Rect.intersects(fullRect, clipRect)) {
                // privateFlagsUnavailable is sticky: after one failed read, every later view is
                // treated as visible without another attempt.
                val visible = if (privateFlagsUnavailable) {
                    // Private flags can't be read, so the view is treated as visible
                    true
                } else {
                    // Only a visible result is cached in the tag. A hidden view re-reads
                    // mPrivateFlags on every capture.
                    val viewVisibility = view.getTag(R.id.pub_dd_internal_view_visibility) as? Boolean
                    if (viewVisibility == true) {
                        true
                    } else {
                        // Any reflection failure becomes null here.
                        val privateFlags = runCatching { readField("mPrivateFlags", view) as Int? }.getOrNull()
                        if (privateFlags == null) {
                            privateFlagsUnavailable = true
                            true
                        } else {
                            // Visible only when bit 0x20 of mPrivateFlags is set
                            val visibility = (privateFlags and 0x20) > 0

                            if (visibility) {
                                view.setTag(R.id.pub_dd_internal_view_visibility, visibility)
                            }

                            visibility
                        }
                    }
                }

                if (visible) {
                    // The view is counted before drawing, and the finally block adds the elapsed
                    // time even if drawing throws.
                    drawCount++
                    val prevSize = skeletonCount
                    val startTime = System.nanoTime()

                    try {
                        // tempRect is reused by every call. It becomes fullRect moved to the
                        // origin, e.g. (10,20,110,70) turns into (0,0,100,50).
                        val localRect = tempRect.apply {
                            set(fullRect)
                            offset(-fullRect.left, -fullRect.top)
                        }

                        // restoreToCount undoes this view's translate, scale and clip, so they do
                        // not leak into the next view drawn on the shared canvas.
                        val saveCount = skeletonCanvas.save()
                        skeletonCanvas.translate(fullRect.left.toFloat(), fullRect.top.toFloat())
                        skeletonCanvas.scale(view.scaleX * scaleX, view.scaleY * scaleY)
                        skeletonCanvas.clipRect(localRect)
                        try {
                            view.draw(skeletonCanvas)
                        } catch (t: Throwable) {
                            (skeletonCanvas as? DrawCollector)?.recorded?.clear()
                            throw t
                        } finally {
                            skeletonCanvas.restoreToCount(saveCount)
                        }

                        (skeletonCanvas as? DrawCollector)?.let { c ->
                            c.recorded.forEach { draw ->
                                val isIsolated = draw.shape.parts.size == 1 && draw.kind != 2
                                if (isIsolated) {
                                    if (draw.bounds.intersect(clipRect)) {
                                        result.addIfNotNull(draw)
                                    }
                                } else {
                                    if (Rect.intersects(draw.bounds, clipRect)) {
                                        val result2 = if (draw.bounds.isInside(clipRect)) {
                                            draw
                                        } else {
                                            draw.copy(clip = clipRect)
                                        }
                                        result.addIfNotNull(result2)
                                    }
                                }
                            }

                            // Clearing the recorded list lets the next view start with no leftover
                            // draws.
                            skeletonCount = prevSize + c.recorded.size
                            c.recorded.clear()
                        } ?: run {
                            // A canvas that is not a DrawCollector records nothing, so the count
                            // is left unchanged.
                            skeletonCount = prevSize
                        }
                    } finally {
                        totalNanos += (System.nanoTime() - startTime).toFloat()
                    }
                }
            }
        }
    }
}
