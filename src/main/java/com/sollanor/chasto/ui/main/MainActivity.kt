/*
 * Drives the home screen through LiveData. onCreate binds the views and registers the observers,
 * then either shows the home model handed over by the splash or runs loadMainView. Each view-model
 * answer returns to a handler that may start the next request; for example, a guest-token answer
 * leads on to the agencies, orders and history loads. A null webSocket marks the socket as down.
 * Closes, failures and a regained connection all reopen it through restartWebSocket after a pause
 * on handler.
 */
package com.sollanor.chasto.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.AppVersion
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.MainOrderResponse
import com.sollanor.chasto.api.models.OrderResponse
import com.sollanor.chasto.api.models.Product
import com.sollanor.chasto.api.models.ResponseLoginAccount
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.api.models.delivery.DeliveryAgencies
import com.sollanor.chasto.api.models.product.HistoryProductModel
import com.sollanor.chasto.api.models.product.OrdersWithHistoryProductModel
import com.sollanor.chasto.databinding.FragmentHomeBinding
import com.sollanor.chasto.managers.ASWebSocketListener
import com.sollanor.chasto.managers.ChooseOpenViewNotification
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.AsActivity
import com.sollanor.chasto.ui.basket_product_view.BasketProductViewFragment
import com.sollanor.chasto.ui.error_view.components.ConnectionLiveData
import com.sollanor.chasto.ui.history_product.HistoryProductFragment
import com.sollanor.chasto.ui.history_product.adapter.HistoryProductViewAdapter
import com.sollanor.chasto.ui.history_product.view_model.HistoryProductViewModel
import com.sollanor.chasto.ui.launch.SplashActivity
import com.sollanor.chasto.ui.main.view_model.MainViewModel
import com.sollanor.chasto.ui.menu.MenuDialog
import com.sollanor.chasto.ui.notification.NotificationsFragment
import com.sollanor.chasto.ui.orders.OrdersFragment
import com.sollanor.chasto.ui.orders.adapter.OrderMainViewAdapter
import com.sollanor.chasto.ui.product.ProductFragment
import com.sollanor.chasto.ui.search.SearchFragment
import com.sollanor.chasto.ui.term_of_uses_or_policy.view_model.TermOfUsesOrPolicyViewModel
import com.sollanor.chasto.utils.Constants
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.openMarket
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

/**
 * The home screen: recent orders and recently viewed products, the notifications and menu buttons,
 * the bottom bar of AsActivity, and the web socket that keeps the badges and the basket current.
 */
