/*
 * Shows the user's basket as a list loaded 50 items per page through BasketViewModel. onCreateView
 * runs the setup steps in a fixed order: setBasketView creates the layout manager that
 * setupPagination and refreshPage rely on, then setupModelView requests page 1 and registers
 * observers. The basketProduct observer and setupRecyclerView share the paging fields: page 1
 * builds a fresh adapter, while later pages, requested by the scroll listener, are appended. A
 * single-item removal runs in two steps, a stop request and then a remove request from the stop
 * observer, and afterwards every open basket and product screen is refreshed.
 */
package com.sollanor.chasto.ui.basket

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.SearchOut
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.databinding.FragmentBasketBinding
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.basket.adapter.BasketAdapter
import com.sollanor.chasto.ui.basket.model.BasketProduct
import com.sollanor.chasto.ui.basket.model.BasketResult
import com.sollanor.chasto.ui.basket.view_model.BasketViewModel
import com.sollanor.chasto.ui.basket_product_view.view_model.BasketProductViewModel
import com.sollanor.chasto.ui.no_product_found.view_model.FeedBackViewModel
import com.sollanor.chasto.ui.order_confirm.OrderConfirmFragment
import com.sollanor.chasto.ui.product.ProductFragment
import com.sollanor.chasto.ui.search.SearchFragment
import com.sollanor.chasto.utils.PaginationListener
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.ASPopUpDialog
import com.sollanor.chasto.views.ASSnackBar
import com.sollanor.chasto.views.CustomFragment

class BasketFragment : CustomFragment() {
    private lateinit var binding: FragmentBasketBinding
    private var adapter: BasketAdapter? = null

    lateinit var viewModel: BasketViewModel

    /**
     * Paging state shared by the scroll listener, the basketProduct observer and
     * setupRecyclerView; refreshPage resets all of it to page 1.
     */
    var currentPage = 1
    private var totalPage = 1
    var isLastPage = false
    var isLoading = false

    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Product waiting for its stop request to succeed before the remove request is sent. Only the
     * adapter's remove callback sets it; clear-all does not.
     */
    private var removeBP: BasketProduct? = null
    /**
     * First visible row saved by refreshPage, restored once after the next successful response and
     * then set back to null.
     */
    var position: Int? = null

    /**
     * Page 1 items, with later pages appended, used for the empty check and merchant analytics.
     */
    private var baskets: ArrayList<BasketProduct>? = null
    /**
     * Basket product whose search out was just marked viewed; it is reloaded alone when
     * confirmBasketProduct succeeds.
     */
    private var bpById = 0

    /**
     * While true, the next response builds a new adapter instead of appending; refreshPage sets it
     * back to true.
     */
    private var isFirstLoad = true

    private val basketProductViewModel by viewModels<BasketProductViewModel>()
    private val feedBackViewModel by viewModels<FeedBackViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBasketBinding.inflate(inflater, container, false)

