/*
 * Loads one product for the product screen and sends its analytics events. getProductById runs the
 * API call through BaseViewModel's requestWithLiveData and passes it the product LiveData, whose
 * values are wrapped in Event. The two analytics methods build a fresh AnalyticsManager on each
 * call and send a map of strings under a fixed event name.
 */
package com.sollanor.chasto.ui.product.view_model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.Product
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.services.SendOrderService
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.BaseViewModel
import com.sollanor.chasto.utils.Utils

class ProductViewModel : BaseViewModel() {
    val product = MutableLiveData<Event<Product>>()

    // Methods
    fun checkRunServices(fragmentContext: FragmentActivity, basketId:Int?) {
        // The event is sent only while SendOrderService is running. A null basketId is sent as the
        // text "null", because toString is called on a nullable Int.
        if(Utils().isMyServiceRunning(fragmentContext, SendOrderService::class.java)) {
            AnalyticsManager(fragmentContext).customEvent(
                mapOf("basket_id" to basketId.toString()),
                "generate_lead_process_last_order"
            )
        }
    }

    fun analyticsProductOpen(fragmentContext: FragmentActivity, id:Int?, subCategoryId:Int?, openType:String){
        AnalyticsManager(fragmentContext).customEvent(
            mapOf(
                "product_id" to id.toString(),
                "search_type" to openType,
                "subcategory_id" to subCategoryId.toString()
            ),
            "product_item"
        )
    }


    // Get product
    fun getProductById(context: FragmentActivity, productID:Int) {
        requestWithLiveData(this.product, context) {
            val token = SharedPrefManager.getInstance(context).token
            // A missing, null or empty token gives a null header, so the request goes out without
            // authorization. Otherwise the header is "Bearer " followed by the token.
            val auth: String? = if (token?.token != null && token.token != "") "Bearer " +token.token else null
            val include = arrayListOf("images", "attributes", "subcategory", "group")
            api.getProduct(auth, productID, include)
        }
    }
}
