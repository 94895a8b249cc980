package com.sollanor.chasto.views.indecators_view

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.sollanor.chasto.R
import com.sollanor.chasto.utils.getDp

/**
 * A row of dots under a ViewPager, one a page, with the current page's dot selected.
 */
class IndecatorViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var viewPager: ViewPager? = null

    /** Moves the selection; the screens also call it directly to move the dot before the pager. */
    val mInternalPageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectDot(position)
            }
        }

    /** Registered on the pager's adapter, so the dots follow a change in the number of pages. */
    val dataSetObserver: DataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            createDots()
        }
    }

    fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        // A recycled row passes its pager again; the listener is added once.
        viewPager.removeOnPageChangeListener(mInternalPageChangeListener)
        viewPager.addOnPageChangeListener(mInternalPageChangeListener)
        createDots()
    }

    private fun createDots() {
        removeAllViews()
        val count = viewPager?.adapter?.count ?: 0
        for (i in 0 until count) {
            val dot = ImageView(context)
            dot.setImageResource(R.drawable.indicator_dot)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.marginStart = 3.getDp()
            params.marginEnd = 3.getDp()
            addView(dot, params)
        }
        selectDot(viewPager?.currentItem ?: 0)
    }

    private fun selectDot(position: Int) {
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position
    }
}
