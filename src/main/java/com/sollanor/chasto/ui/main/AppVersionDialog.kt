/*
 * Shows an update prompt in a centered alert dialog built from an inflated layout, in one of two
 * modes chosen by isCritical. onCreateDialog first restores isCritical from saved state, then
 * builds the dialog, installs back-key blocking and fills the views, so both later steps see the
 * restored mode. The Update button logs an analytics event, then either calls the listener or
 * opens the store, and dismisses the dialog.
 */
package com.sollanor.chasto.ui.main

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.sollanor.chasto.R
import com.sollanor.chasto.databinding.DialogAlertCenterBinding
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.utils.openMarket

/**
 * isCritical and listener come from this constructor; isCritical is kept across re-creation, the
 * listener is not, so a re-created dialog's Update opens the store itself. When critical, the
 * "later" row is hidden and back is blocked.
 */
class AppVersionDialog(private var isCritical: Boolean, private var listener: Listener?) : DialogFragment() {
    /**
     * The framework uses this when it re-creates the fragment: the dialog starts non-critical with
     * no listener, and onCreateDialog then restores isCritical from the saved bundle.
     */
    constructor() : this(false, null)

    private companion object {
        const val KEY_IS_CRITICAL = "is_critical"
    }
    interface Listener {
        fun turnUpdate()
    }

    private lateinit var binding: DialogAlertCenterBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing key keeps the current value, so on first creation the constructor argument is
        // used.
        savedInstanceState?.let { isCritical = it.getBoolean(KEY_IS_CRITICAL, isCritical) }
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogCustom)
        binding = DialogAlertCenterBinding.inflate(layoutInflater)
        val alertDialog = builder.create().apply {
            setView(binding.root)
        }
        // Clears the window background so only the layout's own background is drawn.
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        onBackPressed(alertDialog)
        setupValue()
        return alertDialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_IS_CRITICAL, isCritical)
    }

    override fun onStart() {
        super.onStart()
        // Outside touches never cancel the dialog in either mode, so the non-critical dialog
        // closes through its buttons or the back key.
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun onBackPressed(dialog: Dialog) {
        if (isCritical) {
            // Consume the back key release so a critical update dialog can't be dismissed
            dialog.setOnKeyListener { _, keyCode, event ->
                return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
            }
        }
    }

    private fun setupValue() {
        if (isCritical) {
            binding.llUpdateLate.visibility = View.GONE
            binding.btnUpdate.text = resources.getString(R.string.update_critical_now)
            binding.tvTitle.text = resources.getString(R.string.update_critical_title)
            binding.tvDescription.text = resources.getString(R.string.update_critical_description)
        } else {
            binding.llUpdateLate.visibility = View.VISIBLE
            binding.btnUpdate.text = resources.getString(R.string.update_now)
            binding.tvTitle.text = resources.getString(R.string.update_title)
            // This listener is set only in the non-critical branch, which is the only branch where
            // the "later" row is visible.
            binding.btnUpdateLate.setOnClickListener {
                AnalyticsManager(requireActivity())
                    .customEvent(hashMapOf(), "update_later_non_critical")
                dialog?.dismiss()
            }
            binding.tvDescription.text = resources.getString(R.string.update_description)
        }
        binding.btnUpdate.setOnClickListener {
            if (isCritical)
                AnalyticsManager(requireActivity())
                    .customEvent(hashMapOf(), "update_now_critical")
            else
                AnalyticsManager(requireActivity())
                    .customEvent(hashMapOf(), "update_now_non_critical")
            // turnUpdate returns Unit, so the store opens only when listener is null, for example
            // after re-creation through the no-arg constructor.
            listener?.turnUpdate() ?: requireActivity().openMarket(requireActivity())
            // Dismisses in both modes, so a critical prompt also closes after the tap.
            dialog?.dismiss()
        }
    }

}
