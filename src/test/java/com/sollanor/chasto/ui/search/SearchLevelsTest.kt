/*
 * Checks the search sheet's level navigation on its own, without the network. The test shows the
 * sheet in a bare activity and pushes a one-section response into the view model. It taps that
 * section's row and then calls close() twice: the first call climbs back to all sections, and the
 * second dismisses the sheet.
 */
package com.sollanor.chasto.ui.search

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.category.Section
import com.sollanor.chasto.api.models.category.SectionResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchLevelsTest {

    // Tapping a section goes one level down (its title on top); back climbs to all sections, then closes.
    @Test
    fun sectionTapGoesDownAndBackClimbsUpThenCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val search = SearchFragment.newInstance()
        search.show(activity.supportFragmentManager, "search")
        shadowOf(Looper.getMainLooper()).idle()

        // Setting the LiveData value directly stands in for loading: one section "Одяг" with id 3.
        search.viewModel.section.value = Event.success(SectionResponse(arrayListOf(Section("Одяг", "", true, 3, "", "", 1)), 1))
        val rows = search.requireView().findViewById<RecyclerView>(R.id.rvSearchList)
        // The manual measure and layout create the view holders that
        // findViewHolderForAdapterPosition needs.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        // Adapter position 1 is the row the test expects to be "Одяг".
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertEquals(SearchFragment.ActionCategory.SECTION, search.action)
        assertEquals("Одяг", search.tvTitle?.text.toString())

        // At the ALL level the title reverts to the categories string resource.
        search.close()
        assertEquals(SearchFragment.ActionCategory.ALL, search.action)
        assertEquals(activity.getString(R.string.categories), search.tvTitle?.text.toString())

        search.close()
        // The dismissal is a fragment transaction, so isAdded turns false only after the looper
        // has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(search.isAdded)
    }
}
