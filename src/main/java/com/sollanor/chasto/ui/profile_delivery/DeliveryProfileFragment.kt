/*
 * Shows the user's delivery profiles, either for managing them or, when opened in change mode, for
 * picking one and returning it to the caller as a fragment result under TAG. onCreateView reads
 * the arguments, wires the plus button, subscribes to DeliveryViewModel LiveData and registers
 * listeners for results sent back by CreateDeliveryDialog. Loaded profiles are cached in
 * profileDeliveries, their agency ids trigger an agencies request, and its success sorts the
 * cached list and builds a new DeliveryAdapter. Create, update and delete results go to the view
 * model; on success the profiles are reloaded, and in change mode other fragments in the activity
 * are refreshed or closed.
 */
package com.sollanor.chasto.ui.profile_delivery

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.DeliveryOptionModel
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.api.models.delivery.Agency
import com.sollanor.chasto.api.models.delivery.DeliveryAgencies
import com.sollanor.chasto.api.models.delivery.ProfileDelivery
import com.sollanor.chasto.api.models.delivery.ProfileDeliveryMain
import com.sollanor.chasto.api.models.delivery.ProfileDeliveryRequest
import com.sollanor.chasto.databinding.FragmentProfileDeliveryBinding
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.ui.basket_product_view.BasketProductViewFragment
import com.sollanor.chasto.ui.profile_delivery.adapters.DeliveryAdapter
import com.sollanor.chasto.ui.profile_delivery.view_model.DeliveryViewModel
import com.sollanor.chasto.ui.profile_delivery_create.CreateDeliveryDialog
import com.sollanor.chasto.ui.profile_delivery_create.FIOFragment
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.ASSnackBar
import com.sollanor.chasto.views.CustomFragment
import kotlin.properties.Delegates

class DeliveryProfileFragment : CustomFragment() {

    private var layoutManager: GridLayoutManager? = null
    /**
     * Delegates.notNull makes any read before onCreateView assigns it throw IllegalStateException;
     * updateFragments also reads this field on other instances.
     */
    private var isChangeDelivery: Boolean by Delegates.notNull()
    /**
     * Delivery options per agency, each with an agencyId and typesIds; used to filter profiles by
     * warehouse type and passed on to the dialog and the adapter.
     */
    private var agencyFail: ArrayList<DeliveryOptionModel>? = null
    /**
     * When non-null the screen is limited to this agency: its id goes into every profile request,
     * its title becomes the screen title, and sorting and filtering use the agency path.
     */
    var agency: Agency? = null
    private var profileDelivery: ProfileDelivery? = null
    /**
     * Profile preselected by the caller, given to the adapter; an update to a profile with the
     * same id is remembered in newProfile.
     */
    private var profileChoose: ProfileDelivery? = null
    private var agencies: DeliveryAgencies? = null

    /**
     * Last update request sent for the preselected profile, passed to the adapter the next time
     * setupRV builds it.
     */
    private var newProfile: ProfileDeliveryRequest? = null

    private lateinit var binding: FragmentProfileDeliveryBinding

    /**
     * Public so updateFragments can reload the list through another instance of this fragment.
     */
    lateinit var model: DeliveryViewModel

    /**
     * Profiles from the last non-empty load, kept until the agencies request succeeds and
     * setupDeliveryList sorts them.
     */
    private val profileDeliveries = arrayListOf<ProfileDelivery>()

