/*
 * Shows a centered alert dialog with a title, a message and a primary button that calls the
 * Listener and then dismisses. When not blocked, a second button row appears whose button only
 * dismisses. onCreateDialog restores saved texts, inflates the layout into a transparent
 * AlertDialog, and then calls setupValue to fill the text and wire the clicks. The title, message
 * and primary label are written to instance state so they survive recreation.
 */
package com.sollanor.chasto.ui.input_code

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.sollanor.chasto.databinding.DialogAlertCenterBinding

class AppLimitsDialog(
    private val isBlocked: Boolean,
    var title: String,
    var message: String,
    private var titlePositive: String,
    private val titleNegative: String,
    private val listener: Listener?,
    private val isUpperCase: Boolean = true,
) : DialogFragment() {
    /**
     * The no-arg constructor lets the framework recreate the fragment; it starts in blocked mode
     * with empty texts and no listener, so any text comes only from saved state.
     */
    constructor() : this(true, "", "", "", "", null)

    interface Listener {

        fun turnUpdate()
    }

    private lateinit var binding: DialogAlertCenterBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Reads back the array in the order it was saved (0 title, 1 message, 2 primary label);
        // this must happen before setupValue reads those fields.
        savedInstanceState?.getStringArray("limits_text")?.let { title = it[0]; message = it[1]; titlePositive = it[2] }
        // Dialog theme resource
        val builder = AlertDialog.Builder(activity, 2132018076)

        binding = DialogAlertCenterBinding.inflate(layoutInflater)
        val alertDialog: AlertDialog = builder.create()
        // Clears the window background so that only the inflated layout draws.
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        alertDialog.setView(binding.root)
        binding.tvTitle.isAllCaps = isUpperCase
        setupValue()
        return alertDialog
    }

    private fun setupValue() {
        binding.tvTitle.text = title
        // Blocked mode hides the row with the secondary button, which leaves the primary button as
        // the only button.
        if (isBlocked) {
            binding.llUpdateLate.visibility = View.GONE
            binding.btnUpdate.text = titlePositive
            binding.tvDescription.text = message


        } else {
            binding.llUpdateLate.visibility = View.VISIBLE
            binding.btnUpdateLate.text = titleNegative
            binding.btnUpdate.text = titlePositive
            binding.tvDescription.text = message
            // The secondary button dismisses without calling the listener.
            binding.btnUpdateLate.setOnClickListener {
                dialog?.dismiss()
            }
        }

        // This is wired in both modes; with a null listener the click still dismisses.
        binding.btnUpdate.setOnClickListener {
            listener?.turnUpdate()
            dialog?.dismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The order here fixes the indices read back in onCreateDialog.
        outState.putStringArray("limits_text", arrayOf(title, message, titlePositive))
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
    }

}
