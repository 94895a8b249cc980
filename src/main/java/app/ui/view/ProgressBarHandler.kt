/*
 * Builds skeleton draw records for ProgressBar views on top of the base background commands. An
 * indeterminate bar adds one command made from its wheel drawable. A determinate bar replays its
 * progress drawable into a recording canvas and collects what was drawn. Every added command is
 * shifted by the view's left and top padding. The background counts as invisible only when the
 * base class agrees and both drawables pass isStatic.
 */
package app.ui.view

import android.view.View
import android.widget.ProgressBar
import model.RecordedDraw
import model.ViewType
import skeleton.ViewSkeletonFactory

/**
 * Обработчик android.widget.ProgressBar (и подклассов).
 * - Неопределённая ProgressBar: рисует indeterminateDrawable.
 * - Определённая ProgressBar: рисует progressDrawable.
 */
open class ProgressBarHandler : ViewSkeletonFactory() {
    val progressBarClass = ProgressBar::class.java

    // Канва, записывающая команды рисования progressDrawable.
    val recordingCanvas = DrawCollector()

    override fun getViewClass(): Class<*> = progressBarClass

    override fun getSkeletonType(view: View): Int = 1

    // Неопределённая ProgressBar — крутящийся индикатор, определённая — прогресс.
    override fun getViewType(view: View): ViewType {
        // Views that are not ProgressBar fall through to PROGRESS.
        val spinning = view is ProgressBar && view.isIndeterminate
        return if (spinning) ViewType.SPINNING_WHEEL else ViewType.PROGRESS
    }

    override fun addBackgroundSkeleton(view: View, draws: ArrayList<RecordedDraw>) {
        // Base commands go in first, so the bar's commands follow them in the list.
        super.addBackgroundSkeleton(view, draws)
        if (view !is ProgressBar) return
        if (view.isIndeterminate) {
            val wheelDrawable = view.indeterminateDrawable ?: return
            // A null command means nothing is added for the wheel.
            val command = DrawableBounds.buildDrawCommand(wheelDrawable, null) ?: return
            // Drawable bounds are relative to the padded content area, so padding is added to
            // reach view coordinates.
            command.bounds.offset(view.paddingLeft, view.paddingTop)
            draws.add(command)
        } else {
            val drawable = view.progressDrawable ?: return

            val canvas = recordingCanvas
            // Saving here and restoring after drawing keeps the mirror transform and clip out of
            // later uses of the shared canvas.
            val saveCount = canvas.saveState()
            val isMirrored = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            if (isMirrored) {
                // Mirrors the content width: with width 200 and paddings 10 and 10, it translates
                // by 180 and flips, so x maps to 180 − x.
                canvas.translate((view.width - view.paddingLeft - view.paddingRight).toFloat(), 0f)
                canvas.scale(-1f, 1f)
            }
            val bounds = drawable.bounds
            canvas.clipRect(bounds)
            drawable.draw(canvas)
            canvas.restoreState(saveCount)

            // Сдвинуть на паддинги и добавить в результат.
            val commands = canvas.commands
            commands.forEach {
                it.bounds.offset(view.paddingLeft, view.paddingTop)
                draws.add(it)
            }
            // Emptying the shared list lets the next call start fresh, while the commands live on
            // in draws.
            commands.clear()
        }
    }

    final override fun isBackgroundInvisible(view: View): Boolean {
        // Anything other than a ProgressBar, or a background the base class finds visible, counts
        // as visible.
        if (!super.isBackgroundInvisible(view) || view !is ProgressBar) return false
        val indeterminateDrawable = view.indeterminateDrawable
        // An indeterminate drawable that fails isStatic makes the background count as visible.
        if (indeterminateDrawable != null && !DrawableBounds.isStatic(indeterminateDrawable)) return false
        val progressDrawable = view.progressDrawable
        return progressDrawable == null || DrawableBounds.isStatic(progressDrawable)
    }
}
