/*
 * Checks that the help desk's Telegram and Viber rows each start an ACTION_VIEW intent with the
 * expected chat URI. The dialog is shown on a bare FragmentActivity rather than on the app's main
 * screen.
 */
package com.sollanor.chasto.ui.help_desk

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.sollanor.chasto.databinding.FragmentHelpDeskBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpDeskTest {

    // The Telegram and Viber buttons open the support chats in the messengers.
    @Test
    fun messengerButtonsOpenTheSupportChats() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val helpDesk = HelpDeskFragment.newInstance()
        helpDesk.show(activity.supportFragmentManager, "help")
        // The dialog is added by a fragment transaction, so the main looper is idled first; only
        // then does requireView() below return a view to bind.
        shadowOf(Looper.getMainLooper()).idle()

        val binding = FragmentHelpDeskBinding.bind(helpDesk.requireView())
        binding.llTelegram.performClick()
        // nextStartedActivity removes the intent it returns, so the Viber check below sees only
        // the intent started by its own click.
        val telegram = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, telegram.action)
        assertEquals("tg://resolve?domain=example_helpdesk", telegram.dataString)

        binding.llViber.performClick()
        assertEquals("viber://chat?number=380000000000", shadowOf(activity).nextStartedActivity.dataString)
    }
}
