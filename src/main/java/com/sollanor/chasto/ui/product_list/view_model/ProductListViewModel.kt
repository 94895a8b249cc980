/*
 * Loads product search results into the group LiveData through requestWithLiveData. The request is
 * built from the caller's query, sort and paging, plus two pieces of filter state held here:
 * localFiltersValue (attribute id to chosen values) and rangePrice. setupCurrentFilters fills the
 * attribute filters, and clearActiveNumberFacets resets both filters and prices. The other methods
 * only pass through to SharedPrefManager.
 */
package com.sollanor.chasto.ui.product_list.view_model

import com.google.gson.Gson

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.sollanor.chasto.api.models.AttributeValues
import com.sollanor.chasto.api.models.AttributesValueExtract
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.SearchModel
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.BaseViewModel
import com.sollanor.chasto.ui.products_filter.view_model.RangePriceUIModel

class ProductListViewModel : BaseViewModel() {
    val group = MutableLiveData<Event<SearchModel>>()

    fun saveSearchQuery(fragmentContext: FragmentActivity, query: String) {
        SharedPrefManager.getInstance(fragmentContext).saveSearchQuery(query)
    }

    fun isLogin(fragmentContext: FragmentActivity): Boolean {
        return SharedPrefManager.getInstance(fragmentContext).getIsLoginAccount()
    }

    var localFiltersValue: HashMap<Int, ArrayList<AttributeValues>> = HashMap()
    var rangePrice: RangePriceUIModel = RangePriceUIModel()

    fun setupCurrentFilters(filtersTemp: HashMap<Int, ArrayList<AttributeValues>>){
        // The old map is replaced, not merged, so any attribute id missing from filtersTemp is
        // dropped.
        localFiltersValue = hashMapOf()
        filtersTemp.forEach {
            // New AttributeValues objects are built, so later edits to the caller's lists or items
            // do not change the stored filters.
            val  attributesValueList = arrayListOf<AttributeValues>()
            it.value.forEach {values->
                attributesValueList.add(AttributeValues(values.id,values.value,values.products_count,values.type))
            }
            localFiltersValue.set(it.key,attributesValueList)
        }
    }

    /**
     * Returns one JSON string per attribute id, holding all its value ids with is_facet set to
     * true. For example, {3: [id 7, id 9]} yields one string for id 3 with values_ids [7, 9]. A
     * key whose list is empty still produces an entry, with empty values_ids.
     */
    private fun getActionAttributesLocal(): ArrayList<String>? {
        // When the map is empty, result is null, so the loop adds nothing.
        val result: ArrayList<AttributesValueExtract>? =
            if (localFiltersValue.isEmpty()) null else arrayListOf()
        localFiltersValue.forEach { item ->
            val attributesValueExtract = AttributesValueExtract()
            item.value.forEach {
                attributesValueExtract.values_ids.add(it.id)
            }
            attributesValueExtract.is_facet = true
            attributesValueExtract.id = item.key
            result?.add(attributesValueExtract)
        }
        // Null rather than an empty list is returned, so the attributes argument is sent as null.
        return if (result == null || result.size == 0) null else {
            val s = arrayListOf<String>()
            result.forEach { x ->
                s.add(
                     Gson().toJson(x)
                )
            }
            return s
        }
    }

    fun isShowInfo(fragmentContext: FragmentActivity): Boolean {
        return SharedPrefManager.getInstance(fragmentContext).getIsShowInfo()
    }

    fun getProductsBySearch(
        context: FragmentActivity,
        query: String,
        subCategoryId: Int?,
        limit: Int,
        page: Int,
        sort: String
    ) {
        // The lambda reads the filter and price fields when it runs, not when this method is
        // called.
        this.requestWithLiveData(group, context) {
            val actionAttributes = getActionAttributesLocal()
            // An empty query is sent as null.
            val querySearch = query.ifEmpty { null }
            var minPrice: Float? = null
            var maxPrice: Float? = null
            // Prices are sent only when max is set, so a min without a max is ignored. When max is
            // set, min is sent even if it is null.
            if(rangePrice.max!=null){
                minPrice = rangePrice.min
                maxPrice = rangePrice.max
            }
            api.getSearch(
                include= arrayListOf("product","subcategory","in_subcategory"),
                includeChild= arrayListOf("product.images"),
                query = querySearch,
                sort = sort,
                subcategoryId = subCategoryId,
                limit = limit,
                page = page,
                attributes = actionAttributes,
                min_price = minPrice,
                max_price = maxPrice
            )
        }
    }

    fun clearActiveNumberFacets() {
        // The existing RangePriceUIModel is changed in place, so anything else holding that object
        // also sees the cleared bounds.
        this.rangePrice.min=null
        this.rangePrice.max=null
        this.localFiltersValue = HashMap()
    }

}
