/*
 * Sends three kinds of user feedback through api.sendFeedbacks and publishes each kind's result to
 * its own LiveData of Event<AddBasketResponse>. Each method hands its LiveData and activity to
 * requestWithLiveData with a block. The block reads the user id and token from SharedPrefManager,
 * builds or fills a FeedBacks and sends it with a Bearer header. Observers tell the kinds apart
 * only by which LiveData fires.
 */
package com.sollanor.chasto.ui.no_product_found.view_model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.FeedBacks
import com.sollanor.chasto.ui.basket.model.AddBasketResponse
import com.sollanor.chasto.ui.BaseViewModel
import com.sollanor.chasto.shared_pref.SharedPrefManager

class FeedBackViewModel : BaseViewModel() {


    /**
     * Receives the results of sendFeedback.
     */
    val sendEmail: MutableLiveData<Event<AddBasketResponse>> = MutableLiveData()
    val sendSearchOutNotMatch: MutableLiveData<Event<AddBasketResponse>> = MutableLiveData()

    val feedBackIsBuy: MutableLiveData<Event<AddBasketResponse>> = MutableLiveData()


    fun sendFeedBackIsBuy(fragmentContext: FragmentActivity, searchOutId: Int?, isBuy: Boolean?) {
        requestWithLiveData(feedBackIsBuy, fragmentContext) {
            val token = SharedPrefManager.getInstance(fragmentContext).token
            val userId = SharedPrefManager.getInstance(fragmentContext).userId
            // Values are inserted unquoted, so searchOutId 7 and isBuy true give {"searchOutId":
            // 7, "is_buy": true}, and a null argument is written as the literal null.
            val body = "{ \n" +
                    " \"searchOutId\": $searchOutId, \n" +
                    " \"is_buy\": $isBuy \n" +
                    "}"
            val feedBacks = FeedBacks("", "is_buy", userId, body)
            api.sendFeedbacks("Bearer ${token?.token}", feedBacks)
        }
    }


    fun sendFeedback(feedBacks: FeedBacks, fragmentActivity: FragmentActivity) {
        requestWithLiveData(sendEmail, fragmentActivity) {
            val userId = SharedPrefManager.getInstance(fragmentActivity).userId
            // This overwrites any user_id already set on the caller's object.
            feedBacks.user_id = userId
            val token = SharedPrefManager.getInstance(fragmentActivity).token
            api.sendFeedbacks("Bearer ${token?.token}", feedBacks)
        }
    }

    fun sendSearchOutNotMatchFeedBack(fragmentActivity: FragmentActivity, searchOutId: Int?) {
        requestWithLiveData(sendSearchOutNotMatch, fragmentActivity) {
            val userId = SharedPrefManager.getInstance(fragmentActivity).userId
            // The raw id is passed here, not JSON text as in sendFeedBackIsBuy.
            val feedBacks = FeedBacks("", "search_out_not_match", userId, searchOutId)
            val token = SharedPrefManager.getInstance(fragmentActivity).token
            api.sendFeedbacks("Bearer ${token?.token}", feedBacks)
        }
    }

    companion object {
        val TAG: String = "FeedBackViewModel"
    }
}
