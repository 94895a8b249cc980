/*
 * Persists app state in one SharedPreferences file: login data, profile fields, search history,
 * facet filters, basket product ids, agencies and cached orders. Simple values are stored as typed
 * primitives. Lists and maps are encoded to JSON with Gson and decoded back through TypeToken
 * types, so a read with nothing stored usually yields null rather than an empty collection. Most
 * list updates are read-modify-write: a getter decodes the current list, the method changes it,
 * and the whole list is encoded and written back. One Editor, created with the instance, is shared
 * by the write methods, and clearLogOut wipes the whole file.
 */
package com.sollanor.chasto.shared_pref

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollanor.chasto.api.models.AttributeValues
import com.sollanor.chasto.api.models.FacetNumberItems
import com.sollanor.chasto.api.models.OrderResponse
import com.sollanor.chasto.api.models.ResponseLoginAccount
import com.sollanor.chasto.api.models.SearchUrlModel
import com.sollanor.chasto.api.models.delivery.Agency
import com.sollanor.chasto.ui.basket.model.BasketProductSharedPref
import java.lang.reflect.Type

/**
 * The constructor is private, so callers go through getInstance and all share one preference file.
 */
class SharedPrefManager private constructor(context: Context) {

    /**
     * Opened under the name "token". The same constant is also the key that holds the login
     * response.
     */
    private val sharedPreferencesToken: SharedPreferences
    /**
     * Created once and reused by the write methods. Each write puts its value, then calls commit
     * (synchronous, returns success) or apply (asynchronous). Edits staged on this editor are
     * flushed by whichever commit or apply runs next.
     */
    private val editor: SharedPreferences.Editor

    companion object {
        private const val SHARED_PREF_TOKEN = "token"
        private const val USER_ID = "user_id"
        private const val FIREBASE_TOKEN = "firebase_token"
        private const val USER_NICKNAME = "user_nickname"
        private const val UPDATE_AT_IMAGE = "update_at_image"
        private const val PRODUCT_INFO_SHOW = "product_info_show"
        private const val USER_IMAGE = "user_image"
        private const val BASKET_WIDTH = "basket_width"
        private const val PHONE_NUMBER = "phone_number"
        private const val PRODUCT_IN_BASKET = "product_in_basket"
        private const val PROFILE_AGENCY = "profile_agency"
        private const val ALL_AGENCIES = "all_agencies"
        private const val ACTIVE_FACETS = "active_facets"
        private const val ACTIVE_FACETS_CHILDREN = "active_facets_children"
        private const val ACTIVE_FACETS_NUMBER = "active_facets_number"
        private const val ORDER_COUNT = "order_count"
        private const val ORDER_COUNT_FOR_BASKET = "order_count_for_basket"
        private const val IMPRESSIONS = "impressions"
        private const val SEARCH_QUERY = "search_query"
        private const val SEARCH_STATE = "search_state"
        private const val IS_TEST_USER = "is_test_user"
        private const val IS_LOGIN_ACCOUNT = "is_login_account"
        private const val ORDER_WAIT_CONFIRM = "order_wait_confirm"


        /**
         * Created lazily. Only the first Context passed to getInstance is used to open the file;
         * later ones are ignored.
         */
        private var mInstance: SharedPrefManager? = null
        /**
         * Synchronized so that two threads calling at once cannot each build an instance.
         */
        @Synchronized
        fun getInstance(activity: Context): SharedPrefManager {
            if (mInstance == null) {
                mInstance = SharedPrefManager(activity)
            }
            return mInstance as SharedPrefManager
        }
    }

    init {
        // Mode 0 is Context.MODE_PRIVATE.
        sharedPreferencesToken = context.getSharedPreferences(SHARED_PREF_TOKEN, 0)
        editor = sharedPreferencesToken.edit()
    }

    /**
     * Appends the id without checking for duplicates, so the same id can appear twice. Example:
     * stored [3], save(5) gives [3,5]. A null id still rewrites the list, so an empty "[]" is
     * stored when nothing existed before.
     */
    fun saveIsViewedOrderForConfirm(id: Int?) {

        val currentOrders = getIsViewedOrderForConfirm() ?: ArrayList()
        if (id != null) {
            currentOrders.add(id)
        }
        val jsonOrders = Gson().toJson(currentOrders)
        editor.putString(ORDER_WAIT_CONFIRM, jsonOrders)
        editor.apply()
    }

