/*
 * Holds the search screen's data. Four LiveData fields receive Event-wrapped API results, and each
 * is filled by one fetch method that hands the field, the activity and an api call lambda to the
 * inherited requestWithLiveData. Search history is read, written and cleared through the
 * SharedPrefManager instance obtained from the passed activity on every call. setupAnalyticsResult
 * classifies a finished search and sends at most one analytics event for it.
 */
package com.sollanor.chasto.ui.search.view_model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.sollanor.chasto.api.models.CategoryResponse
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.SearchModel
import com.sollanor.chasto.api.models.category.MainCategoryResponse
import com.sollanor.chasto.api.models.category.SectionResponse
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.BaseViewModel

class SearchViewModel: BaseViewModel() {
    /**
     * Filled by getSection, while mainCategory is filled by getCategory, category by
     * getSubCategories and group by getProductByGroup, so field and method names do not line up
     * one to one.
     */
    val section = MutableLiveData<Event<SectionResponse>>()
    val mainCategory = MutableLiveData<Event<MainCategoryResponse>>()
    val category = MutableLiveData<Event<CategoryResponse>>()
    val group = MutableLiveData<Event<SearchModel>>()

    /**
     * Записываем запрос в SharedPreferences
     * **/
    fun saveSearchQuery(fragmentContext: FragmentActivity, query: String) {
        SharedPrefManager.getInstance(fragmentContext).saveSearchQuery(query)
    }

    /**
     * Получаем историю запросов
     * **/
    fun getSearchQuery(fragmentActivity: FragmentActivity): ArrayList<String>? {
        // The return type is nullable, so callers must handle a missing history as well as an
        // empty list.
        return SharedPrefManager.getInstance(fragmentActivity).getSearchQuery()
    }

    /** Очищаем SharedPreferences с историей запросов**/
    fun clearSearchQuery(fragmentActivity: FragmentActivity){
        SharedPrefManager.getInstance(fragmentActivity).clearSearchQuery()
    }

    fun getCategory(fragmentActivity: FragmentActivity, sectionId: Int) {
        requestWithLiveData(mainCategory, fragmentActivity) {
            // The same literal 500 is passed as the first argument in getCategory,
            // getSubCategories and getSections.
            api.getCategory(500, sectionId)
        }
    }

    fun getSubCategories(fragmentActivity: FragmentActivity, mainCategoryId: Int) {
        requestWithLiveData(category, fragmentActivity) {
            api.getSubCategories(500, mainCategoryId)
        }
    }

    fun getProductByGroup(context: FragmentActivity, query: String) {
        requestWithLiveData(group, context) {
            // Asks for products, subcategories and in_subcategory matches at once, with product
            // images included and relevance ordering; the query string is passed unchanged.
            api.getSearch(
                arrayListOf("product", "subcategory", "in_subcategory"),
                arrayListOf("product.images"), query,"relevance", null, 5, 1, null, null, null)
        }
    }

    fun getSection(fragmentActivity: FragmentActivity) {
        requestWithLiveData(section, fragmentActivity) {
            api.getSections(500)
        }
    }

    fun setupAnalyticsResult(context: FragmentActivity, query: String, model: SearchModel?) {
        // Queries of zero or one character send nothing; for "ab" with a null model, the first
        // test is false and the else branch sends no_search_result.
        if (query.length > 1) {
            // No products, but matching categories were found
            if (model?.products?.items.isNullOrEmpty()
                && (!model?.in_subcategories.isNullOrEmpty() || !model?.subcategories.isNullOrEmpty())
            ) {
                AnalyticsManager(context).customEvent(
                    mapOf(Pair("query", query)),
                    "no_search_result_product"
                )
            } else if (model == null || (model.products?.items.isNullOrEmpty()
                        && model.subcategories.isNullOrEmpty()
                        && model.in_subcategories.isNullOrEmpty())
            ) {
                // Reached when the model is null, or when products and subcategories are empty and
                // in_subcategories is null or an empty list. A result with any products sends no event.
                AnalyticsManager(context).customEvent(
                    mapOf(Pair("query", query)),
                    "no_search_result"
                )
            }
        }
    }
}
