/*
 * Fetches notifications, updates or removes one, and loads a warehouse, publishing each result
 * through its own LiveData. Every method follows the same path: it reads the stored token through
 * SharedPrefManager, prefixes it with "Bearer " and hands the API call to requestWithLiveData
 * along with the matching field.
 */
package com.sollanor.chasto.ui.notification.view_model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.sollanor.chasto.api.NetworkService
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.delivery.Warehouse
import com.sollanor.chasto.api.models.notification.Notification
import com.sollanor.chasto.api.models.notification.UpdateNotification
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.BaseViewModel
import com.sollanor.chasto.ui.basket.model.AddBasketResponse

class NotificationViewModel : BaseViewModel() {

    val notifications = MutableLiveData<Event<Notification>>()
    val notificationUser = MutableLiveData<Event<AddBasketResponse>>()
    val removeNotification = MutableLiveData<Event<Void>>()
    val warehouseById = MutableLiveData<Event<Warehouse>>()

    /**
     * Unlike the other calls, this one passes an extra true argument to requestWithLiveData.
     */
    fun removeNotification(fragmentContext: FragmentActivity, id: Int) {
        requestWithLiveData(removeNotification, true, fragmentContext) {
            val token = SharedPrefManager.getInstance(fragmentContext).token
            api.removeNotification(
                "Bearer ${token?.token}",
                id
            )
        }
    }

    /**
     * Marks the notification as checked by always sending UpdateNotification(true); the response
     * lands in notificationUser, typed as AddBasketResponse.
     */
    fun updateIsCheckedNotification(fragmentActivity: FragmentActivity, id: Int) {
        requestWithLiveData(notificationUser, fragmentActivity) {
            val token = SharedPrefManager.getInstance(fragmentActivity).token
            val notification = UpdateNotification(true)
            api.updateIsCheckedNotification(
                "Bearer ${token?.token}", id, notification
            )
        }
    }

    /**
     * Only page and limit come from the caller; the false flag and the "-created_at" sort string
     * are fixed here.
     */
    fun getNotifications(fragmentActivity: FragmentActivity, page: Int, limit: Int) {
        requestWithLiveData(notifications, fragmentActivity) {
            val token = SharedPrefManager.getInstance(fragmentActivity).token

            api.getNotification(
                "Bearer ${token?.token}", page, limit, false, "-created_at"
            )
        }
    }

    fun getWarehouseById(context: FragmentActivity, warehouseId: Int) {
        requestWithLiveData(warehouseById, context) {
            val token = SharedPrefManager.getInstance(context).token
            // Warehouses are served by a separate backend
            val api = NetworkService("https://warehouse-service.example/").retrofitService()

            // This api is the client built just above, which shadows the view model's own api only
            // inside this lambda, and a new client is built on every call.
            api.getWarehouseById(
                "Bearer ${token?.token}", warehouseId
            )
        }
    }
}
