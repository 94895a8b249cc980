/*
 * Keeps the facet values picked on one filter screen, keyed by parent attribute id, and turns them
 * into attribute-value search requests. saveActiveFacetChildren, clearActiveFacetByParent and
 * setupCurrentFilters edit localFiltersValue. getSearchAttributeValues reads that map through
 * getActionAttributes together with rangePrice, and the response lands in extractAttributesValue.
 * sortList and addAlphabets reorder value lists for display.
 */
package com.sollanor.chasto.ui.products_filter_child.view_model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.sollanor.chasto.api.models.Attribute
import com.sollanor.chasto.api.models.AttributeValues
import com.sollanor.chasto.api.models.AttributesValueExtract
import com.sollanor.chasto.api.models.AttributesValueResponse
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.ui.BaseViewModel
import com.sollanor.chasto.ui.products_filter.view_model.RangePriceUIModel

import com.google.gson.Gson

class ProductsFilterChildViewModel : BaseViewModel() {

    /**
     * Filled with the search response, wrapped in Event, by requestWithLiveData in
     * getSearchAttributeValues.
     */
    val extractAttributesValue = MutableLiveData<Event<AttributesValueResponse>>()

    /**
     * Maps a parent attribute id to the values chosen under it; saveActiveFacetChildren drops a
     * key once its list is empty.
     */
    var localFiltersValue: HashMap<Int, ArrayList<AttributeValues>> = hashMapOf()
    var rangePrice: RangePriceUIModel = RangePriceUIModel()


    /**
     * Builds one JSON string per parent that has values, holding its id, the chosen value ids and
     * is_facet true. Returns null, not an empty list, when the map or every list in it is empty.
     * For example, {5: [ids 10, 11]} yields one string built from id 5 and values_ids [10, 11].
     */
    private fun getActionAttributes(): ArrayList<String>? {
        var actionAttributes: ArrayList<AttributesValueExtract>? = null

        if (localFiltersValue.isNotEmpty()) {
            actionAttributes = arrayListOf()
            localFiltersValue.forEach {
                if (it.value.isNotEmpty()) {
                    val attributeValue = AttributesValueExtract()
                    it.value.forEach { value -> attributeValue.values_ids.add(value.id) }

                    attributeValue.is_facet = true
                    attributeValue.id = it.key

                    actionAttributes.add(attributeValue)
                }
            }
        }

        var actionAttributesNew: ArrayList<String>? = null

        if (actionAttributes != null && actionAttributes.size > 0)
            actionAttributesNew = arrayListOf()
        actionAttributes?.forEach {
            actionAttributesNew?.add(Gson().toJson(it))
        }

        return actionAttributesNew
    }

    /**
     * Sorts in place by value text, ascending, and returns the same list, so the caller's list
     * changes too.
     */
    fun sortList(list: ArrayList<AttributeValues>): ArrayList<AttributeValues> {
        val comparator = { first: AttributeValues, second: AttributeValues ->
            first.value.compareTo(second.value)
        }

        list.sortWith(comparator)

        return list
    }

    private fun sortLikeTop(list: ArrayList<AttributeValues>): ArrayList<AttributeValues> {

        // Most popular values first
        val comparator = { first: AttributeValues, second: AttributeValues ->
            second.products_count.compareTo(first.products_count)
        }

        list.sortWith(comparator)

        return list
    }

    // Puts the 7 most popular values on top, then the rest grouped under letter headers (type 1 = header, type 2 = value)
    fun addAlphabets(lists: ArrayList<AttributeValues>): ArrayList<AttributeValues> {

        val resultList: ArrayList<AttributeValues> = arrayListOf()
        val valueList: ArrayList<AttributeValues> = arrayListOf()
        valueList.addAll(lists)

        val sortedList = sortLikeTop(valueList)
        sortedList.forEach { value ->
            if (sortedList.indexOf(value) < 7) {
                value.type = 2
                resultList.add(value)
            }
        }
        try {
            // Mutates the caller's list. Headers go in only where the first character changes
            // between neighbours, so the input should already be sorted by value. Remaining Apple,
            // Avocado, Banana give header A, Apple, Avocado, header B, Banana.
            lists.removeAll(resultList)

            var attributeValues = AttributeValues(0, "", 0, null)
            // With seven or fewer values, lists is empty here, so lists[0] throws and is caught,
            // leaving only the top values. An empty value string throws the same way.
            attributeValues.value = lists[0].value[0].toString()
            attributeValues.type = 1
            resultList.add(attributeValues)

            for (i in 0 until lists.size - 1) {
                // A header made here takes its id and products_count from the current item, but
                // its letter from the next one.
                attributeValues = AttributeValues(lists[i].id, "", lists[i].products_count, null)
                if (lists[i].value[0] == lists[i + 1].value[0]) {
                    lists[i].type = 2
                    resultList.add(lists[i])
                } else {
                    lists[i].type = 2
                    resultList.add(lists[i])

                    attributeValues.value = lists[i + 1].value[0].toString()
                    attributeValues.type = 1

                    resultList.add(attributeValues)
                }
            }
            // The loop stops before the last item, so that item is added here.
            lists[lists.size - 1].type = 2
            resultList.add(lists[lists.size - 1])
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resultList
    }

    /**
     * Toggles a value under its parent, matching by id. A present value is removed, along with the
     * parent key if nothing is left; an absent value is appended; a missing parent gets a new
     * list.
     */
    fun saveActiveFacetChildren(facetParent: Attribute, facetChild: AttributeValues) {
        val list = localFiltersValue
        if (list.containsKey(facetParent.id)) {
            if (list[facetParent.id]?.any { it.id == facetChild.id } == true) {
                list[facetParent.id]?.removeIf { it.id == facetChild.id }
                if (list[facetParent.id]?.size == 0) {
                    list.remove(facetParent.id)
                }
                localFiltersValue = list
                return
            } else {
                list[facetParent.id]?.add(facetChild)
            }
        } else {
            list[facetParent.id] = arrayListOf(facetChild)
        }
        localFiltersValue = list
    }

    fun clearActiveFacetByParent(id: Int) {
        try {
            val list = localFiltersValue
            list.remove(id)

            localFiltersValue = list
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills new lists with new AttributeValues objects, so later toggles do not touch the caller's
     * map or lists.
     */
    fun setupCurrentFilters(filtersTemp: HashMap<Int, ArrayList<AttributeValues>>) {
        localFiltersValue = hashMapOf()
        filtersTemp.forEach { (key, value) ->
            val newValue = arrayListOf<AttributeValues>()
            value.forEach { attrValue ->
                newValue.add(AttributeValues(attrValue.id, attrValue.value, attrValue.products_count, attrValue.type))
            }
            localFiltersValue[key] = newValue
        }
    }

    fun getSearchAttributeValues(
        context: FragmentActivity,
        query: String,
        subCategoryId: Int?,
        attributeId: Int?
    ) {
        // An empty query is sent as null. Both price bounds are sent only when max is set, so a
        // min on its own is dropped.
        requestWithLiveData(extractAttributesValue, context) {
            api.getSearchAttributeValues(
                if (query != "") query else null,
                subCategoryId,
                attributeId,
                getActionAttributes(),
                if (rangePrice.max != null) rangePrice.min else null,
                if (rangePrice.max != null) rangePrice.max else null
            )

        }
    }
}
