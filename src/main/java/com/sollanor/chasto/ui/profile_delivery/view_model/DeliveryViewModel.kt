/*
 * Holds the LiveData streams for a user's delivery profiles and the agencies behind them, and
 * fills them from network calls or local sorting. Each network method sends the stored token as a
 * Bearer header and hands its call to requestWithLiveData with the target LiveData. The two sort
 * methods run on the IO dispatcher, write agencyTemp onto the passed profiles in place, and both
 * post to the shared sortDeliveries, so whichever finishes last sets its value.
 */
package com.sollanor.chasto.ui.profile_delivery.view_model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollanor.chasto.R
import com.sollanor.chasto.api.NetworkService
import com.sollanor.chasto.api.models.DeliveryOptionModel
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.SearchTitle
import com.sollanor.chasto.api.models.delivery.Agency
import com.sollanor.chasto.api.models.delivery.DeliveryAgencies
import com.sollanor.chasto.api.models.delivery.ProfileDelivery
import com.sollanor.chasto.api.models.delivery.ProfileDeliveryMain
import com.sollanor.chasto.api.models.delivery.ProfileDeliveryRequest
import com.sollanor.chasto.api.models.delivery.ProfileDeliveryResponse
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.BaseViewModel
import com.sollanor.chasto.ui.basket.model.AddBasketResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeliveryViewModel: BaseViewModel() {

	val profileDeliveryId = MutableLiveData<Event<ProfileDeliveryResponse>>()
	val getProfile = MutableLiveData<Event<ProfileDeliveryMain>>()
	val profile = MutableLiveData<Event<ProfileDelivery>>()
	val profileDelete = MutableLiveData<Event<Void>>()
	/**
	 * Holds SearchTitle headers mixed with ProfileDelivery rows, so the element type is Any?.
	 */
	val sortDeliveries = MutableLiveData<ArrayList<Any?>>()
	val agencies = MutableLiveData<Event<DeliveryAgencies>>()
	val updateDelivery = MutableLiveData<Event<AddBasketResponse>>()

	fun createProfileDelivery(context: FragmentActivity, profileDelivery: ProfileDeliveryRequest){
		requestWithLiveData(profileDeliveryId, context){
			api.createProfile(
				"Bearer ${SharedPrefManager.getInstance(context).token?.token}",
				profileDelivery
			)
		}
	}

	fun deleteProfileDelivery(context: FragmentActivity, id: Int){
		// Unlike the other requests, this one passes an extra true before the context.
		requestWithLiveData(profileDelete, true, context){
			api.deleteProfile(
				"Bearer ${SharedPrefManager.getInstance(context).token?.token}",
				id
			)
		}
	}

	fun getAllAgencies(
		context: FragmentActivity,
		ids: ArrayList<Int>
	) {
		// Sends its request through its own NetworkService with a separate base URL rather than
		// through api.
		requestWithLiveData(agencies, context) {
			NetworkService("https://agencies-api.example/").retrofitService().getAgenciesAll(
				"Bearer ${SharedPrefManager.getInstance(context).token?.token}",
				ids
			)
		}
	}

	fun getProfileDelivery(context: FragmentActivity, agencyId: Int?) {
		// Asks for city, street and warehouse to be included and filters by agencyId, which may be
		// null.
		requestWithLiveData(getProfile, context) {
			api.getProfile(
				"Bearer ${SharedPrefManager.getInstance(context).token?.token}",
				500,
				1,
				arrayListOf("city", "street", "warehouse"),
				false,
				agencyId
			)
		}
	}

	fun getProfileDeliveryById(context: FragmentActivity, id: Int) {
		requestWithLiveData(profile, context) {
			api.getProfileDeliveryById(
				"Bearer ${SharedPrefManager.getInstance(context).token?.token}",
				id,
				arrayListOf("city", "street", "warehouse")
			)
		}
	}

	// Groups the deliveries into non-private and private agencies, each group headed by a title
	fun getSortDelivery(context: FragmentActivity, items: ArrayList<ProfileDelivery>, agencies: DeliveryAgencies?): Job {
		return viewModelScope.launch(Dispatchers.IO) {

			// Attaches each matching agency to the caller's own ProfileDelivery objects, which
			// stay changed after this job finishes.
			agencies?.items?.forEach { agency ->
				items.forEach {
					if (it.agencyId == agency.id) {
						it.agencyTemp = agency
					}
				}
			}

			val list = arrayListOf<Any?>()

			// A profile with no matching agency keeps a null agencyTemp, so it lands in this first
			// group. For example, with profiles A (public agency), B (private) and C (unknown
			// agency), the result is [title, A, C, title, B].
			if (items.any { it.agencyTemp?.isPrivate != true }) {
				list.add(SearchTitle(context.resources.getString(R.string.warehouse_delivery_title)))
				list.addAll(items.filter { it.agencyTemp?.isPrivate != true })
			}

			if (items.any { it.agencyTemp?.isPrivate == true }) {
				list.add(SearchTitle("\u041f\u0443\u043d\u043a\u0442\u0438 \u0432\u0438\u0434\u0430\u0447\u0456"))
				list.addAll(items.filter { it.agencyTemp?.isPrivate == true })
			}

			// postValue is needed because this runs off the main thread. An empty items list posts
			// an empty list with no titles.
			sortDeliveries.postValue(list)
		}
	}

	// Keeps only the deliveries whose warehouse type is allowed for the given agency
	fun getSortDeliveryChoose(
		items: ArrayList<ProfileDelivery>,
		agencyFail: ArrayList<DeliveryOptionModel>?,
		agency: Agency?
	): Job {
		return viewModelScope.launch(Dispatchers.IO) {

			// Only profiles of the given agency get agencyTemp set; the rest keep their old value.
			items.forEach { profile ->
				if (agency?.id == profile.agencyId) {
					profile.agencyTemp = agency
				}
			}

			val list = arrayListOf<Any?>()
			// firstOrNull gives null when agencyFail has no entry for this agency, and then an
			// empty list is posted. A null agencyFail gives null here and an empty list is
			// posted.
			val list2 = agencyFail?.firstOrNull { it.agencyId == agency?.id }

			items.forEach {
				// For example, with typesIds [1, 3] and warehouse types 1, 2 and 3, only the first
				// and third profiles are kept, in their original order.
				if (list2?.typesIds?.contains(it.warehouse?.typeId) == true) {
					list.add(it)
				}
			}
			sortDeliveries.postValue(list)
		}
	}

	fun updateProfileDelivery(
		context: FragmentActivity,
		profileDelivery: ProfileDeliveryRequest,
		id: Int
	) {
		requestWithLiveData(updateDelivery, context) {
			api.updateProfile(
				"Bearer ${SharedPrefManager.getInstance(context).token?.token}",
				profileDelivery,
				id
			)
		}
	}
}
