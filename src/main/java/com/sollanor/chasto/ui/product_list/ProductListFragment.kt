/*
 * Shows a paged list of products for a search query or a category, fetching 50 items per page
 * through ProductListViewModel and rendering them in ProductAdapter. onCreateView reads the
 * arguments, builds the grid layout manager, attaches the pagination scroll listener, then
 * setupModelView subscribes to the view model and fires the first request. Results from the
 * filter, subcategory and sort screens arrive through fragment result listeners, which reset
 * paging with restartPage and reload. The mutable fields currentPage, totalPage, isLoading,
 * isLastPage and isFirstLoad are shared by the scroll listener, the LiveData observer and those
 * listeners. isFirstLoad decides whether a response builds a new adapter or is appended to the
 * current one.
 */
package com.sollanor.chasto.ui.product_list

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.AttributeValues
import com.sollanor.chasto.api.models.MainOrderResponse
import com.sollanor.chasto.api.models.Product
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.databinding.FragmentProductListBinding
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.ui.basket.BasketFragment
import com.sollanor.chasto.ui.main.view_model.MainViewModel
import com.sollanor.chasto.ui.no_product_found.NoProductFoundFragment
import com.sollanor.chasto.ui.product.ProductFragment
import com.sollanor.chasto.ui.product_list.action_ui.ChooseSubCategoryDialog
import com.sollanor.chasto.ui.product_list.action_ui.SortProductDialog
import com.sollanor.chasto.ui.product_list.adapter.ProductAdapter
import com.sollanor.chasto.ui.product_list.view_model.ProductListInfo
import com.sollanor.chasto.ui.product_list.view_model.ProductListViewModel
import com.sollanor.chasto.ui.products_filter.ProductsFilterFragment
import com.sollanor.chasto.ui.products_filter.view_model.RangePriceUIModel
import com.sollanor.chasto.ui.shopping_lists.ShoppingListType
import com.sollanor.chasto.ui.shopping_lists.ShoppingListsFragment
import com.sollanor.chasto.utils.PaginationListener
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.CustomFragment

/**
 * Holds the paging state for one list; every reload goes through setupProductList and comes back
 * through the group observer in setupModelView.
 */
class ProductListFragment : CustomFragment() {

    lateinit var binding: FragmentProductListBinding

    lateinit var productListViewModel: ProductListViewModel
    private lateinit var mainViewModel: MainViewModel

    /**
     * Null until setupFirstLoad creates it, so the grid toggle's safe calls do nothing before the
     * first data arrives.
     */
    private var adapter: ProductAdapter<Any>? = null

    /**
     * Chosen from the arguments; it changes the default sort and the analytics keys, while both
     * values load data the same way.
     */
    var action: ProductListType = ProductListType.PRODUCTS
    var query = ""
    /**
     * One-based; loadMoreItems increments it, a non-5xx error while paging decrements it, and
     * restartPage or a sort change puts it back to 1.
     */
    var currentPage = 1
    /**
     * Set in setupView from the reported total and the page size 50, then compared with
     * currentPage in setupLoader.
     */
    private var totalPage = 1
    /**
     * True means the next successful response replaces the adapter instead of appending to it.
     */
    private var isFirstLoad = true
    /**
     * Sent to the server as the sort key; category mode switches it to "-id" on its first page.
     */
    private var sortType = "relevance"
    /**
     * Nullable total from the last response; analytics report min(total, pages seen × 50), e.g. a
     * total of 130 on page 2 gives 100, a total of 30 gives 30.
     */
    private var totalCount: Int? = 0
    /**
     * Records whether the info row was already offered for the current list, so appended pages do
     * not insert it again; a sort change clears it.
     */
    private var isVisibleInfo = false
    /**
     * Total order count from the orders request; the info row is built with true when this is
     * below 1, null counting as 0.
     */
    private var orderCount: Int? = 0

    /**
     * Passed in the arguments bundle, so it is parcelled by constant name.
     */
    enum class ProductListType : Parcelable {

