/*
 * Fetches the current basket, the basket products and the notification count for the menu badges.
 * Each method passes its API call and its target LiveData to requestWithLiveData from
 * BaseViewModel, and observers read the outcome as an Event. The Bearer header is built from the
 * token in SharedPrefManager at the moment of each call, so a token saved later is used on the
 * next call.
 */
package com.sollanor.chasto.ui.launch

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.notification.Notification
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.BaseViewModel
import com.sollanor.chasto.ui.basket.model.BasketResult
import com.sollanor.chasto.ui.basket.model.CurrentBasket

class MenuBadgeViewModel : BaseViewModel() {
    val messageActiveCount = MutableLiveData<Event<Notification>>()
    val basketProductActiveCount = MutableLiveData<Event<BasketResult>>()
    val currentBasket = MutableLiveData<Event<CurrentBasket>>()
    var socketBPId: Int? = null

    companion object {
        val TAG = "MenuBadgeViewModel"
    }

    fun getCurrentBasket(
        context: FragmentActivity,
    ) {
        requestWithLiveData(currentBasket, context) {
            api.getCurrentBasket(
                "Bearer ${SharedPrefManager.getInstance(context).token?.token}"
            )
        }
    }

    fun getBasketProduct(
        context: FragmentActivity,
    ) {
        // The result is posted to basketProductActiveCount as an Event of BasketResult; the
        // statuses filter is sent as an empty list.
        requestWithLiveData(basketProductActiveCount, context) {
            api.getBasketProduct(
                "Bearer ${SharedPrefManager.getInstance(context).token?.token}",
                statuses = arrayListOf(),
            )
        }
    }

    fun getNotifications(
        fragmentActivity: FragmentActivity, page: Int, limit: Int
    ) {
        // page and limit are passed through unchanged, and the result lands in messageActiveCount
        // as an Event of Notification.
        requestWithLiveData(messageActiveCount, fragmentActivity) {
            api.getNotificationCount(
                "Bearer ${SharedPrefManager.getInstance(fragmentActivity).token?.token}",
                page,
                limit,
                false, false
            )
        }
    }
}
