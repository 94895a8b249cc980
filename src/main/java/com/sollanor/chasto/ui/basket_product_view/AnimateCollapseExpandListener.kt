/*
 * Runs an expand or collapse of a view in BasketProductViewFragment and sets the fragment's
 * isLoading to true when the driving animation starts. When isViewExpanded is false, the view is
 * shown through an AutoTransition on its parent. When it is true, a posted ValueAnimator shrinks
 * the view's height to zero, and FinishCollapseAnimatorListener then hides it and clears
 * isLoading.
 */
package com.sollanor.chasto.ui.basket_product_view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import com.sollanor.chasto.utils.visible

class AnimateCollapseExpandListener(
    private val view: View,
    private val fragment: BasketProductViewFragment,
    private val isViewExpanded: Boolean,
    private val animateDuration: Long
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // On collapse, isLoading stays true here because the posted height animator may still be
        // running; FinishCollapseAnimatorListener clears it instead.
        if (!isViewExpanded) {
            fragment.isLoading = false
        }
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        fragment.isLoading = true
        if (!isViewExpanded) {
            val transition = AutoTransition().apply { duration = animateDuration }
            TransitionManager.beginDelayedTransition(view.parent as ViewGroup, transition)
            view.visible(true)
        } else {
            view.visible(true)
            // Shrink the view's height down to zero before hiding it
            view.post {
                val valueAnimator = ValueAnimator.ofInt(view.height, 0).apply {
                    duration = animateDuration
                }
                valueAnimator.addUpdateListener {
                    val value = it.animatedValue as Int
                    // Writing each animated value into layoutParams and then requesting layout
                    // makes the height shrink frame by frame.
                    view.layoutParams.height = value
                    view.requestLayout()
                }
                val finishCollapseListener = FinishCollapseAnimatorListener(view, fragment)
                valueAnimator.addListener(finishCollapseListener)
                valueAnimator.start()
            }
        }
    }
}
