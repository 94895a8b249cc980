/*
 * Shows a confirmation screen for one basket product: it loads the order with its shop, offers
 * delivery agencies to pick from, checks the product total against a minimum order cost and sends
 * the chosen quantity with a delivery profile to the basket. Observers of view-model LiveData fill
 * the fields order, merchant, agencies, profile and appConfig, and setupContent and
 * setMinOrderCostWarn repaint the views from those fields, so they must run again after any of
 * them changes. Tapping an agency opens a delivery profile screen, whose fragment result sets
 * profile and repaints. A successful basket update logs the purchase, opens the after-confirm
 * screen, posts a result to the caller and dismisses.
 */
package com.sollanor.chasto.ui.order_confirm

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.squareup.picasso.Picasso
import com.sollanor.chasto.api.models.AppConfigModel
import com.sollanor.chasto.api.models.OrderResponse
import com.sollanor.chasto.api.models.SearchOut
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.api.models.delivery.Agency
import com.sollanor.chasto.api.models.delivery.ProfileDelivery
import com.sollanor.chasto.databinding.FragmentConfirmOrderBinding
import com.sollanor.chasto.ui.basket.model.BasketRequestModel
import com.sollanor.chasto.ui.basket.view_model.BasketViewModel
import com.sollanor.chasto.ui.basket_product_view.adapters.ProfileDeliveryAgenciesAdapter
import com.sollanor.chasto.ui.basket_product_view.view_model.BasketProductViewModel
import com.sollanor.chasto.ui.profile_delivery.DeliveryProfileFragment
import com.sollanor.chasto.ui.profile_delivery.view_model.DeliveryViewModel
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.getDp
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.CustomFragment
import com.sollanor.chasto.views.quantity_picker.ActionEnum
import com.sollanor.chasto.views.quantity_picker.ValueChangedListener

class OrderConfirmFragment : CustomFragment() {
    private val basketProductViewModel: BasketProductViewModel by viewModels()
    private val deliveryViewModel: DeliveryViewModel by viewModels()
    private val basketViewModel: BasketViewModel by viewModels()
    private lateinit var binding: FragmentConfirmOrderBinding
    /**
     * Null until the first SUCCESS event; every reader uses safe calls, so views show empty text
     * and a price of 0 before then.
     */
    private var order: OrderResponse? = null
    /**
     * The first search-out whose status is "delivery_wait"; its delivery options decide which
     * agencies are loaded and what the profile screen receives.
     */
    private var merchant: SearchOut? = null
    private var layoutManager: GridLayoutManager? = null
    /**
     * Filled from the arguments in onCreateView; it keys the order request, the basket update and
     * the socket-driven reload.
     */
    var basketProductId = 0
    /**
     * Starts with a locally built config so setMinOrderCostWarn has a value before the server
     * config arrives; it is replaced only by a SUCCESS event with non-null data.
     */
    private var appConfig: AppConfigModel = AppConfigModel(1000)
    private var agencies: ArrayList<Agency>? = null
    private var profile: ProfileDelivery? = null
    /**
     * The agency last tapped in the list; while it is null the confirm button, the cost row and
     * the payment view stay hidden.
     */
    private var chooseProfile: Agency? = null
    private var openType: String? = ""

