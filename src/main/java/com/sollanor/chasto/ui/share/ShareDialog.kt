/*
 * Shows a bottom-sheet dialog with a single-column list and a back button that closes it. Once the
 * sheet is shown, an extra view is inflated and added to the sheet container with bottom gravity.
 * After that view has been added, its measured height becomes the coordinator's bottom margin.
 * onCreateView assigns the binding before calling setupAdapter, because the layout manager is set
 * on a view from that binding.
 */
package com.sollanor.chasto.ui.share

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sollanor.chasto.R
import com.sollanor.chasto.databinding.DialogOptionalAttributeBinding
import com.sollanor.chasto.views.CustomFragment

class ShareDialog : CustomFragment() {

    private lateinit var binding: DialogOptionalAttributeBinding
    private var layoutManager: LinearLayoutManager? = null

    companion object {
        fun newInstance(): ShareDialog {
            return ShareDialog()
        }

        // Pushes the coordinator up by the height of the view pinned to the sheet's bottom
        private fun adjustSheetMargins(dialog: CoordinatorLayout?, view: View, container: FrameLayout?) {
            // The as? cast gives null when the coordinator is missing or its params are not margin
            // params; the margin step is then skipped, but the view is still measured and a layout
            // is still requested.
            val params = dialog?.layoutParams as? ViewGroup.MarginLayoutParams
            // UNSPECIFIED specs with size 0 let the view report its own natural height, not
            // limited by the sheet's size.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            params?.bottomMargin = view.measuredHeight
            container?.requestLayout()
        }
    }

    override fun getTheme(): Int = R.style.Theme_Task

    private fun setupAdapter() {
        // A span count of 1 lays items out as a single column; the field's LinearLayoutManager
        // type accepts it because GridLayoutManager extends that class.
        layoutManager = GridLayoutManager(requireContext(), 1)
        binding.rvItems.layoutManager = layoutManager
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws ClassCastException if the base class returns any other dialog type.
        val dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {
                val bottomSheetDialog = it as BottomSheetDialog
                val coordinator = bottomSheetDialog.findViewById<CoordinatorLayout>(R.id.coordinator)
                val container = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                // Inflating with a null parent drops the XML layout params, so they are set here:
                // full width, wrapped height and bottom gravity inside the sheet container.
                val view =
                    layoutInflater.inflate(R.layout.fragment_empty_view, null).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).also { param -> param.gravity = Gravity.BOTTOM }
                    }
                container?.addView(view)
                // Posting defers the measurement until after the addView call has been handled, so
                // the margin is taken from the view as it sits in the shown sheet.
                view.post { adjustSheetMargins(coordinator, view, container) }
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogOptionalAttributeBinding.inflate(inflater, container, false).apply {
            icTitle.ibBack.setOnClickListener { dismissDialog() }
        }
        setupAdapter()

        return binding.root
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

}
