/*
 * Shows a help screen with two buttons that open a support chat in Telegram or Viber. When no app
 * handles the chat link, the buttons fall back to the app's store page. The is_cancel_order
 * argument picks the mode. In the default mode each tap is reported through setupAnalytics before
 * the link opens, while cancel-order mode shows an extra description and opens the same links
 * without reporting. onCreateView reads the flag, reports the previous screen and installs the
 * handlers; onResume sets the title for the mode.
 */
package com.sollanor.chasto.ui.help_desk

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sollanor.chasto.R
import com.sollanor.chasto.databinding.FragmentHelpDeskBinding
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.CustomFragment
import java.util.HashMap

class HelpDeskFragment : CustomFragment() {

    private lateinit var binding: FragmentHelpDeskBinding

    /**
     * Set from the arguments in onCreateView and read again in onResume to choose the title.
     */
    private var isCancelOrder = false

    companion object {

        private const val IS_CANCEL_ORDER = "is_cancel_order"
        val TAG = "HelpDeskFragment"

        fun newInstance(isCancelOrder: Boolean = false) = HelpDeskFragment().also { fragment ->

            val bundle = Bundle().apply {
                putBoolean(IS_CANCEL_ORDER, isCancelOrder)
            }
            fragment.arguments = bundle
        }
    }

    /**
     * Reports the screen below this one as the source of the request; with three fragments in the
     * list, index 1 picks the second. Fewer than two fragments throws IndexOutOfBoundsException,
     * which the outer try catches, so nothing is sent. If the cast or getClassName throws,
     * className stays empty and the event is still sent.
     */
    private fun analytics() {

        try {
            val fList = fragmentContext.supportFragmentManager.fragments
            // The screen shown before this one
            val fragment = fList[fList.size - 2]
            var className = ""
            try {
                className = AnalyticsManager(fragmentContext).getClassName(fragment as CustomFragment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            setupAnalytics(hashMapOf("chasto_screen" to className), "support_in_confirmation")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupButtonTelegram() {
        val app_package = "org.telegram.messenger"
        // The tap is logged before the link opens, so the event is sent even when no app handles
        // it.
        binding.llTelegram.setOnClickListener {
            setupAnalytics(HashMap(), "support_telegram")
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=example_helpdesk")))
            } catch (ignored: ActivityNotFoundException) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$app_package")))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun setupButtonViber() {
        val app_package = "com.viber.voip"
        binding.llViber.setOnClickListener {
            setupAnalytics(HashMap(), "support_viber")
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("viber://chat?number=380000000000")))
            } catch (ignored: ActivityNotFoundException) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$app_package")))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Wires the same links and store fallbacks as the default handlers, but sends no analytics
     * events. It also fills the description text that only this mode shows.
     */
    private fun setupIsCancelOrder() {
        binding.tvDescription.text = fragmentContext.resources.getString(R.string.tv_help_favorite)
        val telegramPackage = "org.telegram.messenger"
        binding.llTelegram.setOnClickListener {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=example_helpdesk")))
            } catch (ignored: ActivityNotFoundException) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$telegramPackage")))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        val viberPackage = "com.viber.voip"
        binding.llViber.setOnClickListener {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("viber://chat?number=380000000000")))
            } catch (ignored: ActivityNotFoundException) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$viberPackage")))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentHelpDeskBinding.inflate(inflater, container, false)

        isFullScreen = false

        // requireArguments throws if the fragment has no arguments. newInstance always sets them,
        // with false by default.
        isCancelOrder = requireArguments().getBoolean(IS_CANCEL_ORDER)

        // Runs on every view creation, so a recreated view reports the event again.
        analytics()

        binding.tvDescription.visible(isCancelOrder)

        if (isCancelOrder) {
            setupIsCancelOrder()
        } else {
            setupButtonTelegram()
            setupButtonViber()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (!isCancelOrder)
            // When tvTitle is null, no title is set.
            tvTitle?.text = fragmentContext.resources.getString(R.string.tv_help)
        else
            tvTitle?.text = fragmentContext.resources.getString(R.string.tv_messengers)
    }


}