    companion object {
        private const val BASKET_PRODUCT_CONFIRM_ID = "basket_product_confirm_id"
        private const val BASKET_OPEN_TYPE = "basket_open_type"
        const val UPDATE_PRODUCT_IN_BASKET = "update_product_in_basket"

        /**
         * Packs the id and open type into the arguments, which survive recreation; onCreateView
         * calls requireArguments, which throws if no arguments were set.
         */
        fun newInstance(basketProductId: Int, openType: String) =
            OrderConfirmFragment().apply {
                arguments = Bundle().apply {
                    putInt(BASKET_PRODUCT_CONFIRM_ID, basketProductId)
                    putString(BASKET_OPEN_TYPE, openType)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = FragmentConfirmOrderBinding.inflate(inflater, container, false)
        requireArguments().let {
            basketProductId = it.getInt(BASKET_PRODUCT_CONFIRM_ID)
            openType = it.getString(BASKET_OPEN_TYPE)
        }

        // The layout manager is attached before any observer can attach an adapter.
        setRecyclerView()
        setupViewModel()
        setupResultFragmentListener()
        basketViewModel.analyticsMerchantOpen(fragmentContext, basketProductId, "auto")
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume, so the title is applied again each time the fragment resumes, such as
        // after returning from the profile screen.
        tvTitle?.text = "Оформлення замовлення"
        binding.icMini.tvCount.visible(false)
    }

    /**
     * Collects the agencyId of every delivery option of the merchant; with no merchant or no
     * options the request goes out with an empty list.
     */
    private fun getAgencies() {
        val agenciesId = arrayListOf<Int>()
        merchant?.dialog?.deliveryOptions?.forEach {
            agenciesId.add(it.agencyId)
        }
        basketProductViewModel.getAgencies(fragmentContext, agenciesId)
    }

    private fun setupResultFragmentListener() {
        // Reads the ProfileDelivery under "delivery_listener"; from API 33 the typed getParcelable
        // is used, below it a cast with as?, so a value of another type leaves profile null.
        setFragmentResultListener(DeliveryProfileFragment.TAG) { key, result ->
            when (key) {
                DeliveryProfileFragment.TAG -> {
                    profile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.getParcelable("delivery_listener", ProfileDelivery::class.java)
                    } else {
                        result.getParcelable<Parcelable>("delivery_listener") as? ProfileDelivery
                    }
                    // The adapter is rebuilt so it receives the new profile, then the whole screen
                    // is repainted from it.
                    agencies?.let { setupRecyclerAgencies(it) }
                    setupContent()
                }
            }
        }
    }

    /**
     * Example: quantity 3 at price 150.0 gives 450.0; with a minimum of 500 the warning shows and
     * the confirm button hides. With no minimum the threshold is 0, so a non-negative total passes
     * and the warning stays hidden.
     */
    private fun setMinOrderCostWarn() {
        // check min order cost
        val productsCost = binding.quantityPicker.value * (order?.price ?: 0.0f)
        val minOrderCost = appConfig.minOrderCost ?: 0.0f

        val minCost = productsCost >= minOrderCost
        binding.clMinOrderCost.visible(!minCost && appConfig.minOrderCost != null)
        // Confirm and cost both need the minimum met and an agency chosen.
        binding.btnConfirm.visible(minCost && chooseProfile != null)
        binding.llCost.visible(minCost && chooseProfile != null)
        // The minimum is truncated to Int before formatting, so 499.9 is shown as 499.
        binding.tvMinOrderCost.text = fragmentContext.resources.getString(
            2131951674, (appConfig.minOrderCost ?: 0.0f).toInt()
        )
    }

    private fun setupViewModel() {
        // The request starts before the observer is registered; LiveData hands its latest value to
        // a new observer, so a result that is already set still arrives.
        basketProductViewModel.getOrderWithShop(fragmentContext, basketProductId)
        basketProductViewModel.order.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                // On error the content is shown with whatever the fields already hold.
                Status.ERROR -> {
                    binding.progressBar.visible(false)
                    binding.nestedScroll.visible(true)
                }
                Status.LOADING -> {
                    binding.nestedScroll.visible(false)
                    binding.progressBar.visible(true)
                }
                Status.SUCCESS -> {
                    order = event.data
                    // App config is fetched again on every successful order load, including
                    // reloads driven by the socket.
                    basketViewModel.getAppConfig(fragmentContext)

                    // the merchant whose order still waits for delivery details
                    merchant = if (order != null) {
                        order?.searchOuts?.firstOrNull {
                            it.status == "delivery_wait"
                        }
                    } else {
                        null
                    }
                    // Order of steps matters: getAgencies needs merchant, setupContent needs
                    // order, and the quantity listener is attached last.
                    getAgencies()
                    setupContent()
                    updateQuantity()
                }
            }
        }