        PRODUCTS_BY_SEARCH, PRODUCTS;

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<ProductListType> {
            override fun createFromParcel(parcel: Parcel): ProductListType {
                // valueOf throws if the stored name matches no constant, and the non-null
                // assertion throws if nothing was written.
                return ProductListType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ProductListType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Null when the arguments carried no category or 0; setupFilterDialog treats 0 and null alike
     * as "no category".
     */
    var categoryId: Int? = null
    private var categoryTitle: String? = null
    /**
     * Replaced each time setOrderView runs, so the pagination listener must be rebuilt afterwards
     * to track the new instance.
     */
    lateinit var layoutManager: GridLayoutManager

    private var isLoading = false
    /**
     * Set by setupLoader once currentPage reaches totalPage; the scroll listener stops asking for
     * more pages while it is true.
     */
    private var isLastPage = false
    /**
     * Keeps the last-page analytics event to one per list; setupFirstLoad resets it when a new
     * adapter is built.
     */
    private var isLastPageSend = false
    /**
     * Kept so setupPagination can remove the old scroll listener before adding a new one.
     */
    private var paginationListener: PaginationListener? = null

    /**
     * "-id" shows the same label as "relevance" because category mode sends "-id" for its
     * relevance option; any unknown key leaves the label empty.
     */
    private fun changeSortTitle() {
        val titleSort = when (sortType) {
            "expensive" -> fragmentContext.resources.getString(R.string.decrease_price)
            "cheap" -> fragmentContext.resources.getString(R.string.increase_price)
            "relevance" -> fragmentContext.resources.getString(R.string.relevance)
            "-id" -> fragmentContext.resources.getString(R.string.relevance)
            else -> ""
        }

        binding.tvSort.text = titleSort
    }

    /**
     * With zero products the filter-specific empty panel shows if any attribute filter or price
     * bound is set, otherwise the generic one; the list and action bar are hidden.
     */
    private fun checkIsEmptyProduct(productCount: Int) {

        binding.llFiltersEmpty.visible(productCount == 0 && (productListViewModel.localFiltersValue.isNotEmpty() || productListViewModel.rangePrice.min != null || productListViewModel.rangePrice.max != null))
        // Must run after the line above, because it reads the visibility that line just set.
        binding.llEmpty.visible(productCount == 0 && binding.llFiltersEmpty.visibility == View.GONE)
        binding.clAction.visible(productCount != 0)
        binding.rvProductsList.visible(productCount != 0)

        if (productCount == 0) {
            binding.tvEmpty.text = "За введеним запитом «$query» нічого не знайдено"

            // Closes this screen's dialog so the user can return to searching.
            binding.btnToSearch.setOnClickListener { dialog?.dismiss() }
        }

        // Resetting paging after the request makes the response build a fresh adapter; the number
        // facets are cleared in the view model before reloading.
        binding.btnClearFilters.setOnClickListener {
            setupAnalytics(hashMapOf("type" to "filtr_products"), "clear_filtr")

            isFirstLoad = true

            productListViewModel.clearActiveNumberFacets()
            productListViewModel.getProductsBySearch(fragmentContext, query, categoryId, 50, currentPage, sortType)
            restartPage()
        }
    }

    /**
     * Shows the sort bar, refreshes its label and rebinds the sort button on every load, then
     * requests page currentPage with size 50 and the current sort.
     */
    private fun loadByElasticSearch() {

        binding.llSort.visibility = View.VISIBLE

        changeSortTitle()

        binding.llSort.setOnClickListener {
            // The dialog receives the current sort so it can mark it; its choice comes back under
            // "sort_product_key".
            Utils().showBottomSheets(SortProductDialog.newInstance(sortType), fragmentContext)
        }

        productListViewModel.getProductsBySearch(fragmentContext, query, categoryId, 50, currentPage, sortType)
    }

    /**
     * Leaves isLastPageSend and isVisibleInfo untouched; those are reset in setupFirstLoad and the
     * sort handler.
     */
    private fun restartPage() {
        currentPage = 1
        totalPage = 1
        isLoading = false
        isLastPage = false
        isFirstLoad = true
    }

    /**
     * True shows one product per row, false shows two columns.
     */
    private var isSingleItemGrid = false

    /**
     * Builds a new GridLayoutManager for the current mode and installs it on the list.
     */
    private fun setOrderView() {

        if (isSingleItemGrid) {

            layoutManager = GridLayoutManager(fragmentContext, 1, GridLayoutManager.VERTICAL, false)
            binding.rvProductsList.layoutManager = layoutManager
            binding.rvProductsList.itemAnimator = null

            // The adapter is told both the mode and the new manager, since the old manager is no
            // longer attached.
            adapter?.setItemGrid(true, layoutManager)

        } else {

            layoutManager = GridLayoutManager(fragmentContext, 2, GridLayoutManager.VERTICAL, false)
            // View type 1 takes one column, everything else spans the full row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Before any adapter is set the cast throws, and the catch falls back to a
                    // full-row span of 2.
                    return try {
                        val itemViewType = (binding.rvProductsList.adapter as ProductAdapter<*>).getItemViewType(position)
                        when (itemViewType) {
                            1 -> {
                                1
                            }
                            else -> {
                                2
                            }
                        }
                    } catch (e: Exception) {
                        2
                    }
                }
            }

            binding.rvProductsList.layoutManager = layoutManager

            val utils = Utils()
            utils.setCustomViewForRV(binding.rvProductsList, fragmentContext, 2)
        }

    }

