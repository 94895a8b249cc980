/*
 * Shows a custom-styled Snackbar with a title, a description and a progress bar that fills over
 * the display time, and lets the user swipe it away. The private constructor is reached only
 * through Builder, whose values decide where the bar attaches: a given bottom sheet's window, the
 * top bottom sheet in the activity, or the activity content. The Snackbar itself is created lazily
 * on first use in show(). show() inflates the custom layout into it, positions it by gravity and
 * attaches swipe handling. The touch listeners and animateAndDismiss all act on that same Snackbar
 * view.
 */
package com.sollanor.chasto.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.sollanor.chasto.R
import com.sollanor.chasto.utils.getDp
import com.sollanor.chasto.utils.visible
import kotlin.math.abs

class ASSnackBar private constructor(
    context: FragmentActivity,
    private val textTitle: CharSequence,
    private val textDescription: CharSequence,
    private val gravity: Int,
    private val isMainView: Boolean,
    private val showFragments: BottomSheetDialogFragment?
) {

    private val context: FragmentActivity = context

    private val snackBar: Snackbar by lazy {
        // An explicitly given fragment's dialog window wins. Otherwise, unless isMainView is set,
        // the last BottomSheetDialogFragment in the activity's fragment manager is tried, and any
        // missing dialog or window falls back to the activity's content view.
        val rootView: View? = showFragments?.dialog?.window?.decorView ?: if (!isMainView) {
            val dialogFragment =
                context.supportFragmentManager.fragments.lastOrNull { it is BottomSheetDialogFragment } as? BottomSheetDialogFragment
            (dialogFragment?.dialog?.window?.decorView
                ?: context.findViewById<View>(android.R.id.content))
        } else {
            context.findViewById<View>(android.R.id.content)
        }

        var parent: ViewGroup? = null

        // The walk goes only upward and stops at the first CoordinatorLayout or at the content
        // FrameLayout. Any other FrameLayout is remembered, so when neither is met the outermost
        // FrameLayout passed on the way is used.
        var viewToCheck: View? = rootView

        // Traverse through the hierarchy to find a suitable parent
        while (viewToCheck != null) {
            if (viewToCheck is CoordinatorLayout) {
                parent = viewToCheck
                break
            }
            if (viewToCheck is FrameLayout) {
                if (viewToCheck.id == android.R.id.content) {
                    parent = viewToCheck
                    break
                } else {
                    // Keep looking up the hierarchy, keeping track of the least depth item
                    parent = viewToCheck
                }
            }
            viewToCheck = viewToCheck.parent as? View
        }

        // Reached when no CoordinatorLayout or FrameLayout sits on the path from the root view to
        // the top of its hierarchy.
        if (parent == null) {
            throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
        }

        // The empty text is not what the user sees, because show() adds its own layout at index 0.
        // duration is a positive millisecond count, which Snackbar treats as a custom timeout.
        Snackbar.make(parent, "", duration)
    }

    fun show() {
        // Accessing snackBar here triggers the lazy parent lookup, so it runs when show() is
        // called rather than when the builder builds.
        val snackBarLayout = snackBar.view as? Snackbar.SnackbarLayout
        val customView = LayoutInflater.from(context).inflate(R.layout.view_layout_snack_bar, null)

        /* Title  */
        val titleTV: TextView = customView.requireViewById(R.id.item_title)
        titleTV.text = textTitle
        titleTV.visible(textTitle.isNotEmpty())

        /* Description */
        val descriptionTV: TextView = customView.requireViewById(R.id.item_description)
        descriptionTV.text = textDescription
        descriptionTV.visible(textDescription.isNotEmpty())
        // With no title, the description is the first visible line and gets 10dp of top space.
        // Under a title it sits 2dp below it.
        val newLayoutParams = descriptionTV.layoutParams as ConstraintLayout.LayoutParams
        if (textTitle.isEmpty()) {
             newLayoutParams.topMargin = 10.getDp()
        } else {
            newLayoutParams.topMargin = 2.getDp()
        }
        descriptionTV.layoutParams = newLayoutParams

        snackBarLayout?.addView(customView, 0)

        val layoutParams = snackBarLayout?.layoutParams as FrameLayout.LayoutParams

        // Only TOP and BOTTOM get margins: 16dp on both sides and on the edge the bar hugs. Any
        // other gravity keeps the margins already in the layout params.
        when (gravity) {
            Gravity.TOP -> layoutParams.setMargins(16.getDp(), 16.getDp(), 16.getDp(), 0)
            Gravity.BOTTOM -> layoutParams.setMargins(16.getDp(), 0, 16.getDp(), 16.getDp())
        }

        // Set the gravity
        layoutParams.gravity = gravity

        // Apply the layout parameters to the SnackbarLayout
        snackBar.view.setLayoutParams(layoutParams)

        //Background
        snackBar.view.setBackgroundResource(R.color.i_snack_bar_background)

        //Progress
        val progressBar = snackBar.view.requireViewById<SeekBar>(R.id.seekBar)
        // Removing the thumb leaves the SeekBar looking like a plain progress bar.
        progressBar.thumb = null

        // Animating progress from 0 to 100 over the same 5000 ms as the Snackbar timeout makes the
        // bar fill as the time runs out.
        val animator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100).apply {
            duration = ASSnackBar.duration.toLong() // Animation duration in milliseconds
        }
        animator.start()

        snackBar.view.setOnTouchListener(setSwipeTouchListener())
        // Each child gets its own listener instance, so drag state is tracked per touched view,
        // while every listener moves the whole Snackbar view.
        for (i in 0 until snackBarLayout!!.childCount) {
            snackBarLayout.getChildAt(i).setOnTouchListener(setSwipeTouchListener())
        }

        // Queues the snackbar, or reschedules it when it is already showing. On API 29+ the
        // timeout is scaled through the accessibility manager's recommended timeout.
        snackBar.show()
    }

    /* Touch gesture */

    private fun animateAndDismiss(view: View, property: String, from: Float, to: Float) {
        // Slides the view from its current offset to the given end value over 300 ms and dismisses
        // the Snackbar only after the slide has finished.
        val animator = ObjectAnimator.ofFloat(view, property, from, to)
        animator.duration = 300
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                snackBar.dismiss()
            }
        })
        animator.start()
    }

    /**
     * Drags follow the finger only upward or to the left. The first move locks the gesture to one
     * axis, and on release the bar is either dismissed or snapped back to its start.
     */
    private fun setSwipeTouchListener() = object : View.OnTouchListener {
        private var dX = 0f
        private var dY = 0f
        private var initialX = 0f
        private var initialY = 0f
        private var isHorizontalSwipe = false
        private var isVerticalSwipe = false
        // Returning true from onDown lets the detector accept the gesture. Its result is not used,
        // since onTouch itself returns true for every event.
        private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }
        })
        // Both thresholds are compared against raw pixel distances, not dp.
        private val horizontalThreshold = 300 // Adjust this value as needed
        private val verticalThreshold = 100 // Adjust this value as needed

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(event)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialX = snackBar.view.x
                    initialY = snackBar.view.y
                    // dX and dY hold the offset between the finger and the view's left and top
                    // edges, so later positions can be rebuilt from raw screen coordinates. For
                    // example, view.x 16 and rawX 500 give dX −484.
                    dX = snackBar.view.x - event.rawX
                    dY = snackBar.view.y - event.rawY
                    isHorizontalSwipe = false
                    isVerticalSwipe = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val newX = event.rawX + dX
                    val newY = event.rawY + dY

                    val deltaX = newX - initialX
                    val deltaY = newY - initialY

                    // The axis is chosen once per gesture, from the first move. For example,
                    // deltaX −20 and deltaY 5 lock it to horizontal until the next ACTION_DOWN.
                    if (!isHorizontalSwipe && !isVerticalSwipe) {
                        if (abs(deltaX) > abs(deltaY)) {
                            isHorizontalSwipe = true
                        } else {
                            isVerticalSwipe = true
                        }
                    }

                    // Drags to the right of or below the start position do not move the view.
                    if (isHorizontalSwipe && newX <= initialX) {
                        snackBar.view.translationX = newX - initialX
                    } else if (isVerticalSwipe && newY <= initialY) {
                        snackBar.view.translationY = newY - initialY
                    }
                }
                MotionEvent.ACTION_UP -> {
                    val newX = event.rawX + dX
                    val newY = event.rawY + dY
                    val deltaX = newX - initialX
                    val deltaY = newY - initialY

                    // Continuing the example, releasing at rawX 150 gives newX −334 and deltaX
                    // −350. That exceeds 300 and is negative, so the bar slides off by its own
                    // width and is dismissed. A release at rawX 300 gives deltaX −200, so the bar
                    // just snaps back.
                    if (isHorizontalSwipe && abs(deltaX) > horizontalThreshold) {
                        if (deltaX < 0) {
                            animateAndDismiss(snackBar.view, "translationX", snackBar.view.translationX, -snackBar.view.width.toFloat())
                        } else {
                            snackBar.view.animate().translationX(0f).setDuration(300).start()
                        }
                    } else if (isVerticalSwipe && abs(deltaY) > verticalThreshold) {
                        if (deltaY < 0) {
                            animateAndDismiss(snackBar.view, "translationY", snackBar.view.translationY, -snackBar.view.height.toFloat())
                        } else {
                            snackBar.view.animate().translationY(0f).setDuration(300).start()
                        }
                    } else {
                        // Short drags on either axis, or a tap with no move, return the view to
                        // its original place over 300 ms.
                        snackBar.view.animate().translationX(0f).translationY(0f).setDuration(300).start()
                    }
                }
            }
            return true
        }
    }

    companion object {
        /**
         * Milliseconds, shared by the Snackbar timeout and the progress animation.
         */
        const val duration = 5000
    }


    /**
     * The only way to create an ASSnackBar. Unset values default to empty title and description,
     * bottom gravity, isMainView false and no explicit fragment.
     */
    class Builder(private val context: FragmentActivity) {
        private var textTitle: CharSequence = ""
        private var textDescription: CharSequence = ""
        private var gravity: Int = Gravity.BOTTOM
        private var isMainView: Boolean = false
        private var showFragments: BottomSheetDialogFragment? = null

        fun setTextTitle(textTitle: CharSequence): Builder {
            this.textTitle = textTitle
            return this
        }

        fun setTextDescription(textDescription: CharSequence): Builder {
            this.textDescription = textDescription
            return this
        }

        fun setGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun isMainView(isMainView: Boolean): Builder{
            this.isMainView = isMainView
            return this
        }

        /**
         * A fragment with a live dialog window takes precedence over isMainView, since its window
         * is checked first.
         */
        fun setShowFragment(showFragments: BottomSheetDialogFragment?): Builder{
            this.showFragments = showFragments
            return this
        }

        fun build(): ASSnackBar {
            return ASSnackBar(context, textTitle, textDescription, gravity, isMainView, showFragments)
        }
    }
}