    /**
     * The key's default is null, and Gson returns null for null input, so nothing stored gives
     * null.
     */
    fun getIsViewedOrderForConfirm(): ArrayList<Int>? {

        val jsonOrdersViewed = sharedPreferencesToken.getString(ORDER_WAIT_CONFIRM, null)
        val gson = Gson()
        val type = object : TypeToken<ArrayList<Int>>() {}.type
        return gson.fromJson(jsonOrdersViewed, type)
    }

    /**
     * ArrayList.remove drops only the first matching id. If nothing was stored, Gson writes the
     * text "null", which the getter reads back as null.
     */
    fun removeIsViewedOrderForConfirm(id: Int?) {

        val currentOrders = getIsViewedOrderForConfirm()
        currentOrders?.remove(id)
        val jsonOrders = Gson().toJson(currentOrders)
        editor.putString(ORDER_WAIT_CONFIRM, jsonOrders)
        editor.apply()
    }

    val isLoginAccount get() = getIsLoginAccount()
    /**
     * Login state comes from the stored phone number, not from the IS_LOGIN_ACCOUNT flag. A
     * missing number reads as "" and gives false.
     */
    fun getIsLoginAccount(): Boolean {
        val copyPhoneNumber = this.numberPhone
        return !copyPhoneNumber.isNullOrEmpty()
    }

    fun saveAgecy(agency: String?) {
        editor.putString(PROFILE_AGENCY, agency)
        editor.commit()
    }

    fun saveNumberPhone(number: String?) {
        editor.putString(PHONE_NUMBER, number)
        editor.commit()
    }

    fun setIsLoginAccount(isLog: Boolean): Boolean {
        editor.putBoolean(IS_LOGIN_ACCOUNT, isLog)
        return editor.commit()
    }

    /**
     * The default "" means callers get an empty string rather than null when no number is saved.
     */
    val numberPhone: String? get() {
        return sharedPreferencesToken.getString(PHONE_NUMBER, "")
    }

    fun clearPhoneNumber() {
        editor.remove(PHONE_NUMBER)
        editor.commit()
    }

    fun cleartUserId() {
        editor.remove(USER_ID)
        editor.commit()
    }

    fun saveImpressions(count: Int) {
        editor.putInt(IMPRESSIONS, count)
        editor.commit()
    }

    fun getImpressions(): Int {
        return sharedPreferencesToken.getInt(IMPRESSIONS, 0)
    }

