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

class ASPopUpDialog : DialogFragment() {

    private lateinit var binding: DialogPopUpBinding

    /**
     * The empty-string defaults for title, close label and warning make the dialog hide those
     * views.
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

        fun build(): ASPopUpDialog {
            return newInstance(this)
        }
    }

    /**
     * This runs only when an adapter was given, so without one the grid manager is never created.
     */
    private fun setRecyclerManager() {
        layoutManager = GridLayoutManager(context, MULTIPLE_COLUMNS)
        binding.rvVote.apply {
            setHasFixedSize(true)
            // Inside apply, a bare layoutManager would refer to the RecyclerView's own property,
            // so the companion field is named in full.
            layoutManager = ASPopUpDialog.layoutManager
        }
    }

    private fun setupResultFragmentListener() {
        // The list reports a selection through this result key, and only a true "is_choose_item"
        // enables confirm.
        setFragmentResultListener("choose_vote_is_buy") { requestKey, bundle ->
            if (requestKey == "choose_vote_is_buy") {
                val isButtonEnabled = bundle.getBoolean("is_choose_item")
                binding.btnConfirm.isEnabled = isButtonEnabled
                if (isButtonEnabled) {
                    // When the fragment is detached, context is null and the colour change is
                    // skipped.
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

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
        binding = DialogPopUpBinding.inflate(LayoutInflater.from(context))
        val view = binding.root

        binding.apply {
            titleTextPupUp.text = title
            descriptionTextPopUp.text = message
            btnConfirm.text = positiveButtonLabel
            btnClose.text = negativeButtonLabel

            // Both the close button and its divider are hidden, so a dialog with no negative label
            // shows only confirm.
            if (negativeButtonLabel?.isEmpty() == true) {
                btnClose.visible(false)
                dividerBtn2.visible(false)
            }

            // Both handlers run the stored action first, then dismiss, even when no action was
            // set.
            btnConfirm.setOnClickListener { onPositiveButtonClicked(this@ASPopUpDialog, it) }
            btnClose.setOnClickListener { onNegativeButtonClicked(this@ASPopUpDialog, it) }

            // After newInstance these colours are never null, because the Builder always supplies
            // a default.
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

            if (!warningMessageText.isNullOrEmpty()) {
                tvWarningMessage.text = warningMessageText
                tvWarningMessage.visible(true)
            }

            // The description takes over the title's LayoutParams object with a 24dp top margin,
            // so it keeps spacing from the top edge.
            if (title.isNullOrEmpty()) {
                titleTextPupUp.visible(false)
                val layoutParams = titleTextPupUp.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = 24.getDp()
                descriptionTextPopUp.layoutParams = layoutParams
            }

            // A null or empty positive label falls back to "OK".
            if (btnConfirm.text.isNullOrEmpty()) {
                btnConfirm.text = "OK"
            }
            // Confirm starts disabled here until the list sends a selection result.
            rvAdapter?.let {
                rvVote.adapter = it
                rvVote.visible(rvAdapter != null)
                binding.btnConfirm.isEnabled = false
                setRecyclerManager()
            }
        }
        setupResultFragmentListener()

        builder.setView(view)

        return builder.create()
    }

    companion object {
        private const val MULTIPLE_COLUMNS = 1

        private var layoutManager: GridLayoutManager? = null

        // Dialog content is kept statically; newInstance fills it from the Builder.
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positiveButtonLabel: CharSequence? = null
        private var negativeButtonLabel: CharSequence? = null
        private var positiveButtonAction: (() -> Unit)? = null
        private var negativeButtonAction: (() -> Unit)? = null
        private var positiveButtonColor: Int? = null
        private var negativeButtonColor: Int? = null
        private var warningMessageText: String? = null
        private var rvAdapter: RecyclerView.Adapter<*>? = null

        /**
         * The Bundle stays empty, and content goes into shared companion fields. Every instance
         * therefore shows the values from the most recent build(), including one that recreates
         * its dialog later.
         */
        fun newInstance(builder: Builder): ASPopUpDialog {
            val fragment = ASPopUpDialog()
            val bundle = Bundle()

            title = builder.title
            message = builder.message
            positiveButtonLabel = builder.positiveButtonLabel
            negativeButtonLabel = builder.negativeButtonLabel
            positiveButtonAction = builder.positiveButtonAction
            negativeButtonAction = builder.negativeButtonAction
            positiveButtonColor = builder.positiveButtonColor
            negativeButtonColor = builder.negativeButtonColor
            warningMessageText = builder.warningMessageText
            rvAdapter = builder.rvAdapter

            fragment.arguments = bundle
            return fragment
        }

        private fun onPositiveButtonClicked(dialog: ASPopUpDialog, view: View) {
            positiveButtonAction?.invoke()
            dialog.dismiss()
        }

        private fun onNegativeButtonClicked(dialog: ASPopUpDialog, view: View) {
            negativeButtonAction?.invoke()
            dialog.dismiss()
        }
    }
}
