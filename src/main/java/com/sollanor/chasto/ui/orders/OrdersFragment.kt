/*
 * Shows the user's orders in a one-column RecyclerView, fetched 50 at a time through
 * MainViewModel.getOrder and paged as the list scrolls. onCreateView resets the paging state and
 * then wires the layout manager, scroll listener, observers and menu in that order. Pages arrive
 * through the orders LiveData: a first page builds a new OrdersAdapter and later pages are
 * appended. isLoading, currentPage, totalPage, isLastPage and isFirstLoad are shared between the
 * scroll listener and the event handlers. A successful basket-count event restarts loading from
 * page 1, and a looping ValueAnimator feeds a rotation angle into the adapter.
 */
package com.sollanor.chasto.ui.orders

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.MainOrderResponse
import com.sollanor.chasto.api.models.OrderResponse
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.databinding.FragmentOrdersBinding
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.ui.basket.BasketFragment
import com.sollanor.chasto.ui.basket.model.AddBasketResponse
import com.sollanor.chasto.ui.basket_product_view.BasketProductViewFragment
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.ui.main.view_model.MainViewModel
import com.sollanor.chasto.ui.orders.adapter.OrdersAdapter
import com.sollanor.chasto.ui.search.SearchFragment
import com.sollanor.chasto.ui.shopping_lists.ShoppingListType
import com.sollanor.chasto.ui.shopping_lists.ShoppingListsFragment
import com.sollanor.chasto.utils.PaginationListener
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.views.CustomFragment

class OrdersFragment : CustomFragment() {

    /**
     * True while a further page requested by the scroll listener is in flight; PaginationListener
     * reads it through isLoading().
     */
    private var isLoading = false
    private var isLastPage = false
    /**
     * currentPage is 1-based, and totalPage is recomputed from total_count whenever page 1
     * arrives.
     */
    private var currentPage = 1
    private var totalPage = 1
    /**
     * While true, the next successful page replaces the adapter instead of appending to it.
     */
    var isFirstLoad = true

    private var layoutManager: GridLayoutManager? = null
    private var removeBasketProduct: OrderResponse? = null
    private var rotationAnimator: ValueAnimator? = null

    private lateinit var binding: FragmentOrdersBinding
    lateinit var viewModel: MainViewModel

