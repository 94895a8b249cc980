/*
 * Checks that a SwipeRevealLayout row opens on a leftward drag and closes on a rightward one. The
 * row is built by hand: a 100-px view at the end, then a full-width main view. Measure and layout
 * at 400 by 50 give both views real sizes before any touch. The listener collects every open state
 * reported, and the main view's translationX shows where it settled.
 */
package com.sollanor.chasto.utils

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SwipeRevealLayoutTest {

    @Test
    fun swipeOpensAndClosesTheRow() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val row = SwipeRevealLayout(context)
        row.addView(View(context), FrameLayout.LayoutParams(100, 50, Gravity.END))
        // Setting a click listener makes the main view clickable.
        val main = View(context).apply { setOnClickListener {} }
        row.addView(main, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50))
        row.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY))
        row.layout(0, 0, 400, 50)
        val states = ArrayList<Boolean>()
        row.setListener(object : SwipeRevealLayout.Listener {
            override fun isOpenButton(isOpen: Boolean) {
                states.add(isOpen)
            }
        })

        // Dragging 200 px left from x 350 opens the row, and the main view settles 100 px left,
        // the width of the end view.
        swipe(row, 350f, 150f)
        assertEquals(listOf(true), states)
        assertEquals(-100f, main.translationX)

        // The reverse drag reports false and puts the main view back at 0.
        swipe(row, 150f, 350f)
        assertEquals(listOf(true, false), states)
        assertEquals(0f, main.translationX)
    }

    /**
     * Sends a down, ten moves in equal steps 10 ms apart and an up, all sharing the down time as
     * one gesture; from 350 to 150 each step moves 20 px. It then idles the main looper for a
     * second, so any settling has finished before the asserts.
     */
    private fun swipe(view: View, fromX: Float, toX: Float) {
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 25f, 0))
        for (i in 1..10) {
            val x = fromX + (toX - fromX) * i / 10
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, 25f, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, toX, 25f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
