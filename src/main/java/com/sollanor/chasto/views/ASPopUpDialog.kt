/*
 * Shows a confirm/close popup dialog built from a chained Builder, optionally with a single-column
 * list. newInstance puts the text and colours in the fragment arguments and sets the click actions
 * and the adapter directly on the instance. onCreateDialog reads the arguments back, inflates the
 * layout and hides parts whose text is empty. It then listens for a fragment result that enables
 * or disables the confirm button while a list is shown. Either button runs its action and then
 * dismisses the dialog.
 */
package com.sollanor.chasto.views

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.R
import com.sollanor.chasto.databinding.DialogPopUpBinding
import com.sollanor.chasto.utils.getDp
import com.sollanor.chasto.utils.visible

/**
 * A recreated instance dismisses itself in onCreate, so it is only useful right after build() and
 * show.
 */
class ASPopUpDialog : DialogFragment() {

    private lateinit var binding: DialogPopUpBinding

    /**
     * Only created when an adapter was supplied.
     */
    private var layoutManager: GridLayoutManager? = null

    // Dialog content is kept per instance; newInstance fills it from the Builder.
    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var positiveButtonLabel: CharSequence? = null
    private var negativeButtonLabel: CharSequence? = null
    private var positiveButtonAction: (() -> Unit)? = null
    private var negativeButtonAction: (() -> Unit)? = null
    /**
     * Resource ids, set from getInt, which returns 0 when the arguments lack the key.
     */
    private var positiveButtonColor: Int? = null
    private var negativeButtonColor: Int? = null
    private var warningMessageText: String? = null
    private var rvAdapter: RecyclerView.Adapter<*>? = null

    /**
     * The defaults decide what is visible. The empty title hides the title view, the empty
     * negative label hides the close button and its divider, and the empty warning keeps the
     * warning hidden.
     */
    class Builder {
        @JvmField var title: CharSequence? = ""
        @JvmField var message: CharSequence? = null
        var positiveButtonLabel: CharSequence? = null
        var negativeButtonLabel: CharSequence = ""
        @JvmField var positiveButtonColor: Int = R.color.base_primary_green
        @JvmField var negativeButtonColor: Int = R.color.basic_gray_text
        var warningMessageText: String? = ""
        var rvAdapter: RecyclerView.Adapter<*>? = null

        var positiveButtonAction: (() -> Unit)? = null
        var negativeButtonAction: (() -> Unit)? = null

        fun setTitle(title: CharSequence?) = apply {
            this.title = title
        }

        fun setMessage(message: CharSequence) = apply {
            this.message = message
        }

        fun setPositiveButton(label: CharSequence?, action: () -> Unit) = apply {
            this.positiveButtonLabel = label
            this.positiveButtonAction = action
        }

        fun setNegativeButton(label: CharSequence, action: () -> Unit) = apply {
            this.negativeButtonLabel = label
            this.negativeButtonAction = action
        }

        fun setPositiveButtonColor(color: Int) = apply {
            this.positiveButtonColor = color
        }

        fun setNegativeButtonColor(color: Int) = apply {
            this.negativeButtonColor = color
        }

        fun warningMessage(message: String?) = apply {
            this.warningMessageText = message
        }

        fun setRecyclerView(adapter: RecyclerView.Adapter<*>?) = apply {
            this.rvAdapter = adapter
        }

        /**
         * Delegates to newInstance, so the Builder's values are copied into the Bundle at this
         * point; later setter calls do not reach the built dialog.
         */
        fun build(): ASPopUpDialog {
            return newInstance(this)
        }
    }

    /**
     * Runs after the adapter is attached in onCreateDialog, and only when one is present.
     */
    private fun setRecyclerManager() {
        layoutManager = GridLayoutManager(context, MULTIPLE_COLUMNS)
        binding.rvVote.apply {
            setHasFixedSize(true)
            // Inside apply, a bare layoutManager would refer to the RecyclerView's own property,
            // so the dialog's field is named in full.
            layoutManager = this@ASPopUpDialog.layoutManager
        }
    }

