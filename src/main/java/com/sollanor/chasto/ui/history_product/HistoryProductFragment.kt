/*
 * Shows a paged two-column grid of previously viewed products and lets the user delete one entry
 * or the whole history. Pages of 50 come from HistoryProductViewModel. onCreateView resets the
 * paging fields, builds the layout manager, requests page one, registers observers and then
 * attaches the scroll listener that asks for later pages. Each successful historyProducts emission
 * either builds a fresh adapter or appends to the current one, then updates whether the last page
 * was reached. A successful delete resets paging, reloads page one and refreshes the history in
 * any open BasketFragment.
 */
package com.sollanor.chasto.ui.history_product

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Product
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.api.models.product.HistoryProductMainModel
import com.sollanor.chasto.api.models.product.HistoryProductModel
import com.sollanor.chasto.databinding.FragmentHistoryProductBinding
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.ui.basket.BasketFragment
import com.sollanor.chasto.ui.history_product.adapter.HistoryProductViewAdapter
import com.sollanor.chasto.ui.history_product.view_model.HistoryProductViewModel
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.ui.product.ProductFragment
import com.sollanor.chasto.ui.search.SearchFragment
import com.sollanor.chasto.ui.shopping_lists.ShoppingListType
import com.sollanor.chasto.ui.shopping_lists.ShoppingListsFragment
import com.sollanor.chasto.utils.PaginationListener
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.ASPopUpDialog
import com.sollanor.chasto.views.CustomFragment

class HistoryProductFragment : CustomFragment() {

    private lateinit var viewModelHistory:HistoryProductViewModel

    //pagination
    private lateinit var layoutManager:GridLayoutManager
    /**
     * Page last requested. loadMoreItems raises it before sending, and the ERROR branch lowers it
     * again when a later page fails with a code outside 500..504.
     */
    private var currentPage = 1
    /**
     * Page count that Utils derives in setupView from total_count with a page size of 50.
     */
    private var totalPage = 1
    private var isLoading = false
    /**
     * Set only by setupLoader, and makes PaginationListener stop calling loadMoreItems.
     */
    private var isLastPage = false
    /**
     * While true, setupView replaces the adapter instead of appending, so a reload from page one
     * starts a new list.
     */
    private var isFirstLoad = true
    //pagination

    companion object {
        val TAG = "HistoryProductFragment"
        fun newInstance() = HistoryProductFragment()
    }

    private lateinit var binding: FragmentHistoryProductBinding

    /**
     * Runs on every view creation and after each successful delete, because these fields belong to
     * the fragment and can outlive its view. Without it, a recreated view would keep an old page
     * number and append to a stale list.
     */
    private fun restartPagination(){
        currentPage = 1
        totalPage = 1
        isLoading = false
        isLastPage = false
        isFirstLoad = true
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoryProductBinding.inflate(inflater, container, false)
        restartPagination()
        setHistoryView()
        setupModelView()
        setupPagination()
        setupMenu()
        return binding.root
    }