        // Reloads the order only when the socket's product id matches this screen, e.g. socket id
        // 42 with basketProductId 42, and only after an order has loaded.
        menuBadgeViewModel.basketProductActiveCount.observe(this) { event ->
            when (event.status) {
                Status.LOADING, Status.ERROR -> {}
                Status.SUCCESS -> {
                    if (order != null) {
                        val bpId = basketProductId
                        val socketBPId = menuBadgeViewModel.socketBPId?.toInt()
                        if (socketBPId != null && bpId == socketBPId) {
                            basketProductViewModel.getOrderWithShop(fragmentContext, basketProductId)
                        }
                    }
                    // Cleared after every SUCCESS, matched or not, so each socket id can trigger
                    // at most one reload.
                    menuBadgeViewModel.socketBPId = null
                }
            }
        }

        // A loaded profile replaces the field and requests only its own agency, so the agency list
        // narrows to that single item.
        deliveryViewModel.profile.observe(this) { event ->
            when (event.status) {
                Status.LOADING -> {
                }
                Status.ERROR -> {
                    event.error
                }
                Status.SUCCESS -> {
                    profile = event.data
                    profile?.agencyId?.let {
                        basketProductViewModel.getAgencies(
                            fragmentContext,
                            arrayListOf(it)
                        )
                    }
                }
            }
        }

        // The progress bar is hidden here, so content first appears once agencies arrive, not when
        // the order does.
        basketProductViewModel.agencies.observe(this) { event ->
            when (event.status) {
                Status.ERROR -> {
                    binding.progressBar.visible(false)
                    binding.nestedScroll.visible(true)
                }
                Status.LOADING -> {
                }
                Status.SUCCESS -> {
                    // An empty list is stored, but setupRecyclerAgencies ignores it, so the
                    // previous adapter stays on screen.
                    agencies = event.data?.items
                    agencies?.let { setupRecyclerAgencies(it) }
                    binding.progressBar.visible(false)
                    binding.nestedScroll.visible(true)
                }
            }
        }

