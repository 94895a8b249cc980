/*
 * Animates views for expandable sections and loading indicators. expand and collapse change a
 * view's layout height frame by frame, toggleArrow rotates an indicator, and circleRotation spins
 * a view without end. expand and collapse time their animations from the view's height, at one
 * millisecond per dp.
 */
package com.sollanor.chasto.views

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.PathInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.Transformation

object Animations {

    // Rotates the arrow icon depending on the expanded state
    fun toggleArrow(view: View, isExpanded: Boolean): Boolean {
        // Returns the new state so callers can store it; in the expanded state the view is turned
        // 45 degrees.
        return if (isExpanded) {
            view.animate().setDuration(200).rotation(45f)
            true
        } else {
            view.animate().setDuration(200).rotation(0f)
            false
        }
    }

    // Expands the view to its measured height
    private fun expandAction(view: View): Animation {
        // Measuring at the parent's exact width lets wrapped text report its true height. With no
        // parent View, the width is left unspecified.
        val parentWidth = (view.parent as? View)?.width
        val widthSpec = if (parentWidth != null) View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
            else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val actualHeight = view.measuredHeight

        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // The last frame switches to WRAP_CONTENT so the view can still resize if its
                // content changes after expanding.
                view.layoutParams.height =
                    if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (actualHeight * interpolatedTime).toInt()
                view.requestLayout()
            }
        }

        // One millisecond per dp of height: for example, 300 px at density 2 gives 150 ms.
        animation.duration = (actualHeight / view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(animation)

        return animation
    }

    // Expands the view to its measured height
    fun expand(view: View) {
        val animation = expandAction(view)
        view.startAnimation(animation)
    }

    // Collapses the view and hides it at the end
    fun collapse(view: View) {
        // Uses the height from the last measure pass, so the view should already have been laid
        // out.
        val actualHeight = view.measuredHeight

        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // On the final frame the view is hidden rather than set to height 0, and the last
                // height written stays in its layout params.
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                } else {
                    view.layoutParams.height =
                        actualHeight - (actualHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }
        }

        animation.duration = (actualHeight / view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(animation)
    }

    fun circleRotation(view: View?) {
        val rotateAnimation = RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.duration = 2000
        rotateAnimation.repeatCount = Animation.INFINITE
        // These control points give each turn a slow start and end with a fast middle.
        rotateAnimation.interpolator =
            PathInterpolator(0.8f,0.2f,0.2f,0.8f)
        // A null view leaves nothing started.
        view?.startAnimation(rotateAnimation)
    }

}