class MainActivity : AsActivity() {
    /**
     * Bound to the clMainView subtree inside activity_main rather than inflated on its own.
     */
    private lateinit var binding: FragmentHomeBinding
    private lateinit var viewModel: MainViewModel
    private lateinit var viewModelHistory: HistoryProductViewModel
    private lateinit var viewModelSetting: TermOfUsesOrPolicyViewModel
    private var swipeRefresh: SwipeRefreshLayout? = null
    /**
     * Null whenever no socket is open or a reopen is pending; restartWebSocket's delayed task and
     * onConnectionChanged both test it.
     */
    private var webSocket: WebSocket? = null
    /**
     * A main-thread handler, used only for the delayed socket reopen, so all pending reopens can
     * be cancelled in one call.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        binding = FragmentHomeBinding.bind(findViewById(R.id.clMainView))
        swipeRefresh = findViewById(R.id.swipeRefresh)
        findViewById<View>(R.id.ibNotifications).setOnClickListener { openNotifications(this, it) }
        findViewById<View>(R.id.ibMenu).setOnClickListener { openMenu(this, it) }
        binding.btnSearch.setOnClickListener { openSearch(this, it) }
        swipeRefresh?.setOnRefreshListener { onRefreshRequested(this) }
        // Must run before the viewModel calls below, since the lateinit view models are only
        // assigned here and reading one earlier throws.
        setupViewModel()
        // The channel and the permission request must exist before the activity is STARTED.
        viewModel.createChannel(this)
        viewModel.checkPermissionNotification(this)
        ConnectionLiveData(this).observe(this) { onConnectionChanged(this, it) }

        // IntentCompat reads the typed extra the same way on every API level; the result is null
        // when the intent carries no such extra.
        val model = IntentCompat.getParcelableExtra(
            intent, SplashActivity.MAIN_VIEW, OrdersWithHistoryProductModel::class.java
        )
        // The splash already loaded the home; without its model the sequence runs here.
        if (model != null) {
            showMainView(model)
            // Only the orders state is fetched here. Unlike loadMainView, this branch does not
            // request agencies, badges or the new-notification count.
            loadOrdersState()
        } else loadMainView()
        // The answer arrives in onAppVersionEvent, which may open the update dialog.
        viewModelSetting.getAppVersion("app-version", this)
        handleIntent(intent)
        startWebSocket()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents delivered to this running instance take the same notification and deep-link path
        // as the launch intent.
        handleIntent(intent)
    }

    override fun onDestroy() {
        // Pending reopen tasks are dropped first. A close reported after this point can still post
        // one, but that task sees isDestroyed and does nothing.
        handler.removeCallbacksAndMessages(null)
        closeWebSocket()
        super.onDestroy()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        viewModelHistory = ViewModelProvider(this)[HistoryProductViewModel::class.java]
        viewModelSetting = ViewModelProvider(this)[TermOfUsesOrPolicyViewModel::class.java]
        viewModel.apply {
            // Each observer forwards the event, together with this activity, to a handler below.
            unauthorizedToken.observe(this@MainActivity) { onLoginEvent(this@MainActivity, it) }
            agencies.observe(this@MainActivity) { onAgenciesEvent(this@MainActivity, it) }
            ordersWithHistoryProduct.observe(this@MainActivity) { onLoadMainEvent(this@MainActivity, it) }
            basketProductsWithStatus.observe(this@MainActivity) { onMainViewDataEvent(this@MainActivity, it) }
            ordersCount.observe(this@MainActivity) { onOrdersCountEvent(this@MainActivity, it) }
        }
        viewModelSetting.appVersion.observe(this) { onAppVersionEvent(this, it) }
        viewModelHistory.deleteHistoryProduct.observe(this) {
            // A successful delete reloads the whole home, not only the history list.
            if (it.status == Status.SUCCESS) loadMainView()
        }
    }

    /**
     * Reloads the home as the splash does: a guest token first when none is stored, then agencies,
     * orders with the view history, the orders that wait for confirmation, today's count and the
     * badges.
     */
    fun loadMainView() {
        val token = SharedPrefManager.getInstance(this).token?.token
        // Without a token nothing else is requested here; onLoginEvent runs the agencies, orders
        // and state loads once the guest token arrives.
        if (token.isNullOrEmpty()) viewModel.getUnauthorizedToken(this)
        else {
            viewModel.getAllAgencies(this)
            viewModel.getOrderWithHistoryClickProduct(activity = this, page = 1, limit = 3)
            loadOrdersState()
        }
        setupBadge()
        updateNotificationNew()
    }

    private fun loadOrdersState() {
        viewModel.basketProductWithStatus(this)
        viewModel.getBPToDay(this)
    }

    fun loadHello() {
    }

    fun closeWebSocket() {
        // 1000 is the normal-closure code of the WebSocket protocol. Nulling the field afterwards
        // marks the socket as down for the null checks elsewhere.
        webSocket?.close(1000, null)
        webSocket = null
    }

    private fun startWebSocket() {
        val request = Request.Builder().url(Constants.webSocketUrl()).build()
        // A new OkHttpClient is built for each connection. OkHttp calls the listener on its own
        // threads, so each callback below moves to the UI thread first.
        webSocket = OkHttpClient().newWebSocket(request, ASWebSocketListener(this, object : ASWebSocketListener.Listener {
            override fun updateNotification() {
                runOnUiThread { refreshNotification() }
            }

            override fun updateBasket(id: Int?) {
                runOnUiThread { setupBadge(id) }
            }

            override fun isClosed(isOpened: Boolean) {
                // Only a close reported with isOpened false leads to a reopen.
                if (!isOpened) runOnUiThread { restartWebSocket() }
            }

            override fun isFailed(isFailed: Boolean) {
                runOnUiThread { restartWebSocket() }
            }
        }))
    }

