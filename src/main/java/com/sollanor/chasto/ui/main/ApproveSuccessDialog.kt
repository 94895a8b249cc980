/*
 * Shows a bottom-sheet confirmation whose title, message and two button labels come from the
 * constructor. The title is red and the confirm button uses a red background. Each button calls
 * its listener method and then dismisses the sheet. The values live only in fields, so the no-arg
 * constructor yields empty texts and buttons that only dismiss.
 */
package com.sollanor.chasto.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sollanor.chasto.R
import com.sollanor.chasto.databinding.DialogAlertBinding
import com.sollanor.chasto.views.CustomBottomSheetsDialog

class ApproveSuccessDialog : CustomBottomSheetsDialog {

    private lateinit var binding: DialogAlertBinding

    private var title = ""
    private var message = ""
    private var titlePositive = ""
    private var titleNegative = ""

    private var listener: Listener? = null

    interface Listener {
        fun turnNegative()
        fun turnPositive()
    }

    constructor()

    constructor(title: String, message: String, titlePositive: String, titleNegative: String, listener: Listener) {
        this.title = title
        this.message = message
        this.titlePositive = titlePositive
        this.titleNegative = titleNegative
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAlertBinding.inflate(inflater, container, false)
        binding.tvTitle.setTextColor(fragmentContext.resources.getColor(R.color.red_700, fragmentContext.theme))
        binding.btnConfirm.setBackgroundResource(R.drawable.red_button_bg)
        binding.btnCancel.setBackgroundResource(R.drawable.accept_button_bg)
        // The callback runs before dismissal, while the sheet is still shown.
        binding.btnCancel.setOnClickListener {
            listener?.turnNegative()
            dialog?.dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            listener?.turnPositive()
            dialog?.dismiss()
        }
        // The texts are reapplied from the fields each time the view is created.
        binding.tvTitle.text = title
        binding.tvDescription.text = message
        binding.btnCancel.text = titleNegative
        binding.btnConfirm.text = titlePositive
        return binding.root
    }
}
