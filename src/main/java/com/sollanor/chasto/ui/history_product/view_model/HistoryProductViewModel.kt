/*
 * Loads a page of product history and deletes single history entries, handing each server call to
 * BaseViewModel's requestWithLiveData along with the LiveData that receives its Event-wrapped
 * result. Both calls read the stored token from SharedPrefManager inside the request block.
 */
package com.sollanor.chasto.ui.history_product.view_model

import com.sollanor.chasto.api.models.Event
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.sollanor.chasto.api.models.product.HistoryProductMainModel
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.BaseViewModel

class HistoryProductViewModel : BaseViewModel() {

    val historyProducts = MutableLiveData<Event<HistoryProductMainModel>>()
    val deleteHistoryProduct = MutableLiveData<Event<Void>>()

    fun getHistoryProduct(context: FragmentActivity, limit: Int, page: Int) {
        // Observers of historyProducts receive this page.
        requestWithLiveData(historyProducts, context){
            val token = SharedPrefManager.getInstance(context).token
            var authorization: String? = null

            // The header is built only for a non-null, non-empty token; otherwise authorization
            // stays null.
            if (token?.token != null && token.token != "") {
                authorization = "Bearer ${token.token}"
            }
            api.getHistoryProduct(
                token = authorization,
                limit = limit,
                page = page,
                status = true
            )
        }
    }

    fun deleteHistoryProduct(fragmentContext: FragmentActivity, historyProductId: String) {
        requestWithLiveData(deleteHistoryProduct, true, fragmentContext){
            val token = SharedPrefManager.getInstance(activity = fragmentContext).token
            val userId = SharedPrefManager.getInstance(activity = fragmentContext).userId

            // The stored user id and the entry id select which history item to remove.
            api.deleteHistoryProduct("Bearer ${token?.token}", userId, historyProductId)
        }
    }
}
