/*
 * Refreshes the locally cached list of basket product ids from the server and reports completion
 * through Listener. getCurrentBasket checks for a non-empty saved login token, then
 * getBasketProductInBasket requests the basket with a Bearer header; on success the cached list is
 * cleared and refilled with the productId of each returned item. isSuccess(true) is reported on
 * every path, including a missing token and a network error, so callers can always continue after
 * the callback.
 */
package com.sollanor.chasto.managers

import androidx.fragment.app.FragmentActivity

import com.sollanor.chasto.api.TempBasketProductInBasketNetwork
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.basket.model.BasketResult

class LoadBasketCache(val fragmentContext: FragmentActivity, val listener: Listener) {

  interface Listener{
      fun isSuccess(boolean: Boolean)
  }

    private fun getBasketProductInBasket() {
        val tempBasketInBasketNetwork =
            TempBasketProductInBasketNetwork.TempBasketProductInBasketNetworkImpl(object :
                TempBasketProductInBasketNetwork.Listener {
                override fun onSuccess(basketResult: BasketResult) {
                    // One entry is added per basket item, so a product appearing in several items
                    // is stored as many times as it appears.
                    val newModelProductInBasket = ArrayList<Int>()
                    for (model in basketResult.items) {
                        newModelProductInBasket.add(model.productId)
                    }
                    //чистим лист
                    SharedPrefManager.getInstance(fragmentContext).clearProductInBasket()
                    //заполняем новый
                    SharedPrefManager.getInstance(fragmentContext)
                        .saveListProductInBasket(newModelProductInBasket)
                    listener.isSuccess(true)
                }

                override fun onError(error: Throwable?) {
                    // Errors still report true, and the previously cached list is left as it was
                    // because nothing is cleared on this path.
                    listener.isSuccess(true)
                }
            })
        val token = SharedPrefManager.getInstance(fragmentContext).token
        if (token?.token != null && token.token != ""
        ) {
            tempBasketInBasketNetwork.getBasketProductInBasket("Bearer " + token.token)
        } else {
            listener.isSuccess(true)
        }
    }

    //загрузи корзину из апи
    fun getCurrentBasket() {
        val token = SharedPrefManager.getInstance(fragmentContext).token
        if (token?.token != null && token.token != ""
        ) {
            getBasketProductInBasket()
        } else {
            listener.isSuccess(true)
        }
    }
}
