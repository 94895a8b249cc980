/*
 * Shows a list of cancellation reasons in a non-full-screen dialog and hands the chosen one back
 * to the opening fragment through the fragment result API. The adapter's listener callbacks record
 * the picked reason and the typed text in two fields. The send callback merges the two, publishes
 * them under TAG with the keys CANCEL_RESULT and CANCEL_POSITION, and then dismisses the dialog.
 * onCreateView must inflate the binding before setupViewModel, because setupMenu reads both the
 * view model and the RecyclerView.
 */
package com.sollanor.chasto.ui.basket_product_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.order.CancelOrderTitle
import com.sollanor.chasto.databinding.DialogChangeImageBinding
import com.sollanor.chasto.ui.basket_product_view.adapters.CancelOrderItemsAdapter
import com.sollanor.chasto.ui.main.view_model.MainViewModel
import com.sollanor.chasto.views.CustomFragment

class CancelOrderDialog : CustomFragment() {

    private lateinit var binding: DialogChangeImageBinding

    /**
     * Stays null until a reason is tapped, and the send callback does nothing while it is null.
     */
    private var selectItem: CancelOrderTitle? = null

    private var textDescription = ""

    private lateinit var model: MainViewModel
    private lateinit var layoutManager: LinearLayoutManager


    companion object {

        const val CANCEL_RESULT = "cancel_result"
        const val CANCEL_POSITION = "cancel_position"

        val TAG = CancelOrderDialog::class.java.simpleName

        fun newInstance(): CancelOrderDialog {
            return CancelOrderDialog()
        }
    }

    private fun setupMenu() {
        val data = model.getCancelItems(fragmentContext)
        layoutManager = LinearLayoutManager(fragmentContext)
        binding.rvData.layoutManager = layoutManager

        binding.rvData.adapter = CancelOrderItemsAdapter(
            fragmentContext, data,
            object : CancelOrderItemsAdapter.Listener {
                override fun chooseItem(cancelOrderTitle: CancelOrderTitle) {
                    selectItem = cancelOrderTitle
                }

                override fun chooseDescription(text: String) {
                    textDescription = text
                }

                override fun sendButton(position: Int) {
                    if (selectItem != null) {
                        // The description is appended to the reason's own title after a newline.
                        // For example, "Wrong address" with "call me" gives "Wrong address\ncall
                        // me", and with no text typed the title just gains a trailing newline. The
                        // item object taken from the adapter's list is changed in place.
                        selectItem?.title = selectItem!!.title + "\n" + textDescription

                        // Listeners registered for the key TAG receive the reason together with
                        // the adapter position that sent it.
                        setFragmentResult(
                            TAG, bundleOf(
                                CANCEL_RESULT to selectItem,
                                CANCEL_POSITION to position
                            )
                        )
                        dialog?.dismiss()
                    }

                }

            })
    }

    private fun setupViewModel() {
        // ViewModelProvider(this) scopes the instance to this fragment, so it is not the
        // activity's copy.
        model = ViewModelProvider(this)[MainViewModel::class.java]
        setupMenu()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogChangeImageBinding.inflate(inflater, container, false)
        setFullScreen(false)

        setupViewModel()

        return  binding.root
    }

    override fun onResume() {
        super.onResume()
        tvTitle?.setText(fragmentContext.resources.getString(R.string.cancel_order))
    }

}
