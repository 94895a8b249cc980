/*
 * Checks that the sort bottom sheet reports the user's choice through the fragment result API and
 * then dismisses itself. A listener is registered on the activity's fragment manager and the
 * dialog is shown. The list is laid out by hand and its second row is clicked. The test then reads
 * the returned bundle.
 */
package com.sollanor.chasto.ui.product_list

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.R
import com.sollanor.chasto.ui.product_list.action_ui.SortProductDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SortProductTest {

    // Picking "cheap" in the sort sheet returns it under sort_product_key and closes the sheet.
    @Test
    fun pickedSortIsReturnedAsFragmentResult() {
        // setup() drives the activity to resumed, so the lifecycle-bound result listener below is
        // active and receives results straight away.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener(SortProductDialog.SORT_PRODUCT_KEY, activity) { _, bundle -> result = bundle }
        val dialog = SortProductDialog.newInstance("-id")
        // show() only commits a fragment transaction; the idle call that follows runs it, so that
        // requireView() has a view to return.
        dialog.show(activity.supportFragmentManager, "sort")
        shadowOf(Looper.getMainLooper()).idle()

        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.rvData)
        // Robolectric does no layout pass on its own, so the RecyclerView would have no attached
        // view holders and findViewHolderForAdapterPosition would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Lets the click's result delivery and the dismissal run before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("cheap", result?.getString(SortProductDialog.SORT_PRODUCT_CHEAP))
        assertEquals(false, dialog.isAdded)
    }
}
