/*
 * Shown as a dialog, this fragment lets the user search for a delivery city or, when isAgency is
 * false, for a warehouse of the given agency in the given city. onCreateView reads the arguments
 * written by newInstance, registers observers on the activity-scoped view model's city and
 * department streams, and then wires the search field. Each text change or search action calls
 * loadDelivery, which asks the view model for cities or warehouses, and the matching observer
 * rebuilds the list. Picking an item hands it to the view model and dismisses the dialog. Cancel
 * and dismiss both overwrite any held value in the two streams with an error event.
 */
package com.sollanor.chasto.ui.profile_delivery_create

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.api.models.delivery.Agency
import com.sollanor.chasto.api.models.delivery.City
import com.sollanor.chasto.api.models.delivery.DeliveryCities
import com.sollanor.chasto.api.models.delivery.DeliveryWarehouses
import com.sollanor.chasto.api.models.delivery.Warehouse
import com.sollanor.chasto.databinding.FragmentDeliveryCityDepartmentBinding
import com.sollanor.chasto.ui.profile_delivery.ProfileDeliveryExtras
import com.sollanor.chasto.ui.profile_delivery_create.adapters.DeliveryAgencyAdapter
import com.sollanor.chasto.ui.profile_delivery_create.view_models.DeliveryCreateViewModel
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.CustomFragment

class CityDeliveryFragment : CustomFragment() {
    private var nickName: String? = null
    private var agencyId: Int? = null
    /**
     * Passed unchanged to both getCities and getWarehouse; null when the argument was not given.
     */
    private var ageciesSuccess: ArrayList<Int>? = null

    private var agency: Agency? = null
    private var city: City? = null
    /**
     * True selects city search and false selects warehouse search. The default is replaced by the
     * argument in onCreateView.
     */
    private var isAgency = true
    /**
     * Scoped to the host activity, so chooseCity and chooseWarehouse values outlive this dialog
     * and are seen by other users of the same view model.
     */
    private val viewModel: DeliveryCreateViewModel by activityViewModels()
    private lateinit var binding: FragmentDeliveryCityDepartmentBinding
    private var layoutManager: GridLayoutManager? = null

    companion object {
        val TAG = CityDeliveryFragment::class.java.simpleName
        private const val AGENCY = "agency"
        private const val DELIVERY_CITY = "delivery_city"
        private const val DELIVERY_IS_AGENCY = "delivery_is_agency"
        private const val DELIVERY_SUCCESS_AGENCY = "delivery_success_agency"
        private const val DELIVERY_NICKNAME_CITY = "delivery_nickname_city"
        private const val DELIVERY_AGENCY_ID = "delivery_agency_id"

        fun newInstance(
            agency: Agency?,
            isAgency: Boolean,
            nickName: String? = null,
            city: City? = null,
            ageciesSuccess: ArrayList<Int>? = null,
            agencyId: Int? = null,
        ): CityDeliveryFragment {

            return CityDeliveryFragment().apply {
                this.arguments = Bundle().apply {
                    this.putParcelable(AGENCY, agency)
                    this.putBoolean(DELIVERY_IS_AGENCY, isAgency)
                    this.putParcelable(DELIVERY_CITY, city)
                    this.putIntegerArrayList(DELIVERY_SUCCESS_AGENCY, ageciesSuccess)
                    this.putString(DELIVERY_NICKNAME_CITY, nickName)
                    // Bundle.putInt takes a non-null Int, so a null agencyId is signalled by the
                    // missing key instead.
                    if (agencyId != null) {
                        this.putInt(DELIVERY_AGENCY_ID, agencyId)
                    }
                }
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // The streams are reset before the base class handles the cancel.
        clearObserver()
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        clearObserver()
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // City mode shows a fixed string. Warehouse mode shows the agency title, which leaves the
        // title blank when agency or its title is null.
        tvTitle?.
        text = if (isAgency) {
            resources.getString(R.string.delivery_city)
        } else {
            agency?.title
        }

        // The nickname label is hidden when nickName is null or "".
        binding.icTitle.tvCount.visible(!nickName.isNullOrEmpty())
        binding.icTitle.tvCount.text = nickName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDeliveryCityDepartmentBinding.inflate(inflater, container, false)
        requireArguments().let {
            // On API 33 and above the parcelables are read through ProfileDeliveryExtras. Older
            // versions use the key-only getParcelable.
            agency = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ProfileDeliveryExtras.getAgency(it) as Agency?
            } else {
                it.getParcelable(AGENCY)
            }
            city = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ProfileDeliveryExtras.getDeliveryCity(it) as City?
            } else {
                it.getParcelable(DELIVERY_CITY)
            }
            isAgency = it.getBoolean(DELIVERY_IS_AGENCY)
            ageciesSuccess = it.getIntegerArrayList(DELIVERY_SUCCESS_AGENCY)
            nickName = it.getString(DELIVERY_NICKNAME_CITY)
            // newInstance writes no key for a null agencyId; it stays null here, so no agency
            // filter is sent with the city search.
            agencyId = if (it.containsKey(DELIVERY_AGENCY_ID)) it.getInt(DELIVERY_AGENCY_ID) else null
        }
        binding.icSearch.btnVoiceSearch.visible(false)
        // The layout manager is set before setupModelView so the list can show the first result.
        // The text watcher is added afterwards, so the initial empty query is loaded only once.
        setHistoryView()
        setupModelView()

        setUpSearchView()
        binding.icSearch.etSearchFilter.hint = if(isAgency) {
            fragmentContext.resources.getString(R.string.write_city)
        } else {
            fragmentContext.resources.getString(R.string.write_department)
        }

        return binding.root
    }

