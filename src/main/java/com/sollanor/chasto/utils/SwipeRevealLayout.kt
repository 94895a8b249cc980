package com.sollanor.chasto.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A list row whose main layer slides sideways under a horizontal swipe and reveals the layer under
 * it (the row's buttons). The last child is the main layer, the first child the layer under it,
 * placed at the end of the row (layout_gravity="end"). A swipe towards the start opens the row by
 * the under layer's width, a swipe back closes it. Released past half of that width, the row opens,
 * otherwise it closes.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface Listener {
        fun isOpenButton(isOpen: Boolean)
    }

    /** Told each time the row opens or closes; a close of an already closed row tells nothing. */
    var listener: Listener? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var isOpen = false
    private var isDragging = false
    private var downX = 0f
    private var downY = 0f
    private var downTranslation = 0f

    private val mainView: View? get() = if (childCount > 1) getChildAt(childCount - 1) else null
    private val revealWidth: Int get() = if (childCount > 1) getChildAt(0).width else 0

    // The adapters set the listener both ways; the JVM name keeps this apart from the property's
    // own setter.
    @JvmName("putListener")
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    private fun open(animated: Boolean) {
        moveTo(-revealWidth.toFloat(), animated)
        setOpen(true)
    }

    fun close(animated: Boolean) {
        moveTo(0f, animated)
        setOpen(false)
    }

    private fun moveTo(translation: Float, animated: Boolean) {
        val main = mainView ?: return
        main.animate().cancel()
        if (animated) main.animate().translationX(translation).start()
        else main.translationX = translation
    }

    private fun setOpen(open: Boolean) {
        if (isOpen == open) return
        isOpen = open
        listener?.isOpenButton(open)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startDrag(ev)
            MotionEvent.ACTION_MOVE -> if (!isDragging) checkDrag(ev)
        }
        return isDragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // No child took the touch: keep the gesture, so that a swipe from an empty spot works.
            MotionEvent.ACTION_DOWN -> startDrag(event)
            MotionEvent.ACTION_MOVE -> {
                if (!isDragging) checkDrag(event)
                if (isDragging) {
                    val translation = downTranslation + event.x - downX
                    mainView?.translationX = translation.coerceIn(-revealWidth.toFloat(), 0f)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    isDragging = false
                    val translation = mainView?.translationX ?: 0f
                    if (revealWidth > 0 && -translation > revealWidth / 2f) open(true) else close(true)
                }
            }
        }
        return true
    }

    private fun startDrag(ev: MotionEvent) {
        downX = ev.x
        downY = ev.y
        downTranslation = mainView?.translationX ?: 0f
        isDragging = false
    }

    private fun checkDrag(ev: MotionEvent) {
        val dx = abs(ev.x - downX)
        // Only a mainly horizontal move takes the gesture from the children and the list.
        if (revealWidth > 0 && dx > touchSlop && dx > abs(ev.y - downY)) {
            isDragging = true
            downX = ev.x
            parent?.requestDisallowInterceptTouchEvent(true)
        }
    }
}
