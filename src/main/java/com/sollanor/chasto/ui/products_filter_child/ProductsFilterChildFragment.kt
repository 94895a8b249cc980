/*
 * Shows the values of a single filter attribute in a searchable list and lets the user change
 * which of them are selected. onCreateView reads the arguments, seeds the view model's
 * localFiltersValue from the incoming filter map, and snapshots this attribute's current selection
 * into previousFilter before requesting the values. Each successful response stores the data in
 * parent, then builds the list adapter and the search field. onResume wires the confirm and clear
 * controls. Confirm publishes localFiltersValue as a fragment result only when the selection
 * differs from the snapshot, and closes the dialog in either case.
 */
package com.sollanor.chasto.ui.products_filter_child

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Attribute
import com.sollanor.chasto.api.models.AttributeValues
import com.sollanor.chasto.api.models.AttributesValueResponse
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.databinding.FragmentProductsFilterChildBinding
import com.sollanor.chasto.ui.product_list.ProductListFragment
import com.sollanor.chasto.ui.products_filter.view_model.RangePriceUIModel
import com.sollanor.chasto.ui.products_filter_child.view_model.ProductsFilterChildViewModel
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.CustomFilterFragment

class ProductsFilterChildFragment : CustomFilterFragment() {

    /**
     * Assigned only in the SUCCESS branch of the observer, and setupChilds reads it, so
     * setupChilds must not run before a successful response.
     */
    private lateinit var parent: AttributesValueResponse
    private var attribute: Attribute? = null
    private var subcategoryId: Int? = null
    private lateinit var query: String
    private var action: ProductListFragment.ProductListType? = null
    /**
     * Maps attribute id to the values selected for it, as handed in through the arguments.
     */
    private var filtersTemp: HashMap<Int, ArrayList<AttributeValues>> = hashMapOf()
    private var adapter: FiltersChildsStringAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Runs on the main looper and is used to debounce value reloads triggered from the adapter.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
    private var rangePrice: RangePriceUIModel = RangePriceUIModel()

    private var viewModel: ProductsFilterChildViewModel? = null
    private lateinit var binding: FragmentProductsFilterChildBinding

    /**
     * A separate copy of this attribute's selection taken when the view is created, used as the
     * baseline in isEnabledButton.
     */
    private var previousFilter: java.util.ArrayList<AttributeValues> = arrayListOf()

    companion object {
        private const val FILTER_CHILD_ATTRIBUTE = "filter_child_attribute"
        private const val FILTER_CHILD_SUBCATEGORY_ID = "filter_child_subcategory_id"
        private const val FILTER_CHILD_ACTION = "filter_child_action"
        private const val FILTER_CHILD_QUERY = "filter_child_query"
        private const val FILTER_CHILD_LIST_TEMP = "filter_child_list_temp"
        private const val FILTER_CHILD_RANGE = "filter_child_range"

        const val FILTER_CHILD_ACTION_SUCCESS_KEY = "filter_child_action_success_key"
        const val FILTER_CHILD_ACTION_SUCCESS = "filter_child_action_success"

        fun newInstance(
            attribute: Attribute,
            subcategoryId:Int?,
            action: ProductListFragment.ProductListType,
            query: String,
            filtersTemp: HashMap<Int, ArrayList<AttributeValues>>,
            rangePrice: RangePriceUIModel
        ): ProductsFilterChildFragment {
            val fragment = ProductsFilterChildFragment()
            val args = Bundle()
            args.putParcelable(FILTER_CHILD_ATTRIBUTE, attribute)
            // A null subcategoryId is stored as 0, so the reader gets back 0 rather than null.
            args.putInt(FILTER_CHILD_SUBCATEGORY_ID, subcategoryId ?: 0)
            args.putParcelable(FILTER_CHILD_ACTION, action)
            args.putString(FILTER_CHILD_QUERY, query)
            args.putSerializable(FILTER_CHILD_LIST_TEMP, filtersTemp)
            args.putParcelable(FILTER_CHILD_RANGE, rangePrice)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProductsFilterChildBinding.inflate(inflater, container, false)

        val args = requireArguments()
        // On API 33 and later the typed overload is used; because of erasure the class passed is
        // plain HashMap. Older versions use an unchecked cast. Either path falls back to an empty
        // map when the entry is missing.
        filtersTemp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(
                FILTER_CHILD_LIST_TEMP, HashMap<Int, ArrayList<AttributeValues>>()::class.java
            ) ?: HashMap<Int, ArrayList<AttributeValues>>()
        } else {
            args.getSerializable(FILTER_CHILD_LIST_TEMP) as? HashMap<Int, ArrayList<AttributeValues>> ?: hashMapOf()
        }

        attribute = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(FILTER_CHILD_ATTRIBUTE, Attribute::class.java)
        } else {
            args.getParcelable(FILTER_CHILD_ATTRIBUTE)
        }

