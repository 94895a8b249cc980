/*
 * A single View.OnClickListener class serves many screens and routes each click to a static
 * handler. The type field chooses the handler. The instance and liste fields carry that handler's
 * first two arguments, and each is cast to the type the handler expects. The casts run only when a
 * click arrives, so a wrong pairing of type and objects passes construction and fails later with
 * ClassCastException. Argument order is not uniform: some branches take the adapter first and the
 * item second, while others take the item first. Any type outside 0 to 20 goes to
 * PersonalInformationFragment.onMenuClick.
 */
package com.sollanor.chasto.ui.basket

import android.view.View

import com.sollanor.chasto.api.models.Attribute
import com.sollanor.chasto.api.models.Category
import com.sollanor.chasto.api.models.InSubcategoriesSearch
import com.sollanor.chasto.api.models.Menu
import com.sollanor.chasto.api.models.OrderResponse
import com.sollanor.chasto.api.models.Product
import com.sollanor.chasto.api.models.ProductSearch
import com.sollanor.chasto.api.models.SearchQuery
import com.sollanor.chasto.api.models.SubcategoriesSearch
import com.sollanor.chasto.api.models.category.MainCategory
import com.sollanor.chasto.api.models.category.Section
import com.sollanor.chasto.api.models.delivery.Agency
import com.sollanor.chasto.api.models.delivery.City
import com.sollanor.chasto.api.models.delivery.Warehouse
import com.sollanor.chasto.ui.basket.model.BasketProduct
import com.sollanor.chasto.ui.basket_product_view.adapters.OrderAfterConfirmAdapter
import com.sollanor.chasto.ui.information_about_app.adapter.InformationAdapter
import com.sollanor.chasto.ui.menu.adapter.MenuAdapter
import com.sollanor.chasto.ui.orders.adapter.OrderMainViewAdapter
import com.sollanor.chasto.ui.product_list.adapter.ProductAdapter
import com.sollanor.chasto.ui.products_filter.adapter.ProductsFilterAdapter
import com.sollanor.chasto.ui.profile_delivery_create.adapters.AgencyAdapter
import com.sollanor.chasto.ui.profile_delivery_create.adapters.DeliveryAgencyAdapter
import com.sollanor.chasto.ui.search.SearchAdapter
import com.sollanor.chasto.ui.shopping_lists.adapter.ShoppingListAdapter
import com.sollanor.chasto.ui.shopping_lists.model.CollectionModel
import com.sollanor.chasto.ui.user.PersonalInformationFragment

import kotlin.jvm.internal.r_2

/**
 * All three values are fixed at construction, so one listener always dispatches the same way.
 */
class ClickDispatcher(
    val instance: Any,
    val type: Int,
    val liste: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // The cast is to ArrayList<*>, so element types are not checked here.
            0 -> BasketFragment.onClearAllClicked(instance as BasketFragment, liste as ArrayList<*>, v)
            // The order here is reversed from branch 2: instance is the item and liste is the
            // adapter.
            1 -> OrderAfterConfirmAdapter.onProductItemClick(instance as BasketProduct, liste as OrderAfterConfirmAdapter, v)
            2 -> OrderAfterConfirmAdapter.onOrderItemClick(instance as OrderAfterConfirmAdapter, liste as OrderResponse, v)
            // These follow the same order as branch 1: instance is the Menu and liste is the
            // adapter.
            3 -> InformationAdapter.handleMenuClick(instance as Menu, liste as InformationAdapter, v)
            4 -> MenuAdapter.onMenuItemClick(instance as Menu, liste as MenuAdapter, v)
            // Here instance is cast to r_2, and liste is the adapter.
            5 -> MenuAdapter.onLogoutClick(instance as r_2, liste as MenuAdapter, v)
            6 -> OrderMainViewAdapter.handleOrderClick(instance as OrderMainViewAdapter, liste as OrderResponse, v)
            7 -> ProductAdapter.onProductItemClick(instance as ProductAdapter, liste as Product, v)
            8 -> ProductsFilterAdapter.onAttributeClick(instance as ProductsFilterAdapter, liste as Attribute, v)
            // Branches 9 and 10 both carry an Agency, so the adapter class of instance decides
            // which branch applies.
            9 -> AgencyAdapter.onAgencyClicked(instance as AgencyAdapter, liste as Agency, v)

            10 -> {
                DeliveryAgencyAdapter.onAgencyClicked(
                    instance as DeliveryAgencyAdapter,
                    liste as Agency,
                    v
                )
            }

            // Branch 11 uses DeliveryAgencyAdapter, with liste cast to City.
            11 -> DeliveryAgencyAdapter.onCityClicked(
                instance as DeliveryAgencyAdapter,
                liste as City,
                v
            )

            // Branch 12 uses DeliveryAgencyAdapter, with liste cast to Warehouse.
            12 -> DeliveryAgencyAdapter.onWarehouseClicked(
                instance as DeliveryAgencyAdapter,
                liste as Warehouse,
                v
            )

            // Branches 13 to 19 all take a SearchAdapter first, and the type of liste selects one
            // of seven handlers.
            13 -> SearchAdapter.clickProduct(instance as SearchAdapter, liste as ProductSearch, v)
            14 -> SearchAdapter.clickSearchQuery(
                instance as SearchAdapter,
                liste as SearchQuery,
                v
            )

            15 -> SearchAdapter.clickSubcategoriesSearch(
                instance as SearchAdapter,
                liste as SubcategoriesSearch,
                v
            )

            16 -> SearchAdapter.clickInSubcategoriesSearch(
                instance as SearchAdapter,
                liste as InSubcategoriesSearch,
                v
            )

            17 -> SearchAdapter.clickSection(instance as SearchAdapter, liste as Section, v)
            18 -> SearchAdapter.clickCategory(instance as SearchAdapter, liste as Category, v)
            19 -> SearchAdapter.clickMainCategory(
                instance as SearchAdapter,
                liste as MainCategory,
                v
            )

            // Any type outside 0 to 20 falls to the else branch, which casts instance to r_2 and
            // liste to PersonalInformationFragment.
            20 -> ShoppingListAdapter.onCollectionClick(
                instance as ShoppingListAdapter, liste as CollectionModel, v
            )
            else -> PersonalInformationFragment.onMenuClick(instance as r_2, liste as PersonalInformationFragment, v)
        }
    }
}
