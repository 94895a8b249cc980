/*
 * Keeps one LiveData per favorite-product operation and fills it through the base class helper
 * requestWithLiveData. Each method reads the stored token from SharedPrefManager, sends it as a
 * "Bearer " header to the matching api call, and returns that response from the block so the
 * helper can publish it to the paired field. Callers observe the field that matches the method
 * they invoke.
 */
package com.sollanor.chasto.ui.shopping_lists.view_model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.BaseViewModel
import com.sollanor.chasto.ui.shopping_lists.model.FavoriteProductModel
import com.sollanor.chasto.ui.shopping_lists.model.FavoriteProductModelMain
import com.sollanor.chasto.ui.shopping_lists.model.FavoriteProductRequest
import com.sollanor.chasto.ui.shopping_lists.model.FavoriteProductResponse

class FavoriteProductsViewModel: BaseViewModel() {


    val getFavoriteProducts = MutableLiveData<Event<FavoriteProductModelMain>>()
    /**
     * Shares its name with the getFavoriteProductById function; Kotlin allows this because one is
     * a property and the other a function.
     */
    val getFavoriteProductById = MutableLiveData<Event<FavoriteProductModel>>()
    val addFavoriteProducts = MutableLiveData<Event<FavoriteProductResponse>>()
    val updateFavoriteProduct = MutableLiveData<Event<FavoriteProductModel>>()
    /**
     * Typed as Event<Void>, so observers learn only that removal finished, with no response body.
     */
    val removeFavoriteProduct = MutableLiveData<Event<Void>>()





    fun addFavoriteProduct(context: FragmentActivity, favoriteProducts: FavoriteProductRequest) {
        requestWithLiveData(addFavoriteProducts, context){
            val response = api.addFavoriteProducts("Bearer ${SharedPrefManager.getInstance(context).token?.token}",
                favoriteProducts)
            response
        }
    }

    fun getFavoriteProductById(context: FragmentActivity, productId: Int) {
        requestWithLiveData(getFavoriteProductById, context){
            val manager = SharedPrefManager.getInstance(context)
            // Here userId comes from stored preferences, whereas remove and update take it as a
            // parameter.
            val response = api.getFavoriteProductsById("Bearer ${manager.token?.token}",
                productId, manager.userId)
            response
        }
    }

    fun getFavoriteProducts(context: FragmentActivity, limit: Int, page: Int, collectionId: Int){
        requestWithLiveData(getFavoriteProducts, context){
            val response = api.getFavoriteProducts("Bearer ${SharedPrefManager.getInstance(context).token?.token}",
                limit, arrayListOf(collectionId), page)
            response
        }
    }

    fun removeFavoriteProduct(context: FragmentActivity, userId: Int, productId: Int){
        // This is the only call that passes true as an extra argument to requestWithLiveData.
        requestWithLiveData(removeFavoriteProduct, true, context){
            val response = api.deleteFavoriteProducts("Bearer ${SharedPrefManager.getInstance(context).token?.token}",
                userId, productId)
            response
        }
    }

    fun updateFavoriteProduct(context: FragmentActivity, productId: Int, userId: Int, favoriteProducts: FavoriteProductRequest){
        requestWithLiveData(updateFavoriteProduct, context){
            val response = api.updateFavoriteProduct("Bearer ${SharedPrefManager.getInstance(context).token?.token}",
                productId, userId, favoriteProducts)
            response
        }
    }



}