    // Reports the screen the user came from
    private fun analytics() {
        // With fewer than two fragments, index size - 2 is out of range and the exception is
        // caught here, so no event is sent.
        try {
            val fragments = fragmentContext.supportFragmentManager.fragments
            val previousFragment = fragments.get(fragments.size - 2)
            var eventName = ""
            // A previous fragment that is not a CustomFragment makes the cast fail; the event is
            // still sent with eventName at its initial value.
            try {
                eventName =
                    AnalyticsManager(fragmentContext).getClassName(
                        previousFragment as CustomFragment,
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            setupAnalytics(
                hashMapOf("chasto_screen" to eventName),
                "my_profile",
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With items, the title is set, the cache is replaced and the agencies are requested; the
     * progress bar stays on until the agencies observer hides it. Without items, only the add
     * title is shown and the progress bar is hidden at once.
     */
    private fun checkIsEmptyDelivery(profileDeliveryMain: ProfileDeliveryMain?) {
        if (profileDeliveryMain?.items.isNullOrEmpty().not()) {
            tvTitle?.text = fragmentContext.resources.getString(R.string.delivery_label)
            profileDeliveries.clear()
            val ids = arrayListOf<Int>()
            profileDeliveryMain?.items?.forEach {
                // Profiles without an agencyId are left out of the request ids but are still
                // cached; each id is truncated with toInt.
                it.agencyId?.let { agencyId ->
                    ids.add(agencyId.toInt())
                }
            }
            profileDeliveryMain?.items?.let {
                profileDeliveries.addAll(it)
            }
            model.getAllAgencies(fragmentContext, ids)
        } else {
            tvTitle?.text = fragmentContext.resources.getString(R.string.add_delivery)
            progressBar(false)
        }

        // The count line is only shown in agency mode, where checkIsEmptyDeliveryAgency fills its
        // text.
        binding.icTitle.tvCount.visible(agency != null)
        binding.btnEmpty.setOnClickListener {
            openCreateOrUpdateDeliveryDialog()
        }
        // The empty-state button and the list are never visible together; the plus button follows
        // the list.
        binding.btnEmpty.visible(profileDeliveryMain?.items.isNullOrEmpty())
        binding.icTitle.tvRight.visible(!profileDeliveryMain?.items.isNullOrEmpty())
        binding.rvDelivery.visible(!profileDeliveryMain?.items.isNullOrEmpty())
    }

    /**
     * Runs after checkIsEmptyDelivery in agency mode and overrides its title, count text and
     * visibility from the filtered list, while the list itself is still built from all profiles by
     * getSortDeliveryChoose.
     */
    private fun checkIsEmptyDeliveryAgency(profileDelivery: ArrayList<ProfileDelivery>?) {
        try {
            // first throws NoSuchElementException when no option matches agency.id, always so when
            // agency is null; the catch then skips every UI update below. A null agencyFail gives
            // null here, so the filter keeps nothing.
            val deliveryByAgency =
                agencyFail?.first { it1 -> agency != null && it1.agencyId == agency?.id }
            // A profile is kept only if its warehouse typeId is in the option's typesIds, e.g.
            // typesIds [1, 2] keeps a profile of type 2 and drops one of type 3; null typesIds
            // keep none.
            val deliveryProfileAgencies =
                profileDelivery?.filter { it1 ->
                    deliveryByAgency?.typesIds?.contains(it1.warehouse?.typeId) == true
                }

            // When profiles match, the progress bar is left for the agencies observer to hide.
            if (deliveryProfileAgencies.isNullOrEmpty()) progressBar(false)
            tvTitle?.text = agency?.title
            binding.icTitle.tvCount.text = if (deliveryProfileAgencies.isNullOrEmpty())
                fragmentContext.resources.getString(R.string.no_delivery_methods)
            else
                fragmentContext.resources.getString(R.string.choose_delivery_method)
            binding.btnEmpty.setOnClickListener {
                openCreateOrUpdateDeliveryDialog()
            }
            binding.btnEmpty.visible(deliveryProfileAgencies.isNullOrEmpty())
            binding.icTitle.tvRight.visible(deliveryProfileAgencies.isNullOrEmpty().not())
            binding.rvDelivery.visible(deliveryProfileAgencies.isNullOrEmpty().not())
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Without arguments it opens the dialog for a new profile; the dialog's save, update and
     * remove results come back through setupResultFragmentListener.
     */
    private fun openCreateOrUpdateDeliveryDialog(
        deliveryProfile: ProfileDelivery? = null,
        isUpdateDelivery: Boolean = false,
    ) {
        Utils().addFragment(
            CreateDeliveryDialog.newInstance(
                deliveryProfile, agencyFail, agency, isUpdateDelivery
            ), fragmentContext
        )
    }

    private fun progressBar(b: Boolean) {
        binding.progressBar.visible(b)
    }

    /**
     * A one-column grid acts as a vertical list; a new layout manager is set on each call. The
     * sorted result arrives through sortDeliveries and reaches setupRV.
     */
    private fun setupDeliveryList(profileDelivery: ArrayList<ProfileDelivery>) {
        layoutManager =
            GridLayoutManager(fragmentContext, 1, GridLayoutManager.VERTICAL, false)
        binding.rvDelivery.layoutManager = layoutManager
        // Agency mode sorts with agencyFail and agency; otherwise the loaded agencies are used.
        if (agency != null)
            model.getSortDeliveryChoose(profileDelivery, agencyFail, agency)
        else
            model.getSortDelivery(fragmentContext, profileDelivery, agencies)
    }

    private fun setupModelView() {
        // Scoped to this fragment, so the view model and its LiveData live as long as the
        // fragment; the first profile load starts here.
        model = ViewModelProvider(this)[DeliveryViewModel::class.java]
        model.getProfileDelivery(fragmentContext, agency?.id)

        model.agencies.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                }

                // Sorts the cached profiles from the last load, not it.data.
                Status.SUCCESS -> {
                    agencies = it.data
                    setupDeliveryList(profileDeliveries)
                    progressBar(false)
                }

                Status.ERROR -> {
                    progressBar(false)
                }
            }
        }

        model.profileDeliveryId.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    progressBar(true)
                }

                Status.SUCCESS -> {
                    // -1 when no id came back; it only goes into the analytics event.
                    val id = it.data?.id ?: -1
                    setupAnalytics(
                        hashMapOf("delivery_id" to id.toString()),
                        "create_new_shipping_info",
                    )
                    model.getProfileDelivery(fragmentContext, agency?.id)
                    ASSnackBar.Builder(fragmentContext)
                        .setTextTitle(fragmentContext.resources.getString(R.string.new_profile))
                        .setGravity(Gravity.TOP)
                        .build().show()
                    // Passing true keeps open CreateDeliveryDialog and FIOFragment instances from
                    // being dismissed in change mode.
                    updateFragments(true)
                    progressBar(false)
                }

                Status.ERROR -> {
                    progressBar(false)
                    exceptionDontLogin(it.error?.code, this)
                }
            }
        }

        model.updateDelivery.observe(this) {
            when (it.status) {
                Status.LOADING -> {

                }

                Status.SUCCESS -> {
                    model.getProfileDelivery(fragmentContext, agency?.id)
                    ASSnackBar.Builder(fragmentContext)
                        .setTextTitle(fragmentContext.resources.getString(R.string.success))
                        .setGravity(Gravity.TOP)
                        .build().show()
                    // Defaults dismiss open CreateDeliveryDialog and FIOFragment instances when in
                    // change mode.
                    updateFragments()
                }

                Status.ERROR -> {

                }
            }
        }

        model.getProfile.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    progressBar(true)
                }

                Status.SUCCESS -> {
                    // checkIsEmptyDelivery always runs first so the agency check can override its
                    // title and visibility.
                    checkIsEmptyDelivery(it.data)
                    if (agency != null)
                        checkIsEmptyDeliveryAgency(it.data?.items)
                }

                Status.ERROR -> {
                    progressBar(false)
                    exceptionDontLogin(it.error?.code, this)
                }
            }
        }

        model.profileDelete.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {

                }

                Status.SUCCESS -> {
                    model.getProfileDelivery(fragmentContext, agency?.id)
                    ASSnackBar.Builder(fragmentContext)
                        .setTextTitle(fragmentContext.resources.getString(R.string.profile_deleted))
                        .setGravity(Gravity.TOP)
                        .build().show()
                    // isDelete makes an open BasketProductViewFragment refresh its delivery field
                    // in change mode.
                    updateFragments(isDelete = true)
                }

                Status.ERROR -> {
                    progressBar(false)
                    exceptionDontLogin(it.error?.code, this)
                }
            }
        }

        model.sortDeliveries.observe(this) {
            // The non-null assertion throws if a null list is posted.
            setupRV(it!!)
        }
    }

    private fun setupResultFragmentListener() {
        // The requestKey check repeats the key this listener is registered under.
        setFragmentResultListener("create_delivery_profile_action_save") { requestKey, bundle ->
            if (requestKey == "create_delivery_profile_action_save") {
                // From API 33 the typed getParcelable is used; below it the untyped call plus a
                // safe cast gives null for a wrong type, and nothing is sent.
                val request =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        bundle.getParcelable(
                            "create_delivery_profile_action_save",
                            ProfileDeliveryRequest::class.java,
                        ) else
                        bundle.getParcelable<Parcelable>(
                            "create_delivery_profile_action_save",
                        ) as? ProfileDeliveryRequest
                if (request != null)
                    model.createProfileDelivery(fragmentContext, request)
            }
        }

        setFragmentResultListener("create_delivery_profile_action_update") { requestKey, bundle ->
            if (requestKey == "create_delivery_profile_action_update") {
                val request =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        bundle.getParcelable(
                            "create_delivery_profile_action_update",
                            ProfileDeliveryRequest::class.java,
                        ) else
                        bundle.getParcelable<Parcelable>(
                            "create_delivery_profile_action_update",
                        ) as? ProfileDeliveryRequest
                // getInt returns 0 when the id key is missing.
                val id = bundle.getInt("create_delivery_profile_action_id")
                if (request != null) {
                    model.updateProfileDelivery(fragmentContext, request, id)

                    // Keeps the edited data for the preselected profile so the next adapter built
                    // shows it.
                    if (profileChoose?.id == id) newProfile = request
                }
            }
        }

        setFragmentResultListener("create_delivery_profile_action_remove") { requestKey, bundle ->
            if (requestKey == "create_delivery_profile_action_remove") {
                val id = bundle.getInt("create_delivery_profile_action_id")
                // Unlike swipe deletion in removeProfile, no analytics event is sent here.
                model.deleteProfileDelivery(fragmentContext, id)
            }
        }
    }

    /**
     * A new adapter is created for each sorted list; how a tap is handled depends on
     * isChangeDelivery.
     */
    private fun setupRV(deliveries: ArrayList<Any?>) {
        binding.rvDelivery.adapter = DeliveryAdapter(
            fragmentContext,
            deliveries,
            object : DeliveryAdapter.Listener {
                // In manage mode a tap opens the dialog for this profile; in change mode the
                // profile is returned to the caller.
                override fun chooseProfile(deliveryProfile: ProfileDelivery) {
                    if (!isChangeDelivery) {
                        setupAnalytics(
                            hashMapOf("delivery_id" to deliveryProfile.id.toString()),
                            "trans_delivery_profile",
                        )
                        openCreateOrUpdateDeliveryDialog(deliveryProfile, false)
                    }

                    else {
                        profileDelivery = deliveryProfile
                        // dialog is null unless this fragment is shown as a dialog, so nothing is
                        // closed then.
                        dialog?.dismiss()

                        try {
                            val fragments = fragmentContext.supportFragmentManager.fragments
                            val previousFragment = fragments.get(fragments.size - 2)
                            var eventName = ""
                            try {
                                eventName =
                                    AnalyticsManager(fragmentContext).getClassName(
                                        previousFragment as CustomFragment,
                                    )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            setupAnalytics(
                                hashMapOf(
                                    "delivery_id" to deliveryProfile.id.toString(),
                                    "chasto_screen" to eventName,
                                ),
                                "choose_delivery",
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // The caller must listen on TAG and read the profile under
                        // DELIVERY_LISTENER.
                        setFragmentResult(
                            TAG,
                            bundleOf(DELIVERY_LISTENER to deliveryProfile),
                        )
                    }
                }

                // Same outcome as chooseProfile but without analytics and without dismissing the
                // dialog.
                override fun chooseUpdateProfile(deliveryProfile: ProfileDelivery) {
                    if (!isChangeDelivery) openCreateOrUpdateDeliveryDialog(
                        deliveryProfile,

                        false,
                    )
                    else {
                        profileDelivery = deliveryProfile
                        setFragmentResult(
                            TAG,
                            bundleOf(DELIVERY_LISTENER to deliveryProfile),
                        )
                    }
                }

                // Swipe deletion; the swipeAction flag separates this event from other deletions.
                override fun removeProfile(id: Int) {
                    setupAnalytics(
                        hashMapOf(
                            "delivery_id" to id.toString(),
                            "swipeAction" to true.toString(),
                        ),
                        "delete_delivery",
                    )
                    model.deleteProfileDelivery(fragmentContext, id)
                }

                override fun updateProfile(item: ProfileDelivery, position: Int) {
                    openCreateOrUpdateDeliveryDialog(item, true)
                }
            },
            isChangeDelivery,
            profileChoose,
            agencyFail,
            newProfile,
        )
    }

    /**
     * Does nothing outside change mode; otherwise it walks every fragment in the activity's
     * support fragment manager. This instance is in change mode, so it does not reload itself.
     */
    private fun updateFragments(
        isUpdateDelivery: Boolean = false,
        isDelete: Boolean = false,
    ) {
        if (isChangeDelivery) {
            for (fragment in fragmentContext.supportFragmentManager.fragments)
                when (fragment) {
                    is DeliveryProfileFragment -> {
                        // Only instances in manage mode reload, so a list under this picker shows
                        // the change.
                        if (!fragment.isChangeDelivery)
                            fragment.model.getProfileDelivery(
                                fragment.fragmentContext,
                                fragment.agency?.id,
                            )
                    }

                    is CreateDeliveryDialog -> {
                        if (!isUpdateDelivery)
                            fragment.dialog?.dismiss()
                    }

                    is FIOFragment -> {
                        if (!isUpdateDelivery)
                            fragment.dialog?.dismiss()
                    }
                    is BasketProductViewFragment -> {
                        if (isDelete) {
                            // The basket's profile is set to null unless it equals profileChoose,
                            // then its delivery field is redrawn.
                            if (profileChoose != fragment.profile)
                                fragment.profile = null
                            fragment.setupDeliveryField()
                        }
                    }
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentProfileDeliveryBinding.inflate(inflater, container, false)
        // requireArguments throws when the fragment was not created through newInstance.
        val bundle = this.requireArguments()
        // Must be assigned before anything reads the notNull field.
        isChangeDelivery = bundle.getBoolean(DELIVERY_IS_CHANGE_DELIVERY)
        // agencyFail stays null when newInstance got none.
        agencyFail =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                bundle.getParcelableArrayList(
                    DELIVERY_AGENCY_FAIL,
                    DeliveryOptionModel::class.java,
                ) else
                bundle.getParcelableArrayList(
                    DELIVERY_AGENCY_FAIL,
                )
        profileChoose =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                bundle.getParcelable(DELIVERY_PROFILE, ProfileDelivery::class.java) else
                bundle.getParcelable<Parcelable>(
                    DELIVERY_PROFILE,
                ) as? ProfileDelivery
        // Unlike the other reads, the pre-33 branch calls the typed generic getParcelable without
        // a safe cast.
        agency = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            bundle.getParcelable(DELIVERY_AGENCY, Agency::class.java) else bundle.getParcelable(DELIVERY_AGENCY)

        // The plus button always opens the create dialog with the current agency and options.
        binding.icTitle.tvRight.setBackgroundResource(R.drawable.ic_plus_true)
        binding.icTitle.tvRight.visible(true)
        binding.icTitle.tvRight.setOnClickListener {
            setupAnalytics(HashMap(), "add_delivery")
            openCreateOrUpdateDeliveryDialog()
        }
        // setupModelView assigns model, which the result listeners call, so it runs before them.
        setupModelView()
        analytics()
        setupResultFragmentListener()
        return binding.root
    }

    companion object {

        /**
         * Public because callers read the chosen profile from the result bundle with this key.
         */
        const val DELIVERY_LISTENER = "delivery_listener"
        private const val DELIVERY_IS_CHANGE_DELIVERY = "delivery_is_change_delivery"
        private const val DELIVERY_AGENCY_FAIL = "delivery_agency_fail"
        private const val DELIVERY_PROFILE = "delivery_profile"
        private const val DELIVERY_AGENCY = "delivery_agency"

        /**
         * Also the request key of the chosen-profile result.
         */
        val TAG = "DeliveryProfileFragment"

        /**
         * Null values are stored as null entries and read back as null in onCreateView;
         * isChangeDelivery picks between picking and managing.
         */
        fun newInstance(
            isChangeDelivery: Boolean,
            agencyFail: ArrayList<DeliveryOptionModel>? = null,
            profile: ProfileDelivery? = null,
            agency: Agency? = null,
        ): DeliveryProfileFragment {
            val fragment = DeliveryProfileFragment()
            val bundle = Bundle()
            bundle.putBoolean(DELIVERY_IS_CHANGE_DELIVERY, isChangeDelivery)
            bundle.putParcelableArrayList(DELIVERY_AGENCY_FAIL, agencyFail)
            bundle.putParcelable(DELIVERY_PROFILE, profile)
            bundle.putParcelable(DELIVERY_AGENCY, agency)
            fragment.arguments = bundle
            return fragment
        }
    }
}
