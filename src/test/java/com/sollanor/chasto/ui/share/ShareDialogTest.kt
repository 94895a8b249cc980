/*
 * Checks that the share bottom sheet, once shown, places a footer as the last child of Material's
 * bottom sheet frame. It also checks that the dialog's coordinator gets a bottom margin equal to
 * that footer's measured height, so the footer does not cover the content.
 */
package com.sollanor.chasto.ui.share

import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.sollanor.chasto.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareDialogTest {

    // Shown, the sheet gets its footer at the bottom and the coordinator (not Material's container) makes room for it.
    @Test
    fun footerIsPinnedUnderTheSheet() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val share = ShareDialog.newInstance()
        share.show(activity.supportFragmentManager, "share")
        shadowOf(Looper.getMainLooper()).idle()

        // design_bottom_sheet and coordinator are the view ids used by Material's bottom sheet
        // dialog layout.
        val sheet = share.dialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // The footer is taken to be the last child added to the sheet.
        val footer = sheet.getChildAt(sheet.childCount - 1)
        val margins = share.dialog!!.findViewById<ViewGroup>(R.id.coordinator).layoutParams as ViewGroup.MarginLayoutParams
        // The margin must match the footer's measured height, so the footer has to be measured
        // before the margin is set.
        assertEquals(footer.measuredHeight, margins.bottomMargin)
    }
}
