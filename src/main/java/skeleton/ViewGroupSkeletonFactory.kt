package skeleton

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import geometry.scale

import model.ViewSkeleton

import recording.SkeletonFactoryProvider

import registry.ViewTypeRegistry

import viewinfo.getChildTagKey

import viewutil.isExcluded

import kotlin.math.absoluteValue
import kotlin.math.round

@Suppress("unused")
open class ViewGroupSkeletonFactory : ViewSkeletonFactory() {
    override fun createSkeleton(
        view: View,
        fullRect: Rect,
        clipRect: Rect,
        scaleX: Float,
        scaleY: Float,
        childFactoryProvider: SkeletonFactoryProvider,
        userRegistry: ViewTypeRegistry
    ): ViewSkeleton {
        val result = super.createSkeleton(view, fullRect, clipRect, scaleX, scaleY, childFactoryProvider, userRegistry)
        // A view that is not a ViewGroup gets the base result unchanged.
        val viewGroup = view as? ViewGroup ?: return result

        // The key is looked up lazily. While the lookup returns null, it is tried again on every
        // call.
        if (childTagKey == null) {
            childTagKey = viewGroup.context.getChildTagKey()
        }
        val key = childTagKey

        val childTag = if (key != null) viewGroup.getTag(key) else null
        var originalD = result.type

        if (childTag != null) {
            // A registry match on the tag's class replaces the type. A null match keeps the base
            // type.
            originalD = userRegistry.invoke(childTag::class.java) ?: originalD
        }

        // The type is DRAWABLE only when the group has children (see getSkeletonType).
        var children = if (viewGroup.childCount > 0 &&
            getSkeletonType(view) == SKELETON_DRAWABLE
        ) {
            val childClipRect = Rect(fullRect)
            if (viewGroup.clipToPadding) {
                childClipRect.apply {
                    val dl = viewGroup.paddingLeft
                    val dt = viewGroup.paddingTop
                    val dr = viewGroup.paddingRight
                    val db = viewGroup.paddingBottom
                    left += dl
                    top += dt
                    right -= dr
                    bottom -= db
                }
            }

            // intersect narrows childClipRect to its overlap with clipRect. When there is no
            // overlap, no children are recorded.
            if (childClipRect.intersect(clipRect)) {
                val scrollOffset = if (shouldUseScrollOffset(view)) result.scrollOffset else null
                val zList = ArrayList<Float>(viewGroup.childCount)
                val skeletons = ArrayList<ViewSkeleton>(viewGroup.childCount)
                var lastZ = Float.NEGATIVE_INFINITY

                val viewScaleX = viewGroup.scaleX * scaleX
                val viewScaleY = viewGroup.scaleY * scaleY
                    repeat(viewGroup.childCount) { i ->
                        val childView = viewGroup.getChildAt(i)
                        // Children that are gone but tagged as requested visible are still
                        // recorded. Fully transparent or excluded children are skipped.
                        val isVisibleOrRequestedVisible = childView.visibility == View.VISIBLE ||
                                childView.getTag(R.id.pub_dd_internal_view_visible_requested) as? Boolean == true
                        if (isVisibleOrRequestedVisible && childView.alpha != 0f && !childView.isExcluded()) {
                            val pivotX = round(childView.pivotX * viewScaleX).toInt()
                            val pivotY = round(childView.pivotY * viewScaleY).toInt()
                            val dx = round(childView.x * viewScaleX).toInt()
                            val dy = round(childView.y * viewScaleY).toInt()
                            // Account for view transformations
                            val childScaledCornerRect = Rect(0, 0, childView.width, childView.height).apply {
                                scale(viewScaleX, viewScaleY)
                            }
                            // Using absolute values means a mirrored child keeps its size, but the
                            // flip itself is not represented.
                            val childScaleX = childView.scaleX.absoluteValue
                            val childScaleY = childView.scaleY.absoluteValue
                            if (childScaleX != 1f || childScaleY != 1f) {
                                // Scale the child skeletons to account for view scale.
                                if (pivotX == 0 && pivotY == 0) {
                                    // No pivot point exists, scale from top-left.
                                    childScaledCornerRect.scale(childScaleX, childScaleY)
                                } else {
                                    childScaledCornerRect.apply {
                                        // Scaling about the pivot, e.g. left 0, right 100, pivot
                                        // 50, scale 0.5: left = round(-50*0.5+50) = 25 and right =
                                        // round(50*0.5+50) = 75.
                                        left = round((left - pivotX) * childScaleX + pivotX).toInt()
                                        top = round((top - pivotY) * childScaleY + pivotY).toInt()
                                        right = round((right - pivotX) * childScaleX + pivotX).toInt()
                                        bottom = round((bottom - pivotY) * childScaleY + pivotY).toInt()
                                    }
                                }
                            }

                            var dl = fullRect.left + dx
                            var dt = fullRect.top + dy
                            // Content moves opposite to the scroll, so the scroll offset is
                            // subtracted.
                            if (scrollOffset != null) {
                                dl -= scrollOffset.x
                                dt -= scrollOffset.y
                            }
                            childScaledCornerRect.offset(dl, dt)
                            // A child wholly outside clipRect is never passed to the provider.
                            if (Rect.intersects(childScaledCornerRect, clipRect)) {
                                val z = childView.z
                                val childSkeleton = createChildSkeleton(
                                    viewGroup,
                                    childView,
                                    fullRect = childScaledCornerRect,
                                    clipRect = childClipRect,
                                    scaleX = viewScaleX,
                                    scaleY = viewScaleY,
                                    childFactoryProvider = childFactoryProvider
                                )

                                // Set z-index order of the child skeletons.
                                when {
                                    // zList stays in ascending order. Equal z keeps child order,
                                    // and a lower z is inserted before the first strictly greater
                                    // entry, e.g. [0,0,2] plus z 1 goes to index 2. Because z <
                                    // lastZ here, the loop always finds a slot.
                                    z >= lastZ -> { // Not below the last element
                                        lastZ = z
                                        zList += z
                                        skeletons += childSkeleton
                                    }
                                    else -> {
                                        for (j in 0 until zList.size) {
                                            val zOtherElement = zList[j]
                                            if (zOtherElement > z) {
                                                zList.add(j, z)
                                                skeletons.add(j, childSkeleton)
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                if (skeletons.isEmpty()) null
                else skeletons
            } else {
                null
            }
        } else {
            null
        }
        // A copy is made only when the type or the children differ from the base result.
        if (originalD != result.type || children != null) {
            return result.copy(
                type = originalD,
                children = children
            )
        }
        return result
    }

    override fun getSkeletonType(view: View): Int {
        // A non-ViewGroup compares null with 0, which is false, so it gets DRAWABLE.
        return if ((view as? ViewGroup)?.childCount == 0) SKELETON_COLOR else SKELETON_DRAWABLE
    }

    override fun getViewClass(): Class<*>? {
        return ViewGroup::class.java
    }

    @Suppress("UNUSED_PARAMETER")
    open fun createChildSkeleton(
        view: ViewGroup,
        childView: View,
        fullRect: Rect,
        clipRect: Rect,
        scaleX: Float,
        scaleY: Float,
        childFactoryProvider: SkeletonFactoryProvider
    ): ViewSkeleton {
        return childFactoryProvider.createSkeleton(childView, fullRect, clipRect, scaleX, scaleY)
    }

    /**
     * Subclasses return false to place children without subtracting the group's scroll offset.
     */
    open fun shouldUseScrollOffset(view: View): Boolean {
        return true
    }

    companion object {
        @JvmField
        var childTagKey: Int? = null
    }
}
