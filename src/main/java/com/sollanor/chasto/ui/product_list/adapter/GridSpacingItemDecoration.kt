/*
 * Draws divider drawables on top of RecyclerView children once they have been rendered, computing
 * the bounds of every visible child on each draw pass. onDrawOver draws the bottom dividers first
 * and the right-hand dividers second, so a right divider paints over a bottom divider where the
 * two cross. Both passes widen the bounds by the same spacing value.
 */
package com.sollanor.chasto.ui.product_list.adapter

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private var spanCount: Int,
    private var spacing: Int,
    private var includeEdge: Boolean,
    private var horizontalDivider: Drawable,
    private var verticalDivider: Drawable,
) : RecyclerView.ItemDecoration() {

    // Draws a divider to the right of every child
    private fun drawHorizontalDivider(c: Canvas?, parent: RecyclerView) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts spacing pixels past the child's right edge. For example, right
            // 300, margin 0 and spacing 8 give left 308, and the divider runs on for the
            // drawable's intrinsic width.
            val left: Int = child.right + params.rightMargin + spacing
            val right: Int = left + horizontalDivider.intrinsicWidth
            // Both ends are moved down by spacing, so the line is shifted down instead of being
            // centred on the child.
            val top: Int = child.top + params.topMargin + spacing
            val bottom: Int = child.bottom + params.bottomMargin + spacing
            horizontalDivider.setBounds(left, top, right, bottom)
            c?.let { horizontalDivider.draw(it) }
        }
    }

    // Draws a divider along the bottom of every child except LinearLayout ones
    private fun drawVerticalDivider(c: Canvas?, parent: RecyclerView) {
        if(parent.childCount == 0){
            return
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            // Rows whose root view is a LinearLayout get no bottom divider.
            if(child is LinearLayout){
                continue
            }
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The line extends spacing pixels beyond both sides of the child, so dividers of
            // neighbouring cells can meet or overlap.
            val left: Int = child.left - params.leftMargin - spacing
            val right: Int = child.right + params.rightMargin + spacing
            // The line sits inside the child's bottom edge. For example, bottom 500, margin 0 and
            // spacing 8 give top 492, and the bottom is 492 plus the intrinsic height.
            val top: Int = child.bottom - params.bottomMargin - spacing
            val bottom: Int = top + verticalDivider.intrinsicHeight
            verticalDivider.setBounds(left, top, right, bottom)
            c?.let { verticalDivider.draw(it) }
        }
    }

    override fun onDrawOver(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        drawVerticalDivider(c, parent)
        drawHorizontalDivider(c, parent)
    }
}
