/*
 * Runs the shopping-list create, read, update and delete calls and publishes each result through
 * Event-wrapped LiveData. Every public method reads the saved token from SharedPrefManager, plus
 * the user id for create and update, and builds a Bearer header. It then hands the api call to
 * requestWithLiveData together with the LiveData that receives its result.
 */
package com.sollanor.chasto.ui.shopping_lists.view_model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.BaseViewModel
import com.sollanor.chasto.ui.shopping_lists.model.CollectionModel
import com.sollanor.chasto.ui.shopping_lists.model.CollectionModelMain
import com.sollanor.chasto.ui.shopping_lists.model.CollectionModelRequest
import com.sollanor.chasto.ui.shopping_lists.model.CollectionModelResponse

/**
 * Each operation hands its own LiveData to requestWithLiveData.
 */
class CollectionViewModel : BaseViewModel() {

    private val _getShoppingList = MutableLiveData<Event<CollectionModelMain>>()
    private val _shoppingList = MutableLiveData<Event<CollectionModel>>()
    private val _shoppingListById = MutableLiveData<Event<CollectionModelResponse>>()
    private val _deleteShoppingList = MutableLiveData<Event<Void>>()

    /**
     * Each getter returns its backing object itself, so the public property has the inferred
     * MutableLiveData type.
     */
    val getShoppingList get() = _getShoppingList
    val shoppingList get() = _shoppingList
    val shoppingListById get() = _shoppingListById
    val deleteShoppingList get() = _deleteShoppingList

    fun createShoppingList(context: FragmentActivity, title: String) {
        // A created list is delivered on shoppingListById, not shoppingList, so screens that react
        // to creation must observe that property.
        requestWithLiveData(_shoppingListById, context) {
            val userId = SharedPrefManager.getInstance(context).userId
            val token = SharedPrefManager.getInstance(context).token
            val request = CollectionModelRequest(title, userId)
            // If no token is stored, token?.token yields null and the header text becomes Bearer
            // null.
            api.createCollection("Bearer ${token?.token}", request)

        }
    }

    fun deleteShoppingList(context: FragmentActivity, id: Int) {

        requestWithLiveData(_deleteShoppingList, true, context) {
            val token = SharedPrefManager.getInstance(context).token
            api.deleteCollection("Bearer ${token?.token}", id)
        }

    }

    fun updateShoppingList(context: FragmentActivity, id: Int, title: String) {
        // An update sends the same CollectionModelRequest shape as a create, with the current user
        // id, and reports its result on shoppingList.
        requestWithLiveData(_shoppingList, context) {
            val userId = SharedPrefManager.getInstance(context).userId
            val token = SharedPrefManager.getInstance(context).token
            val request = CollectionModelRequest(title, userId)
            api.updateCollection("Bearer ${token?.token}", id, request)
        }
    }

    fun getShoppingList(context: FragmentActivity, limit: Int, page: Int) {
        requestWithLiveData(_getShoppingList, context) {
            val token = SharedPrefManager.getInstance(context).token
            // limit and page go to the api unchanged for paging.
            api.getCollection("Bearer ${token?.token}", limit, page)
        }
    }

}