        // basketId SUCCESS means the basket update went through; confirmSuccess runs before
        // dismiss so navigation and the result are posted while the fragment is still attached.
        basketViewModel.basketId.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    confirmSuccess()
                    dismiss()
                }
                else -> {
                }
            }
        }

        // After the config is applied, the minimum-cost warning is recomputed with the new
        // minimum.
        basketViewModel.appConfig.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.LOADING, Status.ERROR -> {
                }
                Status.SUCCESS -> {
                    event.data?.let { appConfig = it }
                    setMinOrderCostWarn()
                }
            }
        }
    }

    private fun setupRecyclerAgencies(data: ArrayList<Agency>) {
        if (data.isEmpty()) return

        // The current profile is handed to the adapter; on a tap the profile screen is opened
        // first and the agency stored after, and the views are repainted only when the profile
        // result comes back.
        binding.rvProfileAgencies.adapter = ProfileDeliveryAgenciesAdapter(fragmentContext, data, profile,true, object : ProfileDeliveryAgenciesAdapter.Listener {
            override fun chooseProfile(item: Agency) {
                chooseActiveProfile(item)
                chooseProfile = item
            }
        })
    }

    private fun setRecyclerView() {
        // A span count of 1 lays the agencies out as a single column.
        layoutManager = GridLayoutManager(fragmentContext, 1)
        binding.rvProfileAgencies.setHasFixedSize(true)
        binding.rvProfileAgencies.layoutManager = layoutManager
    }

    private fun chooseActiveProfile(agency: Agency?) {
        // Navigation happens only when the merchant has delivery options; it passes those options,
        // the current profile and the tapped agency.
        if (!merchant?.dialog?.deliveryOptions.isNullOrEmpty()) {
            Utils().replaceFragment(
                DeliveryProfileFragment.newInstance(
                    true,
                    merchant?.dialog?.deliveryOptions,
                    profile,
                    agency
                ),
                fragmentContext)
        }
    }

    /**
     * Rebuilds every view from the fields, so it can run any number of times; each run also
     * replaces the confirm click listener.
     */
    private fun setupContent() {
        binding.tvProductTitle.text = order?.product?.title
        val productsQuantity = binding.quantityPicker.value
        // Example: quantity 2 at price 125.5 gives 251.0, shown in both price fields.
        val priceProducts = productsQuantity * (order?.price ?: 0.0f)
        binding.tvPrice.text = Utils().getPrice(priceProducts)
        binding.tvProductCost.text = Utils().getPrice(priceProducts)
        val imgList = order?.images?.firstOrNull()

        // Only the first image of the order is loaded; a placeholder drawable is shown until it
        // arrives.
        Picasso.get()
            .load("https://cdn.shop.example/" + imgList?.path)
            .placeholder(fragmentContext.resources.getDrawable(2131231017, fragmentContext.theme))
            .into(binding.ivIcon)

        binding.tvFromCost.text = fragmentContext.resources.getString(2131951880).lowercase()
        binding.icDeliveryDetailTitle.tvTitle.text = fragmentContext.resources.getString(2131951648)
        binding.icDeliveryDetailTitle.ivIconTitle.visible(true)
        binding.icDeliveryDetailTitle.ivIconTitle.setImageResource(2131231020)
        binding.clPaymentView.visible(chooseProfile != null)
        binding.tvDeliveryName.text = chooseProfile?.title
        binding.icPaymentDetailTitle.tvTitle.text = fragmentContext.resources.getString(2131952129)
        binding.icPaymentDetailTitle.ivIconTitle.visible(true)
        binding.icPaymentDetailTitle.ivIconTitle.setImageResource(2131231067)
        // The payment text is picked from the title of the last agency in the list: three listed
        // titles get one string, any other title or a null list gets the other.
        when (agencies?.lastOrNull()?.title) {
            "Нова Пошта", "Укрпошта", "Meest" -> binding.clPaymentChoose.tvPaymentType.text = fragmentContext.resources.getString(2131952130)
            else -> binding.clPaymentChoose.tvPaymentType.text = fragmentContext.resources.getString(2131952131)
        }
        binding.clPaymentChoose.tvTitle.visible(false)
        // Falls back from the chosen agency to the profile's agencyTemp and then to empty text; an
        // empty price hides its row.
        binding.clPaymentChoose.tvAgency.text = chooseProfile?.title ?: profile?.agencyTemp?.title ?: ""
        binding.clPaymentChoose.tvPrice.text = chooseProfile?.terms ?: profile?.agencyTemp?.terms ?: ""
        binding.clPaymentChoose.tvPrice.visible(!binding.clPaymentChoose.tvPrice.text.isEmpty())
        // Called here so the confirm and cost visibility follow the latest chooseProfile.
        setMinOrderCostWarn()
        // Agency ids 1, 2 and 3 show a fixed cost (50, 40 and 50 ₴) at 16sp in wrap-content width;
        // any other id, or no choice, shows free delivery at 12sp.
        when (chooseProfile?.id) {
            1 -> {
                binding.tvDeliveryCost.setPadding(0, 0, 0, 0)
                val params = (binding.tvDeliveryCost.layoutParams as? ConstraintLayout.LayoutParams)
                params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.tvDeliveryCost.layoutParams = params
                binding.tvDeliveryCost.text = "50 ₴"
                binding.tvDeliveryCost.textSize = 16.0f
                binding.tvDeliveryCost.typeface = ResourcesCompat.getFont(fragmentContext, 2131296258)
                context?.resources?.let {
                    val colorDelivery = it.getColor(2131100519, context?.theme)
                    binding.tvDeliveryCost.setTextColor(colorDelivery)
                }
                binding.tvFromCost.visible(true)
            }
            2 -> {
                binding.tvDeliveryCost.setPadding(0, 0, 0, 0)
                val params = (binding.tvDeliveryCost.layoutParams as? ConstraintLayout.LayoutParams)
                params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.tvDeliveryCost.layoutParams = params
                binding.tvDeliveryCost.text = "40 ₴"
                binding.tvDeliveryCost.textSize = 16.0f
                binding.tvDeliveryCost.typeface = ResourcesCompat.getFont(fragmentContext, 2131296258)
                context?.resources?.let {
                    val colorDelivery = it.getColor(2131100519, context?.theme)
                    binding.tvDeliveryCost.setTextColor(colorDelivery)
                }
                binding.tvFromCost.visible(true)
            }
            3 -> {
                binding.tvDeliveryCost.setPadding(0, 0, 0, 0)
                val params = (binding.tvDeliveryCost.layoutParams as? ConstraintLayout.LayoutParams)
                params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.tvDeliveryCost.layoutParams = params
                binding.tvDeliveryCost.text = "50 ₴"
                binding.tvDeliveryCost.textSize = 16.0f
                binding.tvDeliveryCost.typeface = ResourcesCompat.getFont(fragmentContext, 2131296258)
                context?.resources?.let {
                    val colorDelivery = it.getColor(2131100519, context?.theme)
                    binding.tvDeliveryCost.setTextColor(colorDelivery)
                }
                binding.tvFromCost.visible(true)
            }
            else -> {
                binding.tvFromCost.visible(false)
                val params = (binding.tvDeliveryCost.layoutParams as? ConstraintLayout.LayoutParams)
                // A width of 0 in a ConstraintLayout makes the view size itself from its
                // constraints.
                params?.width = 0.getDp()
                binding.tvDeliveryCost.layoutParams = params
                binding.tvDeliveryCost.setPadding(0, 2.getDp(), 0, 0)
                binding.tvDeliveryCost.textSize = 12.0f
                binding.tvDeliveryCost.typeface = ResourcesCompat.getFont(fragmentContext, 2131296260)
                context?.resources?.let {
                    val colorDelivery = it.getColor(2131100520, context?.theme)
                    binding.tvDeliveryCost.setTextColor(colorDelivery)
                }
                binding.tvDeliveryCost.text = "безкоштовна доставка"
            }
        }

        binding.btnConfirm.setOnClickListener { updateBasket() }
    }

    private fun updateQuantity() {
        // Attached after the first successful order load; each change of quantity repaints the
        // prices and the minimum-cost check.
        binding.quantityPicker.setValueChangedListener(object : ValueChangedListener {
            override fun valueChanged(value: Int, action: ActionEnum) {
                setupContent()
                setMinOrderCostWarn()
            }
        })
    }

    /**
     * Sends the update only when the order's own status is "delivery_wait" and a profile is set;
     * otherwise a tap does nothing.
     */
    private fun updateBasket() {
        if (order?.status == "delivery_wait") {
            profile?.let {
                val deliveryProfileId = it.id
                // Quantity comes from the picker at tap time and the delivery profile from the
                // last profile loaded or returned.
                val basketRequestModel = BasketRequestModel(binding.quantityPicker.value, deliveryProfileId)
                basketViewModel.updateProductInBasketQuantity(fragmentContext, basketRequestModel, basketProductId)
            }
        }
    }

    /**
     * Null ids and prices are logged as the text "null", since toString on a nullable value yields
     * it.
     */
    private fun confirmSuccess() {
        setupAnalytics(
            mapOf(
                "order_id" to order?.id.toString(),
                "price" to merchant?.price.toString(),
                "quantity" to binding.quantityPicker.value.toString()
            ),
            "purchase",
            true
        )
        // Exceptions from navigation or the result are printed and swallowed, so the dismiss that
        // follows still runs.
        try {
            if (order != null) {
                Utils().replaceFragment(OrderAfterConfirmFragment.newInstance(basketProductId), fragmentContext)
            }
            // The bundle is empty: listeners for this key only receive the signal that the basket
            // product changed.
            setFragmentResult(UPDATE_PRODUCT_IN_BASKET, bundleOf())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