    /**
     * count is both the plural selector and the format argument, so 1 and 5 pick different plural
     * forms of the same text.
     */
    private fun setResultCount(count: Int) {
        binding.tvResultCount.text = fragmentContext.resources.getQuantityString(R.plurals.result_count, count, count)
    }

    /**
     * Rebound after each successful load; subcategory_id is reported as -1 when there is no
     * category.
     */
    private fun setupFilterDialog() {
        binding.btnFilter.setOnClickListener {
            val body: HashMap<String, String?> = hashMapOf(
                "subcategory_id" to (categoryId ?: -1).toString(),
                "search_type" to action.name,
                "query" to query
            )
            setupAnalytics(body, "click_filtr")

            // A real category opens the filter screen with the current filters and price range;
            // otherwise a subcategory must be chosen first, which comes back under
            // "choose_subcategory".
            if (categoryId != null && categoryId != 0) {
                Utils().addFragment(
                    ProductsFilterFragment.newInstance(
                        categoryId,
                        query,
                        action,
                        productListViewModel.localFiltersValue,
                        productListViewModel.rangePrice
                    ),
                    fragmentContext
                )
            } else {
                Utils().addFragment(ChooseSubCategoryDialog.newInstance(query), fragmentContext)
            }
        }
    }

    /**
     * The badge counts only entries of localFiltersValue; a price range alone does not raise it.
     */
    private fun setupFilterTag() {
        val activeFilters = productListViewModel.localFiltersValue.size

        binding.llFilterCounter.visible(activeFilters > 0)
        binding.ivBadge.text = activeFilters.toString()
    }