    private fun refreshNotification() {
        updateNotificationNew()
        // Any NotificationsFragment currently held by the fragment manager also reloads its list
        // through its view model.
        supportFragmentManager.fragments.forEach {
            if (it is NotificationsFragment) it.notificationViewModel.getNotifications(this, 1, 50)
        }
    }

    /** A closed or failed socket is opened again after a pause, with the token stored by then. */
    private fun restartWebSocket() {
        // Clearing the field first makes onConnectionChanged see the socket as down while the
        // reopen waits.
        webSocket = null
        // Dropping earlier pending tasks folds bursts into one reopen: a close at 0 s and a
        // failure at 1 s give one attempt at 6 s, not two.
        handler.removeCallbacksAndMessages(null)
        // The task checks again before opening, so nothing starts after the activity is destroyed
        // or when a socket already exists.
        handler.postDelayed({ if (!isDestroyed && webSocket == null) startWebSocket() }, 5000)
    }

    private fun handleIntent(intent: Intent?) {
        // The id extra is optional and reaches ChooseOpenViewNotification as null when it is
        // absent.
        intent?.getStringExtra("subj")?.let {
            ChooseOpenViewNotification(it, this, intent.getStringExtra("id")).openView()
        }
        // A data URI is handled as a deep link, independently of the notification extras, so one
        // intent can trigger both.
        intent?.data?.let { handleDeepLink(this, it) }
    }

    private fun showMainView(model: OrdersWithHistoryProductModel) {
        swipeRefresh?.isRefreshing = false
        val orders = model.orders?.items ?: arrayListOf()
        // Position 0 of the orders adapter is its title row.
        binding.llOrders.visibility = if (orders.isEmpty()) View.GONE else View.VISIBLE
        binding.rvOrders.layoutManager = LinearLayoutManager(this)
        // The list is a copy with the first order duplicated under id 0 at index 0: orders with
        // ids 7 and 9 become 0, 7, 9. An empty list gets no extra row.
        binding.rvOrders.adapter = OrderMainViewAdapter(
            this, ArrayList(orders).apply { firstOrNull()?.let { add(0, it.copy(id = 0)) } },
            object : OrderMainViewAdapter.Listener {
                override fun onOrderClick(order: OrderResponse) {
                    Utils().replaceFragment(BasketProductViewFragment.newInstance(order.id), this@MainActivity)
                }

                override fun openOrders() {
                    Utils().replaceFragment(OrdersFragment.newInstance(), this@MainActivity)
                }
            })
        val history = model.historyProduct?.items ?: arrayListOf()
        binding.llOrdersMainView.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
        binding.rvHistoryOrder.layoutManager = LinearLayoutManager(this)
        // An empty HistoryProductModel is always put at index 0, so 2 viewed products become a
        // 3-row list, and no history still leaves one row in the hidden section.
        binding.rvHistoryOrder.adapter = HistoryProductViewAdapter(
            this, ArrayList(history).apply { add(0, HistoryProductModel()) },
            object : HistoryProductViewAdapter.Listener {
                override fun deleteItem(model: HistoryProductModel) {
                    viewModelHistory.deleteHistoryProduct(this@MainActivity, model.product?.id.toString())
                }

                override fun openAll() {
                    Utils().replaceFragment(HistoryProductFragment.newInstance(), this@MainActivity)
                }

                override fun onClickItem(model: Product) {
                    Utils().replaceFragment(ProductFragment.newInstance(model.id, openType = "history"), this@MainActivity)
                }
            })
    }

