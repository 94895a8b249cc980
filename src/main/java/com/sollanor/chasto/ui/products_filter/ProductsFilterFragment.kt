/*
 * Shows a filter dialog listing product attribute facets in a vertical RecyclerView and sends the
 * chosen attribute values and price range back to the screen that opened it. newInstance packs the
 * starting filters, price range, subcategory, query and list type into arguments, and onCreateView
 * unpacks them before it seeds the view model and asks it for attributes. Each successful facets
 * emission rebuilds the adapter and refreshes the counters. Picks made in the child screen come
 * back as a fragment result, replace the view model's filters and reload the attributes. The
 * confirm button compares the current state with the opening snapshot to decide whether to publish
 * a result.
 */
package com.sollanor.chasto.ui.products_filter

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Attribute
import com.sollanor.chasto.api.models.AttributeValues
import com.sollanor.chasto.api.models.AttributesResponse
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.RangePriceDefaultModel
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.databinding.FragmentProductsFilterBinding
import com.sollanor.chasto.ui.product_list.ProductListFragment.ProductListType
import com.sollanor.chasto.ui.products_filter.adapter.ProductsFilterAdapter
import com.sollanor.chasto.ui.products_filter.view_model.ProductsFilterViewModel
import com.sollanor.chasto.ui.products_filter.view_model.RangePriceUIModel
import com.sollanor.chasto.ui.products_filter_child.ProductsFilterChildFragment
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.CustomFilterFragment

class ProductsFilterFragment : CustomFilterFragment() {

    /**
     * Assigned in setupModel during onCreateView, so the click listeners set in onResume can read
     * it.
     */
    lateinit var modelView: ProductsFilterViewModel
    private var products: Event<AttributesResponse>? = null
    private lateinit var binding: FragmentProductsFilterBinding
    private var adapter: ProductsFilterAdapter? = null
    private var subCategoryId: Int? = null
    private var query = ""
    private var action = ProductListType.PRODUCTS
    /**
     * Starting selection read from the arguments, keyed by Int with lists of AttributeValues; it
     * is empty when none was passed.
     */
    private var filtersTemp = HashMap<Int, ArrayList<AttributeValues>>()
    /**
     * Snapshot of the opening selection; isEnabledButton compares against it to tell whether the
     * user changed anything.
     */
    private val previousFilter = HashMap<Int, ArrayList<AttributeValues>>()
    /**
     * Starting price range from the arguments; a null min or max means the default bound from
     * defaultPrice applies.
     */
    private var rangePrice = RangePriceUIModel()
    private var layoutManager: LinearLayoutManager? = null

    @SuppressLint("SetTextI18n")
    private fun enabledButton(count: Int) {
        if (count > 0) {
            ivBadge?.text = count.toString()
        }
        if (isEnabledButton()) {
            btnConfirmFacetFilter?.isEnabled = true
            btnConfirmFacetFilter?.setBackgroundResource(R.drawable.products_filter_round_button_selected)
            btnConfirmFacetFilter?.setTextColor(
                fragmentContext.resources.getColor(
                    R.color.white,
                    fragmentContext.theme
                )
            )
            btnConfirmFacetFilter?.text = fragmentContext.getText(R.string.prod_catalog_see)
        } else {
            btnConfirmFacetFilter?.isEnabled = true
            btnConfirmFacetFilter?.setBackgroundResource(R.drawable.products_filter_round_button_not_selected)
            btnConfirmFacetFilter?.setTextColor(
                fragmentContext.resources.getColor(
                    R.color.white,
                    fragmentContext.theme
                )
            )
            btnConfirmFacetFilter?.text = fragmentContext.getText(R.string.products_filter_confirm)
        }
    }

    /**
     * Null bounds on either side resolve to defaultPrice before comparing. For example, with an
     * opening min of null, a default min of 100 and a current min of 100, both sides become 100
     * and no change is reported. The result is true when the filter map or either price bound
     * differs.
     */
    private fun isEnabledButton(): Boolean {
        return if (modelView.localFiltersValue == previousFilter && (modelView.rangePrice.min
                ?: modelView.defaultPrice.min) == (rangePrice.min
                ?: modelView.defaultPrice.min) && (modelView.rangePrice.max
                ?: modelView.defaultPrice.max) == (rangePrice.max
                ?: modelView.defaultPrice.max)
        ) false else true
    }