    /**
     * Empties the list. The cast throws while no adapter is attached, and the catch absorbs that.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        try {
            (binding.rvHistoryProduct.adapter as HistoryProductViewAdapter).clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        tvTitle?.text = fragmentContext.resources.getString(R.string.mnu_history)
    }

    private fun setHistoryView() {
        val manager = GridLayoutManager(
            fragmentContext,
            2, GridLayoutManager.VERTICAL, false
        )
        // With two spans, view type 1 takes one column so two such items share a row, and every
        // other type fills a whole row. Before an adapter exists, the when receives null and falls
        // to 2.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return try {
                    // View type 1 takes one column, everything else spans the full row
                    val view = when (
                        (binding.rvHistoryProduct.adapter as? HistoryProductViewAdapter)
                            ?.getItemViewType(position)
                    ) {
                        1 ->1
                        else -> 2
                    }
                    view
                } catch (e: Exception) {
                    2
                }
            }
        }
        // Kept in a field so setupPagination hands the same manager to PaginationListener. This
        // must run before setupPagination because the field is lateinit.
        layoutManager = manager
        Utils().setCustomViewForRV(binding.rvHistoryProduct, fragmentContext, 2)
        binding.rvHistoryProduct.layoutManager = manager
        binding.icTitle.tvRight.text = fragmentContext.resources.getString(R.string.delete_all)
        // Only the positive button of the confirmation logs analytics and sends the delete with
        // "all" as the id. The negative button does nothing.
        binding.icTitle.tvRight.setOnClickListener {
            val deleteAll: (View) -> Unit = {
                ASPopUpDialog.Builder()
                    .setTitle(fragmentContext.resources.getString(R.string.del_history))
                    .setMessage(fragmentContext.resources.getString(R.string.delete_all_product_history_))
                    .setNegativeButton(
                        fragmentContext.resources.getString(R.string.cancel)
                    ) {}
                    .setPositiveButton(
                        fragmentContext.resources.getString(2131951806)
                    ) {
                        setupAnalytics(hashMapOf(), "clear_product_history")
                        viewModelHistory.deleteHistoryProduct(
                            fragmentContext, "all"
                        )
                    }.build().show(
                        fragmentContext.supportFragmentManager,
                        tag
                    )
            }
            deleteAll(it)
        }
    }

    private fun setupLoader() {
        // Example with totalPage 3: responses for pages 1 to 3 leave the flag false. It turns true
        // only when the response to the page 4 request arrives.
        if (currentPage > totalPage) isLastPage = true
    }


    private fun setupMenu() {
        // Each menu button replaces this fragment through Utils. The shopping lists button also
        // logs an analytics event first.
        binding.icMenu.ibSearch.setOnClickListener { Utils().replaceFragment(SearchFragment.newInstance(), fragmentContext) }

        binding.icMenu.clShoppingLists.setOnClickListener {
            AnalyticsManager(fragmentContext).customEvent(hashMapOf(),"favourite_list")
            Utils().replaceFragment(ShoppingListsFragment.newInstance(ShoppingListType.BASE), fragmentContext)
        }
        binding.icMenu.clBag.setOnClickListener { Utils().replaceFragment(BasketFragment.newInstance(), fragmentContext) }
    }

    private fun setupPagination() {
        binding.rvHistoryProduct.addOnScrollListener(
            object : PaginationListener(
                layoutManager
            ) {
                override fun loadMoreItems() {
                    // isLoading blocks further loadMoreItems calls until setupView's append branch
                    // or a failed request clears it.
                    isLoading = true
                    // Raised before the request so the page number matches what is sent.
                    currentPage += 1
                    viewModelHistory.getHistoryProduct(
                        fragmentContext,
                        50,
                        currentPage,
                    )
                }

                override fun isLastPage(): Boolean
                    = this@HistoryProductFragment.isLastPage
                override fun isLoading(): Boolean
                    = this@HistoryProductFragment.isLoading
            }
        )
    }

    private fun checkIsEmptyHistory(items: ArrayList<HistoryProductModel>?) {
        // A null list counts as empty. This is only called for page one, so later pages never
        // switch the empty-state text.
        binding.rvHistoryProduct.visible(!(items.isNullOrEmpty()))
        binding.tvHistoryEmpty.visible((items.isNullOrEmpty()))
    }

    fun setupModelView(){
        viewModelHistory =
            ViewModelProvider(
                this
            ).get(HistoryProductViewModel::class.java)
        // The first request always uses page 1, because restartPagination ran just before in
        // onCreateView.
        viewModelHistory.getHistoryProduct(
            fragmentContext,
            50,
            currentPage,
        )

        viewModelHistory.apply {
            // Observers use the view's lifecycle owner, so updates stop when the view is not
            // active.
            historyProducts.observe(viewLifecycleOwner, {
                when (it.status) {
                    Status.LOADING -> {
                        binding.tvHistoryEmpty.visible(false)
                        binding.progressBar.visible(true)
                    }
                    Status.ERROR -> {
                        binding.progressBar.visible(false)
                        // A 5xx opens ErrorFragment, whose repeat sends this same page again.
                        if (isLoading && it.error?.code !in 500..504) {
                            currentPage -= 1
                            isLoading = false
                        }
                        exceptionDontLogin(it.error?.code, this@HistoryProductFragment)
                    }
                    Status.SUCCESS -> {
                        try {
                            // Page one means the list starts over. The existing adapter is emptied
                            // before setupView runs, and the empty-state views are set only here.
                            if (currentPage == 1) {
                                (binding.rvHistoryProduct.adapter as? HistoryProductViewAdapter)?.clear()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (currentPage == 1) checkIsEmptyHistory((it.data as? HistoryProductMainModel)?.items)
                        it.data?.also { it1 ->
                            setupView(it1)
                            // Left null when total_count is null. Otherwise getQuantityString
                            // picks the plural form for the count, so 1 and 5 can use different
                            // wording.
                            binding.icTitle.tvCount.text = it1.total_count?.let { it2 ->
                                fragmentContext.resources.getQuantityString(
                                R.plurals.quantityProductHistory, it2, it1.total_count
                            ) }
                            // Delete-all shows only for a positive total. A null total counts as 0
                            // and hides it.
                            binding.icTitle.tvRight.visible((it1.total_count?: 0) > 0)
                            binding.progressBar.visibility = View.GONE
                        }
                    }
                }
            })
            deleteHistoryProduct.observe(viewLifecycleOwner, {
                when (it.status) {
                    Status.LOADING -> {}
                    Status.ERROR -> {}
                    Status.SUCCESS -> {
                        // After either kind of delete, paging restarts at page 1. Because
                        // isFirstLoad is true again, setupView builds a new adapter from the
                        // reloaded data instead of appending.
                        restartPagination()
                        viewModelHistory.getHistoryProduct(fragmentContext,
                            50, currentPage)
                        // Walks every fragment in the activity's manager and refreshes history
                        // only in BasketFragment instances.
                        fragmentContext.supportFragmentManager.fragments
                            .forEach{
                                if(it is BasketFragment){
                                    it.viewModel.getHistoryProduct(
                                        it.fragmentContext
                                    )
                                }
                            }
                        (requireActivity() as? MainActivity)?.loadMainView()
                    }
                }
            })
        }
    }

    private fun setupView(data: HistoryProductMainModel) {
        // Uses the same size of 50 as each request, and a null total counts as 0.
        totalPage = Utils().countNumberOfPages(data.total_count ?: 0, 50)
        // Builds a new adapter when none is attached or on the first load after a reset.
        if ((binding.rvHistoryProduct.adapter == null) || isFirstLoad) {
            binding.rvHistoryProduct.adapter = HistoryProductViewAdapter(
                fragmentContext,
                data.items ?: arrayListOf(),
                object : HistoryProductViewAdapter.Listener {
                    override fun deleteItem(historyProduct: HistoryProductModel) {
                        // Analytics records product_id, while the delete request sends the nested
                        // product's id as a string.
                        setupAnalytics(hashMapOf("product_id" to historyProduct.product_id.toString()), "remove_product_history")
                        viewModelHistory.deleteHistoryProduct(
                            fragmentContext, historyProduct.product?.id.toString()
                        )
                    }

                    // Opens the product screen marked with the "history" open type after logging
                    // the click.
                    override fun onClickItem(product: Product) {
                        setupAnalytics(hashMapOf("product_id" to product.id.toString(),
                            "type" to "history"), "click_product_history")
                        Utils().replaceFragment(ProductFragment.newInstance(
                            productIdNewInstance = product.id,
                            openType = "history"
                        ), fragmentContext)
                    }

                    override fun openAll() {}
                },
                true
            )
            setupLoader()
            isFirstLoad = false
        }else{
            // A later page, for example page 2, appends its items to the list already shown.
            // Clearing isLoading afterwards lets the next scroll request the following page.
            data.items?.also {
                (binding.rvHistoryProduct.adapter as HistoryProductViewAdapter).addItems(it)
            }
            setupLoader()
            isLoading = false
        }
    }
}
