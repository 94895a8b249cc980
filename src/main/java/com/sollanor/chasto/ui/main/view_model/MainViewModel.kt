/*
 * Connects the main screen to the backend, the notification system and analytics for basket
 * orders. Most network calls go through requestWithLiveData from BaseViewModel. The combined
 * orders-and-history load runs in its own coroutine instead. Each result is posted as an Event to
 * one of the LiveData fields the screen observes. Authorized calls read the token from
 * SharedPrefManager when the call runs and send it behind TOKEN_TYPE. Other methods act on the
 * activity directly: they open order-confirmation popups, refresh the fragment below the top one,
 * ask for notification permission and register the push channel.
 */
package com.sollanor.chasto.ui.main.view_model

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollanor.chasto.R
import com.sollanor.chasto.api.NetworkService
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.MainOrderResponse
import com.sollanor.chasto.api.models.OrderResponse
import com.sollanor.chasto.api.models.ResponseLoginAccount
import com.sollanor.chasto.api.models.delivery.DeliveryAgencies
import com.sollanor.chasto.api.models.order.CancelOrderTitle
import com.sollanor.chasto.api.models.product.OrdersWithHistoryProductModel
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.BaseViewModel
import com.sollanor.chasto.ui.ErrorBackModel
import com.sollanor.chasto.ui.basket_product_view.BasketProductViewFragment
import com.sollanor.chasto.ui.main.AppVersionDialog
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.ui.notification.NotificationsFragment
import com.sollanor.chasto.ui.order_confirm.OrderConfirmFragment
import com.sollanor.chasto.ui.orders.OrdersFragment
import com.sollanor.chasto.ui.profile_delivery.DeliveryProfileFragment
import com.sollanor.chasto.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel : BaseViewModel() {
    companion object {
        /**
         * Joined straight to the stored token with no separator, so this trailing space is what
         * separates the scheme from the token in the header.
         */
        const val TOKEN_TYPE = "Bearer "

        // The channel NewFirebaseService posts pushes to.
        const val CHANNEL_ID = "important_notifications"
        const val CHANNEL_NAME = "Firebase Cloud Messaging"
        const val CHANNEL_DESCRIPTION = "Важливі сповіщення"
    }

    /**
     * orders receives getOrder's page and ordersCount receives getBPToDay's list. Both use the
     * MainOrderResponse shape but are filled by different requests.
     */
    val orders = MutableLiveData<Event<MainOrderResponse>>()
    val ordersCount = MutableLiveData<Event<MainOrderResponse>>()
    val group = MutableLiveData<Event<Any>>()
    val removeBasketProduct = MutableLiveData<Event<Void>>()
    val stopBasketProduct = MutableLiveData<Event<Any>>()
    val ordersWithHistoryProduct = MutableLiveData<Event<OrdersWithHistoryProductModel>>()
    val basketProductsWithStatus = MutableLiveData<Event<MainOrderResponse>>()
    val unauthorizedToken = MutableLiveData<Event<ResponseLoginAccount>>()
    val agencies = MutableLiveData<Event<DeliveryAgencies>>()

    /**
     * Sends no request and posts nothing when the stored token is missing or empty; the other
     * request methods build the header without this check.
     */
    fun basketProductWithStatus(activity: FragmentActivity) {
        val token = SharedPrefManager.getInstance(activity).token
        if (!token?.token.isNullOrEmpty()) {
            requestWithLiveData(basketProductsWithStatus, activity) {
                api.getBasketProductsWithStatus(
                    "$TOKEN_TYPE${token?.token}"
                )
            }
        }
    }

    /**
     * Logs the current permission state under notification_permission on every call. If the
     * permission is not denied, it stops there. When it is denied, on Android 13 and later it
     * registers a result launcher and shows the system request, and the answer is logged as
     * click_notification_permission. Any exception is printed and swallowed.
     */
    fun checkPermissionNotification(activity: FragmentActivity) {
        try {
            val permission = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            )
            if (permission != PackageManager.PERMISSION_DENIED) {
                val analyticsManager = AnalyticsManager(activity)
                val map = HashMap<String, String>()
                map["isAllow"] = true.toString()
                analyticsManager.customEvent(
                    map, "notification_permission"
                )
                return
            } else {
                val analyticsManager = AnalyticsManager(activity)
                val map = HashMap<String, String>()
                map["isAllow"] = false.toString()
                analyticsManager.customEvent(
                    map, "notification_permission"
                )
            }
            // The system request exists only from Android 13, where POST_NOTIFICATIONS is a
            // runtime permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val launcher = activity.registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isAllow ->
                    // Logs the user's answer to the permission request
                    val analyticsManager = AnalyticsManager(activity)
                    val map = HashMap<String, String>()
                    map["isAllow"] = isAllow.toString()
                    analyticsManager.customEvent(map, "click_notification_permission")
                }
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing before Android 8, where notification channels do not exist. The id must match
     * CHANNEL_ID, which pushes are posted to.
     */
    fun createChannel(activity: FragmentActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance).apply {
                description = CHANNEL_DESCRIPTION
            }
            // Bubble settings are only available from Android 10.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                channel.setAllowBubbles(true)
            }
            channel.enableLights(true)
            // Private visibility shows the notification on the lock screen but hides its content
            // there.
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            channel.enableVibration(true)
            channel.setShowBadge(false)
            channel.setBypassDnd(true)
            // Register the channel with the system
            val notificationManager =
                activity.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Builds its own Retrofit service for a separate geo host instead of the shared api. It reads
     * the token inside the request block, so the header carries the token stored when the request
     * actually runs.
     */
    fun getAllAgencies(activity: FragmentActivity) {
        requestWithLiveData(agencies, activity) {
            val token = SharedPrefManager.getInstance(activity).token
            val apiBase = NetworkService("https://geo.api.example/").retrofitService()
            apiBase.getAgenciesGlobal(
                authorization = "${TOKEN_TYPE}${token?.token}"
            )
        }
    }

    /**
     * Asks for the first page of at most 100 basket products dated from the current UTC date,
     * ungrouped, and posts them to ordersCount rather than orders.
     */
    fun getBPToDay(activity: FragmentActivity) {
        requestWithLiveData(ordersCount, activity) {
            val token = SharedPrefManager.getInstance(activity).token
            api.getBPToDay(
                authorization = "${TOKEN_TYPE}${token?.token}",
                page = 1,
                limit = 100,
                dateFrom = Utils().currentDateUTC(),
                grouping = false
            )
        }
    }

    /**
     * Opens an auto-mode OrderConfirmFragment for each order id in the response that has not been
     * shown yet, and records those ids so each popup appears once. Example: response ids [5, 7]
     * and stored viewed ids [3, 5]. Id 3 is removed from storage, 5 is skipped, and 7 is shown and
     * saved.
     */
    fun getBasketProductFragmentWithStatus(
        activity: FragmentActivity,
        response: MainOrderResponse?
    ) {
        //КОД ДЛЯ ПОКАЗА ПОПАПА
        val listFromResponse = ArrayList<Int>()
        val listViewed = SharedPrefManager.getInstance(activity).getIsViewedOrderForConfirm()
            ?: ArrayList<Int>()
        val listItems = ArrayList<OrderResponse>()
        listItems.addAll(response?.items ?: ArrayList())
        // Stored ids no longer in the response are dropped from storage, so the viewed list stays
        // bounded and a returning id can show its popup again. listViewed itself was read before
        // this loop.
        for (el in listViewed) {
            if (!listItems.any { it.id == el }) {
                SharedPrefManager.getInstance(activity).removeIsViewedOrderForConfirm(el)
            }
        }
        listItems.forEach { model ->
            listFromResponse.add(model.id)
        }
        // Popups open only for a logged-in account. Per id, they open only while no
        // AppVersionDialog is present. Ids skipped because of the dialog are not marked viewed, so
        // they can show on a later call.
        if (listFromResponse.isNotEmpty() && SharedPrefManager.getInstance(activity).isLoginAccount) {
            listFromResponse.forEach {
                activity.apply {
                    val fragmentsBack = activity.supportFragmentManager.fragments
                    if (!fragmentsBack.any { it is AppVersionDialog }) {
                        var isLoaded = false
                        fragmentsBack.apply {
                            val fragments = ArrayList<Fragment>()
                            fragments.addAll(this)
                            // isLoaded prevents stacking a second popup for an id whose
                            // OrderConfirmFragment is already in the fragment manager.
                            fragments.forEach { f ->
                                if (f is OrderConfirmFragment && f.basketProductId == it) {
                                    isLoaded = true
                                }
                            }
                        }
                        if (listViewed.isNullOrEmpty() || listViewed.contains(it) == false) {
                            if (!isLoaded) {
                                Utils().replaceMultiplyFragment(
                                    OrderConfirmFragment.newInstance(
                                        it, "auto"
                                    ), this@apply
                                )
                            }
                            // Saved even when isLoaded is true, so an id whose popup is already
                            // open still counts as viewed.
                            SharedPrefManager.getInstance(activity)
                                .saveIsViewedOrderForConfirm(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns five reason entries with second value 0: reason_1 to reason_4 in random order, then
     * reason_5, always fifth. Two entries with empty titles and second values 1 and 3 come last.
     */
    fun getCancelItems(activity: FragmentActivity): ArrayList<CancelOrderTitle> {
        val list = ArrayList<CancelOrderTitle>()
        val title1 = activity.resources.getString(R.string.reason_1)
        list.add(CancelOrderTitle(title1, 0))
        val title2 = activity.resources.getString(R.string.reason_2)
        list.add(CancelOrderTitle(title2, 0))
        val title3 = activity.resources.getString(R.string.reason_3)
        list.add(CancelOrderTitle(title3, 0))
        val title6 = activity.resources.getString(R.string.reason_4)
        list.add(CancelOrderTitle(title6, 0))
        // Shuffling before reason_5 is added keeps that reason out of the random order.
        list.shuffle()
        val title4 = activity.resources.getString(R.string.reason_5)
        list.add(CancelOrderTitle(title4, 0))
        list.add(CancelOrderTitle("", 1))
        list.add(CancelOrderTitle("", 3))
        return list
    }

    /**
     * key requests product and images data with each order; the page is posted to orders.
     */
    fun getOrder(activity: FragmentActivity, page: Int, limit: Int) {
        requestWithLiveData(orders, activity) {
            val token = SharedPrefManager.getInstance(activity).token
            api.getOrders(
                "${TOKEN_TYPE}${token?.token}",
                page = page,
                limit = limit,
                key = arrayListOf("product", "images")
            )
        }
    }

    /**
     * Loads product history and then one page of orders, and posts them together as one
     * OrdersWithHistoryProductModel. Observers receive both results or a single error.
     */
    fun getOrderWithHistoryClickProduct(activity: FragmentActivity, page: Int, limit: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val account = SharedPrefManager.getInstance(activity).token
                val data = withContext(Dispatchers.IO) {
                    api.getHistoryProduct(
                        "${TOKEN_TYPE}${account?.token}"
                    )
                }
                val ordersQ = withContext(Dispatchers.Default) {
                    api.getOrders(
                        authorization = "${TOKEN_TYPE}${account?.token}",
                        page = page,
                        limit = limit,
                        key = arrayListOf("product", "images")
                    )
                }

                // Both HTTP responses must succeed; one failure posts an error even when the other
                // call succeeded.
                if (ordersQ.raw().isSuccessful && data.raw().isSuccessful) {
                    val modelData = OrdersWithHistoryProductModel(
                        ordersQ.body(),
                        data.body(),
                    )
                    ordersWithHistoryProduct.postValue(Event.success(modelData))
                    // cancel() ends this launched coroutine after the result has been posted.
                    cancel()
                } else {
                    // The error code and body come from the response that failed, the orders
                    // response first when both failed.
                    val failed = if (!ordersQ.raw().isSuccessful) ordersQ else data
                    val error = errorHandler(failed.errorBody())
                    val errorModel = ErrorBackModel(0, null)
                    errorModel.code = failed.raw().code
                    errorModel.error = error
                    ordersWithHistoryProduct.postValue(Event.error(errorModel))
                    cancel()
                }
            } catch (e: Exception) {
                ordersWithHistoryProduct.postValue(Event.error(null))
            }
        }
    }

    /**
     * Sends no authorization header; the ResponseLoginAccount result goes to unauthorizedToken.
     */
    fun getUnauthorizedToken(activity: FragmentActivity) {
        requestWithLiveData(unauthorizedToken, activity) {
            api.getUnauthorizedToken()
        }
    }

    /**
     * Refreshes the fragment just below the top of the fragment manager's list, then reloads the
     * main view. With fragments [A, OrdersFragment, B], size is 3 and index 1 picks
     * OrdersFragment, whose setupRefreshView runs.
     */
    fun refreshView(activity: FragmentActivity) {
        try {
            val fragmentsB = activity.supportFragmentManager.fragments
            // With fewer than two fragments the index is out of range. The exception is swallowed
            // and loadMainView still runs after the catch, so the main view is reloaded either
            // way.
            val fragment1 = fragmentsB[fragmentsB.size - 2]
            if (fragment1 is OrdersFragment) {
                fragment1.setupRefreshView()
            } else if (fragment1 is BasketProductViewFragment) {
                fragment1.apply {
                    modelMain.getOrderWithShop(activity, idOrder)
                }
            } else if (fragment1 is NotificationsFragment) {
                fragment1.apply {
                    notificationViewModel.getNotifications(activity, 1, 50)
                }
            } else if (fragment1 is DeliveryProfileFragment) {
                fragment1.apply {
                    model.getProfileDelivery(activity, this.agency?.id)
                }
            }
            (activity as? MainActivity)?.loadMainView()
            return
        } catch (e: Exception) {

        }
        (activity as? MainActivity)?.loadMainView()
    }

    /**
     * Logs a remove_purchase event with the order id, then deletes the basket product. The event
     * is sent inside the request block, so it is logged whenever the request is made, not only
     * when it succeeds.
     */
    fun removeBasketProduct(activity: FragmentActivity, order: OrderResponse) {
        requestWithLiveData(removeBasketProduct, true, activity) {
            val analyticsManager = AnalyticsManager(activity)
            val map = HashMap<String, String>()
            map["order_id"] = order.id.toString()
            analyticsManager.customEvent(map, "remove_purchase")
            val token = SharedPrefManager.getInstance(activity).token
            api.removeBasketProduct(
                authorization = "${TOKEN_TYPE}${token?.token}",
                basketProductId = order.id
            )
        }
    }

    /**
     * Keeps only orders whose createdAt, converted from UTC to a date, equals today's date, and
     * stores that list. Orders without createdAt never match, and a null list stores null.
     */
    fun saveCountOrders(list: ArrayList<OrderResponse>?, activity: FragmentActivity) {
        var orders: ArrayList<OrderResponse>? = null
        if (list != null) {
            orders = list.filter { order ->
                order.createdAt?.let { Utils().convertUtcToDateSecond(it) } == Utils().currentDate()
            } as ArrayList<OrderResponse>
        }
        SharedPrefManager.getInstance(activity).saveCountOrder(orders)
    }

    /**
     * Sends the utm_source, utm_medium and utm_campaign query parameters as one utm_tags event. A
     * null uri or a missing parameter is sent as an empty string.
     */
    fun sendTagsAnalytics(uri: Uri?, activity: FragmentActivity) {
        val utmSource = uri?.getQueryParameter("utm_source") ?: ""
        val utmMedium = uri?.getQueryParameter("utm_medium") ?: ""
        val utmCompaign = uri?.getQueryParameter("utm_campaign") ?: ""
        val analyticsManager = AnalyticsManager(activity)
        val map = HashMap<String, String>()
        map["utm_medium"] = utmMedium
        map["utm_source"] = utmSource
        map["utm_campaign"] = utmCompaign
        analyticsManager.customEvent(map, "utm_tags")
    }

}
