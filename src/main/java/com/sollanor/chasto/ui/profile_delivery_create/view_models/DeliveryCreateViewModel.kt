/*
 * Holds the state of a delivery-address form. Three request methods fetch cities, agencies and
 * warehouses through requestWithLiveData, each into its own Event-wrapped LiveData. The choose
 * methods store the user's picks in separate nullable LiveData fields. Each request reads the
 * saved token from SharedPrefManager and sends it as a Bearer header to the same base URL.
 * getSortAgency only reshapes an agency list for display and makes no request.
 */
package com.sollanor.chasto.ui.profile_delivery_create.view_models

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.sollanor.chasto.api.NetworkService
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.SearchTitle
import com.sollanor.chasto.api.models.delivery.Agency
import com.sollanor.chasto.api.models.delivery.City
import com.sollanor.chasto.api.models.delivery.DeliveryAgencies
import com.sollanor.chasto.api.models.delivery.DeliveryCities
import com.sollanor.chasto.api.models.delivery.DeliveryWarehouses
import com.sollanor.chasto.api.models.delivery.Warehouse
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.BaseViewModel
import com.sollanor.chasto.ui.profile_delivery_create.FIOWithPhoneModel

import java.util.ArrayList

class DeliveryCreateViewModel : BaseViewModel() {
    val department = MutableLiveData<Event<DeliveryWarehouses>>()
    val city = MutableLiveData<Event<DeliveryCities>>()
    val deliveryAgencies = MutableLiveData<Event<DeliveryAgencies>>()

    /**
     * Selections are kept apart from the response streams and stay null until a choose method
     * posts a value.
     */
    val chooseCity = MutableLiveData<City?>()
    val chooseAgency = MutableLiveData<Agency?>()
    val chooseWarehouse = MutableLiveData<Warehouse?>()

    val chooseContact = MutableLiveData<FIOWithPhoneModel?>()

    /**
     * postValue hands the value over asynchronously, so an observer or a read of value right after
     * this call may still see the previous selection.
     */
    fun chooseCity(city: City) {
        chooseCity.postValue(city)
    }

    fun chooseAgency(agency: Agency) {
        chooseAgency.postValue(agency)
    }

    fun chooseWarehouse(warehouse: Warehouse) {
        chooseWarehouse.postValue(warehouse)
    }

    fun chooseContact(contact: FIOWithPhoneModel) {
        chooseContact.postValue(contact)
    }

    /**
     * Builds a mixed list of headings and agencies: non-private agencies under the first
     * SearchTitle, then private ones under the second, keeping input order within each group. A
     * group with no items gets no heading, so an empty input yields an empty list. For example,
     * A(false), B(true), C(false) becomes [heading, A, C, heading, B].
     */
    fun getSortAgency(items: ArrayList<Agency>): ArrayList<Any> {
        val deliveryAgencyList = items.filter { it.isPrivate == false }
        val privateDeliveryAgencyList = items.filter { it.isPrivate == true }

        val sortList: ArrayList<Any> = arrayListOf()
        if (deliveryAgencyList.isNotEmpty()) {
            sortList.add(SearchTitle(title = "Служби Доставки"))
            sortList.addAll(deliveryAgencyList)
        }
        if (privateDeliveryAgencyList.isNotEmpty()) {
            sortList.add(SearchTitle(title = "Пункти видачі"))
            sortList.addAll(privateDeliveryAgencyList)
        }
        return sortList
    }

    fun getCities(
        id: Int?,
        search: String?,
        context: FragmentActivity,
        agencies: ArrayList<Int>?,
        agencyId: Int?,
    ) {
        // The result lands in city. id, search and both agency filters pass through unchanged,
        // with a fixed true as the fourth argument.
        requestWithLiveData(city, context) {
            val token = SharedPrefManager.getInstance(context).token
            NetworkService("https://geo.delivery.example/").retrofitService()
                .getCities(
                    "Bearer ${token?.token}",
                    search,
                    id,
                    true,
                    agencies,
                    agencyId
                )
        }
    }


    fun getAgency(context: FragmentActivity, cityId: Int, agencies: ArrayList<Int>?) {
        requestWithLiveData(deliveryAgencies, context) {
            val token = SharedPrefManager.getInstance(context).token
            // Without an explicit agency list only private pickup points are requested
            if (!agencies.isNullOrEmpty()) {
                // agencies is forwarded in both branches; the only difference is the isPrivate =
                // true flag, which is added when the list is null or empty.
                NetworkService("https://geo.delivery.example/").retrofitService().getAgency(
                    "Bearer ${token?.token}",
                    cityId,
                    agencies
                )
            } else {
                NetworkService("https://geo.delivery.example/").retrofitService().getAgency(
                    "Bearer ${token?.token}",
                    cityId,
                    agencies,
                    isPrivate = true
                )
            }
        }
    }

    fun getWarehouse(
        cityId: Int?,
        id: Int?,
        search: String?,
        context: FragmentActivity,
        agency: Agency,
        types: ArrayList<Int>?,
    ) {
        requestWithLiveData(department, context) {
            val token = SharedPrefManager.getInstance(context).token
            // The agency's id is sent ahead of cityId, so every warehouse query is scoped to the
            // given agency, and the result lands in department.
            NetworkService("https://geo.delivery.example/").retrofitService()
                .getWarehouse(
                    "Bearer ${token?.token}",
                    agency.id,
                    cityId,
                    id,
                    search,
                    types,
                )
        }
    }
}
