/*
 * Replays a CardView's background drawable into a collecting canvas and appends the captured draws
 * to the skeleton. Each draw is tagged with DrawOptions(2) when the card's elevation reaches a
 * density-scaled threshold.
 */
package app.ui.view

import android.view.View
import androidx.cardview.widget.CardView
import app.colors.DisplayDensity
import app.draw.DrawOptions
import app.draw.RecordedDraw
import app.log.Logger

public open class CardViewDescriptor : ViewDescriptor() {
    private val cardViewClass: Class<*>? = try {
        // reading a static field forces the class to be initialized
        CardView.f
        CardView::class.java
    } catch (e: Exception) {
        null
    }

    private val canvas =
        DrawCollector()

    override fun getViewClass(): Class<*>? = cardViewClass

    internal final override fun addBackgroundSkeleton(view: View, skeleton: ArrayList<RecordedDraw>) {
        if (view !is CardView) return

        val background = view.background
        background.draw(canvas)
        val allDraws = ArrayList<RecordedDraw>()
        // With a display scale of 2.0 the threshold is 10 px, so an elevation of 12 tags every
        // draw and 8 keeps them as recorded. A missing elevation field counts as 0.
        if (view.getCardElevationSafe() >= minCardElevation) {
            canvas.draws.forEach {
                allDraws.add(it.copy(options = DrawOptions(2)))
            }
        } else {
            allDraws.addAll(canvas.draws)
        }
        skeleton.addAll(allDraws)
        // The collector is shared across calls, so clearing it here lets the next view start with
        // no leftover draws.
        canvas.draws.clear()
    }

    private fun CardView.getCardElevationSafe(): Float {
        return try {
            this.cardElevation
        } catch (e: NoSuchFieldException) {
            Logger.d("CardViewDescriptor", "getCardElevationSafe", e)
            0.0f
        }
    }

    private companion object {
        private val minCardElevation = 5.0f * DisplayDensity.scale
    }
}
