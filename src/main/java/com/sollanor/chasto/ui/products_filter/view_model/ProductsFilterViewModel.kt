/*
 * Holds the product filter state: the attribute values chosen so far, keyed by attribute id, and a
 * user price range that is checked against a default range. getSearchAttributes turns the
 * selections into JSON strings through getActionAttributes. It passes them, with the price bounds,
 * to the api call that it hands to requestWithLiveData along with facets. setupCurrentFilters
 * loads a selection map, and clearActiveNumberFacets and clearRange reset parts of the state. The
 * range checks read defaultPrice, so it needs to be filled before they run if they are to bound
 * anything beyond their fallbacks.
 */
package com.sollanor.chasto.ui.products_filter.view_model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.sollanor.chasto.api.models.AttributeValues
import com.sollanor.chasto.api.models.AttributesResponse
import com.sollanor.chasto.api.models.AttributesValueExtract
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.RangePriceDefaultModel
import com.sollanor.chasto.ui.BaseViewModel
import com.google.gson.Gson

class ProductsFilterViewModel : BaseViewModel() {

    val facets: MutableLiveData<Event<AttributesResponse>> = MutableLiveData()

    /**
     * Maps an attribute id to the values chosen for it. The reset and setup methods replace it
     * with a new map instead of clearing it, so anyone still holding the old map keeps the old
     * contents.
     */
    var localFiltersValue: HashMap<Int, ArrayList<AttributeValues>> = HashMap()

    var rangePrice: RangePriceUIModel = RangePriceUIModel()
    var defaultPrice: RangePriceDefaultModel = RangePriceDefaultModel()

    /**
     * Returns null when nothing is selected. Otherwise it returns one Gson JSON string per map
     * entry, holding that entry's value ids, is_facet set to true and the attribute id. Example:
     * {5: [values with ids 10, 11]} gives one string for an AttributesValueExtract with id 5 and
     * values_ids 10 and 11.
     */
    private fun getActionAttributes(): java.util.ArrayList<String>? {
        val dataAttributes = if (localFiltersValue.isNotEmpty()) {
            val extractAttr = ArrayList<AttributesValueExtract>()
            localFiltersValue.forEach { (key, value) ->
                extractAttr.add(
                    AttributesValueExtract().apply {
                        value.forEach {
                            this.values_ids.add(it.id)
                        }
                        this.is_facet = true
                        id = key
                    }
                )
            }
            extractAttr
        } else null

        val extractArr = if (dataAttributes != null) {
            if (dataAttributes.size > 0) {
                java.util.ArrayList<String>()
            } else null
        } else null
        dataAttributes?.forEach {
            extractArr?.add(Gson().toJson(it))
        }
        return extractArr
    }

    /**
     * A blank query is sent as null. Both bounds are sent only when rangePrice.max is set, so a
     * range with only min set sends neither bound.
     */
    fun getSearchAttributes(context: FragmentActivity, subCategory: Int?, query: String) {
        requestWithLiveData(facets, context) {
            api.getSearchAttributes(
                if (query != "") query else null,
                subCategory,
                dataAttributes = getActionAttributes(),
                minSlider = if (rangePrice.max != null) rangePrice.min else null,
                maxSlider = if (rangePrice.max != null) rangePrice.max else null,
            )
        }
    }

    /**
     * Accepts newMin only between the default min (0 if unset) and the current max (falling back
     * to the default max, then 1). Otherwise min is reset to defaultPrice.min, which may be null.
     * Example: default 100..500 with max 300; newMin 350 is rejected and min becomes 100.
     */
    fun checkValidationRangeMin(newMin: Float) {
        if (newMin >= (defaultPrice.min ?: 0f) && newMin <= (rangePrice.max
                ?: defaultPrice.max ?: 1f)) {
            rangePrice.min = newMin
        } else {
            rangePrice.min = defaultPrice.min
        }
    }

    /**
     * Accepts newMax only between the current min (falling back to the default min, then 1) and
     * the default max (0 if unset). Example: with defaultPrice.max null and no min set, the bounds
     * are 1..0, so every newMax is rejected and max stays null.
     */
    fun checkValidationRangeMax(newMax: Float) {
        if (newMax <= ((defaultPrice.max ?: 0f)) && newMax >= (rangePrice.min
                ?: defaultPrice.min ?: 1f)) {
            rangePrice.max = newMax
        } else {
            rangePrice.max = defaultPrice.max
        }
    }

    /**
     * Sets the bounds to null rather than to the defaults, so getSearchAttributes then omits both
     * of them. defaultPrice is left as it is.
     */
    fun clearActiveNumberFacets() {
        rangePrice.min = null
        rangePrice.max = null
        localFiltersValue = HashMap()
    }

    /**
     * Builds new AttributeValues objects for every entry, so later changes to localFiltersValue do
     * not reach the caller's map.
     */
    fun setupCurrentFilters(filtersTemp: HashMap<Int, ArrayList<AttributeValues>>) {
        localFiltersValue = HashMap()
        filtersTemp.forEach {
            val tempList = ArrayList<AttributeValues>()
            it.value.forEach { arrayListOfAttributeValues: AttributeValues ->
                tempList.add(
                    AttributeValues(
                        arrayListOfAttributeValues.id,
                        arrayListOfAttributeValues.value,
                        arrayListOfAttributeValues.products_count,
                        arrayListOfAttributeValues.type
                    )
                )
            }
            localFiltersValue[it.key] = tempList
        }
    }

    /**
     * Unlike clearActiveNumberFacets, this restores the default bounds and keeps the attribute
     * selections.
     */
    fun clearRange() {
        rangePrice.min = defaultPrice.min
        rangePrice.max = defaultPrice.max
    }

}
