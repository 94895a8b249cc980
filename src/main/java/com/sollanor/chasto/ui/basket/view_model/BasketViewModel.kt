/*
 * Backs the basket screens by sending network requests and local shared-preference updates for
 * basket products. Most request methods read the saved token from SharedPrefManager, build a
 * "Bearer" header and pass an api call to requestWithLiveData, which delivers the response into
 * one of the Event-wrapped LiveData fields that the UI observes. Shared preferences also keep the
 * ids of products in the basket and a per-day list of ordered basket products. stopBasketProduct
 * picks between full removal and a cancel-status update based on the product's status. The
 * analytics helpers send custom events through AnalyticsManager, and lastClickTime is state kept
 * between calls to the click throttle.
 */
package com.sollanor.chasto.ui.basket.view_model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.sollanor.chasto.api.models.AppConfigModel
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.SearchOut
import com.sollanor.chasto.api.models.SearchSourceResponse
import com.sollanor.chasto.api.models.order.SimilarProductListModel
import com.sollanor.chasto.api.models.product.HistoryProductMainModel
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.BaseViewModel
import com.sollanor.chasto.ui.basket.model.AddBasketResponse
import com.sollanor.chasto.ui.basket.model.BasketProduct
import com.sollanor.chasto.ui.basket.model.BasketProductAdd
import com.sollanor.chasto.ui.basket.model.BasketProductSharedPref
import com.sollanor.chasto.ui.basket.model.BasketRequestModel
import com.sollanor.chasto.ui.basket.model.BasketResult
import com.sollanor.chasto.ui.basket.model.CurrentBasket
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BasketViewModel : BaseViewModel() {

    /**
     * Receives the paged basket list from getProductForBasket, while bPById receives the single
     * product loaded by getProductForBasketById.
     */
    val basketProduct = MutableLiveData<Event<BasketResult>>()

    val bPById = MutableLiveData<Event<BasketResult>>()

    /**
     * Filled by updateStopProductInBasket. It is separate from basketId, which gets responses from
     * the same quantity endpoint, so observers can tell a cancel response from a quantity change.
     */
    val stopBasketProduct = MutableLiveData<Event<AddBasketResponse>>()

    val currentBasket = MutableLiveData<Event<CurrentBasket>>()

    /**
     * Despite its name, this receives the results of updateProductInBasketQuantity.
     */
    val basketId = MutableLiveData<Event<AddBasketResponse>>()

    /**
     * Receives the response of updateBasket.
     */
    val basketSearchConfirm = MutableLiveData<Event<AddBasketResponse>>()

    /**
     * Receives the response of setProductInBasket after a product is added.
     */
    val basketCreateSuccess = MutableLiveData<Event<BasketProductAdd>>()

    @Suppress("unused")
    val removeProductInBasket = MutableLiveData<Event<Void>>()

    val searchSource = MutableLiveData<Event<SearchSourceResponse>>()

    val appConfig = MutableLiveData<Event<AppConfigModel>>()

    val similarProducts = MutableLiveData<Event<SimilarProductListModel>>()

    var socketBpId: Int? = null

    @Suppress("unused")
    val productInBasket = MutableLiveData<Boolean>()

    private val historyProducts = MutableLiveData<Event<HistoryProductMainModel>>()


    /**
     * Time in milliseconds of the last click that isClickAllowed accepted. Because it starts at 0,
     * the first call always passes.
     */
    private var lastClickTime: Long = 0

    // Statuses in which a basket product is removed instead of being cancelled
    private val removeStatuses = arrayListOf(
        "cancel_by_user",
        "cancel_by_seller",
        "cancel_by_manager",
        "not_found",
        "confirm_timeout",
        "complete",
        "viewed"
    )

    /**
     * Day-month-year text with no time part, so two dates give equal strings only when they fall
     * on the same calendar day in the default time zone.
     */
    private fun dateToString(date: Date): String {
        return SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(date)
    }

    private fun removeProductInBasketLocal(activity: FragmentActivity, productId: Int) {
        SharedPrefManager.getInstance(activity).removeProductInBasket(productId)
    }

    /**
     * Sends the cancel status for one basket product and posts the response to stopBasketProduct
     * rather than basketId.
     */
    private fun updateStopProductInBasket(
        context: FragmentActivity,
        basketRequestModel: BasketRequestModel,
        basketProductId: Int
    ) {
        requestWithLiveData(stopBasketProduct, context) {
            val token = SharedPrefManager.getInstance(context).token
            api.updateProductInBasketQuantity("Bearer ${token?.token}", basketProductId, basketRequestModel)
        }
    }

    fun analyticsGoToSite(
        fragmentContext: FragmentActivity,
        orderId: Int?,
        out: SearchOut?,
        position: Int
    ) {
        // The position is sent 1-based, so the first shop in the list (position 0) is reported as
        // "1".
        val analytics = AnalyticsManager(fragmentContext)
        analytics.customEvent(
            mapOf(
                "order_id" to "${orderId}",
                "search_out_id" to "${out?.id}",
                "price" to "${out?.price}",
                "position" to "${position + 1}",
                "shop_name" to "${out?.shop?.name}"
            ), "go_to_site"
        )
    }

    fun analyticsMerchantOpen(fragmentContext: FragmentActivity, bpId: Int?, type: String) {
        // Returns without sending any event when bpId is null.
        val basketId = bpId?.toString() ?: return
        val analytic = AnalyticsManager(fragmentContext)
        analytic.customEvent(
            mapOf(
                "type" to type,
                "bpId" to basketId
            ),
            "view_order_window"
        )
    }

    fun analyticsMerchants(fragmentContext: FragmentActivity, list: ArrayList<BasketProduct>?) {
        // No event is sent for a null or empty list, or when no item has the "delivery_wait"
        // status.
        if (list.isNullOrEmpty()) return
        if (!list.any { it.status == "delivery_wait" }) return
        val result: HashMap<Int, BasketProduct> = HashMap()
        var index = 0
        list.forEach {
            // Positions count over the whole list, not just the matching items. For statuses [new,
            // delivery_wait, delivery_wait], the entries are keyed 2 and 3.
            val position = index++
            if (it.status == "delivery_wait") {
                result[position + 1] = it
            }
        }

        // Because result is a HashMap, the order of entries here is not guaranteed. The string
        // sent below is the Kotlin toString of this list, such as [{position=2, bpId=…}].
        val mapToJson = result.map { elem ->
            mapOf(
                "position" to "${elem.key}",
                "bpId" to "${elem.value.id}",
            )
        }

        val analytic = AnalyticsManager(fragmentContext)
        analytic.customEvent(mapOf("merchant_items" to "$mapToJson"), "basket_view_merchant")
        result.clear()
    }


    fun getHistoryProduct(context: FragmentActivity) {
        requestWithLiveData(historyProducts, context) {
            val token = SharedPrefManager.getInstance(context).token
            // With a missing or empty token the header is null, so the history request is sent
            // without authorization. The two fixed numbers are passed to the api as they stand.
            val localToken: String? =
                if (token?.token.isNullOrEmpty()) null else "Bearer ${token?.token}"
            api.getHistoryProduct(
                localToken,
                2,
                1
            )
        }
    }

    fun getProductForBasket(context: FragmentActivity, page: Int, size: Int) {
        requestWithLiveData(basketProduct, context) {
            val token = SharedPrefManager.getInstance(context).token
            // Asks the api to expand product and images data for each basket entry on the
            // requested page.
            api.getBasketProduct(
                "Bearer ${token?.token}",
                expand = arrayListOf("product", "images"), page = page, size = size
            )
        }
    }

    fun getProductForBasketById(context: FragmentActivity, id: Int) {
        requestWithLiveData(bPById, context) {
            val token = SharedPrefManager.getInstance(context).token
            api.getProductForBasketById(
                "Bearer ${token?.token}",
                id,
                arrayListOf("product", "images"),
            )
        }
    }

    // Allows at most one click per 6 seconds
    fun isClickAllowed(): Boolean {
        val currentTimeMillis =  System.currentTimeMillis()
        // Example: with lastClickTime 10000, a click at 15000 (difference 5000) returns false and
        // leaves lastClickTime unchanged, and a click at 16001 returns true and stores 16001.
        // Rejected clicks therefore do not extend the wait.
        return if (currentTimeMillis.minus(lastClickTime) > 6000L) {
            lastClickTime = currentTimeMillis
            true
        } else {
            false
        }
    }


    fun removeProductInBasket(context: FragmentActivity, basketProductId: Int, productId: Int) {
        requestWithLiveData(removeProductInBasket,true, context) {
            val token = SharedPrefManager.getInstance(context).token
            // The product id is dropped from shared preferences before the api call is issued,
            // whatever the server later answers.
            removeProductInBasketLocal(context, productId)
            api.removeProductInBasket("Bearer ${token?.token}", basketProductId)
        }
    }

    fun saveOrderCountBasket(fragmentActivity: FragmentActivity, basketProduct: BasketProduct) {
        val usOrder = BasketProductSharedPref(basketProduct, Date())
        val countOrderBasket = SharedPrefManager.getInstance(fragmentActivity).countOrderBasket
        // Keeps only the entries saved today, so the stored list counts the current day's orders.
        // If preferences hold no list, nothing is added and null is passed to the save call.
        countOrderBasket?.removeIf { dateToString(it.date) != dateToString(Date()) }
        countOrderBasket?.add(usOrder)
        SharedPrefManager.getInstance(fragmentActivity).saveCountOrderBasket(countOrderBasket)
    }

    fun saveProductInBasket(fragmentContext: FragmentActivity, productId: Int) {
        SharedPrefManager.getInstance(fragmentContext).saveProductInBasket(productId)
    }

    fun setProductInBasket(context: FragmentActivity, basketId: Int, productId: Int) {
        requestWithLiveData(basketCreateSuccess, context) {
            val token = SharedPrefManager.getInstance(context).token
            // Every add requests a quantity of 1.
            val basket = BasketRequestModel(basketId, productId, 1)
            api.setProductInBasket("Bearer ${token?.token}", basket)
        }
    }

    fun stopBasketProduct(
        fragmentActivity: FragmentActivity,
        basketProduct: BasketProduct
    ) {
        // A product in a final or closed state, such as "complete", is deleted from the server and
        // from local storage. Any other state, such as "delivery_wait", is instead sent the
        // "cancel_by_user" status.
        if (removeStatuses.contains(basketProduct.status)) {
            removeProductInBasket(fragmentActivity, basketProduct.id, basketProduct.productId)
            return
        }
        updateStopProductInBasket(
            fragmentActivity,
            BasketRequestModel("cancel_by_user"),
            basketProduct.id
        )
    }

    fun updateBasket(context: FragmentActivity, basketId: Int) {
        requestWithLiveData(basketSearchConfirm, context) {
            val token = SharedPrefManager.getInstance(context).token
            // Sends CurrentBasket(false) as the update body for the given basket.
            val basket = CurrentBasket(false)
            api.updateBasket("Bearer ${token?.token}", basketId, basket)
        }
    }

    fun updateProductInBasketQuantity(
        context: FragmentActivity,
        basketRequestModel: BasketRequestModel,
        basketProductId: Int
    ) {
        requestWithLiveData(basketId, context) {
            val token = SharedPrefManager.getInstance(context).token
            api.updateProductInBasketQuantity("Bearer ${token?.token}", basketProductId, basketRequestModel)
        }
    }

    fun getAppConfig(context: FragmentActivity) {
        requestWithLiveData(appConfig, context) {
            // Needs no token. The config is requested by the fixed "app-config" key.
            api.getAppConfig("app-config")
        }
    }

    fun getCurrentBasket(context: FragmentActivity) {
        requestWithLiveData(currentBasket, context) {
            val token = SharedPrefManager.getInstance(context).token
            api.getCurrentBasket("Bearer ${token?.token}")
        }
    }

    fun getProductInBasket(fragmentContext: FragmentActivity, productId: Int): Boolean {
        val usersFavourite = SharedPrefManager.getInstance(fragmentContext).getProductInBasket()
        // Returns true only when a stored id list exists and contains productId. A missing list
        // gives false.
        return usersFavourite?.contains(productId) == true
    }

    fun getSearchSource(context: FragmentActivity) {
        requestWithLiveData(searchSource, context) {
            api.getSearchSource()
        }
    }

    fun getSimilarProducts(fragmentActivity: FragmentActivity, productId: Int) {
        requestWithLiveData(similarProducts, fragmentActivity) {
            val token = SharedPrefManager.getInstance(fragmentActivity).token
            api.getSimilarProducts("Bearer ${token?.token}", productId)
        }
    }

    companion object {
        val TAG = "FeedBackViewModel"
    }
}
