/*
 * Backs an order-detail screen for a basket product. It loads the order, updates or cancels it,
 * and fetches delivery agencies through requests that publish into the LiveData fields below,
 * which the screen observes. Other methods are pure helpers: they filter and group the order's
 * history entries, build cancel-reason and delivery-agency text, and compute a price total or a
 * day difference. A third group works directly on the passed FragmentActivity: it shows a
 * notification-permission dialog, opens maps apps by intent and opens the product screen to repeat
 * an order.
 */
package com.sollanor.chasto.ui.basket_product_view.view_model

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.History
import com.sollanor.chasto.api.models.OrderResponse
import com.sollanor.chasto.api.models.SearchOut
import com.sollanor.chasto.api.models.order.ShowOrderStatus
import com.sollanor.chasto.api.models.order.UpdateSearchOut
import com.sollanor.chasto.api.NetworkService
import com.sollanor.chasto.api.models.delivery.DeliveryAgencies
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.BaseViewModel
import com.sollanor.chasto.ui.basket.model.AddBasketResponse
import com.sollanor.chasto.ui.basket.model.BasketRequestModel
import com.sollanor.chasto.ui.product.ProductFragment
import com.sollanor.chasto.utils.Constants
import com.sollanor.chasto.utils.OrderStatusTemp
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.views.ASPopUpDialog
import com.sollanor.chasto.views.CustomTypefaceSpan
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Network calls go through the base class's requestWithLiveData and api, and each request method
 * names the LiveData that receives its result.
 */
class BasketProductViewModel : BaseViewModel() {
    /**
     * Filled by updateSearchOut.
     */
    val confirmBasketProduct= MutableLiveData<Event<AddBasketResponse>>()
    /**
     * Filled by getOrderWithShop.
     */
    val order=MutableLiveData<Event<OrderResponse>>()
    val searchOut=MutableLiveData<Event<SearchOut>>()
    /**
     * Filled by stopOrderConfirm with the result of the cancel_by_user update.
     */
    val stopBasketProduct=MutableLiveData<Event<AddBasketResponse>>()
    /**
     * Filled by getAgencies.
     */
    val agencies=MutableLiveData<Event<DeliveryAgencies>>()
    /**
     * Set by getGlobalIds; postValue lets it be updated from a background thread.
     */
    val  agencyGlobalIds=MutableLiveData<ArrayList<Int>>()