    private fun onLoginEvent(activity: MainActivity, event: Event<ResponseLoginAccount>) {
        if (event.status != Status.SUCCESS) return
        SharedPrefManager.getInstance(activity).saveToken(event.data)
        SharedPrefManager.getInstance(activity)
            .saveUserId(event.data?.token?.let { Utils().getUserIdFromToken(it) })
        // Runs the same three loads as loadMainView's token branch, now that a token is stored;
        // badges are not refreshed here.
        activity.viewModel.getAllAgencies(activity)
        activity.viewModel.getOrderWithHistoryClickProduct(activity = activity, page = 1, limit = 3)
        activity.loadOrdersState()
    }

    private fun onAgenciesEvent(activity: MainActivity, event: Event<DeliveryAgencies>) {
        if (event.status == Status.SUCCESS) event.data?.items?.let {
            SharedPrefManager.getInstance(activity).saveAgencies(it)
        }
    }

    private fun onLoadMainEvent(activity: MainActivity, event: Event<OrdersWithHistoryProductModel>) {
        when (event.status) {
            Status.LOADING -> {}
            Status.SUCCESS -> event.data?.let { activity.showMainView(it) }
            Status.ERROR -> {
                activity.swipeRefresh?.isRefreshing = false
                // As on the splash, a rejected token is replaced by a new guest token.
                if (event.error?.code == 401 || event.error?.code == 403)
                    activity.viewModel.getUnauthorizedToken(activity)
            }
        }
    }

    private fun onMainViewDataEvent(activity: MainActivity, event: Event<MainOrderResponse>) {
        if (event.status == Status.SUCCESS)
            activity.viewModel.getBasketProductFragmentWithStatus(activity, event.data)
    }

    private fun onOrdersCountEvent(activity: MainActivity, event: Event<MainOrderResponse>) {
        if (event.status == Status.SUCCESS) activity.viewModel.saveCountOrders(event.data?.items, activity)
    }

    private fun onAppVersionEvent(activity: MainActivity, event: Event<*>) {
        // A null or non-AppVersion payload ends here, before the status is looked at.
        val version = event.data as? AppVersion ?: return
        // For example, critical 116 opens the dialog and 115 does not. The tag lookup keeps a
        // second dialog from opening over one already shown.
        if (event.status == Status.SUCCESS && version.android.critical > 115 &&
            activity.supportFragmentManager.findFragmentByTag("AppVersionDialog") == null
        ) {
            // Shown at once, so that BaseViewModel's observer of the same answer finds it and
            // shows no second one.
            AppVersionDialog(true, object : AppVersionDialog.Listener {
                override fun turnUpdate() {
                    activity.openMarket(activity)
                }
            }).showNow(activity.supportFragmentManager, "AppVersionDialog")
        }
    }

    private fun handleDeepLink(activity: MainActivity, uri: Uri) {
        activity.viewModel.sendTagsAnalytics(uri, activity)
        // utm_content p123 opens product 123. A value without the p, such as 123, also parses,
        // while p12x or a bare p opens nothing.
        uri.getQueryParameter("utm_content")?.removePrefix("p")?.toIntOrNull()?.let {
            Utils().replaceFragment(ProductFragment.newInstance(it, openType = "deep_link"), activity)
        }
    }

    private fun onConnectionChanged(activity: MainActivity, isConnected: Boolean) {
        // Back online with the socket down: reload what is shown and open the socket again.
        if (isConnected && activity.webSocket == null) {
            activity.viewModel.refreshView(activity)
            activity.restartWebSocket()
        }
    }

    private fun openNotifications(activity: MainActivity, view: View) {
        Utils().replaceFragment(NotificationsFragment.newInstance(), activity)
    }

    private fun openSearch(activity: MainActivity, view: View) {
        Utils().replaceFragment(SearchFragment.newInstance(), activity)
    }

    private fun openMenu(activity: MainActivity, view: View) {
        Utils().replaceFragment(MenuDialog.newInstance(), activity)
    }

    private fun onRefreshRequested(activity: MainActivity) {
        // Pull-to-refresh reruns the full load. The spinner is stopped by showMainView or by an
        // error answer.
        activity.loadMainView()
    }
}