    /**
     * Any previous animator is cancelled first, so calling this after every page leaves only one
     * running; each turn goes from 0 to 360 degrees in 2 seconds and repeats forever.
     */
    private fun circleGlobalRotationForRV() {
        rotationAnimator?.cancel()
        rotationAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 2000L
            repeatCount = ValueAnimator.INFINITE
            // These control points make each turn start and end slowly and speed up in the middle.
            interpolator = PathInterpolator(0.8f, 0.2f, 0.2f, 0.8f)
            addUpdateListener { onRotationAnimationUpdate(it) }
            start()
        }
    }

    private fun onRotationAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        // as? yields null until an OrdersAdapter is attached, so frames before that do nothing.
        val adapter = binding.rvOrders.adapter as? OrdersAdapter
        adapter?.updateGlobalRotation(animatedValue, binding.rvOrders)
    }

    private fun setupLoader() {
        // For example, with totalPage 3 the flag is set once page 3 has loaded; it is only cleared
        // again by the reset paths.
        if (currentPage >= totalPage) isLastPage = true
    }

    private fun setupPagination() {
        // With a null layoutManager no listener is added, which is why setOrderView must run
        // before this.
        layoutManager?.let {
            binding.rvOrders.addOnScrollListener(object : PaginationListener(it) {

                override fun isLastPage(): Boolean {
                    return isLastPage
                }

                override fun isLoading(): Boolean {
                    return isLoading
                }

                override fun loadMoreItems() {
                    isLoading = true
                    // The page number is advanced before the request. isLoading is cleared
                    // after setupView appends the page, or when the request fails.
                    currentPage++
                    viewModel.getOrder(fragmentContext, currentPage, 50)
                }
            })
        }
    }

    private fun setOrderView() {
        binding.rvOrders.setHasFixedSize(true)
        layoutManager = GridLayoutManager(fragmentContext, 1)
        binding.rvOrders.setLayoutManager(layoutManager)
    }

    private fun setupMenu() {
        binding.icMenu.ibSearch.setOnClickListener { onSearchClick(it) }
        binding.icMenu.clShoppingLists.setOnClickListener { onFavouriteListClick(it) }
        binding.icMenu.clBag.setOnClickListener { onBasketClick(it) }
    }

    private fun setupModelView() {
        // Passing the fragment's own viewModelStore scopes this MainViewModel to the fragment
        // rather than to the activity.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[MainViewModel::class.java]
        // The first request goes out before the observers attach; LiveData still hands its latest
        // value to each observer once it is attached.
        viewModel.getOrder(fragmentContext, 1, 50)
        // All four observers use the view lifecycle owner, so they are removed when the view is
        // destroyed.
        viewModel.orders.observe(viewLifecycleOwner) { handleOrdersEvent(it) }
        viewModel.removeBasketProduct.observe(viewLifecycleOwner) { handleRemoveBasketEvent(it) }
        viewModel.stopBasketProduct.observe(viewLifecycleOwner) { handleAddBasketEvent(it) }
        // A successful event from this count triggers handleBasketCountEvent, which reloads the
        // list from page 1.
        menuBadgeViewModel.basketProductActiveCount.observe(viewLifecycleOwner) { handleBasketCountEvent(it) }
    }

    private fun handleOrdersEvent(event: Event<*>) {
        val orders = event.data
        when (event.status) {
            Status.SUCCESS -> {
                // On page 1 the old rows are cleared before setupView runs.
                if (currentPage == 1) {
                    try {
                        val adapter = binding.rvOrders.adapter as? OrdersAdapter
                        adapter?.clear()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (event.data != null) {
                    setupView(orders as MainOrderResponse)
                    // When a SUCCESS carries null data, the progress bar keeps its current
                    // visibility.
                    binding.progressBar.visibility = View.GONE
                }
            }

            Status.LOADING -> {
                binding.tvNoActiveOrders.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            }

            Status.ERROR -> {
                binding.progressBar.visibility = View.GONE
                // A 5xx opens ErrorFragment, whose repeat sends this same page again.
                if (isLoading && event.error?.code !in 500..504) {
                    isLoading = false
                    currentPage--
                }
                exceptionDontLogin(event.error?.code, this)
            }
        }
    }

    private fun handleRemoveBasketEvent(event: Event<*>) {
        when (event.status) {
            Status.SUCCESS -> {
                try {
                    // An order is removed only if removeBasketProduct holds one; the main view is
                    // reloaded either way, and any exception is only printed.
                    removeBasketProduct?.let {
                        (binding.rvOrders.adapter as OrdersAdapter).removeItem(it)
                    }
                    (requireActivity() as? MainActivity)?.loadMainView()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            Status.LOADING -> {}
            Status.ERROR -> {}
        }
    }

    private fun handleBasketCountEvent(event: Event<*>) {
        when (event.status) {
            Status.SUCCESS -> {
                // Reload the orders from the first page unless the first load is still pending
                if (!isFirstLoad) {
                    currentPage = 1
                    isLastPage = false
                    totalPage = 1
                    isLoading = false
                    // With isFirstLoad set again, setupView builds a fresh adapter when page 1
                    // returns.
                    isFirstLoad = true
                    viewModel.getOrder(fragmentContext, 1, 50)
                }
            }

            Status.LOADING -> {}
            Status.ERROR -> {}
        }
    }

    private fun handleAddBasketEvent(event: Event<*>) {
        when (event.status) {
            Status.SUCCESS -> {
                try {
                    event.data?.let {
                        val data = it as AddBasketResponse
                        (binding.rvOrders.adapter as? OrdersAdapter)?.apply { updateItem(data.id) }
                        (requireActivity() as? MainActivity)?.loadMainView()
                    }
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
            Status.LOADING -> {}
            Status.ERROR -> {
                // let runs even when code is null, so the handler may receive null.
                event.error?.code.let { exceptionDontLogin(it, this) }
            }
        }
    }

    private fun checkIsEmptyDelivery(data: ArrayList<OrderResponse>?) {
        // isNullOrEmpty treats a null list and an empty list alike and shows the empty message for
        // both.
        if (data.isNullOrEmpty()) binding.tvNoActiveOrders.visibility = View.VISIBLE
        else binding.tvNoActiveOrders.visibility = View.GONE
    }

    private fun setupView(data: MainOrderResponse?) {
        data?.let {
            // Set the total page count for pagination
            if (currentPage == 1) totalPage = Utils().countNumberOfPages(data.total_count, 50)
            if (isFirstLoad) {
                checkIsEmptyDelivery(data.items)
                // Each first page gets a new adapter; tapping an order opens
                // BasketProductViewFragment for that order's id.
                binding.rvOrders.adapter = OrdersAdapter(fragmentContext, data.items, object : OrdersAdapter.Listener {

                    override fun onOrderClick(order: OrderResponse) {
                        val bpvFragment = BasketProductViewFragment.newInstance(order.id)
                        Utils().replaceFragment(bpvFragment, fragmentContext)
                    }
                }, true)
                setupLoader()
                isFirstLoad = false
            } else {
                try {
                    val adapter = binding.rvOrders.adapter as? OrdersAdapter
                    adapter?.addItems(data.items)
                    setupLoader()
                    isLoading = false
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
            // Runs after every page, restarting the single rotation animator.
            circleGlobalRotationForRV()
        }
    }

    // Open shopping lists page
    private fun onFavouriteListClick(v: View) {
        // Records a "favourite_list" event with no parameters before navigating.
        AnalyticsManager(fragmentContext).customEvent(HashMap(), "favourite_list")
        Utils().replaceFragment(ShoppingListsFragment.newInstance(ShoppingListType.BASE), fragmentContext)
    }

    // Open search page
    private fun onSearchClick(v: View) {
        val searchFragment = SearchFragment.newInstance()
        Utils().replaceFragment(searchFragment, fragmentContext)
    }

    // Open basket fragment
    private fun onBasketClick(v: View) {
        val basketFragment = BasketFragment.newInstance()
        Utils().replaceFragment(basketFragment, fragmentContext)
    }

    /**
     * totalPage and isLoading are left as they are, since setupView recomputes totalPage when page
     * 1 arrives.
     */
    fun setupRefreshView() {
        currentPage = 1
        isFirstLoad = true
        isLastPage = false
        viewModel.getOrder(fragmentContext, currentPage, 50)
    }

    companion object {
        val TAG: String = "OrdersFragment"
        fun newInstance() = OrdersFragment()
    }

    /**
     * A fragment on the back stack can outlive its view and keep old field values, so paging state
     * is reset on every view creation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOrdersBinding.inflate(inflater, container, false)

        currentPage = 1
        isLastPage = false
        totalPage = 1
        isLoading = false
        isFirstLoad = true

        // setOrderView must precede setupPagination because the scroll listener needs the layout
        // manager.
        setOrderView()
        setupPagination()
        setupModelView()
        setupMenu()
        analytics()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // tvTitle is nullable, so the title is set only when it exists.
        tvTitle?.text = fragmentContext.resources.getString(R.string.orders)
    }

    override fun onDestroyView() {
        // Cancelling here stops update callbacks from reaching the binding of a destroyed view.
        rotationAnimator?.cancel()
        rotationAnimator = null
        super.onDestroyView()
    }

    private fun analytics() {
        try {
            val backStackEntry = fragmentContext.supportFragmentManager.fragments
            // The second-to-last fragment is taken as the previous screen; with fewer than two
            // fragments the index is out of range and the outer catch reports "MainActivity".
            val prevFragment = backStackEntry[backStackEntry.size - 2]
            var previousClass = ""
            try {
                // If the previous fragment is not a CustomFragment, the cast throws and
                // previousClass keeps its initial value.
                previousClass = AnalyticsManager(fragmentContext).getClassName(prevFragment as CustomFragment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The when has only an else branch, so the "my_orders" event is always sent with
            // previousClass.
            when (prevFragment) {
                else -> {
                    setupAnalytics(mapOf(Pair("chasto_screen", previousClass)), "my_orders")
                }
            }
        } catch (e: Exception) {
            setupAnalytics(mapOf(Pair("chasto_screen", "MainActivity")), "my_orders")
        }
    }
}