    private fun setupResultFragmentListener() {
        // Registered during onCreateDialog, so a list item's selection can toggle the confirm
        // button after the dialog is shown.
        setFragmentResultListener("choose_vote_is_buy") { requestKey, bundle ->
            if (requestKey == "choose_vote_is_buy") {
                // When the result carries no such key, Bundle.getBoolean returns false and the
                // button stays disabled.
                val isButtonEnabled = bundle.getBoolean("is_choose_item")
                binding.btnConfirm.isEnabled = isButtonEnabled
                if (isButtonEnabled) {
                    // Skipped when the fragment is not attached to a context, and the text colour
                    // then keeps its previous value.
                    context?.resources?.let { res ->
                        binding.btnConfirm.setTextColor(
                            res.getColor(
                                2131100520,
                                context?.theme,
                            ),
                        )
                    }
                } else {
                    context?.resources?.let { res ->
                        binding.btnConfirm.setTextColor(
                            res.getColor(
                                R.color.basic_gray_text,
                                context?.theme,
                            ),
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Actions and the adapter can't be restored, so a recreated dialog closes instead.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without arguments, that is when the dialog is not made through newInstance, the content
        // fields stay null and the matching views stay blank.
        arguments?.let { args ->
            title = args.getCharSequence(ARG_TITLE)
            message = args.getCharSequence(ARG_MESSAGE)
            positiveButtonLabel = args.getCharSequence(ARG_POSITIVE_LABEL)
            negativeButtonLabel = args.getCharSequence(ARG_NEGATIVE_LABEL)
            positiveButtonColor = args.getInt(ARG_POSITIVE_COLOR)
            negativeButtonColor = args.getInt(ARG_NEGATIVE_COLOR)
            warningMessageText = args.getString(ARG_WARNING)
        }
        val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
        binding = DialogPopUpBinding.inflate(LayoutInflater.from(context))
        val view = binding.root

        binding.apply {
            titleTextPupUp.text = title
            descriptionTextPopUp.text = message
            btnConfirm.text = positiveButtonLabel
            btnClose.text = negativeButtonLabel

            // A null label (no arguments) makes this false, so the close button stays visible with
            // no text.
            if (negativeButtonLabel?.isEmpty() == true) {
                btnClose.visible(false)
                dividerBtn2.visible(false)
            }

            // Both listeners go through companion helpers that run the stored action before
            // dismissing.
            btnConfirm.setOnClickListener { onPositiveButtonClicked(this@ASPopUpDialog, it) }
            btnClose.setOnClickListener { onNegativeButtonClicked(this@ASPopUpDialog, it) }

            // Because arguments from newInstance always hold a colour, this replaces the layout's
            // text colour with the Builder's colour or the Builder default.
            positiveButtonColor?.let {
                btnConfirm.setTextColor(resources.getColor(it, requireActivity().theme))
            }
            negativeButtonColor?.let {
                btnClose.setTextColor(
                    resources.getColor(
                        it,
                        requireActivity().theme,
                    ),
                )
            }

            // The warning view is only made visible here, so an empty or null warning leaves it in
            // its layout state.
            if (!warningMessageText.isNullOrEmpty()) {
                tvWarningMessage.text = warningMessageText
                tvWarningMessage.visible(true)
            }

            // With no title, the description takes the title's layout params with a top margin of
            // 24 dp, keeping spacing at the top of the dialog.
            if (title.isNullOrEmpty()) {
                titleTextPupUp.visible(false)
                val layoutParams = titleTextPupUp.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = 24.getDp()
                descriptionTextPopUp.layoutParams = layoutParams
            }

            // Covers a null positive label, for example setPositiveButton(null) { }, so the
            // confirm button always shows text.
            if (btnConfirm.text.isNullOrEmpty()) {
                btnConfirm.text = "OK"
            }
            // With a list, confirm starts disabled and only the result from
            // setupResultFragmentListener turns it back on.
            rvAdapter?.let {
                rvVote.adapter = it
                rvVote.visible(rvAdapter != null)
                binding.btnConfirm.isEnabled = false
                setRecyclerManager()
            }
        }
        // Called for every built dialog, including ones with no list.
        setupResultFragmentListener()

        // The inflated binding root is the whole dialog content; AlertDialog's own title and
        // buttons are not used.
        builder.setView(view)

        return builder.create()
    }

    companion object {
        /**
         * Column count passed to the GridLayoutManager.
         */
        private const val MULTIPLE_COLUMNS = 1

        private const val ARG_TITLE = "arg_title"
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_POSITIVE_LABEL = "arg_positive_label"
        private const val ARG_NEGATIVE_LABEL = "arg_negative_label"
        private const val ARG_POSITIVE_COLOR = "arg_positive_color"
        private const val ARG_NEGATIVE_COLOR = "arg_negative_color"
        private const val ARG_WARNING = "arg_warning"

        /**
         * Text and colours go into the arguments Bundle; actions and the adapter are set on the
         * instance and are not restored, so a recreated dialog closes (see onCreate).
         */
        fun newInstance(builder: Builder): ASPopUpDialog {
            val fragment = ASPopUpDialog()
            val bundle = Bundle()

            // The keys here must match those read in onCreateDialog, or the values come back as
            // null or 0.
            bundle.putCharSequence(ARG_TITLE, builder.title)
            bundle.putCharSequence(ARG_MESSAGE, builder.message)
            bundle.putCharSequence(ARG_POSITIVE_LABEL, builder.positiveButtonLabel)
            bundle.putCharSequence(ARG_NEGATIVE_LABEL, builder.negativeButtonLabel)
            fragment.positiveButtonAction = builder.positiveButtonAction
            fragment.negativeButtonAction = builder.negativeButtonAction
            bundle.putInt(ARG_POSITIVE_COLOR, builder.positiveButtonColor)
            bundle.putInt(ARG_NEGATIVE_COLOR, builder.negativeButtonColor)
            bundle.putString(ARG_WARNING, builder.warningMessageText)
            fragment.rvAdapter = builder.rvAdapter

            fragment.arguments = bundle
            return fragment
        }

        /**
         * A null action still dismisses the dialog.
         */
        private fun onPositiveButtonClicked(dialog: ASPopUpDialog, view: View) {
            dialog.positiveButtonAction?.invoke()
            dialog.dismiss()
        }

        private fun onNegativeButtonClicked(dialog: ASPopUpDialog, view: View) {
            dialog.negativeButtonAction?.invoke()
            dialog.dismiss()
        }
    }
}