    private fun clearObserver() {
        // Only streams that already hold a value are touched. A null value is left as is.
        if (viewModel.city.value != null) viewModel.city.value = Event.error(null)
        if (viewModel.department.value != null) viewModel.department.value = Event.error(null)
    }

    private fun setHistoryView() {
        binding.rvCity.setHasFixedSize(true)
        // A span count of 1 gives a single-column list.
        layoutManager = GridLayoutManager(fragmentContext, 1)
        binding.rvCity.layoutManager = layoutManager
    }

    fun setupModelView() {
        // On first creation the adapter is null and the safe call does nothing. Any exception from
        // clear is printed and ignored.
        try {
            (binding.rvCity.adapter as? DeliveryAgencyAdapter<*>)?.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        loadDelivery()
        // Observers use the fragment as lifecycle owner. Each stream acts on success or error only
        // in its own mode, but LOADING toggles the views in both modes.
        viewModel.city.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    binding.llEmpty.visible(false)
                    binding.progressBar.visible(true)
                }
                Status.SUCCESS -> {
                    // The empty view follows every successful city result whatever the mode. The
                    // list and progress bar change only in city mode with non-null data.
                    checkIsEmptyDelivery((it.data as DeliveryCities?)?.items)

                    if (it.data != null && isAgency) {
                        setupView((it.data as DeliveryCities).items)
                        binding.progressBar.visible(false)
                    }
                }

                Status.ERROR -> {
                    if (isAgency) {
                        binding.progressBar.visible(false)
                        // The error code, possibly null, and this fragment go to the
                        // CustomFragment handler.
                        exceptionDontLogin(it.error?.code, this)
                    }
                }
            }
        }

        viewModel.department.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    binding.llEmpty.visible(false)
                    binding.progressBar.visible(true)
                }

                Status.SUCCESS -> {
                    // Mirrors the city observer with the mode check inverted, so warehouses fill
                    // the list only when isAgency is false.
                    checkIsEmptyDelivery((it.data as DeliveryWarehouses?)?.items)

                    if (it.data != null && !isAgency) {
                        setupView((it.data as DeliveryWarehouses).items)
                        binding.progressBar.visible(false)
                    }
                }

                Status.ERROR -> {
                    if (!isAgency) {
                        binding.progressBar.visible(false)
                        exceptionDontLogin(it.error?.code, this)
                    }
                }
            }
        }
    }

    private fun loadDelivery() {
        if (isAgency) {
            // City search sends the raw text, including "", with null as the first argument and
            // agencyId as the filter.
            viewModel.getCities(
                null, binding.icSearch.etSearchFilter.text.toString(),
                fragmentContext, ageciesSuccess, agencyId
            )
        } else {
            val search = binding.icSearch.etSearchFilter.text.toString()
            // No request is made when agency is null. An empty query becomes null, so "" is sent
            // as null and "Ky" is sent as "Ky".
            agency?.let { deliveryAgency ->
                viewModel.getWarehouse(
                    city?.id, null, search.ifEmpty { null },
                    fragmentContext, deliveryAgency, ageciesSuccess
                )
            }
        }
    }

    private fun setUpSearchView() {
        binding.icSearch.etSearchFilter.apply {
            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // The clear icon appears only for non-empty text. Every edit starts a new
                    // request, so typing "abc" sends three.
                    binding.icSearch.ivClear.visible(editable != null && editable.isNotEmpty())
                    loadDelivery()
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int,
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            })
        }
        // Returning true consumes every editor action, not only IME_ACTION_SEARCH.
        binding.icSearch.etSearchFilter.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                loadDelivery()
                hideKeyboard()
            }
            true
        }

        binding.icSearch.ivClear.setOnClickListener {
            // Setting "" triggers afterTextChanged, which hides the icon and reloads with an empty
            // query.
            binding.icSearch.etSearchFilter.setText("")
        }
    }

    /**
     * A new adapter is created for each successful result. T is City for city results and
     * Warehouse for warehouse results.
     */
    private fun <T> setupView(list: ArrayList<T>) {
        binding.rvCity.adapter = DeliveryAgencyAdapter(fragmentContext, list, object : DeliveryAgencyAdapter.Listener{
            override fun chooseCity(city: City) {
                viewModel.chooseCity(city)
                hideKeyboard()
                // The choice reaches the view model before dismiss, which runs onDismiss and
                // resets both streams.
                dialog?.dismiss()
            }

            override fun chooseWarehouse(warehouse: Warehouse) {
                viewModel.chooseWarehouse(warehouse)
                hideKeyboard()
                dialog?.dismiss()
            }

            // Agency picks are ignored here.
            override fun chooseAgency(agency: Agency) {

            }
        })
    }

    private fun <T> checkIsEmptyDelivery(list: ArrayList<T>?) {
        // A null list counts as empty and shows the empty view.
        binding.llEmpty.visible(list.isNullOrEmpty())
    }
}
