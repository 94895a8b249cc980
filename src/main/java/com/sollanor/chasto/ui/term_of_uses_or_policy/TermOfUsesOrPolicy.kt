/*
 * Shows one legal text, chosen by a boolean argument, and logs analytics about it. newInstance
 * stores the flag; onCreateView reads it back, asks the view model for the matching setting,
 * observes the result and sets up analytics. A successful Event hands its Legal to setupField,
 * which fills the title and body. A scroll listener logs a second event the first time the reader
 * reaches the bottom.
 */
package com.sollanor.chasto.ui.term_of_uses_or_policy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.api.models.legal.Legal
import com.sollanor.chasto.databinding.FragmentFaqBinding
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.ui.term_of_uses_or_policy.view_model.TermOfUsesOrPolicyViewModel
import com.sollanor.chasto.views.CustomFragment

class TermOfUsesOrPolicy : CustomFragment() {

    companion object {
        val TAG = "TermOfUsesOrPolicy"
        private const val IS_FAQ = "is_faq"

        /**
         * Use this to create the fragment: onCreateView calls requireArguments, so an instance
         * built without arguments throws there.
         */
        fun newInstance(isFAQ: Boolean): TermOfUsesOrPolicy {
            return TermOfUsesOrPolicy().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_FAQ, isFAQ)
                }
            }
        }
    }

    //region Variables
    private lateinit var binding: FragmentFaqBinding
    private lateinit var termOfUsesOrPolicyViewModel: TermOfUsesOrPolicyViewModel

    private var isFAQ = false
    /**
     * Set once the end-of-text event is logged, so that event fires at most once per fragment
     * instance.
     */
    private var isLoadFull = false
    // endregion

    //region Lifecycle methods

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFaqBinding.inflate(inflater, container, false)

        isFAQ = requireArguments().getBoolean(IS_FAQ)

        setupViewModel()
        setupAnalyticsMethod()

        return binding.root
    }

    //endregion

    //region Methods
    private fun setupViewModel() {
        termOfUsesOrPolicyViewModel = ViewModelProvider(this)[TermOfUsesOrPolicyViewModel::class.java]

        // A true flag loads the "terms-of-use" setting and false loads "privacy-policy".
        if (isFAQ)
            termOfUsesOrPolicyViewModel.getSetting(fragmentContext, "terms-of-use")
        else
            termOfUsesOrPolicyViewModel.getSetting(fragmentContext, "privacy-policy")

        // Observed with the view lifecycle, so updates stop reaching a destroyed view.
        termOfUsesOrPolicyViewModel.setting.observe(viewLifecycleOwner) { data: Event<*> ->
            handleEvent(data)
        }
    }

    private fun setupField(legal: Legal) {
        tvTitle?.maxLines = 3

        tvTitle?.text = legal.title

        // Only with the flag set is the title shrunk to 13sp.
        if (isFAQ) {
            tvTitle?.textSize = 13f
        }

        binding.tvFaq.setText(legal.content)
    }

    private fun setupAnalyticsMethod() {
        try {
            // The previous screen is the fragment below this one in the back stack
            val fragments = fragmentContext.supportFragmentManager.fragments
            // With fewer than two fragments this index throws and the outer catch skips the screen
            // event entirely.
            val previousFragment = fragments[fragments.size - 2]
            var screenName = ""
            try {
                // If the previous fragment is not a CustomFragment the cast throws; screenName
                // keeps its initial value and the event is still sent.
                screenName = AnalyticsManager(fragmentContext).getClassName(previousFragment as CustomFragment)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            if (isFAQ) {
                setupAnalytics(mapOf(Pair("chasto_screen", screenName)), "terms_of_use")
            } else {
                setupAnalytics(mapOf(Pair("chasto_screen", screenName)), "privacy_policy")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        binding.nsMain.setOnScrollChangeListener { _: View, _: Int, _: Int, _: Int, _: Int ->
            val view = binding.nsMain.getChildAt(binding.nsMain.childCount - 1)
            // Distance from the viewport's bottom to the content's bottom; e.g. child bottom 2000,
            // height 800, scrollY 1200 gives 0, meaning the end is reached.
            val diff = view.bottom - (binding.nsMain.height + binding.nsMain.scrollY)
            if (diff == 0 && !isLoadFull) {
                if (isFAQ) {
                    setupAnalytics(hashMapOf(), "viewed_end_terms_of_use")
                } else {
                    setupAnalytics(hashMapOf(), "viewed_end_privacy_policy")
                }
                isLoadFull = true
            }
        }
    }
    // endregion


    //region Handler
    private fun handleEvent(event: Event<*>) {
        when (event.status) {
            Status.LOADING -> {
            }

            Status.ERROR -> {
            }

            // Only SUCCESS acts, since LOADING and ERROR do nothing; a null payload is ignored.
            Status.SUCCESS -> {
                val item = event.data as Legal?
                item?.let { setupField(it) }
            }
        }
    }
    //endregion
}