    /**
     * The count is the number of map entries, not of selected values, so one attribute with three
     * values shows 1.
     */
    private fun setFilterCount() {
        val filtersCount = modelView.localFiltersValue
        val size = filtersCount.size
        binding.icTitle.tvOrderCountRight.text = size.toString()
        binding.icTitle.tvOrderCountRight.visible(size > 0)
        // Clear also appears when only the price moved away from its default, even with no
        // attribute selected.
        binding.icTitle.tvClear.visible(
            size > 0 || (modelView.rangePrice.min != null && modelView.rangePrice.min != modelView.defaultPrice.min) ||
                    (modelView.rangePrice.max != null && modelView.rangePrice.max != modelView.defaultPrice.max)
        )
        enabledButton(size)
    }

    /**
     * Both list types make the same call; the response arrives through the facets observer set up
     * in setupModel.
     */
    private fun setupAttributes() {
        when (action) {
            ProductListType.PRODUCTS -> {
                modelView.getSearchAttributes(fragmentContext, subCategoryId, query)
            }

            ProductListType.PRODUCTS_BY_SEARCH -> {
                modelView.getSearchAttributes(fragmentContext, subCategoryId, query)
            }
        }
    }

    /**
     * A new adapter is built on every successful load instead of updating the old one.
     */
    private fun setupFilterAdapters(data: AttributesResponse?) {
        adapter = ProductsFilterAdapter(
            fragmentContext,
            data?.items,
            object : ProductsFilterAdapter.Listener {
                // Opens the child screen with the current filters and price; its answer returns
                // through setupResultFragmentListener.
                override fun chooseChild(parent: Attribute) {
                    Utils().replaceFragment(
                        ProductsFilterChildFragment.newInstance(
                            parent, subCategoryId, action, query, modelView.localFiltersValue, modelView.rangePrice
                        ),
                        fragmentContext
                    )
                }
            },
            modelView,
            subCategoryId,
            query
        )
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
            }
        })

        binding.rvStringFacets.adapter = adapter
    }

    private fun setupModel() {
        // The view model is scoped to this fragment, not to the activity.
        modelView = ViewModelProvider(this)[ProductsFilterViewModel::class]
        // The price and filters are copied in before the first load so that setupValidSlider and
        // the counters see them.
        modelView.rangePrice.min = rangePrice.min
        modelView.rangePrice.max = rangePrice.max
        modelView.setupCurrentFilters(filtersTemp)
        // The snapshot is taken from the same map that seeds the view model, so at first nothing
        // counts as changed.
        previousFilter.putAll(filtersTemp)
        setupAttributes()
        // Bound to the view lifecycle, so emissions stop once the view is destroyed.
        modelView.facets.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    binding.progressBar.visible(true)
                }

                Status.SUCCESS -> {
                    products = it
                    // The price bounds from the response become the reference for validation and
                    // for change detection.
                    modelView.defaultPrice = (it.data)?.price ?: RangePriceDefaultModel()
                    // Runs only after defaultPrice is set, because it compares against it.
                    setupValidSlider()
                    try {
                        adapter?.clear()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Inserts an entry with id -1 at position 0 of the response's own item list
                    // before the adapter is built.
                    it.data?.items?.add(0, Attribute(-1, fragmentContext.resources.getString(R.string.products)))
                    setupFilterAdapters(it.data)
                    // Runs after the new defaults are set, so the clear and confirm states use the
                    // current price bounds.
                    setFilterCount()
                    binding.progressBar.visible(false)
                }

                Status.ERROR -> {
                    binding.progressBar.visible(false)
                }
            }
        }

    }

    private fun setupRecyclerView() {
        try {
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            binding.rvStringFacets.layoutManager = layoutManager
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The child screen's result replaces the view model's filters. When the bundle holds no map,
     * the filters stay unchanged but the attributes still reload.
     */
    private fun setupResultFragmentListener() {
        setFragmentResultListener(
            "filter_child_action_success_key",
            fun(requestKey: String, bundle: Bundle) {
                if (requestKey == "filter_child_action_success_key") {
                    // API 33 and later use the typed lookup; older versions cast, and the cast
                    // yields null on a type mismatch.
                    val result = if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getSerializable(
                            "filter_child_action_success",
                            HashMap<Int, ArrayList<AttributeValues>>()::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION", "UNCHECKED_CAST")
                        bundle.getSerializable(
                            "filter_child_action_success"
                        ) as? HashMap<Int, ArrayList<AttributeValues>>
                    }

                    result?.let {
                        modelView.setupCurrentFilters(it)
                    }
                    setupAttributes()
                }
            })
    }

    /**
     * Drops any selected bound that lies outside the default range. With defaults of 100 to 500, a
     * min of 50 fails 50 < 100 and is cleared, while a max of 450 passes both checks and is kept.
     */
    private fun setupValidSlider() {
        if ((modelView.rangePrice.min
                ?: 0F) < (modelView.defaultPrice.min ?: 0F) || (modelView.rangePrice.min
                ?: 1F) > (modelView.defaultPrice.max ?: 1F)
        ) {
            modelView.rangePrice.min = null
        }
        if ((modelView.rangePrice.max
                ?: 1F) > (modelView.defaultPrice.max ?: 1F) || (modelView.rangePrice.max
                ?: 1F) < (modelView.defaultPrice.min ?: 0F)
        ) {
            modelView.rangePrice.max = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProductsFilterBinding.inflate(inflater, container, false)
        // getInt returns 0 for a missing key, and newInstance stores 0 for a null id, so this is
        // never null here.
        subCategoryId = requireArguments().getInt(SUBCATEGORY_ID)
        query = requireArguments().getString(QUERY_FILTER) ?: ""
        // Falls back to PRODUCTS when the argument is absent.
        action = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getParcelable(FILTER_ACTION, ProductListType::class.java) ?: ProductListType.PRODUCTS
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable(FILTER_ACTION) ?: ProductListType.PRODUCTS
        }
        // A missing or mistyped map falls back to an empty map.
        filtersTemp = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getSerializable(FILTER_LIST_TEMP, HashMap<Int, ArrayList<AttributeValues>>()::class.java)
                ?: HashMap<Int, ArrayList<AttributeValues>>()
        } else {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            requireArguments().getSerializable(FILTER_LIST_TEMP) as? HashMap<Int, ArrayList<AttributeValues>>
                ?: HashMap()
        }
        rangePrice = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getParcelable(FILTER_LIST_RANGE_PRICE, RangePriceUIModel::class.java)
                ?: RangePriceUIModel()
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable(FILTER_LIST_RANGE_PRICE)
                ?: RangePriceUIModel()
        }
        // The layout manager is attached before setupModel can create the adapter.
        setupRecyclerView()
        setupModel()
        setupResultFragmentListener()
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        tvTitle?.text = fragmentContext.resources.getString(R.string.products_filter_title)
        // Set on every resume. The result is published only when something changed, and the dialog
        // closes either way.
        btnConfirmFacetFilter?.setOnClickListener {
            if (isEnabledButton()) {
                val result = modelView.localFiltersValue
                val rangePrice = modelView.rangePrice
                // The caller listens on FILTER_ACTION_SUCCESS_KEY and reads the map and the price
                // under the two payload keys.
                setFragmentResult(
                    FILTER_ACTION_SUCCESS_KEY, bundleOf(
                        FILTER_ACTION_SUCCESS to result,
                        FILTER_ACTION_SUCCESS_PRICE to rangePrice
                    )
                )
                dialog?.dismiss()
            } else {
                dialog?.dismiss()
            }
        }
        // Logs an analytics event, clears through the view model and reloads the attributes, so
        // the counters refresh on the next success.
        binding.icTitle.tvClear.setOnClickListener {
            setupAnalytics(mapOf("type" to "filtr"), "clear_filtr")
            modelView.clearActiveNumberFacets()
            setupAttributes()
        }
    }

    /**
     * The private keys name arguments. The public keys name the result bundle that callers read.
     */
    companion object {
        private const val SUBCATEGORY_ID = "subcategory_id"
        private const val FILTER_LIST_TEMP = "filter_list_temp"
        private const val FILTER_LIST_RANGE_PRICE = "filter_list_range_price"
        private const val FILTER_ACTION = "filter_action"
        private const val QUERY_FILTER = "query_filter"
        val TAG: String = ProductsFilterFragment::class.java.simpleName

        const val FILTER_ACTION_SUCCESS = "filter_action_success"
        const val FILTER_ACTION_SUCCESS_PRICE = "filter_action_success_price"
        const val FILTER_ACTION_SUCCESS_KEY = "filter_action_success_key"
        fun newInstance(
            subCategoryId: Int?, query: String, action: ProductListType,
            filtersTemp: HashMap<Int, ArrayList<AttributeValues>>,
            rangePrice: RangePriceUIModel
        ) =
            ProductsFilterFragment().apply {
                arguments = Bundle().apply {
                    // A null subcategory is stored as 0.
                    putInt(SUBCATEGORY_ID, subCategoryId ?: 0)
                    putString(QUERY_FILTER, query)
                    putParcelable(FILTER_ACTION, action)
                    putSerializable(FILTER_LIST_TEMP, filtersTemp)
                    putParcelable(FILTER_LIST_RANGE_PRICE, rangePrice)
                }
            }
    }
}
