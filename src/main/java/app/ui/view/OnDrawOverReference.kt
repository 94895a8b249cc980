/*
 * A singleton function object that forwards four arguments to ItemDecoration.onDrawOver, so the
 * overlay drawing step can be passed as an ordinary lambda.
 */
package app.ui.view

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.FunctionReferenceImpl

/** Ссылка на функцию RecyclerView.ItemDecoration.onDrawOver. */
object OnDrawOverReference : FunctionReferenceImpl(
    4, RecyclerView.ItemDecoration::class.java, "onDrawOver",
    "onDrawOver(Landroid/graphics/Canvas;Landroidx/recyclerview/widget/RecyclerView;Landroidx/recyclerview/widget/RecyclerView\$State;)V", 0,
), (RecyclerView.ItemDecoration, Canvas, RecyclerView, RecyclerView.State) -> Unit {
    override fun invoke(
        p0: RecyclerView.ItemDecoration,
        p1: Canvas,
        p2: RecyclerView,
        p3: RecyclerView.State,
    ) {
        // The receiver is p0; canvas, parent and state pass through unchanged.
        p0.onDrawOver(p1, p2, p3)
    }
}
