/*
 * Finishes a collapse begun by AnimateCollapseExpandListener once its height animator ends: the
 * posted block hides the view and sets the fragment's isLoading back to false.
 */
package com.sollanor.chasto.ui.basket_product_view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import com.sollanor.chasto.utils.visible

class FinishCollapseAnimatorListener(
    private val view: View,
    private val fragment: BasketProductViewFragment
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Restore the natural height once the collapsed view is hidden
        view.post {
            // Without this reset, the view would keep the zero height left by the animator when it
            // is next shown.
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.requestLayout()
            view.visible(false)
            fragment.isLoading = false
        }
    }
}
