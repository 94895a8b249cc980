package app.ui.view

import model.RecordedDraw
import kotlin.jvm.internal.Ref

/** Сдвигает команду рисования на dx и текущее значение offsetRef и добавляет в результат. */
class RectOffsetCollector(
    val dx: Int,
    val offsetRef: Ref.IntRef,
    val collected: ArrayList<RecordedDraw>,
) : (RecordedDraw) -> Unit {
    override fun invoke(draw: RecordedDraw) {
        // offsetRef is read on each call, so later changes shift only the draws collected after
        // them.
        draw.bounds.offset(dx, offsetRef.element)
        collected.add(draw)
    }
}