        setBasketView()
        setupPagination()
        setupModelView()
        setupFragmentResultListener()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        tvTitle?.text = fragmentContext.resources.getString(R.string.basket)
    }

    /**
     * Reports the screen opened before this one as the second-to-last fragment in the activity's
     * fragment manager. With fragments [Home, Basket], index 0 gives Home. With fewer than two
     * fragments the index fails and the outer catch reports MainActivity. If the cast to
     * CustomFragment fails, the inner catch leaves an empty screen name.
     */
    private fun analytics(){
        try {
            val fragments = fragmentContext.supportFragmentManager.fragments
            val previousFragment = fragments[fragments.size - 2]
            var currentActivity = ""
            try {
                currentActivity = AnalyticsManager(fragmentContext).getClassName(previousFragment as CustomFragment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            setupAnalytics(hashMapOf("chasto_screen" to currentActivity), "bucket")
        }catch (_: Exception){
            setupAnalytics(hashMapOf("chasto_screen" to "MainActivity"), "bucket")
        }
    }

    /**
     * Does nothing until the first response has built the adapter.
     */
    fun updateProgress(orderId: Int, status: String?) {
        adapter?.updateProgress(orderId, status)
    }

    /**
     * Makes the next response act as a first load: the adapter is cleared and rebuilt, and the
     * total page count is recomputed. layoutManager is lateinit, so this must not run before
     * onCreateView.
     */
    fun refreshPage(orderId: Int?) {
        currentPage = 1
        isLastPage = false
        totalPage = 1
        isLoading = false
        isFirstLoad = true
        position = layoutManager.findFirstVisibleItemPosition()

        // The order id lets the observer check whether that order has reached delivery_wait. Null
        // means a plain refresh.
        viewModel.socketBpId = orderId
        viewModel.getProductForBasket(fragmentContext, currentPage, 50)
    }

    fun setupModelView() {
        analytics()
        viewModel = ViewModelProvider(this)[BasketViewModel::class.java]
        viewModel.getProductForBasket(fragmentContext, currentPage, 50)

        // These observers use the fragment's view lifecycle as lifecycle owner.
        viewModel.basketProduct.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.LOADING -> {
                    binding.progressBar.visible(true)
                }

                Status.SUCCESS -> {
                    if (currentPage == 1) {
                        try {
                            (binding.rvBasket.adapter as? BasketAdapter)?.clear()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    if (currentPage == 1) {
                        baskets = event.data?.items
                        checkEmptyList(event.data?.totalCount ?: 0)
                        // True only when the refresh came with an order id and that item in the
                        // new page has status delivery_wait. A refresh for an order in any other
                        // status skips merchant analytics.
                        val isSocket = viewModel.socketBpId != null && event.data?.items?.find { it.id == viewModel.socketBpId }?.status == "delivery_wait"

                        if (
                            viewModel.socketBpId == null ||
                            isSocket
                        ) {
                            // Merchant analytics run only when isClickAllowed returns true.
                            if (viewModel.isClickAllowed()) {
                                viewModel.analyticsMerchants(fragmentContext, baskets)
                            }
                        }
                    } else {
                        // Later pages extend the list loaded on page 1; if baskets is null, the
                        // page is not kept here.
                        event.data?.items?.let { baskets?.addAll(it) }
                        setupAnalytics(hashMapOf("page" to currentPage.toString()), "basket_scroll_page")
                    }

                    event.data?.let { setupRecyclerView(it) }

                    // Position 0 or null needs no scroll. It is cleared so later pages do not jump
                    // back.
                    if ((position ?: 0) > 0) {
                        position?.let { binding.rvBasket.scrollToPosition(it) }
                        position = null
                    }

                    // The clear button is rebound on every response with that response's items,
                    // copied: the adapter empties this list when the next load arrives, also while
                    // the clear dialog is open.
                    setBtnClearAll(event.data?.items?.let { ArrayList(it) })
                    binding.progressBar.visible(false)
                }

                Status.ERROR -> {
                    binding.progressBar.visible(false)
                    // A 5xx opens ErrorFragment, whose repeat sends this same page again.
                    if (isLoading && event.error?.code !in 500..504) {
                        // Undoes the increment made by loadMoreItems. For example, a 404 on page 3
                        // sets currentPage back to 2 and clears isLoading, so the next scroll asks
                        // for page 3 again.
                        isLoading = false
                        currentPage--
                    }
                }
            }
        }
        viewModel.removeProductInBasket.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.LOADING, Status.ERROR -> {}

                Status.SUCCESS -> {
                    // Refresh every open product and basket screen after a product was removed
                    fragmentContext.supportFragmentManager.fragments.forEach { fragment ->
                        when (fragment) {
                            is ProductFragment -> fragment.setCurrentBasket()
                            is BasketFragment -> fragment.refreshPage(null)
                        }
                    }
                    // Updates the menu badge's basket count after the removal.
                    menuBadgeViewModel.getBasketProduct(fragmentContext)
                }
            }
        }
        viewModel.stopBasketProduct.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    // removeBP is cleared before the call, so a second stop success, for example
                    // from clear-all, cannot remove the same product twice.
                    removeBP?.let { bp ->
                        removeBP = null
                        viewModel.removeProductInBasket(fragmentContext, bp.id, bp.productId)
                    }
                }

                else -> {}
            }
        }
        basketProductViewModel.confirmBasketProduct.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    // bpById was set by goToSite just before updateSearchOut, so only that one row
                    // is reloaded.
                    viewModel.getProductForBasketById(fragmentContext, bpById)
                }

                else -> {}
            }
        }
        viewModel.bPById.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    // The request asks for a single product, so only the first item is used; an
                    // empty result leaves the row unchanged.
                    val basketItem = event.data?.items?.firstOrNull()
                    if (basketItem != null) {
                        (binding.rvBasket.adapter as? BasketAdapter)?.updateItem(basketItem)
                    }
                }

                else -> {}
            }
        }
        feedBackViewModel.sendSearchOutNotMatch.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    ASSnackBar.Builder(fragmentContext)
                        .setTextDescription(fragmentContext.resources.getString(R.string.do_not_ready_message))
                        .setGravity(Gravity.TOP)
                        .build().show()
                }

                else -> {}
            }
        }
    }

    /**
     * The positive button only closes the dialog; the negative button sends the mismatch report
     * and logs it. Null fields appear as the text "null" in the analytics map.
     */
    private fun notValidProductDialog(searchOut: SearchOut?) {
        ASPopUpDialog.Builder()
            .setTitle(fragmentContext.resources.getString(R.string.product_is_not_suitable))
            .setMessage(fragmentContext.resources.getString(R.string.report_send_msg_two))
            .setPositiveButton(fragmentContext.resources.getString(R.string.cancel_button)) {
            }
            .setNegativeButton(fragmentContext.resources.getString(R.string.send)) {
                feedBackViewModel.sendSearchOutNotMatchFeedBack(fragmentContext, searchOut?.id)
                setupAnalytics(hashMapOf("order_id" to searchOut?.basketProductId.toString(), "price" to searchOut?.price.toString(), "search_out_id" to searchOut?.id.toString()), "submit_site_incorrect")
            }.setNegativeButtonColor(R.color.indicator_stories_red_start)
            .setPositiveButtonColor(R.color.green)
            .build().show(fragmentContext.supportFragmentManager, "BasketProductViewFragment")
    }

    private fun setBasketView() {
        binding.rvBasket.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(fragmentContext)
        binding.rvBasket.layoutManager = layoutManager
        // With no item animator, rows changed by updateItem redraw in place without an animation.
        binding.rvBasket.itemAnimator = null
        adapter?.setHasStableIds(true)
    }

    private fun setBtnClearAll(items: ArrayList<BasketProduct>?) {
        // Each successful response replaces this listener, so the dialog always uses the most
        // recent response's items.
        binding.icTitle.btnClear.setOnClickListener {
            setPopUpClearBasket(items)
        }
    }

    private fun setPopUpClearBasket(items: ArrayList<BasketProduct>?) {
        ASPopUpDialog.Builder()
            .setTitle(fragmentContext.resources.getString(R.string.clear_basket))
            .setMessage(fragmentContext.resources.getString(R.string.do_you_really_want_to_clear_the_basket))
            .setNegativeButton(fragmentContext.resources.getString(R.string.cancel)) {
            }
            .setPositiveButton(fragmentContext.resources.getString(R.string.ok)) {
                // Sends one stop request per item. removeBP is not set here, so these stops do not
                // by themselves trigger remove requests.
                items?.forEach { product ->
                    viewModel.stopBasketProduct(fragmentContext, product)
                }
            }
            .build().show(fragmentContext.supportFragmentManager, TAG)
    }

    /**
     * The empty state depends on baskets, not on count; count is only displayed. For example, an
     * empty items list with totalCount 0 shows the empty view and hides both the counter and the
     * clear button.
     */
    private fun checkEmptyList(count: Int) {
        if (baskets.isNullOrEmpty()) {
            binding.llEmpty.visibility = View.VISIBLE
            binding.icTitle.tvOrderCountRight.visibility = View.GONE
            binding.btnToSearch.setOnClickListener {
                setupAnalytics(hashMapOf(), "to_purchase")
                Utils().replaceFragment(SearchFragment.newInstance(), fragmentContext)
                // dialog is a property inherited from CustomFragment; when it is null, only the
                // navigation happens.
                this@BasketFragment.dialog?.dismiss()
            }
        } else {
            binding.llEmpty.visibility = View.GONE
            binding.icTitle.tvOrderCountRight.visibility = View.VISIBLE
            binding.icTitle.tvOrderCountRight.text = count.toString()
        }
        binding.icTitle.btnClear.visible(!(baskets.isNullOrEmpty()))
    }

    private fun setupFragmentResultListener() {
        // Fired after a search out has been viewed on another screen; the affected basket row is
        // reloaded alone.
        setFragmentResultListener("update_search_out_viewed") { requestKey, bundle ->
            if (requestKey == "update_search_out_viewed") {
                // getInt returns 0 when the key is missing.
                val basketOrderId = bundle.getInt("basket_order_id")
                // The reload runs 500 ms later on the main thread.
                Handler(Looper.getMainLooper()).postDelayed({
                    viewModel.getProductForBasketById(fragmentContext, basketOrderId)
                }, 500)
            }
        }
    }

    private fun setupLoader() {
        // If countNumberOfPages returns 3 for a total count of 120, reaching page 3 sets
        // isLastPage, and the scroll listener stops asking for more.
        if (currentPage >= totalPage) isLastPage = true
    }

    /**
     * PaginationListener calls loadMoreItems only while isLastPage() and isLoading() both return
     * false.
     */
    private fun setupPagination() {
        binding.rvBasket.addOnScrollListener(object :
            PaginationListener(layoutManager) {
            override fun loadMoreItems() {
                // Set before the request so PaginationListener does not fire again. It is cleared
                // after the next page is appended, or when the request fails.
                this@BasketFragment.isLoading = true
                currentPage++
                viewModel.getProductForBasket(fragmentContext, currentPage, 50)
            }

            override fun isLastPage(): Boolean {
                return this@BasketFragment.isLastPage
            }

            override fun isLoading(): Boolean {
                return this@BasketFragment.isLoading
            }
        })
    }

    /**
     * The page count comes only from the first page's totalCount; later pages keep it.
     */
    private fun setupRecyclerView(basketResult: BasketResult) {
        if (currentPage == 1) {
            totalPage =
                Utils().countNumberOfPages(basketResult.totalCount, 50)
        }
        if (isFirstLoad) {
            // The new adapter is built on the response's own items list. Its callbacks capture
            // basketResult from this first page.
            adapter = BasketAdapter(fragmentContext, basketResult.items, object : BasketAdapter.Listener {
                override fun goToSite(link: String?, searchOut: SearchOut?, basketProductId: Int) {
                    try {
                        // Logs which position the clicked search out has among that product's
                        // search outs, looked up in the first-page items. If the product is not
                        // found, 0 is used.
                        viewModel.analyticsGoToSite(fragmentContext, basketProductId, searchOut, basketResult.items.find { it.id == basketProductId }?.searchOuts?.indexOf(searchOut) ?: 0)
                        val httpIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                        // NEW_TASK lets the viewer activity start from fragmentContext.
                        httpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            fragmentContext.startActivity(httpIntent)
                        } catch (e: RuntimeException) {
                            ASSnackBar.Builder(fragmentContext)
                                .setTextTitle(fragmentContext.resources.getString(R.string.no_app_available_for_this_link))
                                .setGravity(Gravity.TOP)
                                .build().show()
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Recommended search outs are marked viewed after the open attempt, whether or
                    // not it succeeded.
                    if (searchOut?.status == "recommend") {
                        bpById = basketProductId
                        basketProductViewModel.updateSearchOut(fragmentContext, searchOut.id, "viewed")
                    }
                }

                override fun notValidAlert(searchOut: SearchOut?) {
                    notValidProductDialog(searchOut)
                }

                override fun onConfirm(id: Int?) {
                    // Logged-in users open order confirmation when the id is non-null. The
                    // merchant-open analytics run even for a null id. Guests are sent to the login
                    // page.
                    if (SharedPrefManager.getInstance(fragmentContext).getIsLoginAccount()) {
                        if (id != null) {
                            OrderConfirmFragment.newInstance(id, "basket")?.let { Utils().replaceFragment(it, fragmentContext) }
                        }
                        viewModel.analyticsMerchantOpen(fragmentContext, id, "basket")

                    } else {
                        Utils().goToLoginPage(false, fragmentContext, this@BasketFragment)
                    }
                }

                override fun openProduct(productId: Int) {
                    Utils().replaceFragment(
                        ProductFragment.newInstance(
                            productId,
                            true,
                            openType = "basket"
                        ), fragmentContext
                    )
                }

                override fun openSearchOutsList(basketProduct: BasketProduct) {
                    Utils().replaceFragment(DialogSearchOuts.newInstance(basketProduct), fragmentContext)
                }

                override fun removeProductInBasket(
                    basketProduct: BasketProduct,
                    isSwiped: Boolean
                ) {
                    // Sets removeBP first so that the stopBasketProduct observer knows which
                    // product to remove once the stop succeeds.
                    setupAnalytics(hashMapOf("product_id" to basketProduct.productId.toString(), "swipeAction" to isSwiped.toString()), "delete_prod_bucket")
                    removeBP = basketProduct
                    viewModel.stopBasketProduct(fragmentContext, basketProduct)
                }
            })
            binding.rvBasket.adapter = adapter
            setupLoader()
            isFirstLoad = false
        } else {
            try {
                (binding.rvBasket.adapter as? BasketAdapter)?.addItems(basketResult.items)
                setupLoader()
                isLoading = false
            } catch (e: Exception) {
                e.localizedMessage
            }
        }
    }

    companion object {
        /**
         * Used as the fragment-manager tag for the clear-basket dialog.
         */
        val TAG = "BasketFragment"
        fun newInstance(): BasketFragment {
            return BasketFragment()
        }
    }
}