    /**
     * Keeps a most-recent-first list of distinct queries, so a repeated query moves to the front
     * instead of being added again. Example: ["b","a"] plus "a" gives ["a","b"]. With ten stored,
     * a new eleventh query goes to index 0 and the oldest one at the end is dropped, leaving ten.
     */
    fun saveSearchQuery(query: String) {
        try {
            var currentQueries = getSearchQuery()
            if (currentQueries == null) {
                currentQueries = ArrayList()
            }

            if (currentQueries.contains(query)) {
                val index = currentQueries.indexOf(query)
                currentQueries.removeAt(index)
                currentQueries.add(0, query)
            } else {
                currentQueries.add(0, query)
            }

            // Keep the history limited to the ten most recent queries
            if (currentQueries.size > 10) {
                if (currentQueries.isNotEmpty()) {
                    // Removing by value drops the first equal element. Because queries are kept
                    // distinct, that is the last one.
                    currentQueries.remove(currentQueries.last())
                }
            }

            val gson = Gson()
            val listData = gson.toJson(currentQueries)
            editor.putString(SEARCH_QUERY, listData)
            editor.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getSearchQuery(): ArrayList<String>? {
        val gson = Gson()
        val type = object : TypeToken<ArrayList<String>>() {}.type
        // With no key, the empty-string default reaches Gson, which returns null for empty input.
        // Callers therefore get null rather than an empty list.
        val listData = sharedPreferencesToken.getString(SEARCH_QUERY, "").toString()
        val result: ArrayList<String>? = gson.fromJson(listData, type)

        return result
    }

    fun clearSearchQuery() {
        editor.remove(SEARCH_QUERY)
        editor.commit()
    }

    /**
     * Appends to the end of the stored list. removeSearchState takes matching entries from that
     * end, so states for a product come back in reverse order of saving.
     */
    fun saveSearchState(model: SearchUrlModel) {
        try {
            var currentData = getSearchState()

            if (currentData != null) {
                currentData.add(model)
            } else {
                currentData = ArrayList()
                currentData.add(model)
            }

            val gson = Gson()
            val listData = gson.toJson(currentData)
            editor.putString(SEARCH_STATE, listData)
            editor.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getSearchState(): ArrayList<SearchUrlModel>? {
        val gson = Gson()
        val type = object : TypeToken<ArrayList<SearchUrlModel>>() {}.type
        val listData = sharedPreferencesToken.getString(SEARCH_STATE, "").toString()
        val result: ArrayList<SearchUrlModel>? = gson.fromJson(listData, type)

        return result
    }

    fun removeSearchState(productId: Int) {
        try {
            val currentData = getSearchState()
            // lastOrNull picks the most recently saved state for this product. With no match,
            // remove(null) changes nothing and the list is written back unchanged.
            val nodeToRemove = currentData?.lastOrNull { productId == it.productId }
            currentData?.remove(nodeToRemove)

            val gson = Gson()
            val listData = gson.toJson(currentData)
            editor.putString(SEARCH_STATE, listData)
            editor.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearSearchState() {
        editor.remove(SEARCH_STATE)
        editor.commit()
    }

    fun saveIsTest(isTest: Boolean) {
        editor.putBoolean(IS_TEST_USER, isTest)
        editor.commit()
    }

    fun getIsTest(): Boolean {
        return sharedPreferencesToken.getBoolean(IS_TEST_USER, false)
    }

    /**
     * A null name leaves the previous value in place, though commit still runs.
     */
    fun saveUserNickName(userNickName: String?) {
        userNickName?.let { editor.putString(USER_NICKNAME, it) }
        editor.commit()
    }

    fun saveIsShowInfo(isShow: Boolean) {
        editor.putBoolean(PRODUCT_INFO_SHOW, isShow)
        editor.commit()
    }

    fun getIsShowInfo(): Boolean {
        return sharedPreferencesToken.getBoolean(PRODUCT_INFO_SHOW, false)
    }

    fun clearNickName() {
        editor.remove(USER_NICKNAME)
        editor.commit()
    }

    fun saveUserImage(userImage: String?) {
        userImage?.let { editor.putString(USER_IMAGE, it) }
        editor.commit()
    }

    fun clearImage() {
        editor.remove(USER_IMAGE)
        editor.commit()
    }

    fun saveWidth(index: Int) {
        editor.putInt(BASKET_WIDTH, index)
        editor.commit()
    }

    val basketWidth: Int get() {
        // Reads 0 when no width has been saved.
        return sharedPreferencesToken.getInt(BASKET_WIDTH, 0)
    }

    fun saveFirebaseToken(token: String?) {
        token?.let { editor.putString(FIREBASE_TOKEN, it) }
        editor.commit()
    }

    val userNickName: String? get() {
        return sharedPreferencesToken.getString(USER_NICKNAME, "")
    }

    val userImage: String? get() {
        return sharedPreferencesToken.getString(USER_IMAGE, "")
    }

    val updateAtImage: String? get() {
        return sharedPreferencesToken.getString(UPDATE_AT_IMAGE, "")
    }

    fun saveUpdateAtImage(updateAt: String?) {
        updateAt?.let { editor.putString(UPDATE_AT_IMAGE, it) }
        editor.commit()
    }

    val firebaseToken: String? get() {
        return sharedPreferencesToken.getString(FIREBASE_TOKEN, "")
    }

    fun clearFirebaseToken() {
        editor.remove(FIREBASE_TOKEN)
        editor.commit()
    }

    /**
     * Overwrites the whole cached order list. A null list is stored as the JSON text "null", which
     * getCountOrder decodes back to null.
     */
    fun saveCountOrder(listOrders: List<OrderResponse>?) {
        try {
            val gson = Gson()
            val listData = gson.toJson(listOrders)
            editor.putString(ORDER_COUNT, listData)
            editor.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveCountOrderBasket(listOrders: List<BasketProductSharedPref>?) {
        try {
            val gson = Gson()
            val listData = gson.toJson(listOrders)
            editor.putString(ORDER_COUNT_FOR_BASKET, listData)
            editor.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getCountOrder(): ArrayList<OrderResponse>? {
        val gson = Gson()
        val type = object : TypeToken<ArrayList<OrderResponse>>() {}.type
        val listData = sharedPreferencesToken.getString(ORDER_COUNT, "").toString()
        val result: ArrayList<OrderResponse>? = gson.fromJson(listData, type)

        return result
    }

    /**
     * Decodes the basket copy the same way getCountOrder decodes orders: null when nothing has
     * been saved.
     */
    val countOrderBasket: ArrayList<BasketProductSharedPref>? get() {
        val gson = Gson()
        val type = object : TypeToken<ArrayList<BasketProductSharedPref>>() {}.type
        val listData = sharedPreferencesToken.getString(ORDER_COUNT_FOR_BASKET, "").toString()
        val result: ArrayList<BasketProductSharedPref>? = gson.fromJson(listData, type)

        return result
    }

    /**
     * Clears only the order list; the basket copy under its own key is kept.
     */
    fun clearCountOrder() {
        editor.remove(ORDER_COUNT)
        editor.commit()
    }

    /**
     * Private, so within this class only clearNonEqualCategory writes the parent map.
     */
    private fun saveActiveFacetParents(objectsFacet: HashMap<String, Boolean>?) {
        val gson = Gson()
        val json: String = gson.toJson(objectsFacet)
        editor.putString(ACTIVE_FACETS, json)
        editor.commit()
    }

    fun saveActiveNumberFacets(numberFacets: HashMap<String, FacetNumberItems>) {
        val gson = Gson()
        val json: String = gson.toJson(numberFacets)
        editor.putString(ACTIVE_FACETS_NUMBER, json)
        editor.commit()
    }

    fun clearActiveNumberFacetFilter() {
        editor.remove(ACTIVE_FACETS_NUMBER)
        editor.commit()
    }

    fun saveActiveFacetChildren(objectsFacet: HashMap<Int, ArrayList<AttributeValues>>?) {
        val gson = Gson()
        val json: String = gson.toJson(objectsFacet)
        editor.putString(ACTIVE_FACETS_CHILDREN, json)
        editor.commit()
    }

    /**
     * Unlike the other collection getters, this one never returns null: an absent key gives a
     * fresh empty map.
     */
    fun getActiveFacetChildren(): HashMap<Int, ArrayList<AttributeValues>> {
        val gson = Gson()
        val json: String? = sharedPreferencesToken.getString(ACTIVE_FACETS_CHILDREN, null)
        // Gson writes Int map keys as JSON strings. The Int key type in the TypeToken lets Gson
        // parse them back to integers.
        val type: Type = object : TypeToken<HashMap<Int, ArrayList<AttributeValues>>>() {}.type
        val result: HashMap<Int, ArrayList<AttributeValues>>? = gson.fromJson(json, type)

        return result ?: HashMap()
    }

    fun getActiveNumberFacets(): HashMap<String, FacetNumberItems>? {
        val gson = Gson()
        val json: String? = sharedPreferencesToken.getString(ACTIVE_FACETS_NUMBER, null)
        val type: Type = object : TypeToken<HashMap<String, FacetNumberItems>>(){}.type

        return gson.fromJson(json, type)
    }

    private fun getActiveFacetParents(): HashMap<String, Boolean>? {
        val gson = Gson()
        val json: String? = sharedPreferencesToken.getString(ACTIVE_FACETS, null)
        val type: Type = object : TypeToken<HashMap<String, Boolean>>() {}.type

        return gson.fromJson(json, type)
    }

    /**
     * Removes both the parent map and the child map. Number facets are cleared separately by
     * clearActiveNumberFacetFilter.
     */
    fun clearActiveFacetFilter() {
        editor.remove(ACTIVE_FACETS)
        editor.commit()
        editor.remove(ACTIVE_FACETS_CHILDREN)
        editor.commit()
    }

    fun saveAgencies(list: ArrayList<Agency>) {
        val gson = Gson()
        val listData = gson.toJson(list)
        editor.putString(ALL_AGENCIES, listData)
        editor.commit()
    }

    val agencies: ArrayList<Agency>? get() {
        val gson = Gson()
        val type = object : TypeToken<ArrayList<Agency>>() {}.type
        val listData = sharedPreferencesToken.getString(ALL_AGENCIES, "").toString()
        val result: ArrayList<Agency>? = gson.fromJson(listData, type)

        return result
    }

    /**
     * Adds the id only if it is missing, and writes nothing when it is already present. Example:
     * [4,7] plus 7 stays [4,7]; plus 9 becomes [4,7,9].
     */
    fun saveProductInBasket(productId: Int)
    {
        var data = getProductInBasket()

        if (data == null) {
            data = ArrayList()
        }

        val contains = data.contains(productId)

        if (!contains) {
            data.add(productId)
            val gson = Gson()
            val listData = gson.toJson(data)
            editor.putString(PRODUCT_IN_BASKET, listData)
            editor.commit()
        }
    }

    /**
     * Replaces the whole stored list with the given ids as they are, duplicates included.
     */
    fun saveListProductInBasket(productIds: ArrayList<Int>) {
        val gson = Gson()
        val listData = gson.toJson(productIds)
        editor.putString(PRODUCT_IN_BASKET, listData)
        editor.commit()
    }

    /**
     * A parse failure of the stored text is caught and reported as null, the same result as an
     * empty store.
     */
    fun getProductInBasket(): ArrayList<Int>? {

        return try {
            val gson = Gson()
            val type = object : TypeToken<ArrayList<Int>>() {}.type
            val listData = sharedPreferencesToken.getString(PRODUCT_IN_BASKET, "").toString()
            gson.fromJson(listData, type)
        } catch (e: Exception) {
            null
        }
    }

    fun removeProductInBasket(productId: Int)
    {
        val data = getProductInBasket()
        // removeIf drops every occurrence of the id, unlike the single remove used for viewed
        // orders.
        data?.removeIf { it == productId }
        val gson = Gson()
        val arrayAsString = gson.toJson(data)
        editor.putString(PRODUCT_IN_BASKET, arrayAsString)
        editor.commit()
    }

    fun clearProductInBasket() {
        editor.remove(PRODUCT_IN_BASKET)
        editor.commit()
    }

    fun clearNonEqualCategory(): Unit {
        // After removeIf the parent map holds only the category entry. If nothing was stored, the
        // JSON text "null" is saved instead.
        val data = getActiveFacetParents()
        data?.keys?.removeIf { it != "Категория" }
        saveActiveFacetParents(data)
        val dataChild = getActiveFacetChildren()
        dataChild.keys.removeIf { !it.equals("Категория") }
        // This second removeIf matches every key, so the child map is always saved empty as "{}",
        // whatever the first filter kept.
        dataChild.keys.removeIf { true }
        saveActiveFacetChildren(dataChild)
    }

    /**
     * Uses a fresh editor and clears every key in the file, including the login response, basket
     * ids, search history and facets.
     */
    fun clearLogOut(): Boolean {
        return sharedPreferencesToken.edit().clear().commit()
    }

    /**
     * Removes only the login response, whose key has the same name as the preference file.
     */
    fun clearToken(): Boolean {
        editor.remove(SHARED_PREF_TOKEN)
        return editor.commit()
    }
    /**
     * A missing key passes null to Gson, which returns null. A null token therefore means no login
     * response is stored.
     */
    val token: ResponseLoginAccount? get() {
        val gson = Gson()
        return gson.fromJson(
            sharedPreferencesToken.getString(SHARED_PREF_TOKEN, null),
            ResponseLoginAccount::class.java
        )
    }

    /**
     * A null value is written as the JSON text "null", which the token getter decodes back to
     * null.
     */
    fun saveToken(value: ResponseLoginAccount?): Boolean {
        val gson = Gson()
        val json: String = gson.toJson(value)
        editor.putString(SHARED_PREF_TOKEN, json)

        return editor.commit()
    }

    /**
     * A null id leaves any earlier id unchanged, though commit still runs and its result is
     * returned.
     */
    fun saveUserId(value: Int?): Boolean {
        value?.let { editor.putInt(USER_ID, it) }
        return editor.commit()
    }

    /**
     * Returns -1 when no user id has been saved.
     */
    val userId: Int get() {
        return sharedPreferencesToken.getInt(USER_ID, -1)
    }
}