    /**
     * Dialog asking the user to enable notifications; the ignore button does nothing and the other
     * button opens this app's notification settings.
     */
    private fun detectSendNotification(activity: FragmentActivity) {
        val fragmentDialog=ASPopUpDialog.Builder()
            .setTitle(
                activity.resources.getString(
                    R.string.send_notification
                )
            )
            .setMessage(
               activity.resources.getString(
                    R.string.new_notification_message
                )
            )
            .setNegativeButton(
               activity.resources.getString(
                    R.string.ignore_message
                )
            ) { }
            .setPositiveButton(
               activity.resources.getString(R.string.change_settings)
            ) {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Extras carry the package name under two keys plus the uid, so the settings
                // screen can identify this app.
                intent.putExtra("app_package", activity.packageName)
                intent.putExtra("app_uid", activity.applicationInfo.uid)
                intent.putExtra(
                    "android.provider.extra.APP_PACKAGE",
                    activity.packageName
                )
                activity.startActivity(intent)
            }
            .build()
        fragmentDialog.show(activity.supportFragmentManager, "ASPopUpDialog")
    }
     /**
      * Shows the dialog only when POST_NOTIFICATIONS is denied; any exception from the check or
      * the dialog is printed and swallowed, so callers never see a failure.
      */
     fun checkPermissionNotification(context: FragmentActivity) {
         try {
             if (ContextCompat.checkSelfPermission(
                     context,
                     Manifest.permission.POST_NOTIFICATIONS
                 ) == PackageManager.PERMISSION_DENIED
             ) {
             detectSendNotification(context)
             }
         } catch (exp: Exception) {
             exp.printStackTrace()
         }
     }
    /**
     * Returns a new list of the history entries to display, keeping their order. It drops search,
     * verify_search_out, preparing_to_shipment and sent entries, drops recommend entries while the
     * basket product is in verify_search_out, and drops dialog entries with no shop. A null list
     * gives an empty list.
     */
    fun getClearListHistoryStatus(list: ArrayList<History>?,basketProductStatus:String):ArrayList<History>{
        val arr=ArrayList<History>()
        val checks=arrayListOf("search","verify_search_out","preparing_to_shipment","sent")
        list?.forEach {
            if(!(checks.contains(it.status)) &&!(basketProductStatus=="verify_search_out" &&it.status=="recommend")
                &&!(it.status=="dialog"&&it.shop==null)){
                arr.add(it)
            }
        }
        return arr
    }
    /**
     * Gives the days from the time held in a delivery_wait or confirm entry's key to the order's
     * creation time, computed as created minus that time. The key used is whichever matching key
     * the HashMap iteration yields last, and a missing or unparsable date falls back to now.
     */
    fun getDeliveryAtDays( createdOrder:String?,listStatuses:HashMap<String,History>?):Long {
        val lastStatusKey=listStatuses?.filterValues { it.status == "delivery_wait" ||it.status=="confirm" }?.keys?.lastOrNull()
        val createdDate=Utils().convertUTCToDate(createdOrder?:"")?:Date()
        val lastPositionDate=Utils().convertUTCToDate(lastStatusKey?:"")?:Date()
        val diff=createdDate.time-lastPositionDate.time
        // convert truncates toward zero: a 36 hour difference gives 1 and minus 36 hours gives -1.
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
    }
    fun getGlobalIds(items:ArrayList<com.sollanor.chasto.api.models.delivery.Agency>){
        val arrayListGlobal= arrayListOf<Int>()
        items.forEach {
            arrayListGlobal.add(it.id)
        }
        agencyGlobalIds.postValue(arrayListGlobal)
    }
    /**
     * Loads the order for the basket product id with product, basket, images, order and history
     * included.
     */
    fun getOrderWithShop(context: FragmentActivity,basketProductId:Int) {
        requestWithLiveData(order,context){

            val token= SharedPrefManager.getInstance(context).token
            return@requestWithLiveData api.getOrderById("Bearer ${token?.token}",basketProductId, arrayListOf("product","basket",
            "images","order","history"))
        }
    }
    private var statusViewReasonFromDescription=arrayListOf<String>("cancel_by_seller",
        "cancel_by_manager","not_found","confirm_timeout","wait_search_in",
        "search","verify_search_out")
    /**
     * Builds the cancel text. With no manager cancel date, or a confirm status, it uses the user's
     * cancel date if present, else the plain description, else null. Otherwise it uses the
     * manager's cancel date. Dated texts are the reason label, a newline, then the formatted date.
     */
    fun cancelReasonText(descriptionOrder:String?,
                       status: String,
                       cancelUserDate:String?,cancelManagerDate:String?,
                       fragmentContext: FragmentActivity,
                                       ):SpannableString?{
        val cancelStatusArray=Constants.ordersStatusNames.filter { status==it.status }.firstOrNull()
        if(cancelManagerDate.isNullOrEmpty()||status=="confirm") {
            if (!cancelUserDate.isNullOrEmpty()) {
                val cancelReason=fragmentContext.resources.getString(R.string.cancel_reason_user)
                val timeCaclReason=Utils().convertToDayMonthYear(cancelUserDate)
                val timeCancel = "$cancelReason\n$timeCaclReason"
                val desc = SpannableString(timeCancel)
                val typeface = ResourcesCompat.getFont(fragmentContext, R.font.open_sans_regular)
                // The span starts at the end of the label, so only the newline and date get the
                // regular font; a 12 character label and a 10 character date give a span from 12
                // to 23. The !! throws if the font cannot be loaded.
                desc.setSpan(
                    CustomTypefaceSpan( typeface!!), cancelReason.length,timeCancel.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                return desc
            }
            else{
                if(!descriptionOrder.isNullOrEmpty()) return SpannableString(descriptionOrder)
                else return null
            }
        }
        else{
            val cancelReason = fragmentContext.resources.getString(R.string.cancel_reason)
            val timerUser= Utils().convertToDayMonthYear(cancelManagerDate)
            val timeCancelU="$cancelReason\n$timerUser"
            val desc = SpannableString(timeCancelU)
            val face = ResourcesCompat.getFont(fragmentContext, R.font.open_sans_regular)
            // Same span layout as the user branch, over the manager's date.
            desc.setSpan(
                CustomTypefaceSpan( face!!), cancelReason.length,timeCancelU.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            return desc
        }
    }
    /**
     * Launched in viewModelScope, so it runs on the main thread; the intent is bound to the Google
     * Maps activity by class name and shows a pin at the coordinates labelled with the title.
     */
    fun openGoogleMapWithCoordination(fragmentContext: FragmentActivity,
                                      latitude: String, longitude: String, title: String) = viewModelScope.launch {
        val uri = "http://maps.google.com/maps?q=loc:$latitude,$longitude ($title)"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        intent.setClassName(
            "com.google.android.apps.maps",
            "com.google.android.maps.MapsActivity"
        )
       fragmentContext.startActivity(intent)
    }
    /**
     * Tries the Waze app first; if no activity handles that package-bound intent, it retries
     * without a package, using ll= in place of q=, so any handler of the link can open it.
     */
    fun openWazeMapWithCoordination(fragmentContext: FragmentActivity,
        latitude: String, longitude: String, title: String) = viewModelScope.launch {
        try {
            val uri = Uri.parse("https://waze.com/ul?q=" + latitude + "," + longitude + "&navigate=yes&zoom=17")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.waze")
            fragmentContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://waze.com/ul?ll=" + latitude + "," + longitude + "&navigate=yes&zoom=17")
            )
            fragmentContext.startActivity(intent)
        }
    }

    /**
     * Opens the product screen for the order's product in repeat_order mode, with the other
     * arguments null.
     */
    fun repeatOrder(context: FragmentActivity,order: OrderResponse) {
            val productFragment = ProductFragment.newInstance(order.productId, null, null, null,"repeat_order")
            Utils().addFragmentSecond(productFragment,context)
    }
    /**
     * Multiplies price by count and formats the total with Utils.getPrice, so 12.5 and 3 give
     * 37.5. A null or NaN price, or a null or zero count, returns a fixed no-price text instead.
     */
    fun setOrderAmountPrice(price:Float?, count:Int?):String {
        if(price!=null&&!(price.isNaN())&&count!=null&&count!=0) {
            val totalPrice =  price*count.toFloat()
            return Utils().getPrice(totalPrice)
        }
        else{
            return "Немає ціни"
        }
    }

    /**
     * Sends the new status for a search-out id; the response goes to confirmBasketProduct.
     */
    fun updateSearchOut(fragmentContext: FragmentActivity, searchOutId:Int, status: String) {
        requestWithLiveData(confirmBasketProduct,fragmentContext){
            val token= SharedPrefManager.getInstance(fragmentContext).token
            val updateSearchOut= UpdateSearchOut(status)
            return@requestWithLiveData api.updateSearchOut("Bearer ${token?.token}",searchOutId,updateSearchOut)
        }
    }

    /**
     * Cancels the order for the user by sending cancel_by_user for the order id through the
     * basket-quantity endpoint.
     */
    fun stopOrderConfirm(context: FragmentActivity,orderResp: OrderResponse) {
        requestWithLiveData(stopBasketProduct,context){
            val token= SharedPrefManager.getInstance(context).token
            return@requestWithLiveData api.updateProductInBasketQuantity("Bearer ${token?.token}",orderResp.id,
                BasketRequestModel("cancel_by_user")
            )
        }
    }
    /**
     * Sorts history newest first by comparing the createdAt values as stored, then groups it by
     * calendar day. A day's first entry is added twice, as a title row and then a normal row, and
     * later entries of that day once; entries without createdAt are skipped. For example, A 10:00,
     * A 09:00, B 08:00 gives title A, 10:00, 09:00, title B, 08:00.
     */
    fun sortStatusesOrder(list:ArrayList<History>?): ArrayList<ShowOrderStatus> {
        val statusesOrder= ArrayList<ShowOrderStatus>()
        var previousItem:Date?=null
        list?.sortedByDescending{ it.createdAt }?.forEach {
            val date= it.createdAt?.let { Utils().convertUtcToDay(it) }
            // Same-day check on year, month and day of month; the first dated entry fails it
            // because previousItem starts null.
            if(previousItem?.year== date?.year&&previousItem?.month== date?.month&&previousItem?.date== date?.date){
                it.createdAt?.let { it1 ->
                    ShowOrderStatus(
                        status = it, date = it1,
                        isTitle = false
                    )
                }?.let { it1 -> statusesOrder.add(it1) }
            }
            else{
                it.createdAt?.let { it1 ->
                    ShowOrderStatus(
                        status = it, date = it1,
                        isTitle = true
                    )
                }?.let { it1 -> statusesOrder.add(it1) }
                it.createdAt?.let { it1 ->
                    ShowOrderStatus(
                        status = it, date = it1,
                        isTitle = false
                    )
                }?.let { it1 -> statusesOrder.add(it1) }
            }
            // Updated even when the date is null, so an undated entry makes the next dated one
            // start a new title.
            previousItem=date
        }
        return statusesOrder
    }
  //delivery options
    fun setProfileDeliveryForMerchant(list: ArrayList<com.sollanor.chasto.api.models.delivery.Agency>?, out: SearchOut?):String?{
        if(out==null){
            return null
        }
        else {
            var agency: String? = " "
            val hashAgencies = HashMap<Int, String?>()
            list?.forEach { agencyModel ->
                hashAgencies[agencyModel.id] = agencyModel.title
            }
            out.dialog?.let { dialog ->
                dialog.deliveryOptions?.forEach { optionModel ->
                    if (hashAgencies.contains(optionModel.agencyId)) {
                        val value = hashAgencies[optionModel.agencyId]
                        val text: String? = "$agency$value • "
                        agency = text
                    }
                }
            }
            // trimEnd drops the trailing separator, and also any spaces or bullets at the end of
            // the last title.
            return agency?.trimEnd('•', ' ')
        }
    }fun getAgencies(context: FragmentActivity,agencyId:ArrayList<Int>) {
        requestWithLiveData(agencies,context){
            val token= SharedPrefManager.getInstance(context).token
            return@requestWithLiveData NetworkService("https://geo.backend.example/")
                .retrofitService().getAgenciesAll(
                    "Bearer ${token?.token}",agencyId
                )
        }
    }
}
