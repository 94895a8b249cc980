/*
 * Runs a dialog fragment that creates a new delivery profile or edits an existing one from a
 * nickname, city, agency, warehouse and contact person. Pickers are opened with replaceFragment,
 * and their choices come back through the activity-scoped DeliveryCreateViewModel LiveData into
 * the onXSelected handlers. Each handler stores the pick and then runs a cascade of visibility
 * methods in the order city, agency, department, contact; each step reveals the next row and ends
 * by calling activeCreateButton. Picking a new city clears the agency and warehouse, and picking a
 * new agency clears the warehouse. The result goes back to the caller through setFragmentResult
 * under the save, update or remove key, and pending picks are cleared on cancel or detach.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.DeliveryOptionModel
import com.sollanor.chasto.api.models.delivery.Agency
import com.sollanor.chasto.api.models.delivery.City
import com.sollanor.chasto.api.models.delivery.ProfileDelivery
import com.sollanor.chasto.api.models.delivery.ProfileDeliveryRequest
import com.sollanor.chasto.api.models.delivery.Warehouse
import com.sollanor.chasto.databinding.DialogCreateDeliveryBinding
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.basket.setTextFromResource
import com.sollanor.chasto.ui.profile_delivery.ProfileDeliveryExtras
import com.sollanor.chasto.ui.profile_delivery_create.view_models.DeliveryCreateViewModel
import com.sollanor.chasto.ui.shopping_lists.ChangeShoppingListDialog
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.ASPopUpDialog
import com.sollanor.chasto.views.CustomFragment
import java.util.ArrayList

class CreateDeliveryDialog : CustomFragment() {

    /**
     * Current picks shown in the form; null means not yet chosen. A create request needs all four,
     * plus a non-blank nickname.
     */
    private var city: City? = null
    private var agency: Agency? = null
    private var department: Warehouse? = null
    private var contact: FIOWithPhoneModel? = null

    /**
     * The record being edited, or null when creating. Its presence switches the dialog between
     * save and update mode, the header title and the remove action.
     */
    private var profileDelivery: ProfileDelivery? = null
    /**
     * Agency fixed by the caller. When set, the agency row stays hidden, and a city change resets
     * agency to this value instead of null.
     */
    private var selectAgency: Agency? = null
    /**
     * Delivery options the caller wants excluded; they are turned into agency ids for the agency
     * picker and into delivery type ids for the warehouse picker.
     */
    private var dontChooseAgency: ArrayList<DeliveryOptionModel>? = null
    private var isSwipeAction: Boolean? = null

    private lateinit var binding: DialogCreateDeliveryBinding

    lateinit var model: DeliveryCreateViewModel

    /**
     * Restyles the create button from allFieldNotEmpty; in both states the button stays enabled,
     * so a tap on the gray button runs successError to mark missing fields.
     */
    private fun activeCreateButton() {
        val token = SharedPrefManager.getInstance(fragmentContext).token
        if(allFieldNotEmpty()) {
            binding.btnCreateDelivery.isEnabled = true
            binding.btnCreateDelivery.setBackgroundResource(R.drawable.create_shop_button)
            binding.btnCreateDelivery.setTextColor(
                fragmentContext.resources.getColor(
                    R.color.white,
                    fragmentContext.theme
                )
            )
            // Clearing first ensures only the create/update handler is attached after a previous
            // gray-state listener.
            binding.btnCreateDelivery.setOnClickListener(null)
            binding.btnCreateDelivery.setOnClickListener {
                createOrUpdateProfileDelivery()
            }
        } else {
            binding.btnCreateDelivery.isEnabled = true
            binding.btnCreateDelivery.setBackgroundResource(R.drawable.create_shop_button_gray)
            binding.btnCreateDelivery.setTextColor(
                fragmentContext.resources.getColor(
                    R.color.gray,
                    fragmentContext.theme
                )
            )
            binding.btnCreateDelivery.setOnClickListener {
                successError()
            }
        }
    }

    /**
     * True only when every required value is present and, in edit mode, at least one differs from
     * the stored profile. In create mode profileDelivery is null, so its title compares null
     * against the entered text and the check returns true. In edit mode, with nothing changed,
     * every comparison matches and the result is false, which keeps the button gray.
     */
    private fun allFieldNotEmpty(): Boolean {
        if(agency == null || city == null
            || department == null || contact == null
            || binding.icNickname.etText.text.trim().isEmpty()) return false

        // Compares the untrimmed nickname, so adding a trailing space to an unchanged title counts
        // as a change.
        if(profileDelivery?.title != binding.icNickname.etText.text.toString()
            || profileDelivery?.firstName != contact?.firstName
            || profileDelivery?.lastName != contact?.lastName
            || profileDelivery?.patronymic != contact?.middleName
            || profileDelivery?.phoneNumber != contact?.phone
            || profileDelivery?.warehouseId != department?.id
            || profileDelivery?.cityId != city?.id
            || profileDelivery?.agencyId != agency?.id) return true



        return false
    }

    /**
     * Both cancel and detach reset the shared picks, so a later dialog using the same
     * activity-scoped model does not receive a stale selection.
     */
    override fun onCancel(dialog: DialogInterface) {
        clear()
        super.onCancel(dialog)
    }

    override fun onDetach() {
        clear()
        super.onDetach()
    }

    /**
     * postValue(null) is delivered asynchronously; the onXSelected handlers ignore null, so the
     * reset never clears the fields on screen.
     */
    fun clear() {
        model.chooseAgency.postValue(null)
        model.chooseContact.postValue(null)
        model.chooseWarehouse.postValue(null)
        model.chooseCity.postValue(null)
    }

    /**
     * Shows the clear icon while isFocus holds. Tapping it empties the text, which fires the
     * TextWatcher and so rechecks the field and the button.
     */
    private fun clearView(clear: ImageView, isFocus: Boolean, view: View) {
        if (isFocus) {
            clear.visibility = View.VISIBLE
            clear.setOnClickListener { (view as TextView).text = "" }
        } else {
            clear.visibility = View.INVISIBLE
            clear.setOnClickListener(null)
        }
    }

    /**
     * The emptiness test always reads the nickname field, whatever view is passed. A blank name
     * like "   " shows the error even when error is false.
     */
    private fun isErrorField(
        view: View,
        errorView: TextView,
        isFocus: Boolean,
        error: Boolean = false,
        errorText: String = resources.getString(R.string.text_required_field)
    ) {
        if (!error && binding.icNickname.etText.text.trim().isNotEmpty()) {
            view.setBackgroundResource(if (isFocus) R.drawable.text_input_delivery_selected else R.drawable.text_input_delivery)
            errorView.visibility = View.GONE
            return
        }
        view.setBackgroundResource(R.drawable.text_input_delivery_error)
        errorView.text = errorText
        errorView.visibility = View.VISIBLE
        errorView.setTextColor(fragmentContext.resources.getColor(R.color.red, fragmentContext.theme))
    }

    /**
     * Builds the request from the current picks, falling back to "" or 0 for any that are missing.
     * With an id it publishes an update plus an edit analytics event; without one it attaches the
     * stored user id and publishes a save. Any exception is printed and the dialog stays open.
     */
    private fun createOrUpdateProfileDelivery() {
        try {
            val deliveryRequest = ProfileDeliveryRequest()
            deliveryRequest.title = binding.icNickname.etText.text.toString()
            deliveryRequest.firstName = contact?.firstName ?: ""
            deliveryRequest.lastName = contact?.lastName ?: ""
            deliveryRequest.patronymic = contact?.middleName ?: ""
            deliveryRequest.phoneNumber = contact?.phone ?: ""
            deliveryRequest.cityId = city?.id ?: 0
            deliveryRequest.warehouseId = department?.id ?: 0
            deliveryRequest.agencyId = agency?.id ?: 0

            if (profileDelivery != null && profileDelivery?.id != null) {
                val id = profileDelivery?.id!!

                // The update bundle carries both the request and the profile id under the shared
                // action keys.
                val params = bundleOf(
                    CREATE_DELIVERY_PROFILE_ACTION_UPDATE to deliveryRequest,
                    CREATE_DELIVERY_PROFILE_ACTION_ID to id
                )

                val params_swipeAction = mapOf(
                    "delivery_id" to id.toString(),
                    "swipeAction" to isSwipeAction.toString()
                )
                setupAnalytics(params_swipeAction, "edit_delivery")


                if(profileDelivery?.id != null) setFragmentResult(
                    CREATE_DELIVERY_PROFILE_ACTION_UPDATE,
                    params
                )

            } else {
                // Only new profiles get the user id; updates are identified by the profile id
                // instead.
                deliveryRequest.userId = SharedPrefManager.getInstance(fragmentContext).userId
                setFragmentResult(CREATE_DELIVERY_PROFILE_ACTION_SAVE, bundleOf(
                    CREATE_DELIVERY_PROFILE_ACTION_SAVE to deliveryRequest
                ))
            }
            dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks for confirmation first; cancelling only logs an analytics event, and confirming runs
     * confirmDeleteDelivery.
     */
    private fun removeDelivery() {
        ASPopUpDialog.Builder()
            .setTitle(fragmentContext.resources.getText(R.string.text_shop_basket_delete))
            .setMessage(fragmentContext.resources.getText(R.string.text_delete_delivery_message))
            .setNegativeButton(fragmentContext.resources.getText(R.string.text_cancel)) {
                setupAnalytics(
                    mapOf("delivery_id" to profileDelivery?.id.toString()),
                    "click_cancel_delete_delivery"
                )
            }
            .setPositiveButton(fragmentContext.resources.getText(R.string.text_delete)) {
                confirmDeleteDelivery()
            }
            .build()
            .show(fragmentContext.supportFragmentManager, ChangeShoppingListDialog.TAG)
    }

    /**
     * Logs the delete with swipeAction fixed to "false", publishes the remove result only when a
     * profile exists, and dismisses in either case.
     */
    private fun confirmDeleteDelivery() {
        setupAnalytics(
            mapOf(
                "delivery_id" to profileDelivery?.id.toString(),
                "swipeAction" to "false"
            ),
            "delete_delivery"
        )
        profileDelivery?.let {
            setFragmentResult(
                CREATE_DELIVERY_PROFILE_ACTION_REMOVE,
                bundleOf(CREATE_DELIVERY_PROFILE_ACTION_ID to it.id)
            )
        }
        dialog?.dismiss()
    }

    /**
     * The argument is the previous agency; the row cascade is redrawn only when the agency title
     * differs from the current one.
     */
    private fun setupAgency(agency: Agency?) {
        if (agency?.title != this.agency?.title) visibilityDeliveryView()
    }

    /**
     * The argument is the previous city; the view is redrawn only when the id changed, so picking
     * the same city again keeps the current agency and warehouse rows.
     */
    private fun setupCity(city: City?) {
        if (this.city?.id != city?.id) {
            visibilityDeliveryCityView()
        }
    }

    private fun setupContact() {
        visibilityContactView()
    }

    /**
     * All observers are tied to this fragment's lifecycle and are removed when it is destroyed.
     * LiveData redelivers the last
     * non-null pick once the owner is active, so called after setupUpdateValue, a pending pick
     * overrides the prefilled value.
     */
    private fun setupDelivery() {
        // Scoped to the activity rather than to this fragment, so other screens in the same
        // activity that get this model share the same LiveData instances.
        model = ViewModelProvider(fragmentContext).get(DeliveryCreateViewModel::class.java)
        model.chooseCity.observe(this, Observer { city ->
            onCitySelected(city)
        })
        model.chooseWarehouse.observe(this, Observer { warehouse ->
            onWarehouseSelected(warehouse)
        })
        model.chooseAgency.observe(this, Observer { agency ->
            onAgencySelected(agency)
        })
        model.chooseContact.observe(this, Observer { contact ->
            onContactSelected(contact)
        })
    }

    private fun setupDeliveryView() {
        // Any touch on the scroll area hides the keyboard; returning false leaves scrolling and
        // clicks to the normal touch handling.
        binding.nsMain.setOnTouchListener { v, event ->
            hideKeyboard()
            view?.isFocusable = false
            false
        }
        binding.icCity.root.setOnClickListener {
            hideKeyboard()
            // Opens the city picker in city mode; only the preset agency id and the current
            // nickname are handed over.
            Utils().replaceFragment(
                CityDeliveryFragment.newInstance(
                    null,
                    true,
                    binding.icNickname.etText.text.toString(),
                    null,
                    null,
                    selectAgency?.id
                ),
                fragmentContext
            )
        }
        binding.icDepartment.root.setOnClickListener {
            // Warehouse types excluded for the current agency, computed at the moment of the
            // click.
            val excludeFromDeliveries: ArrayList<Int>? =
                getNotChooseDeliveryTypes()
            hideKeyboard()
            // The same picker is reused in warehouse mode with the chosen agency and city.
            Utils().replaceFragment(
                CityDeliveryFragment.newInstance(
                    agency,
                    false,
                    binding.icNickname.etText.text.toString(),
                    city,
                    excludeFromDeliveries
                ),
                fragmentContext
            )
        }
        binding.icAgency.root.setOnClickListener {
            this.onOpenAgencyClick()
        }
        binding.icContact.root.setOnClickListener {
            this.onOpenContactClick()
        }
    }

    /**
     * Flattens the excluded options into agency ids, keeping duplicates, or passes null when there
     * are none, then opens the agency picker with the current city and agency.
     */
    private fun onOpenAgencyClick() {
        val excludeAgencies: ArrayList<Int>? = if (!dontChooseAgency.isNullOrEmpty()) {
            val agencyIds = ArrayList<Int>()
            for (deliveryOptionModel in dontChooseAgency!!) {
                agencyIds.add(deliveryOptionModel.agencyId)
            }
            agencyIds
        } else {
            null
        }
        hideKeyboard()
        Utils().replaceFragment(
            AgencyDeliveryFragment.newInstance(
                city,
                binding.icNickname.etText.text.toString(),
                agency,
                excludeAgencies
            ),
            fragmentContext
        )
    }

    private fun onOpenContactClick() {
        hideKeyboard()
        Utils().replaceFragment(
            FIOFragment.newInstance(
                contact,
                binding.icNickname.etText.text.toString()
            ),
            fragmentContext
        )
    }

    /**
     * Collects the type ids of every excluded option whose agencyId matches the current agency.
     * For example, options (3, [1,2]), (3, [5]) and (4, [7]) with agency 3 give [1,2,5]. It
     * returns null only when the exclusion list is absent or empty; a missing agency or no match
     * gives an empty list.
     */
    private fun getNotChooseDeliveryTypes(): ArrayList<Int>? {

        if(dontChooseAgency.isNullOrEmpty()) return null

        val excludeFromDeliveries = ArrayList<Int>()

        val dontChooseDelivery: ArrayList<DeliveryOptionModel> = ArrayList()
        for (deliveryOptionModel in dontChooseAgency!!) {
            if (agency != null && deliveryOptionModel.agencyId == agency!!.id) {
                dontChooseDelivery.add(deliveryOptionModel)
            }
        }

        for (deliveryOptionModel in dontChooseDelivery) {
            if (deliveryOptionModel.typesIds != null) {
                excludeFromDeliveries.addAll(deliveryOptionModel.typesIds!!)
            }
        }

        return excludeFromDeliveries
    }

    /**
     * Always refreshes the department row; nothing is compared first.
     */
    private fun setupDepartment() {
        visibilityDeliveryDepartmentView()
    }

    /**
     * The focus listener restyles the nickname box and hides its error. After each edit the
     * watcher toggles the clear icon, re-validates the field and updates the button.
     */
    private fun setupTextChange() {
        binding.icNickname.etText.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                clearView(
                    binding.icNickname.ivClear,
                    hasFocus && binding.icNickname.etText.text.isNotEmpty(),
                    binding.icNickname.etText
                )
                binding.icNickname.root.setBackgroundResource(if (hasFocus) R.drawable.text_input_delivery_selected else R.drawable.text_input_delivery)
                binding.icNickname.tvError.visible(false)
            }
        binding.icNickname.etText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                clearView(
                    binding.icNickname.ivClear,
                    (s?.isNotEmpty() == true) && binding.icNickname.etText.isFocusable,
                    binding.icNickname.etText
                )
                binding.icNickname.tvError.visible(false)
                isErrorField(
                    binding.icNickname.root,
                    binding.icNickname.tvError,
                    binding.icNickname.etText.isFocusable
                )

                activeCreateButton()

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        binding.icNickname.root.setOnClickListener {
            binding.icNickname.etText.requestFocus()
        }
    }

    /**
     * Sets the initial layout: only the nickname and the city chooser are shown, and the agency
     * and department rows stay hidden until a city is picked.
     */
    private fun setupTitle() {
        setTextFromResource(R.string.text_nickname, binding.icNickname.tvTitle)
        setTextFromResource(R.string.agency, binding.icAgency.tvChoose)
        setTextFromResource(R.string.city, binding.icCity.tvChoose)
        setTextFromResource(R.string.department, binding.icDepartment.tvChoose)
        setTextFromResource(R.string.contact_person, binding.icContact.tvChoose)
        binding.icAgency.root.visibility = View.GONE
        binding.icDepartment.root.visibility = View.GONE
        binding.icDepartment.line.line.visibility = View.GONE
        binding.icAgency.line.line.visibility = View.GONE
        binding.icCity.clChoose.visible(true)
    }

    /**
     * Edit-mode setup: it enables the remove action and prefills every field from profileDelivery.
     * Passing null as the previous value to setupCity and setupAgency forces a redraw whenever the
     * stored value exists. After that the cascade has already run once.
     */
    private fun setupUpdateValue() {
        setTextFromResource(R.string.text_remove, binding.icTitle.tvRight)
        binding.icTitle.tvRight.visible(true)
        binding.btnCreateDelivery.text = fragmentContext.resources.getString(R.string.text_save)
        binding.icTitle.tvRight.setOnClickListener {
            onDeleteDeliveryClick()
        }
        binding.icNickname.etText.setText(profileDelivery?.title ?: "")
        city = profileDelivery?.city
        setupCity(null)
        agency = profileDelivery?.agencyTemp
        setupAgency(null)
        department = profileDelivery?.warehouse ?: null
        setupDepartment()
        // The contact is always rebuilt as a non-null object, even when the stored name parts are
        // missing, so the contact row counts as filled in edit mode.
        contact = FIOWithPhoneModel(
            profileDelivery?.lastName ?: "",
            profileDelivery?.firstName ?: "",
            profileDelivery?.patronymic ?: "",
            profileDelivery?.phoneNumber ?: ""
        )
        setupContact()
    }

    private fun onDeleteDeliveryClick() {
        setupAnalytics(
            mapOf("delivery_id" to profileDelivery?.id.toString()),
            "click_delete_delivery"
        )
        removeDelivery()
    }

    /**
     * Marks each missing required value in red by swapping its row to the error layout. The
     * nickname error here uses isNullOrEmpty without trimming, but isErrorField still catches a
     * blank name.
     */
    private fun successError() {
        isErrorField(
            binding.icNickname.root,
            binding.icNickname.tvError,
            false,
            error = binding.icNickname.etText.text.isNullOrEmpty()
        )



        if (city == null) {
            binding.icCity.clDeliveryView.visible(false)
            binding.icCity.clChoose.visible(false)
            binding.icCity.clMainError.visible(true)
            setTextFromResource(
                R.string.city,
                binding.icCity.tvTitleError
            )
        }

        // A caller-preset agency counts as chosen even while agency itself is null.
        if (agency == null && selectAgency == null) {
            binding.icAgency.clDeliveryView.visible(false)
            binding.icAgency.clChoose.visible(false)
            binding.icAgency.clMainError.visible(true)
            setTextFromResource(
                R.string.agency,
                binding.icAgency.tvTitleError
            )
        }

        if (department == null) {
            binding.icDepartment.clDeliveryView.visible(false)
            binding.icDepartment.clChoose.visible(false)
            binding.icDepartment.clMainError.visible(true)
            setTextFromResource(
                R.string.warehouse,
                binding.icDepartment.tvTitleError
            )
        }

        if (contact == null) {
            binding.icContact.clDeliveryView.visible(false)
            binding.icContact.clChoose.visible(false)
            binding.icContact.clMainError.visible(true)
            setTextFromResource(
                R.string.contact_person,
                binding.icContact.tvTitleError
            )
        }
    }

    /**
     * Last step of the cascade: it shows the contact's full name and phone, or the chooser when
     * there is no contact.
     */
    private fun visibilityContactView() {
        binding.icContact.clDeliveryView.visible(contact != null)
        binding.icContact.clChoose.visible(contact == null)
        binding.icContact.line.line.visible(false)
        binding.icContact.etTextPhone.visible(contact != null)
        binding.icContact.clMainError.visible(false)

        if(contact != null) {
            setTextFromResource(
            resId = R.string.contact_person,
            binding.icContact.tvTitle)
            binding.icContact.tvText.text = contact?.lastName.orEmpty() + " " + contact?.firstName.orEmpty() + " " + contact?.middleName.orEmpty()

            binding.icContact.etTextPhone.setText(contact?.phone.orEmpty())
        }else{
            setTextFromResource(
                R.string.contact_person,
                binding.icContact.tvChoose
            )
        }

        activeCreateButton()
    }

 /**
  * Entry step of the cascade after a city change. It hides the department and contact rows, then
  * shows the agency chooser, or, with a preset agency, skips straight to the department row. A
  * null city returns the form to the city chooser only.
  */
 private fun visibilityDeliveryCityView() {
        binding.icDepartment.root.visible(false)

        binding.icAgency.root.visible(city != null && selectAgency == null)
        binding.icCity.line.line.visible(city != null)
        binding.icCity.clDeliveryView.visible(city != null)
        binding.icCity.clChoose.visible(city == null && selectAgency == null)

        binding.icAgency.clDeliveryView.visible(false)
        binding.icAgency.clChoose.visible(city != null && selectAgency == null)
        binding.icCity.clMainError.visible(false)

        if(city != null) {
            setTextFromResource(
                resId = R.string.city,
                binding.icCity.tvTitle
            )
            binding.icCity.tvText.text = city?.toString().orEmpty()

            // Without a preset agency, the agency step decides whether the department row appears.
            // With a preset one, the department row opens directly, since the agency was set from
            // selectAgency in onCitySelected.
            if(selectAgency == null) {
                visibilityDeliveryView()
            }else{
                binding.icDepartment.root.visible(city != null)
                binding.icDepartment.clDeliveryView.visible(false)
                binding.icDepartment.clChoose.visible(city != null)
                visibilityDeliveryDepartmentView()
            }
        }else{
            setTextFromResource(
            resId = R.string.city,
            binding.icCity.tvChoose)
        }

        // Executed after the branch above, so it hides the contact row even if the department step
        // just showed it; the contact row returns only on a later department or contact update.
        binding.icContact.root.visible(false)
        binding.icAgency.line.line.visible(false)

        activeCreateButton()
    }

    /**
     * Reveals the contact row only once a warehouse is set, then redraws the contact details.
     */
    private fun visibilityDeliveryDepartmentView() {
        binding.icContact.root.visible(department != null)
        binding.icDepartment.line.line.visible(department != null)
        binding.icDepartment.clDeliveryView.visible(department != null)
        binding.icDepartment.clChoose.visible(department == null)
        binding.icDepartment.clMainError.visible(false)

        if(department != null) {
            setTextFromResource(
            resId = R.string.warehouse,
            binding.icDepartment.tvTitle)
            binding.icDepartment.tvText.text = department?.title ?: ""

            visibilityContactView()
        }else{
            setTextFromResource(
            resId = R.string.warehouse,
            binding.icDepartment.tvChoose)
        }

        activeCreateButton()
    }

    /**
     * Shows the department row once an agency is set and moves on to the department step; the
     * contact row is then hidden, because this step runs last.
     */
    private fun visibilityDeliveryView() {
        binding.icDepartment.root.visible(agency != null)
        binding.icDepartment.line.line.visible(false)


        binding.icAgency.line.line.visible(agency != null)
        binding.icAgency.clDeliveryView.visible(agency != null)
        binding.icAgency.clChoose.visible(agency == null)
        binding.icAgency.clMainError.visible(false)

        if(agency != null) {
            setTextFromResource(
                resId = R.string.agency,
                binding.icAgency.tvTitle)
            binding.icAgency.tvText.text = agency?.title ?: ""

            visibilityDeliveryDepartmentView()
        }else{
            setTextFromResource(
            resId = R.string.agency,
            binding.icAgency.tvChoose)
        }

        binding.icContact.root.visible(false)

        activeCreateButton()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCreateDeliveryBinding.inflate(inflater, container, false)

        // From API 33 on the typed extras helpers are used; older devices use the untyped Bundle
        // getters.
        val args = requireArguments()

        profileDelivery = if (Build.VERSION.SDK_INT >= 33)
            ProfileDeliveryExtras.getCreateDeliveryProfile(args) as ProfileDelivery?
        else
            args.getParcelable(CREATE_DELIVERY_PROFILE)

        dontChooseAgency = if (Build.VERSION.SDK_INT >= 33)
            ProfileDeliveryExtras.getCreateDeliveryChooseAgency(args) as ArrayList<DeliveryOptionModel>?
        else
            args.getParcelableArrayList(CREATE_DELIVERY_CHOOSE_AGENCY)

        selectAgency = if (Build.VERSION.SDK_INT >= 33)
            ProfileDeliveryExtras.getCreateDeliveryAgency(args) as Agency?
        else
            args.getParcelable(CREATE_DELIVERY_AGENCY)

        // Defaults to false when the argument is missing; it is used only in the edit analytics
        // event.
        isSwipeAction = args.getBoolean(IS_SWIPE_ACTION)

        binding.icTitle.tvCount.visible(false)

        setupTitle()
        setupTextChange()
        setupDeliveryView()
        // Prefill must run before setupDelivery registers the observers.
        if (profileDelivery != null) setupUpdateValue()

        setupDelivery()


        // Initial button state; in create mode it starts gray because nothing is picked yet.
        activeCreateButton()

        return binding.root
    }

    /**
     * Sets the header to edit or new-delivery wording and shows the preset agency's title as a
     * counter label when there is one.
     */
    override fun onResume() {
        super.onResume()
        if(profileDelivery != null) {
            tvTitle?.let {
                setTextFromResource(R.string.text_change, it)
            }
        }else {
            tvTitle?.let {
                setTextFromResource(R.string.text_new_delivery, it)
            }
        }
        binding.icTitle.tvCount.visible(selectAgency != null)
        binding.icTitle.tvCount.text = selectAgency?.title
    }

    /**
     * Ignores null (the reset from clear). Choosing a different agency, or the first one, drops
     * the warehouse, since warehouses belong to an agency.
     */
    private fun onAgencySelected(agency: Agency?) {
        if(agency == null) return

        val temp = this.agency
        this.agency = agency
        if(temp == null || temp.id != agency.id) department = null

        setupAgency(temp)
    }

    /**
     * A new city resets the agency to the preset value (null if none) and drops the warehouse. For
     * example, switching from city 1 to city 2 with no preset leaves only the city chosen.
     */
    private fun onCitySelected(city: City?) {
        if(city == null) return

        val temp  = this.city
        this.city = city
        if(temp == null || temp.id != city.id) {
            agency = selectAgency
            department = null
        }

        setupCity(temp)
    }

    /**
     * Stores the contact and redraws the contact row; null resets are ignored.
     */
    private fun onContactSelected(contact: FIOWithPhoneModel?) {
        if(contact == null) return

        this.contact = contact
        this.setupContact()
    }

    /**
     * Stores the warehouse and redraws from the department step down; null resets are ignored.
     */
    private fun onWarehouseSelected(department: Warehouse?) {
        if(department == null) return

        this.department = department
        this.setupDepartment()
    }

    companion object {
        /**
         * Argument keys read back in onCreateView.
         */
        private const val CREATE_DELIVERY_PROFILE = "create_delivery_profile"

        private const val CREATE_DELIVERY_AGENCY = "create_delivery_agency"
        private const val CREATE_DELIVERY_CHOOSE_AGENCY = "create_delivery_choose_agency"

        private const val IS_SWIPE_ACTION = "is_swipe_action"

        /**
         * Result keys: each serves as the fragment result request key and as the bundle key for
         * the payload; the ID key is shared by the update and remove results.
         */
        const val CREATE_DELIVERY_PROFILE_ACTION_UPDATE = "create_delivery_profile_action_update"
        const val CREATE_DELIVERY_PROFILE_ACTION_SAVE = "create_delivery_profile_action_save"
        const val CREATE_DELIVERY_PROFILE_ACTION_REMOVE = "create_delivery_profile_action_remove"
        const val CREATE_DELIVERY_PROFILE_ACTION_ID = "create_delivery_profile_action_id"

        /**
         * Packs the arguments; a null delivery puts the dialog in create mode, and a non-null
         * selectAgency hides the agency row.
         */
        fun newInstance(
            delivery: ProfileDelivery?,
            notChooseAgency: ArrayList<DeliveryOptionModel>? = null,
            selectAgency: Agency? = null,
            isSwipeAction: Boolean
        ): CreateDeliveryDialog {
            val fragment = CreateDeliveryDialog()
            val bundle = Bundle().apply {
                putParcelable(CREATE_DELIVERY_PROFILE, delivery)
                putParcelableArrayList(CREATE_DELIVERY_CHOOSE_AGENCY, notChooseAgency)
                putParcelable(CREATE_DELIVERY_AGENCY, selectAgency)
                putBoolean(IS_SWIPE_ACTION, isSwipeAction)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