        // getInt yields 0 for both a missing key and a null id passed to newInstance, so this
        // field is never null after this line.
        subcategoryId = args.getInt(FILTER_CHILD_SUBCATEGORY_ID)

        action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(FILTER_CHILD_ACTION, ProductListFragment.ProductListType::class.java)
        } else {
            args.getParcelable(FILTER_CHILD_ACTION)
        }

        rangePrice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(FILTER_CHILD_RANGE, RangePriceUIModel::class.java) ?: RangePriceUIModel()
        } else {
            args.getParcelable(FILTER_CHILD_RANGE) ?: RangePriceUIModel()
        }

        query = args.getString(FILTER_CHILD_QUERY).orEmpty()

        viewModel = ViewModelProvider(this)[ProductsFilterChildViewModel::class.java]
        viewModel?.rangePrice = rangePrice

        // Reset to a fresh map before the incoming filtersTemp is handed to setupCurrentFilters.
        viewModel?.localFiltersValue = hashMapOf()
        viewModel?.setupCurrentFilters(filtersTemp)

        binding.searchView.btnVoiceSearch.visible(false)

        // addAll copies the elements into previousFilter's own list, so later additions or
        // removals on the view model's list do not change this baseline.
        viewModel?.localFiltersValue?.get(attribute?.id)?.let { previousFilter.addAll(it) }

        setupViewModel()

        return binding.root
    }
    /**
     * Gives 0 when attribute is null or has no entry in the map.
     */
    private fun getCountFilters(): Int {
        val countFilters = viewModel?.localFiltersValue?.get(attribute?.id)?.size ?: 0
        return countFilters
    }
    /**
     * Both lists are copied and sorted by id, so selection order does not matter. For example, an
     * old selection [3, 1] and a new one [1, 3] both become [1, 3] and compare equal, which gives
     * false. Element comparison relies on AttributeValues equality.
     */
    private fun isEnabledButton(): Boolean {
        val listNew: java.util.ArrayList<AttributeValues> = arrayListOf()
        val listOld: java.util.ArrayList<AttributeValues> = arrayListOf()

        val listNewWithoutSort: java.util.ArrayList<AttributeValues> =
            viewModel?.localFiltersValue?.get(attribute?.id) ?: arrayListOf()
        listNew.addAll(listNewWithoutSort)
        listOld.addAll(previousFilter)
        listNew.sortBy { attribute -> attribute.id }
        listOld.sortBy { attribute -> attribute.id }

        return listNew != listOld
    }

    override fun onResume() {
        super.onResume()

        setupTitle()
        countClearFacet()

        // Reassigned on every resume, which replaces the previous listener. The result is sent
        // only for a changed selection, and the dialog is dismissed whether or not a result was
        // sent.
        btnConfirmFacetFilter?.setOnClickListener {
            if (isEnabledButton()) {
                setFragmentResult(
                    FILTER_CHILD_ACTION_SUCCESS_KEY,
                    bundleOf(FILTER_CHILD_ACTION_SUCCESS to viewModel?.localFiltersValue)
                )
            }
            dialog?.dismiss()
        }

        // Clears this attribute's facets in the view model and empties the search text, which
        // refilters the adapter through afterTextChanged. It then refreshes the counters and
        // requests the values again.
        binding.icTitle.tvClear.setOnClickListener {
            setupAnalytics(mapOf("type" to "filtr_child"), "clear_filtr")

            viewModel?.clearActiveFacetByParent(attribute?.id ?: 0)

            binding.searchView.etSearchFilter.setText("")

            countClearFacet()
            setupAttributeValues()
        }
    }

    /**
     * Both branches leave the button enabled. They differ only in background drawable and label
     * resource, chosen by whether the selection differs from previousFilter.
     */
    private fun enabledButton(countFilters: Int) {
        btnClearFacetFilter?.visible(countFilters > 0)
        // The count text is only updated when positive; countClearFacet has already written it and
        // hides the badge at zero.
        if (countFilters > 0) {
            binding.icTitle.tvOrderCountRight.text = countFilters.toString()
        }

        if (isEnabledButton()) {
            btnConfirmFacetFilter?.apply {
                isEnabled = true
                setBackgroundResource(R.drawable.bg_button_active_default_large)
                setTextColor(
                    fragmentContext.resources.getColor(
                        R.color.white,
                        fragmentContext.theme
                    )
                )
                text = fragmentContext.getText(R.string.right_menu_and_filter_apply_title)
            }
        } else {
            btnConfirmFacetFilter?.apply {
                isEnabled = true
                setBackgroundResource(R.drawable.bg_button_green_default_large)
                setTextColor(
                    fragmentContext.resources.getColor(
                        R.color.white,
                        fragmentContext.theme
                    )
                )
                text = fragmentContext.getText(R.string.right_menu_and_filter_clear_title)
            }
        }
    }

    private fun setUpSearchView() {
        binding.searchView.etSearchFilter.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // The clear icon shows only while there is text. When the asynchronous
                    // filtering finishes, the callback shows the empty view if the adapter ended
                    // up with zero items.
                    binding.searchView.ivClear.visible(!s.isNullOrEmpty())
                    adapter?.filter?.filter(s) {
                        binding.llEmpty.visible(binding.rvStringFacets.adapter?.itemCount == 0)
                    }
                }
            })

            // Returns true for every action id, so every editor action is consumed; only the
            // search action triggers filtering and hides the keyboard.
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        adapter?.filter?.filter(binding.searchView.etSearchFilter.text)
                        hideKeyboard()
                    }
                }
                true
            }
        }

        binding.searchView.ivClear.setOnClickListener {
            binding.searchView.etSearchFilter.setText("")
        }
    }

    /**
     * The adapter stays null if sortList, addAlphabets or attribute yields null, and the recycler
     * then gets a null adapter.
     */
    private fun setupChilds() {
        binding.rvStringFacets.apply {
            layoutManager =
                LinearLayoutManager(
                    activity,
                    RecyclerView.VERTICAL,
                    false
                ).also { this@ProductsFilterChildFragment.layoutManager = it }
        }

        val sortAscList = viewModel?.sortList(parent.items)
        // parent.items is passed through sortList and then addAlphabets before reaching the
        // adapter, together with the current attribute and the view model.
        adapter = sortAscList?.let { sortedList ->
            viewModel?.addAlphabets(sortedList)?.let { listWithAlphabets ->
                attribute?.let { currentAttribute ->
                    FiltersChildsStringAdapter(
                        fragmentContext,
                        listWithAlphabets,
                        currentAttribute,
                        object : FiltersChildsStringAdapter.Listener {

                            // Reloads the values one second after the last change
                            override fun updateTurnOff() {
                                // Cancels any pending reload before scheduling a new one. For
                                // example, three changes 300 ms apart produce a single reload,
                                // 1000 ms after the third change.
                                handler.removeCallbacksAndMessages(null)
                                handler.postDelayed({ setupAttributeValues() }, 1000)
                            }

                            override fun updateFilter() {
                                // Refreshes the counters and the confirm button immediately,
                                // without waiting for a reload.
                                countClearFacet()
                            }
                        },
                        viewModel
                    )
                }
            }
        }
        binding.rvStringFacets.adapter = adapter
    }

    /**
     * Refreshes the count badge, the clear link and the confirm button state from this attribute's
     * entry in localFiltersValue.
     */
    fun countClearFacet() {
        val countFilters = getCountFilters()
        binding.icTitle.tvOrderCountRight.text = countFilters.toString()
        binding.icTitle.tvOrderCountRight.visible(countFilters > 0)
        binding.icTitle.tvClear.visible(countFilters > 0)
        enabledButton(countFilters)
    }

    private fun setupTitle() {
        tvTitle?.text = fragmentContext.resources.getString(R.string.select_param)
        binding.icTitle.tvDescription.visible(true)
        binding.icTitle.tvDescription.text = attribute?.title
    }
    /**
     * PRODUCTS and PRODUCTS_BY_SEARCH issue the same request. Any other action, or a null action,
     * sends no request, so the list never loads.
     */
    fun setupAttributeValues() {
        when (action) {
            ProductListFragment.ProductListType.PRODUCTS -> {
                viewModel?.getSearchAttributeValues(
                    fragmentContext,
                    query,
                    subcategoryId,
                    attribute?.id
                )
            }
            ProductListFragment.ProductListType.PRODUCTS_BY_SEARCH -> {
                viewModel?.getSearchAttributeValues(
                    fragmentContext,
                    query,
                    subcategoryId,
                    attribute?.id
                )
            }
            else -> {}
        }
    }

    private fun setupViewModel() {
        // The request is issued before the observer is registered, so the result reaches this
        // screen through extractAttributesValue.
        setupAttributeValues()

        viewModel?.extractAttributesValue?.observe(this) { event ->
            when (event.status) {
                Status.LOADING -> {
                    binding.progressBar.visible(true)
                }

                // A SUCCESS event with null data only hides the progress bar and leaves the
                // current list unchanged.
                Status.SUCCESS -> {
                    event.data?.let { attributesValueResponse ->
                        parent = attributesValueResponse
                        setupChilds()
                        setUpSearchView()

                    }
                    binding.progressBar.visible(false)
                }

                // On error only the progress bar is hidden; any list already shown is kept.
                Status.ERROR -> {
                    binding.progressBar.visible(false)
                }
            }
        }
    }
}
