/*
 * Shows the frequently asked questions screen: onCreateView inflates the layout, sends the help
 * button to the help desk screen, requests the questions and logs an analytics event. The view
 * model's oftenQuestion LiveData then drives the screen, showing the progress bar while loading,
 * filling the list and revealing the online-help block on success, and only hiding the progress
 * bar on error.
 */
package com.sollanor.chasto.ui.often_question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.OftenQuestion
import com.sollanor.chasto.api.models.OftenQuestionsResponse
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.databinding.FragmentOftenQuestionBinding
import com.sollanor.chasto.ui.help_desk.HelpDeskFragment
import com.sollanor.chasto.ui.often_question.adapter.OftenQuestionAdapter
import com.sollanor.chasto.ui.often_question.view_model.OftenQuestionViewModel
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.CustomFragment

class OftenQuestionFragment : CustomFragment() {

    private lateinit var binding: FragmentOftenQuestionBinding
    private var layoutManager: LinearLayoutManager? = null
    private lateinit var model: OftenQuestionViewModel

    /**
     * Sends the screen event with an empty parameter map.
     */
    private fun analytics() {
        val params = HashMap<String, Any>()
        setupAnalytics(params, "frequently_questions")
    }

    /**
     * Sets the title on every resume, not only when the view is first created.
     */
    override fun onResume() {
        super.onResume()
        tvTitle?.text = fragmentContext.getString(R.string.often_question)
    }

    /**
     * Builds a new layout manager and adapter on each success, so a repeated result replaces the
     * list rather than adding to it.
     */
    private fun setupView(list: ArrayList<OftenQuestion>) {
        layoutManager = LinearLayoutManager(fragmentContext, LinearLayoutManager.VERTICAL, false)
        binding.rvData.layoutManager = layoutManager
        binding.rvData.adapter = OftenQuestionAdapter(fragmentContext, list)
    }

    private fun setupViewModel() {
        model = ViewModelProvider(
            this.viewModelStore,
            this.defaultViewModelProviderFactory,
            this.defaultViewModelCreationExtras
        )[OftenQuestionViewModel::class.java]

        // The request goes out before observe is attached; LiveData hands its latest value to an
        // observer once it is active, so an early result still arrives.
        model.getOftenQuestion(fragmentContext)
        model.oftenQuestion.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    // A null payload skips the list yet still shows the help block; a payload that
                    // is not an OftenQuestionsResponse makes the cast throw.
                    it.data?.let { response ->
                        setupView((response as OftenQuestionsResponse).items)
                    }

                    binding.llOnlineHelp.visible(true)
                    binding.progressBar.visible(false)
                }
                Status.ERROR -> {
                    binding.progressBar.visible(false)
                }
                Status.LOADING -> {
                    binding.progressBar.visible(true)
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentOftenQuestionBinding.inflate(inflater, container, false)

        binding.btnHelp.setOnClickListener {
            Utils().replaceFragment(HelpDeskFragment.newInstance(), fragmentContext)
        }

        // Must run after binding is assigned, since the observer writes to its views.
        setupViewModel()

        analytics()

        return binding.root
    }

    companion object {
        fun newInstance() = OftenQuestionFragment()
        val TAG = "OftenQuestionFragment"
    }

}
