/*
 * Shows a one-column list of delivery agencies for one city and passes the user's choice to a view
 * model shared with the activity. newInstance stores the city, nickname, chosen agency and an
 * optional list of agency ids in the arguments, and onCreateView reads them back. It then sets up
 * the list, asks for agencies by city id and observes the shared deliveryAgencies LiveData. Each
 * LOADING, SUCCESS or ERROR event toggles the progress bar and either rebuilds the adapter or
 * shows the not-found text. Dismiss and cancel replace any held value with an error event, so a
 * later observer does not get the old list.
 */
package com.sollanor.chasto.ui.profile_delivery_create

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.api.models.delivery.Agency
import com.sollanor.chasto.api.models.delivery.City
import com.sollanor.chasto.api.models.delivery.DeliveryAgencies
import com.sollanor.chasto.databinding.FragmentDeliveryAgencyBinding
import com.sollanor.chasto.ui.profile_delivery_create.adapters.AgencyAdapter
import com.sollanor.chasto.ui.profile_delivery_create.view_models.DeliveryCreateViewModel
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.CustomFragment

class AgencyDeliveryFragment : CustomFragment() {

    companion object {
        val TAG = "AgencyDeliveryFragment"
        private const val MAIN_CITY = "main_city"
        private const val DELIVERY_SUCCESS_AGENCY = "agency_success_agency"
        private const val DELIVERY_AGENCY_NICKNAME = "delivery_agency_nickname"
        private const val CHOOSE_AGENCY = "choose_agency"

        /**
         * ageciesSuccess defaults to null, which is stored as is and later passed unchanged to
         * getAgency.
         */
        fun newInstance(
            city: City?,
            deliveryNickName: String?,
            chooseAgency: Agency?,
            ageciesSuccess: ArrayList<Int>? = null,
        ): AgencyDeliveryFragment {
            val fragment = AgencyDeliveryFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(MAIN_CITY, city)
                putIntegerArrayList(DELIVERY_SUCCESS_AGENCY, ageciesSuccess)
                putString(DELIVERY_AGENCY_NICKNAME, deliveryNickName)
                putParcelable(CHOOSE_AGENCY, chooseAgency)
            }
            return fragment
        }
    }

    private lateinit var binding: FragmentDeliveryAgencyBinding
    private var layoutManager: GridLayoutManager? = null
    private val viewModel: DeliveryCreateViewModel by activityViewModels()

    private var city: City? = null
    private var ageciesSuccess: ArrayList<Int>? = null
    private var nickName: String? = null
    private var chooseAgency: Agency? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDeliveryAgencyBinding.inflate(inflater, container, false)
        // requireArguments throws if the fragment was built without arguments, so create it
        // through newInstance.
        val bundle = requireArguments()
        // On API 33 and above the typed getParcelable overload is used, and older devices use the
        // untyped one.
        city = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(MAIN_CITY, City::class.java)
        } else {
            bundle.getParcelable(MAIN_CITY)
        }
        ageciesSuccess = bundle.getIntegerArrayList(DELIVERY_SUCCESS_AGENCY)
        chooseAgency = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(CHOOSE_AGENCY, Agency::class.java)
        } else {
            bundle.getParcelable(CHOOSE_AGENCY)
        }
        nickName = bundle.getString(DELIVERY_AGENCY_NICKNAME)
        // The layout manager is set before observing starts, because the observer may fire at once
        // and set the adapter.
        setAgencyView()
        setupModelView()
        return binding.root
    }

    private fun setAgencyView() {
        binding.rvAgency.setHasFixedSize(true)
        layoutManager =
            GridLayoutManager(
                fragmentContext, 1
            )
        binding.rvAgency.layoutManager = layoutManager
    }

    override fun onResume() {
        super.onResume()
        // Builds the title from the city, using typeSmall and falling back to type. For example,
        // typeSmall "c." and title "Oak" give "c. Oak". A city with no title uses a string
        // resource instead.
        tvTitle?.let {
            it.text = if (city?.title != null) {
                "${city?.typeSmall ?: city?.type} ${city?.title ?: ""}"
            } else {
                fragmentContext.resources.getString(2131951648)
            }
        }
        // The count label is shown only when a nickname is present.
        binding.icTitle.tvCount.visible(!nickName.isNullOrEmpty())
        binding.icTitle.tvCount.text = nickName
    }

    fun setupModelView() {
        // No request is made when the city or its id is null, but the observer is still registered
        // below.
        city?.id?.let { id ->
            viewModel.getAgency(fragmentContext, id, ageciesSuccess)
        }
        val data = viewModel.deliveryAgencies
        // The LiveData belongs to the activity, so a value set earlier may reach this observer as
        // soon as it subscribes. The view lifecycle removes the observer when the view is
        // destroyed.
        data.observe(viewLifecycleOwner) { value -> handleSetupEvent(value) }
    }

    private fun handleSetupEvent(value: Event<DeliveryAgencies>) {
        when (value.status) {
            Status.LOADING -> {
                binding.progressBar.visible(true)
            }

            Status.SUCCESS -> {
                // On the first success there is no adapter yet, so the safe cast yields null and
                // nothing is cleared.
                try {
                    (binding.rvAgency.adapter as? AgencyAdapter<*>)?.clear()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val agencies = value.data?.items
                // Null or empty items show the not-found text and leave the list cleared.
                if (!agencies.isNullOrEmpty()) {
                    binding.tvAgencyNotFound.visible(false)
                    setupView(agencies)
                } else {
                    binding.tvAgencyNotFound.visible(true)
                }
                binding.progressBar.visible(false)
            }

            Status.ERROR -> {
                binding.progressBar.visible(false)
                // The error code may be null when the event carries no error.
                exceptionDontLogin(value.error?.code, this)
            }
        }
    }

    private fun setupView(items: ArrayList<Agency>) {
        // The list is first ordered by the view model, and the adapter also gets the agency passed
        // in through the arguments.
        val agencies = viewModel.getSortAgency(items)
        binding.rvAgency.adapter =
            AgencyAdapter(
                fragmentContext, agencies,
                object : AgencyAdapter.Listener {
                    override fun chooseAgency(agency: Agency) {
                        viewModel.chooseAgency(agency)
                        // Closing the dialog here leads to onDismiss, which resets the shared
                        // LiveData.
                        dialog?.dismiss()
                    }
                }, chooseAgency
            )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // An error event is written only if a value exists, so a LiveData that never received a
        // value stays empty.
        if (viewModel.deliveryAgencies.value != null) {
            viewModel.deliveryAgencies.value = Event.error(null)
        }
        super.onDismiss(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancel gets the same reset as dismiss.
        if (viewModel.deliveryAgencies.value != null) {
            viewModel.deliveryAgencies.value = Event.error(null)
        }
        super.onCancel(dialog)
    }
}
