/*
 * Shows a bottom sheet where the user picks one of three product sort orders, then returns the
 * choice to the fragment that opened it through the fragment result API. newInstance puts the
 * current sort type into the arguments. onCreateView reads it back before setupView builds the
 * rows, so the row matching that type can be marked as current. A tap on a row calls one of three
 * listener methods. Each one posts a result under SORT_PRODUCT_KEY, using a bundle key that names
 * the option, then dismisses the sheet.
 */
package com.sollanor.chasto.ui.product_list.action_ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.product.SortProduct
import com.sollanor.chasto.databinding.DialogChangeImageBinding
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.CustomBottomSheetsDialog

class SortProductDialog : CustomBottomSheetsDialog() {
    private var sortType: String? = null
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var binding: DialogChangeImageBinding

    companion object {
        const val SORT_TYPE = "sort_type"

        const val SORT_PRODUCT_KEY = "sort_product_key"

        const val SORT_PRODUCT_RELEVANCE = "sort_product_relevance"

        const val SORT_PRODUCT_CHEAP = "sort_product_cheap"

        const val SORT_PRODUCT_EXPENSIVE = "sort_product_expensive"

        /**
         * Use this factory rather than the constructor, since onCreateView calls requireArguments
         * and throws if no arguments were set.
         */
        fun newInstance(sortType: String): SortProductDialog {
            val args = Bundle()
            val fragment = SortProductDialog()
            args.putString(SORT_TYPE, sortType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogChangeImageBinding.inflate(inflater, container, false)
        sortType = requireArguments().getString(SORT_TYPE)
        isFullScreen = false

        setupView()

        return binding.root
    }

    private fun setupView() {
        val list = arrayListOf<SortProduct>()
        list.add(
            SortProduct(
                fragmentContext.resources.getString(R.string.product_2), "relevance", false
            )
        )
        list.add(
            SortProduct(
                fragmentContext.resources.getString(R.string.cheap), "cheap", false
            )
        )
        list.add(
            SortProduct(
                fragmentContext.resources.getString(R.string.expensive), "expensive", false
            )
        )
        // "-id" is the default ordering and is shown as "relevance"
        for (i in list) {
            // A row is marked only when its type string matches exactly: "cheap" marks the cheap
            // row, while a null or unrecognised sortType marks none.
            i.isCurrentType = i.type == sortType || (sortType == "-id" && i.type == "relevance")
        }

        layoutManager = LinearLayoutManager(fragmentContext)
        binding.rvData.layoutManager = layoutManager
        binding.rvData.adapter =
            SortProductAdapter(
                fragmentContext, list, object : SortProductAdapter.Listener {
                    // The listener of SORT_PRODUCT_KEY must check which of the three bundle keys
                    // is present to know the chosen option; the value is the type string the
                    // adapter passes in.
                    override fun relevance(type: String) {
                        setFragmentResult(SORT_PRODUCT_KEY, bundleOf(SORT_PRODUCT_RELEVANCE to type))
                        dialog?.dismiss()
                    }

                    override fun cheap(type: String) {
                        setFragmentResult(SORT_PRODUCT_KEY, bundleOf(SORT_PRODUCT_CHEAP to type))
                        dialog?.dismiss()
                    }

                    override fun expensive(type: String) {
                        setFragmentResult(SORT_PRODUCT_KEY, bundleOf(SORT_PRODUCT_EXPENSIVE to type))
                        dialog?.dismiss()
                    }
                })
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    /**
     * The header views come from the base dialog and may be null, so the back button and title are
     * set only when they exist.
     */
    override fun onResume() {
        super.onResume()
        ibBack?.visible(true)
        tvTitle?.text = fragmentContext.resources.getString(R.string.sort_product)
    }
}
