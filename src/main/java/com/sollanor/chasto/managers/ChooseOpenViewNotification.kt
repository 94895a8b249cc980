/*
 * Opens the order screen that a notification refers to: openView passes id to openOrder, which
 * first marks the notification as checked through NotificationViewModel when notificationId is
 * present, then shows BasketProductViewFragment for that order. Both ids must parse as integers; a
 * parse failure inside openOrder is caught there and the fragment is not shown.
 */
package com.sollanor.chasto.managers

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.sollanor.chasto.ui.basket_product_view.BasketProductViewFragment
import com.sollanor.chasto.ui.notification.view_model.NotificationViewModel
import com.sollanor.chasto.utils.Utils

class ChooseOpenViewNotification(
    var id: String,
    var fragmentActivity: FragmentActivity,
    var notificationId: String?
) {

    private fun openOrder(id: String) {
        // ViewModelProvider scoped to the activity returns the same NotificationViewModel instance
        // that other fragments of this activity get.
        val notificationViewModel =
            ViewModelProvider(fragmentActivity)[NotificationViewModel::class.java]
        try {
            notificationId?.let {
                notificationViewModel.updateIsCheckedNotification(
                    fragmentActivity,
                    it.toInt()
                )
            }

            Utils().replaceFragment(
                BasketProductViewFragment.newInstance(
                    id.toInt()
                ), fragmentActivity
            )


        } catch (ex: Exception) {
            ex.localizedMessage
        }
    }


    fun openView() {
        try {
            openOrder(id)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