    /**
     * Always creates a new adapter, so items from the previous query or sort are dropped rather
     * than merged.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> setupFirstLoad(orderList: ArrayList<T>) {
        val list = ArrayList<Any>()
        // The info row goes first only when isShowInfo is false; its flag is true when the user
        // has no orders.
        if (productListViewModel.isShowInfo(fragmentContext).not()) {
            list.add(ProductListInfo((orderCount ?: 0) < 1))
        }
        list.addAll(orderList)

        adapter = ProductAdapter(fragmentContext,
            list,
            isSingleItemGrid,
            object : ProductAdapter.Listener {
                override fun onProductClick(productId: Int) {

                    // Search mode adds the query to the event; category mode reports the category
                    // only, with -1 when absent.
                    when (action) {
                        ProductListType.PRODUCTS_BY_SEARCH -> {
                            val body: HashMap<String, String?> = hashMapOf(
                                "product_id" to productId.toString(),
                                "search_type" to action.name,
                                "subcategory_id" to (categoryId ?: -1).toString(),
                                "query" to query,
                            )
                            setupAnalytics(body, "trans_product")
                        }
                        ProductListType.PRODUCTS -> {
                            val body: HashMap<String, String?> = hashMapOf(
                                "product_id" to productId.toString(),
                                "search_type" to action.name,
                                "subcategory_id" to (categoryId ?: -1).toString()
                            )
                            setupAnalytics(body, "trans_product")
                        }
                    }

                    // The product screen receives the current page and mode along with the fixed
                    // source "product_list".
                    Utils().addFragmentSecond(
                        ProductFragment.newInstance(
                            productId,
                            null,
                            currentPage,
                            action,
                            "product_list"
                        ),
                        fragmentContext
                    )
                }

                // Uses -1 for "no category" and replaces this screen instead of stacking on it.
                override fun onDontSearchProduct() {
                    Utils().replaceFragment(
                        NoProductFoundFragment.newInstance(
                            categoryId ?: -1,
                            query
                        ),
                        fragmentContext
                    )
                }

                // Both grid toggles hide the list; this posted block scrolls after the next layout
                // pass and then shows it again.
                override fun saveScrollPosition(position: Int) {
                    binding.rvProductsList.itemAnimator = null
                    binding.rvProductsList.post {
                        layoutManager.scrollToPositionWithOffset(position, 0)
                        binding.rvProductsList.visible(true)
                    }
                }

            })

        binding.rvProductsList.adapter = adapter

        // From now on responses are appended until restartPage sets this again.
        isFirstLoad = false
        isLastPageSend = false

    }

    /**
     * Computes totalPage, then either builds the list from scratch or appends a page; both paths
     * end in setupLoader so the end item is added once the last page is in.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> setupView(
        orderList: ArrayList<T>,
        productCount: Int
    ) {

        val utils = Utils()
        // The page size 50 must match the size passed to getProductsBySearch, or totalPage and the
        // end-of-list check drift apart.
        totalPage = utils.countNumberOfPages(productCount, 50)

        if (isFirstLoad) {

            val body: HashMap<String, String?> = hashMapOf(
                "subcategory_id" to categoryId.toString(),
                "query" to query,
                "search_type" to action.toString(),
                "total_product_count" to productCount.toString()
            )
            setupAnalytics(body, "trans_to_search")
            checkIsEmptyProduct(productCount)
            setupFirstLoad(orderList)
            // Runs after setupFirstLoad so the end item goes into the new adapter, not the
            // replaced one.
            setupLoader()
            isVisibleInfo = true
        } else {

            val list = ArrayList<Any>()
            // The info row is added on append only if no row was offered since the last sort
            // change.
            if (!isVisibleInfo) {

                if (productListViewModel.isShowInfo(fragmentContext).not()) {
                    list.add(ProductListInfo((orderCount ?: 0) < 1))
                }
                isVisibleInfo = true
            }
            list.addAll(orderList)
            (binding.rvProductsList.adapter as? ProductAdapter<Any>)?.addItems(list)
            setupLoader()
            // Cleared only after the page is appended, so the scroll listener cannot request the
            // next page while this one is in flight.
            isLoading = false
        }
    }

    /**
     * When currentPage has reached totalPage, marks the list finished and appends an empty Product
     * as the end item; with totalPage 1 this happens on the first response.
     */
    @Suppress("UNCHECKED_CAST")
    private fun setupLoader() {
        if (currentPage >= totalPage) {
            isLastPage = true
            try {
                (binding.rvProductsList.adapter as? ProductAdapter<Any>)?.addDontSearchItem(Product())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each click flips the mode and calls this method again, so the icon and click handler always
     * match the current mode; the final setOrderView rebuilds the layout manager.
     */
    private fun setupGridView() {

        if (isSingleItemGrid) {
            binding.icTitle.tvRight.setBackgroundResource(R.drawable.ic_grid_view)
            binding.icTitle.tvRight.setOnClickListener {

                binding.rvProductsList.visible(false)

                // product_count estimates how many products were loaded; the event carries either
                // the query or the category, not both.
                val body: HashMap<String, String?> = hashMapOf(
                    "product_count" to (totalCount?.let { if (it < 50) totalCount else currentPage * 50 }).toString(),
                    if (query.isNotEmpty()) "query" to query else "subcategory_id" to categoryId.toString(),
                    "total_product_count" to totalCount.toString()
                )
                setupAnalytics(body, "sort_tiles_view")

                isSingleItemGrid = false
                adapter?.setItemGrid(isSingleItemGrid, layoutManager)
                setupGridView()
                // setupGridView has just made a new layoutManager through setOrderView. The new
                // scroll listener must be added after that so it holds the current manager; the
                // earlier listener is removed.
                setupPagination()
            }

        } else {

            binding.icTitle.tvRight.setBackgroundResource(R.drawable.ic_view_agenda)
            binding.icTitle.tvRight.setOnClickListener {

                binding.rvProductsList.visible(false)

                val body: HashMap<String, String?> = hashMapOf(
                    "product_count" to (totalCount?.let { if (it < 50) totalCount else currentPage * 50 }).toString(),
                    if (query.isNotEmpty()) "query" to query else "subcategory_id" to categoryId.toString(),
                    "total_product_count" to totalCount.toString()
                )
                setupAnalytics(body, "sort_table_view")

                isSingleItemGrid = true
                adapter?.setItemGrid(isSingleItemGrid, layoutManager)
                setupGridView()
                setupPagination()
            }
        }
        setOrderView()
    }

    /**
     * Both view models are obtained with this fragment as owner, so they are shared only within
     * this fragment instance.
     */
    @Suppress("UNCHECKED_CAST")
    private fun setupModelView() {
        productListViewModel = ViewModelProvider(this).get(ProductListViewModel::class.java)
        mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)

        // Search mode records the query only on the first page; category mode sends "-id" as its
        // default sort.
        when (action) {
            ProductListType.PRODUCTS_BY_SEARCH -> {
                if (currentPage == 1) {
                    productListViewModel.saveSearchQuery(fragmentContext, query)
                }
            }
            ProductListType.PRODUCTS -> {
                if (currentPage == 1) {
                    sortType = "-id"
                }
            }
        }

        // The orders request is made only for a logged-in user who still gets the info row; only
        // total_count of its response is used.
        if (productListViewModel.isShowInfo(fragmentContext).not() && productListViewModel.isLogin(fragmentContext)) {
            mainViewModel.getOrder(fragmentContext, 1, 1)
        }


        // Issues the first product request for the current page before the observers below are
        // attached.
        setupProductList()

        mainViewModel.orders.observe(this, Observer {
            when (it.status) {
                Status.LOADING -> {}
                Status.SUCCESS -> {
                    // orderCount is kept for info rows built later, and the row already in the
                    // adapter is updated in place.
                    val response = it.data as MainOrderResponse?
                    orderCount = response?.total_count
                    val info = ProductListInfo((response?.total_count ?: 0) < 1)
                    (binding.rvProductsList.adapter as? ProductAdapter<Any>)?.updateProductInfo(info)
                }
                Status.ERROR -> {}
            }
        })

        productListViewModel.group.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> binding.progressBar.visibility = View.VISIBLE
                Status.SUCCESS -> {

                    // A null item list clears the adapter instead of going through setupView.
                    val arrayItems = it.data?.products?.items
                    if (arrayItems != null) {
                        try {
                            // On page 1 the old items are cleared first; a first load then builds
                            // a new adapter anyway.
                            if (currentPage == 1) {
                                (binding.rvProductsList.adapter as? ProductAdapter<Any>)?.clear()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            totalCount = it.data?.products?.total_count
                            setupView(arrayItems, it.data?.products?.total_count ?: 0)
                            // The grid toggle is hidden only when the total is exactly 0; an
                            // unknown (null) total keeps it visible.
                            binding.icTitle.tvRight.visible(
                                totalCount == null || totalCount != 0
                            )

                            setupFilterDialog()
                            it.data?.products?.let { products ->
                                setResultCount(products.total_count)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            (binding.rvProductsList.adapter as ProductAdapter<*>).clear()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Runs on every success, including a null item list, so the badge always
                    // matches the view model's filters.
                    setupFilterTag()
                    binding.progressBar.visibility = View.INVISIBLE
                }
                Status.ERROR -> {
                    // A 5xx opens ErrorFragment, whose repeat sends this same page again.
                    if (isLoading && it.error?.code !in 500..504) {
                        // A missing error code also counts as non-5xx; e.g. such a failure on page
                        // 3 puts currentPage back to 2, so the next scroll asks for page 3 again.
                        isLoading = false
                        currentPage--
                    }
                    binding.progressBar.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Search closes this screen's dialog; the other two buttons replace it with the shopping lists
     * or the basket.
     */
    private fun setupMenu() {
        binding.icMenu.ibSearch.setOnClickListener {
            setupAnalytics(hashMapOf("chasto_screen" to "ProductListFragment"), "search")
            dialog?.dismiss()
        }

        binding.icMenu.clShoppingLists.setOnClickListener {
            AnalyticsManager(fragmentContext).customEvent(hashMapOf(), "favourite_list")
            Utils().replaceFragment(
                ShoppingListsFragment.newInstance(ShoppingListType.BASE),
                fragmentContext
            )
        }

        binding.icMenu.clBag.setOnClickListener {
            Utils().replaceFragment(BasketFragment.newInstance(), fragmentContext)
        }
    }

    /**
     * Removes the previous listener before adding a new one, so only one listener, bound to the
     * current layoutManager, can trigger loads.
     */
    private fun setupPagination() {

        paginationListener?.let { binding.rvProductsList.removeOnScrollListener(it) }
        val listener = object :
            PaginationListener(layoutManager) {

            // isLoading is set before the request so repeated scroll events cannot advance
            // currentPage twice for one load.
            override fun loadMoreItems() {
                isLoading = true
                currentPage++

                setupProductList()
            }

            // Besides answering the listener, sends the last-page analytics event the first time
            // the end is reached for this list.
            override fun isLastPage(): Boolean {

                if (isLastPage && !isLastPageSend) {
                    isLastPageSend = true

                    val body: HashMap<String, String?>?
                    val countProduct = totalCount?.let {
                        if (it < 50) totalCount else currentPage * 50
                    }
                    when (action) {
                        ProductListType.PRODUCTS -> {
                            body = hashMapOf(
                                "subcategory_id" to (categoryId ?: -1).toString(),
                                "product_count" to countProduct.toString(),
                                "search_type" to action.name,
                                "total_product_count" to totalCount.toString()
                            )
                            setupAnalytics(body, "products_last_page")
                        }
                        ProductListType.PRODUCTS_BY_SEARCH -> {

                            body = hashMapOf(
                                "query" to query,
                                "product_count" to countProduct.toString(),
                                "subcategory_id" to categoryId.toString(),
                                "search_type" to action.name,
                                "total_product_count" to totalCount.toString()
                            )
                            setupAnalytics(body, "products_last_page")
                        }
                    }
                }

                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }
        }
        paginationListener = listener
        binding.rvProductsList.addOnScrollListener(listener)
    }

    /**
     * Reports the sort key actually sent; category mode reports "-id" for relevance.
     */
    fun analyticSort(sortType: String) {
        val body: HashMap<String, String?> = hashMapOf(
            "subcategory_id" to categoryId.toString(),
            "search_type" to action.name,
            "sort_type" to sortType,
            "query" to query
        )
        setupAnalytics(body, "sort_price")
    }

    /**
     * Both list types use the same loader; the mode only changes the arguments and analytics
     * around it.
     */
    private fun setupProductList() {

        when (action) {
            ProductListType.PRODUCTS_BY_SEARCH -> {
                loadByElasticSearch()
            }
            ProductListType.PRODUCTS -> {
                loadByElasticSearch()
            }
        }
    }

    /**
     * Registers four result keys; each handler updates the criteria, resets paging and reloads,
     * except the sort handler, which requests page 1 itself.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun setupResultFragmentListener() {
        setFragmentResultListener("filter_action_success_key") { requestKey, bundle ->

            if (requestKey == "filter_action_success_key") {
                // API 33 and later use the typed getter; the safe cast yields null for a value of
                // another type, and then the current filters stay as they are.
                val localFilter =
                    if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getSerializable("filter_action_success", HashMap::class.java)
                    } else {
                        bundle.getSerializable("filter_action_success")
                    } as? HashMap<Int, java.util.ArrayList<AttributeValues>>

                val localPriceFilter =
                    if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getParcelable("filter_action_success_price", RangePriceUIModel::class.java)
                    } else {
                        bundle.getParcelable<Parcelable>("filter_action_success_price")
                    } as? RangePriceUIModel
                localFilter?.let { productListViewModel.setupCurrentFilters(it) }

                // A price result replaces both bounds at once, so a null bound in it clears that
                // side.
                if (localPriceFilter != null) {
                    productListViewModel.rangePrice.min = localPriceFilter.min
                    productListViewModel.rangePrice.max = localPriceFilter.max
                }

                val body: HashMap<String, String?> = hashMapOf(
                    "subcategory_id" to categoryId.toString(),
                )
                setupAnalytics(body, "submit_fltr")


                // The reload starts from page 1 and, because isFirstLoad is set, rebuilds the
                // adapter.
                restartPage()
                setupProductList()
            }
        }

        setFragmentResultListener("choose_subcategory") { requestKey, bundle ->

            if (requestKey == "choose_subcategory") {
                val name = bundle.getString("subcategory_listener_title")
                // getInt returns 0 when the key is missing, which later counts as "no category"
                // for the filter button.
                val id = bundle.getInt("subcategory_listener_id")

                binding.icTitle.tvTitle.text = name ?: ""
                binding.icTitle.tvCount.visible(false)

                categoryId = id
                // Choosing a subcategory from the chooser drops the search query;
                // choose_in_subcategory below keeps it.
                query = ""
                restartPage()
                setupProductList()
            }
        }

        setFragmentResultListener("choose_in_subcategory") { requestKey, bundle ->

            if (requestKey == "choose_in_subcategory") {
                val name = bundle.getString("subcategory_listener_title")
                val id = bundle.getInt("subcategory_listener_id")

                binding.icTitle.tvTitle.text = name ?: ""
                binding.icTitle.tvCount.visible(false)

                categoryId = id
                restartPage()
                setupProductList()
            }
        }

        // Only the first non-null key is used, checked in the order relevance, cheap, expensive.
        setFragmentResultListener("sort_product_key") { requestKey, bundle ->
            if (requestKey == "sort_product_key") {
                val relevance = bundle.getString("sort_product_relevance")
                val cheap = bundle.getString("sort_product_cheap")
                val expensive = bundle.getString("sort_product_expensive")

                if (relevance != null) {
                    var relevanceSort = relevance
                    when (action) {
                        ProductListType.PRODUCTS_BY_SEARCH -> {
                            analyticSort(relevance)
                        }
                        ProductListType.PRODUCTS -> {
                            // Category mode always sends "-id" for relevance, whatever the dialog
                            // returned.
                            relevanceSort = "-id"
                            analyticSort(relevanceSort)
                        }
                    }
                    sortType = relevanceSort
                    changeSortTitle()
                    currentPage = 1
                    productListViewModel.getProductsBySearch(fragmentContext, query, categoryId, 50, currentPage, sortType)
                    // Called after the request so isFirstLoad is true again when the response
                    // arrives and a new adapter is built; isVisibleInfo is cleared so that list
                    // may get its info row.
                    restartPage()
                    isVisibleInfo = false
                } else if (cheap != null) {

                    analyticSort(cheap)

                    sortType = cheap
                    changeSortTitle()
                    currentPage = 1
                    productListViewModel.getProductsBySearch(fragmentContext, query, categoryId, 50, currentPage, sortType)
                    restartPage()
                    isVisibleInfo = false
                } else if (expensive != null) {

                    analyticSort(expensive)

                    sortType = expensive
                    changeSortTitle()
                    currentPage = 1
                    productListViewModel.getProductsBySearch(fragmentContext, query, categoryId, 50, currentPage, sortType)
                    restartPage()
                    isVisibleInfo = false
                }
            }
        }
    }

    /**
     * Order matters: arguments are read first, setupGridView creates layoutManager before
     * setupPagination uses it, and setupModelView starts loading last.
     */
    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentProductListBinding.inflate(inflater, container, false)

        val bundle = requireArguments()
        action =
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(PRODUCT_LIST_ACTION, ProductListType::class.java) ?: ProductListType.PRODUCTS
            } else {
                bundle.getParcelable<ProductListType>(PRODUCT_LIST_ACTION) ?: ProductListType.PRODUCTS
            }

        query = bundle.getString(SEARCH_TITLE, "")
        // A stored 0 is treated the same as a missing category.
        categoryId = if (bundle.getInt(CATEGORY_ID) != 0) bundle.getInt(CATEGORY_ID) else null
        categoryTitle = bundle.getString(CATEGORY_TITLE)

        setupGridView()

        setupPagination()

        setupModelView()

        setupMenu()

        setupResultFragmentListener()

        return binding.root
    }

    /**
     * Sends a "products_back" event with the loaded-count estimate when the dialog closes; search
     * mode includes the query.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val countProduct = totalCount?.let {
            if (it < 50) totalCount else currentPage * 50
        }

        when (action) {
            ProductListType.PRODUCTS_BY_SEARCH -> {
                val query =
                    hashMapOf(
                        "query" to query,
                        "product_count" to countProduct.toString(),
                        "subcategory_id" to categoryId.toString(),
                        "search_type" to action.name,
                        "total_product_count" to totalCount.toString()
                    )

                setupAnalytics(query, "products_back")
            }

            ProductListType.PRODUCTS -> {
                val query =
                    hashMapOf(
                        "subcategory_id" to (categoryId ?: -1).toString(),
                        "product_count" to countProduct.toString(),
                        "search_type" to action.name,
                        "total_product_count" to totalCount.toString()
                    )

                setupAnalytics(query, "products_back")
            }
        }
    }

    /**
     * The count line under the title shows the query only when there is no category.
     */
    override fun onResume() {
        super.onResume()

        tvTitle?.text = categoryTitle

        if (categoryId == null) binding.icTitle.tvCount.text = query
        binding.icTitle.tvCount.visible(categoryId == null)
    }

    companion object {
        const val SEARCH_TITLE = "search_title"
        const val CATEGORY_ID = "category_id"
        const val CATEGORY_TITLE = "category_title"

        private const val PRODUCT_LIST_ACTION = "product_list_action"

        /**
         * categoryId is stored only when non-null, and onCreateView reads a missing value back as
         * null.
         */
        fun newInstance(
            action: ProductListType,
            query: String,
            categoryId: Int? = null,
            categoryTitle: String? = null
        ): ProductListFragment {

            val fragment = ProductListFragment()
            val bundle = Bundle()

            bundle.apply {
                putParcelable(PRODUCT_LIST_ACTION, action)
                putString(SEARCH_TITLE, query)
                categoryId?.let { putInt(CATEGORY_ID, categoryId) }
                putString(CATEGORY_TITLE, categoryTitle)
            }
            fragment.arguments = bundle

            return fragment

        }
    }
}
