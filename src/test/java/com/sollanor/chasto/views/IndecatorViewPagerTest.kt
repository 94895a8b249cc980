/*
 * Checks that a slide adapter over three images reports each page change to its listener. It also
 * checks that IndecatorViewPager, tied to that ViewPager, marks only the current page's dot as
 * selected. A set-up FragmentActivity serves as the context for both views.
 */
package com.sollanor.chasto.views

import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.sollanor.chasto.ui.product_images.adapter.SlideViewAdapter
import com.sollanor.chasto.views.indecators_view.IndecatorViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IndecatorViewPagerTest {

    @Test
    fun turningPagesMovesTheSelectedDot() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = ViewPager(activity)
        val indicator = IndecatorViewPager(activity)
        val selected = ArrayList<Int>()
        pager.adapter = SlideViewAdapter(activity, arrayListOf("a.jpg", "b.jpg", "c.jpg"),
            object : SlideViewAdapter.Listener {
                override fun imageSelected(position: Int) {
                    selected.add(position)
                }

                override fun clickItemView(items: ArrayList<String>, position: Int) {}
            }, false, pager)
        indicator.setViewPager(pager)

        // Two page changes, to 2 and then to 1, give two imageSelected calls, and the middle dot
        // ends up selected.
        pager.currentItem = 2
        pager.currentItem = 1
        assertEquals(listOf(2, 1), selected)
        // Reads the indicator's children as one dot per page, in page order.
        assertEquals(listOf(false, true, false), (0 until indicator.childCount).map { indicator.getChildAt(it).isSelected })
    }
}
