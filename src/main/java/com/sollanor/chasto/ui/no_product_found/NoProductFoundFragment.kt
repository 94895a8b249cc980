/*
 * Lets the user describe a product they could not find and send it as feedback. newInstance stores
 * the subcategory id and search query in the arguments, and onCreateView reads them back before
 * wiring everything else. A text watcher enables the send button by text length. The click handler
 * logs an event and builds a small JSON "focus" string from the id and query. It then passes that,
 * the typed text and the stored user id to FeedBackViewModel. Watching the view model's sendEmail
 * events, the fragment reacts only on success: it shows a thank-you snackbar and dismisses its
 * dialog.
 */
package com.sollanor.chasto.ui.no_product_found

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.FeedBacks
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.databinding.FragmentNoProductFoundBinding
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.no_product_found.view_model.FeedBackViewModel
import com.sollanor.chasto.ui.product_list.ProductListFragment
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.ASSnackBar
import com.sollanor.chasto.views.CustomFragment
import org.json.JSONObject

class NoProductFoundFragment : CustomFragment() {

    companion object {
        private const val SEND_EMAIL_SUBCATEGORY_ID = "send_email_subcategory_id"
        private const val SEND_EMAIL_QUERY = "send_email_query"
        val TAG = "NoProductFoundFragment"
        /**
         * The two keys are the only way the id and query reach the fragment, so onCreateView
         * depends on this factory having been used.
         */
        fun newInstance(
            subcategoryId: Int,
            query: String
        ): NoProductFoundFragment {
            val fragment = NoProductFoundFragment()
            val args = Bundle()
            args.putInt(SEND_EMAIL_SUBCATEGORY_ID, subcategoryId)
            args.putString(SEND_EMAIL_QUERY, query)
            fragment.arguments = args
            return fragment

        }
    }
    private lateinit var binding: FragmentNoProductFoundBinding
    private lateinit var viewModel: FeedBackViewModel
    private var subcategoryId: Int = -1
    private var query: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNoProductFoundBinding.inflate(inflater, container, false)
        val args = requireArguments();
        // A missing id key reads as 0 here, not the -1 the field starts with.
        subcategoryId = args.getInt(SEND_EMAIL_SUBCATEGORY_ID)
        query = args.getString(SEND_EMAIL_QUERY, "")
        // The view model observer, listeners and opening analytics event are set up here, so they
        // are set up again each time the view is recreated.
        isFullScreen = false
        setupModelView()
        setupAction()
        analytic()
        return binding.root
    }
    override fun onResume() {
        super.onResume()
        // tvTitle is nullable, so the title is set only when it exists, on every resume.
        tvTitle?.text = fragmentContext.resources.getString(R.string.suggested_item)
    }
    private fun setupAction() {
        binding.etBody.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The clear icon's visibility follows whether the box holds any text.
                binding.ivClear.visible(!s.isNullOrEmpty())

                // The send button is only enabled once more than 5 characters are entered
                if (s.isNullOrEmpty() || s.length <= 5) {
                    binding.btnSendEmail.isEnabled = false
                    binding.btnSendEmail.setBackgroundResource(R.drawable.button_background_disable)
                    binding.btnSendEmail.setTextColor(fragmentContext.resources.getColor(R.color.text_3, fragmentContext.theme))
                } else {
                    binding.btnSendEmail.isEnabled = true
                    binding.btnSendEmail.setBackgroundResource(R.drawable.button_background)
                    binding.btnSendEmail.setTextColor(fragmentContext.resources.getColor(R.color.colorPrimaryText, fragmentContext.theme))
                }
            }
        })
        binding.btnSendEmail.setOnClickListener {
            setupAnalytics(
                mapOf(
                    "subcategory_id" to subcategoryId.toString(),
                    "query" to query,
                    "text" to binding.etBody.text.toString()
                ), "submit_product_not_found", true
            )
            // With subcategoryId 12 and query "milk" this yields {"subcategory_id": 12, "query":
            // "milk"} over several lines. An empty query drops the query key, and JSONObject.quote
            // escapes quotes in the query.
            val focus = "{\n" +
                    " \"subcategory_id\": $subcategoryId" +
                    (if (query != "") ",\n \"query\": ${JSONObject.quote(query)}" else "") + " \n" +
                    "}"
            val content = binding.etBody.text.toString()
            val userId = SharedPrefManager.getInstance(fragmentContext).userId
            // The text is read again at click time, so the feedback carries exactly what is in the
            // box when sent.
            viewModel.sendFeedback(
                FeedBacks(content, "product_not_found", userId, focus),
                fragmentContext
            )
        }
        binding.ivClear.setOnClickListener {
            // Clearing goes through the text watcher too, which disables the send button and hides
            // the clear icon again.
            binding.etBody.setText("")
        }
    }

    private fun analytic() {
        // Logged once per view creation, unlike the submit event, which is logged per click.
        setupAnalytics(
            mapOf(
                "subcategory_id" to subcategoryId.toString(),
                "query" to query
            ), "product_not_found"
        )
    }

    fun setupModelView() {
        viewModel = ViewModelProvider(
            this.viewModelStore,
            this.defaultViewModelProviderFactory,
            this.defaultViewModelCreationExtras
        )[FeedBackViewModel::class.java]

        viewModel.sendEmail.observe(viewLifecycleOwner)
        { event ->
            when (event.status) {
                // Loading and error events are ignored, so a failed send leaves the sheet open
                // with no message.
                Status.LOADING -> {
                }

                Status.ERROR -> {
                }

                Status.SUCCESS -> {
                    // Show the snackbar over the product list sheet, if one is open
                    val sheetFragment = fragmentContext.supportFragmentManager.fragments.firstOrNull {
                        // If no ProductListFragment is present, or it is not a bottom sheet, null
                        // is passed to setShowFragment.
                        it is ProductListFragment
                    } as? BottomSheetDialogFragment
                    ASSnackBar.Builder(fragmentContext)
                        .setTextTitle(
                            fragmentContext.resources.getString(R.string.thank_you_for_the_message)
                        )
                        .setTextDescription(fragmentContext.resources.getString(R.string.reply_soon_will_send_to_email))
                        .setGravity(Gravity.TOP)
                        .setShowFragment(sheetFragment)
                        .build().show()
                    // Dismissal follows the snackbar, so the thank-you message is built while the
                    // fragment is still attached.
                    this.dialog?.dismiss()
                }
            }
        }
    }
}
