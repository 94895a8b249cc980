/*
 * Shows the details of one order. The order id comes from the fragment arguments, and
 * BasketProductViewModel is asked for the order. When a successful result arrives, the status,
 * price, product card, tracking number and action buttons are filled in. Delivery data then loads
 * as a chain: the order's delivery id fetches a delivery profile, the profile's agency id fetches
 * agencies, and only after that are the delivery and payment fields filled and the content
 * revealed. A socket-driven event from menuBadgeViewModel reloads the order when it names this
 * order. Orders in "not_found" load similar products, and "viewed" orders may open a dialog asking
 * where the item was bought. The status history list expands and collapses with an animation, and
 * its scroll state survives recreation.
 */
package com.sollanor.chasto.ui.basket_product_view

import com.squareup.picasso.Picasso

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.History
import com.sollanor.chasto.api.models.OrderResponse
import com.sollanor.chasto.api.models.SearchOut
import com.sollanor.chasto.api.models.Shop
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.api.models.delivery.Agency
import com.sollanor.chasto.api.models.delivery.DeliveryAgencies
import com.sollanor.chasto.api.models.delivery.ProfileDelivery
import com.sollanor.chasto.api.models.order.SimilarProductListModel
import com.sollanor.chasto.api.models.order.SimilarProductModel
import com.sollanor.chasto.databinding.FragmentOrderBinding
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.basket.model.AddBasketResponse
import com.sollanor.chasto.ui.basket.model.BasketResult
import com.sollanor.chasto.ui.basket.view_model.BasketViewModel
import com.sollanor.chasto.ui.basket_product_view.adapters.StatusesOrderAdapter
import com.sollanor.chasto.ui.basket_product_view.adapters.VoteFeedBackAdapter
import com.sollanor.chasto.ui.basket_product_view.view_model.BasketProductViewModel
import com.sollanor.chasto.ui.help_desk.HelpDeskFragment
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.ui.main.view_model.MainViewModel
import com.sollanor.chasto.ui.no_product_found.view_model.FeedBackViewModel
import com.sollanor.chasto.ui.orders.OrdersFragment
import com.sollanor.chasto.ui.product.ProductFragment
import com.sollanor.chasto.ui.product_list.adapter.ProductAdapter
import com.sollanor.chasto.ui.profile_delivery.view_model.DeliveryViewModel
import com.sollanor.chasto.ui.search.SearchFragment
import com.sollanor.chasto.utils.Constants
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.getDp
import com.sollanor.chasto.utils.invisible
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.ASPopUpDialog
import com.sollanor.chasto.views.ASSnackBar
import com.sollanor.chasto.views.CustomFragment

/**
 * Every view model here is scoped to this fragment instance, and every observer is bound to
 * viewLifecycleOwner. Results therefore stop arriving once the view is destroyed.
 */
class BasketProductViewFragment : CustomFragment() {
    private lateinit var binding: FragmentOrderBinding
    /**
     * Stays 0 until onCreateView reads it from the arguments. It is the id sent in every load
     * request and analytics event, and it is compared with the socket id to decide whether to
     * reload.
     */
    var idOrder = 0
    /**
     * Keeps voteFeedBackIsBuy from opening a second dialog when the order reloads and is still
     * "viewed". Every button of the vote dialogs sets it back to false.
     */
    private var isDialogVoteShown = false
    /**
     * Written by the vote adapter listener each time a row is picked. It stays null until the user
     * picks one, and onVoteConfirmed sends whatever value it holds at that moment.
     */
    private var chooseSearchOutIdIsBuy: Int? = null
    private lateinit var layoutManagerStatus: GridLayoutManager
    private lateinit var layoutManagerSimilar: GridLayoutManager
    /**
     * Holds the last successfully loaded order. Almost every reader uses safe calls, so before the
     * first success the fields simply come out blank.
     */
    private var order: OrderResponse? = null
    /**
     * Set in onProfileLoaded. It is read later by setupDeliveryField, by setupPayment and by the
     * route button's click handler.
     */
    var profile: ProfileDelivery? = null
    /**
     * Together with currentStatuses, holds the cleaned history from the previous load and the
     * current load. setupStatuses compares the two to decide whether an open history list must
     * collapse.
     */
    private var previousStatuses: ArrayList<History>? = null
    private var currentStatuses: ArrayList<History>? = null
    /**
     * True only while the arrow animation in animateCollapseExpand is running. It makes further
     * taps on the detail button do nothing until the animation ends.
     */
    var isLoading = false
    /**
     * Set by a tap on the detail button. It is cleared when the status adapter reports it is
     * filling in non-detail mode, and visibleStatusHistory reads it.
     */
    private var isClickedDetailStatuses = false
    /**
     * Holds the history layout manager's saved state. It is written in onSaveInstanceState and
     * onViewStateRestored, and applied in onResume.
     */
    private var mListStatusState: Parcelable? = null
    /**
     * Only the first element is ever read. An empty or null list makes every agency-dependent
     * field fall back to the profile's agencyTemp or to an empty string.
     */
    private var agencies: ArrayList<Agency>? = null
    val modelMain: BasketProductViewModel by viewModels<BasketProductViewModel>(
        ownerProducer = { this }, factoryProducer = null
    )
    private val mainViewModel: MainViewModel by viewModels<MainViewModel>(
        ownerProducer = { this }, factoryProducer = null
    )
    private val deliveryViewModel: DeliveryViewModel by viewModels<DeliveryViewModel>(
        ownerProducer = { this }, factoryProducer = null
    )
    private val basketViewModel: BasketViewModel by viewModels<BasketViewModel>(
        ownerProducer = { this }, factoryProducer = null
    )
    private val feedBackViewModel: FeedBackViewModel by viewModels<FeedBackViewModel>(
        ownerProducer = { this }, factoryProducer = null
    )
    /**
     * Runs on the main thread. It re-arms the remove confirmation one second after the dialog is
     * shown.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Guards against repeated taps on the remove button. It is true when a new confirmation dialog
     * may open.
     */
    private var isOpenDialog = true

    companion object {
        private const val RECYCLER_HISTORY_STATE = "recycler_history_state"
        /**
         * Result key published on every vote row choice, carrying IS_CHOOSE_ITEM as a Boolean. A
         * listener registered elsewhere for this key can use it, for example to enable saving.
         */
        const val CHOOSE_VOTE_IS_BUY = "choose_vote_is_buy"
        private const val BASKET_PRODUCT_ID = "basket_product_id"
        const val IS_CHOOSE_ITEM = "is_choose_item"

        /**
         * The only path that puts BASKET_PRODUCT_ID into the arguments. onCreateView reads them
         * with requireArguments, so an instance created without arguments throws at that point.
         */
        fun newInstance(basketProductId: Int): BasketProductViewFragment {
            val bundle = Bundle()
            bundle.putInt(BASKET_PRODUCT_ID, basketProductId)
            val fragment = BasketProductViewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun setRecyclerView() {
        binding.rvStatus.setHasFixedSize(true)
        // A span count of 1 puts one history entry per row. The field is lateinit and is later
        // used in onResume and onSaveInstanceState, so this must run before either of them.
        layoutManagerStatus = GridLayoutManager(fragmentContext, 1)
        binding.rvStatus.setLayoutManager(layoutManagerStatus)
    }

    private fun analytics() {
        setupAnalytics(mapOf("order_id" to idOrder.toString()),
            "order_by_id")
    }

    private fun setupModelView() {
        // The content area stays hidden while the order and delivery data load. Only the delivery
        // branch of the chain, or one of its error paths, shows it again.
        binding.constraintLayout4.visible(false)
        // The request is sent before the observers below are attached. Because LiveData hands its
        // latest value to an observer once that observer is active, a fast response is not lost.
        modelMain.getOrderWithShop(fragmentContext, idOrder)
        modelMain.order.observe(viewLifecycleOwner, Observer { event ->
            when (event.status) {
                Status.LOADING -> {
                    binding.progressBar.visible(true)
                }
                // The progress bar is deliberately left visible here. It is hidden later by
                // setupDelivery or by the profile and agency callbacks. The three calls run in
                // order, and an exception is only printed, so a failure in chooseView also skips
                // the delivery and button setup.
                Status.SUCCESS -> {
                    try {
                        order = event.data as OrderResponse?
                        chooseView()
                        setupDelivery()
                        setupButtons()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Status.ERROR -> {
                    binding.progressBar.visible(false)
                }
            }
        })
        // Fires when a basket change is announced. onSocketEvent reloads the order only if the
        // change names this order.
        menuBadgeViewModel.basketProductActiveCount.observe(viewLifecycleOwner,
            Observer { event -> onSocketEvent(event) })

        deliveryViewModel.profile.observe(viewLifecycleOwner, Observer { event -> onProfileLoaded(event) })

        modelMain.agencies.observe(viewLifecycleOwner, Observer { event -> onAgenciesLoaded(event) })

        basketViewModel.similarProducts.observe(viewLifecycleOwner,
            Observer { event -> onSimilarProductsLoaded(event) })

        mainViewModel.removeBasketProduct.observe(viewLifecycleOwner,
            Observer { event -> onBasketProductRemoved(event) })

        feedBackViewModel.feedBackIsBuy.observe(viewLifecycleOwner,
            Observer { event -> onFeedBackSent(event) })

    }

    /**
     * Once agencies arrive, this is where the progress bar is hidden and the content is revealed,
     * unless setupDelivery or onProfileLoaded's error branch already did so because the order has
     * no delivery or the profile failed to load. A profile with no agency id comes here with none.
     */
    private fun onAgenciesLoaded(event: Event<DeliveryAgencies>) {
        when (event.status) {
            Status.LOADING -> {

            }
            Status.SUCCESS -> {
                agencies = event.data?.items
                setupDeliveryField()
                // The payment section is filled only for these in-progress statuses. For any other
                // status it keeps whatever visibility the layout or an earlier load gave it.
                when (order?.status) {
                    "ttn_wait",
                    "confirmed",
                    "arrived",
                    "preparing_to_shipment",
                    "sent",
                    "in_transit",
                    "next_shop",
                    -> setupPayment(profile)
                }
                binding.progressBar.visible(false)
                binding.constraintLayout4.visible(true)
            }
            Status.ERROR -> {
                binding.progressBar.visible(false)
                binding.constraintLayout4.visible(true)
            }
        }
    }

    private fun onSimilarProductsLoaded(event: Event<SimilarProductListModel>) {
        when (event.status) {
            Status.LOADING -> {

            }
            Status.SUCCESS -> {
                // A null or empty list hides the search button and leaves the similar-products
                // section untouched.
                setOrderSimilarProducts(event.data?.items)
            }
            Status.ERROR -> {
            }
        }
    }

    // refreshes the open orders lists and the main view
    private fun onBasketProductRemoved(event: Event<Void>) {
        // Every OrdersFragment currently held by the activity's fragment manager refreshes, so the
        // lists reflect the removal. The event's status is not checked.
        fragmentContext.supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is OrdersFragment) {
                fragment.setupRefreshView()
            }
        }
        (requireActivity() as? MainActivity)?.loadMainView()
    }

    private fun onFeedBackSent(event: Event<AddBasketResponse>) {
        when (event.status) {
            // Only a successful send shows the snackbar. A failure is silent.
            Status.SUCCESS -> {
                ASSnackBar.Builder(fragmentContext)
                    .setTextTitle(fragmentContext.resources.getString(R.string.success_clear_basket_product))
                    .setGravity(Gravity.TOP)
                    .build().show()
            }
            Status.ERROR -> {

            }
            Status.LOADING -> {

            }
        }
    }

    private fun onSocketEvent(event: Event<BasketResult>) {
        when (event.status) {
            Status.LOADING -> {

            }
            Status.SUCCESS -> {
                // The null check skips events that arrive before the first order load. Example: if
                // socketBPId is 42 and idOrder is 42, the order is fetched again; if socketBPId is
                // 17, nothing happens.
                if (order != null &&
                    idOrder == menuBadgeViewModel.socketBPId?.toInt()
                ) {
                    modelMain.getOrderWithShop(fragmentContext, idOrder)
                }
                // The id is cleared after every successful event, whether or not it matched, so a
                // later event cannot reuse it.
                menuBadgeViewModel.socketBPId = null
            }
            Status.ERROR -> {
            }
        }
    }

    private fun chooseView() {
        order?.status?.let {
            val utils = Utils()
            utils.setStatusTemplate(
                binding.tvStatus,
                it,
                binding.ivStatus,
                fragmentContext,
                null
            )
        }
        // This must follow the status template and run before setupStatuses. setupStatuses reads
        // tvTtn's visibility, which this call sets.
        isConfirmVisibleView()
        setupStatuses()
        setupMainField()
    }

    private fun isConfirmVisibleView() {
        // Each matching branch returns early. Every other status ends at the last line, which
        // hides the tracking row.
        when (order?.status) {
            "arrived",
            "preparing_to_shipment",
            "in_transit",
            -> {
                // A null or empty tracking number hides the row even for shipping statuses. Only a
                // non-empty value makes it visible and copyable.
                if (order?.order?.ttn == null || order?.order?.ttn == "") {
                    binding.llTtn.visible(false)
                    return
                }
                binding.llTtn.visible(true)
                binding.tvTtn.text = order?.order?.ttn
                binding.llTtnInfo.setOnClickListener { onCopyTtnClick(it) }
                return
            }
            "not_found" -> {
                // Similar products are requested only for "not_found" orders. The answer arrives
                // later in onSimilarProductsLoaded.
                order?.productId?.let {
                    basketViewModel.getSimilarProducts(fragmentContext, it)
                }
                binding.llTtn.visible(false)
                binding.clDeliveryView.visible(false)
                binding.btnToSearch.setOnClickListener { onSearchClick(it) }
                return
            }
            "viewed" -> {
                voteFeedBackIsBuy()
                return
            }
        }
        binding.llTtn.visible(false)
    }

    private fun onCopyTtnClick(view: View?) {
        val clipboard =
            fragmentContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("ttn", order?.order?.ttn)
        clipboard.setPrimaryClip(clip)
        Utils().vibratePhone(fragmentContext)
        // The copied text is the same in both cases. Only the snackbar message changes, depending
        // on whether the first agency is private.
        if (agencies?.firstOrNull()?.isPrivate == true) {
            ASSnackBar.Builder(fragmentContext)
                .setTextTitle(resources.getString(R.string.success_copy_post_to_post))
                .setGravity(Gravity.TOP)
                .build().show()
        } else
            ASSnackBar.Builder(fragmentContext)
                .setTextTitle(resources.getString(R.string.success_copy_ttn))
                .setGravity(Gravity.TOP)
                .build().show()
    }

    private fun onSearchClick(view: View?) {
        setupAnalytics(mapOf("product_id" to order?.productId.toString()),
            "order_not_found_search")
        Utils().replaceFragment(SearchFragment.newInstance(), fragmentContext)
    }

    private fun voteFeedBackIsBuy() {
        if (!isDialogVoteShown) {
            // The list is created lazily on the first "viewed" search-out. It stays null when
            // there are none, and the null is then counted as size 0.
            var listViewed: ArrayList<SearchOut>? = null
            order?.searchOuts?.forEach { so ->
                if (so.status == "viewed") {
                    listViewed?.add(so) ?: run {
                        listViewed = ArrayList()
                        listViewed?.add(so)
                    }
                }
            }

            // A dialog appears only when the order asks for this vote and at least one search-out
            // is "viewed". With exactly one, a yes/no dialog names its shop. With two or more, a
            // pick list opens.
            if (order?.askIsBuy == true && (listViewed?.size ?: 0) > 0) {
                if (listViewed?.size == 1) {
                    // Here the negative button carries the accept text and sends the vote. The
                    // positive button, labelled with the error string, only closes the dialog.
                    ASPopUpDialog.Builder()
                        .setTitle(
                            fragmentContext.resources.getString(R.string.vote_is_buy) + " " +
                                    (listViewed?.first()?.shop?.name ?: "")
                        )
                        .setMessage(fragmentContext.resources.getString(R.string.vote_choose_is_buy_message))
                        .setNegativeButtonColor(R.color.green)
                        .setNegativeButton(
                            fragmentContext.resources.getString(R.string.accept)
                        ) {
                            onVoteChosen(listViewed ?: ArrayList())
                        }
                        .setPositiveButtonColor(R.color.greenMain)
                        .setPositiveButton(fragmentContext.resources.getString(R.string.error)) {
                            onVoteDismissed()
                        }
                        .build().show(fragmentContext.supportFragmentManager, tag)
                    // The flag is set right after show(), so an order reload while the dialog is
                    // open does not open another.
                    isDialogVoteShown = true
                } else {
                    // several shops to choose from
                    ASPopUpDialog.Builder()
                        .setTitle(fragmentContext.resources.getString(R.string.vote_choice_is_buy))
                        .setMessage(fragmentContext.resources.getString(R.string.vote_choose_is_buy_message))
                        .setRecyclerView(listViewed?.let {
                            // The adapter receives its own copy, and recyclerVoteAdapter copies
                            // again before appending. listViewed itself never gains the extra row.
                            val listCopy = ArrayList<SearchOut>()
                            it.toCollection(listCopy)
                            recyclerVoteAdapter(listCopy)
                        })
                        .setPositiveButtonColor(R.color.greenMain)
                        .setPositiveButton(fragmentContext.resources.getString(R.string.save)) {
                            onVoteConfirmed()
                        }
                        .build().show(fragmentContext.supportFragmentManager, tag)
                    isDialogVoteShown = true
                }
            }
        }
    }

    private fun onVoteChosen(listViewed: ArrayList<SearchOut>) {
        // first() is safe on this path because the single-shop dialog opens only when the list has
        // exactly one element.
        feedBackViewModel.sendFeedBackIsBuy(fragmentContext, listViewed.first().id, true)
        isDialogVoteShown = false
    }

    private fun onVoteConfirmed() {
        // The Boolean is false only when the stored id equals -1. Traced: picking id 7 sends (7,
        // true); -1 sends (-1, false); saving without picking sends (null, true).
        feedBackViewModel.sendFeedBackIsBuy(fragmentContext, chooseSearchOutIdIsBuy,
            (chooseSearchOutIdIsBuy == null || chooseSearchOutIdIsBuy != -1))
        isDialogVoteShown = false
    }

    private fun onVoteDismissed() {
        isDialogVoteShown = false
    }

    private fun recyclerVoteAdapter(listVoted: ArrayList<SearchOut>): RecyclerView.Adapter<*> {
        val listVoteComplete = ArrayList<SearchOut>()
        listVoteComplete.addAll(listVoted)
        // An extra row is appended at the end. It is built only from a Shop named with the "none"
        // string.
        listVoteComplete.add(SearchOut(Shop(fragmentContext.resources.getString(R.string.none))))
        return VoteFeedBackAdapter(fragmentContext, listVoteComplete, object :
            VoteFeedBackAdapter.Listener {
            // Each tap overwrites the stored id, so the last row picked before saving wins.
            override fun onChooseItem(searchOutId: Int?, isChoose: Boolean) {
                chooseSearchOutIdIsBuy = searchOutId
                setFragmentResult(
                    CHOOSE_VOTE_IS_BUY, bundleOf(
                        IS_CHOOSE_ITEM to isChoose
                    )
                )
            }
        })
    }

    private fun onProductClick2(view: View?) {
        // A missing product id falls back to 0, and "basket_product" is passed as the product
        // screen's source tag.
        Utils().addFragmentSecond(
            ProductFragment.newInstance(order?.productId ?: 0, null, null,
                null, "basket_product"), fragmentContext
        )
    }

    private fun setupMainField() {

        // A null price becomes 0, and a null quantity below becomes 0 too. Either zero selects the
        // per-unit branch.
        val priceAll: Float = (if (order?.price != null) order!!.price!! else 0f)

        val quantity = (if (order?.quantity != null) order!!.quantity!! else 0)

        // Per-unit branch: price 0 with quantity 3 and a product price of 100 shows 300; quantity
        // 0 always shows 0. Otherwise the order price times quantity is shown, for example 25.5 ×
        // 2 = 51.0, formatted by Utils.getPrice.
        if (priceAll == 0f || quantity == 0) {
            binding.icProduct.tvTitleAmount.setText(R.string.price_one)
            try {
                binding.icProduct.tvAmount.setText(
                    Utils().getPrice(
                        quantity *
                                (if (order?.product?.price != null) order?.product!!.price!! else 0f)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                // A "viewed" order gets the price_all_yet label. Every other status with a price
                // gets price_all.
                binding.icProduct.tvTitleAmount.setText(
                    if (order?.status == "viewed")
                        R.string.price_all_yet else R.string.price_all
                )
                binding.icProduct.tvAmount.setText(Utils().getPrice(priceAll * quantity))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val productImageRequest =
            Picasso.get().load("https://static.images.example/${order?.images?.firstOrNull()?.path}")
        // If the image fails to load, the no-image drawable is shown in its place.
        productImageRequest.error(fragmentContext.resources.getDrawable(R.drawable.ic_chasto_no_image, fragmentContext.theme))
        productImageRequest.into(binding.icProduct.ivIcon)

        binding.icProduct.tvTitle.text = order?.product?.title
        binding.icProduct.tvQuantity.text = order?.quantity.toString()
        binding.icProduct.root.setOnClickListener { onProductClick2(it) }

        // The nullable tvTitle is written only when it exists.
        tvTitle?.text = fragmentContext.resources.getString(R.string.ttn_order)
        // A null or empty uid shows an empty string. The text is made selectable below, so the
        // user can copy it.
        binding.icMini.tvCount.text = if (order?.uid != null)
            (if (order?.uid != "") order?.uid.toString() else "") else ""

        binding.icMini.tvCount.setTextIsSelectable(true)
    }

    private fun setupButtons() {

        // Each button's visibility depends only on whether the current status is in its Constants
        // set. The click listeners are attached whether or not the button is visible.
        binding.btnStop.visible(
            Constants.STATUS_STOP_AFTER_CONFIRM.contains(order?.status)
        )
        binding.btnRepeat.visible(
            Constants.STATUS_REPEAT.contains(order?.status)
        )
        binding.btnRemove.visible(
            Constants.STATUS_REMOVE.contains(order?.status)
        )

        binding.btnStop.setOnClickListener { onHelpDeskClick(it) }
        binding.btnRepeat.setOnClickListener { onRepeatOrderClick(it) }
        binding.btnRemove.setOnClickListener { onRemoveClick(it) }
    }

    private fun onRemoveClick(view: View?) {
        setupAnalytics(mapOf("order_id" to idOrder.toString()),
            "click_button_remove_purchase")
        removeBasketProductCheck()
    }

    private fun removeBasketProductCheck() {
        // The first tap opens the dialog and locks further taps. The lock lifts after 1000 ms no
        // matter how the dialog ends, so taps within that second are ignored.
        if (isOpenDialog) {
            isOpenDialog = false
            ASPopUpDialog.Builder()
                .setTitle(resources.getString(R.string.title_cancel_order_check))
                .setMessage(resources.getString(R.string.message_cancel_order_check))
                .setNegativeButton(fragmentContext.resources.getString(R.string.error)
                ) { onCancelRemoveCheck() }
                .setPositiveButton(fragmentContext.resources.getString(R.string.accept)) {
                    onRemoveConfirmed()
                }
                .build()
                .show(fragmentContext.supportFragmentManager, tag)
            handler.postDelayed({ clearIsOpenDialog() }, 1000)
        }
    }

    private fun clearIsOpenDialog() {
        isOpenDialog = true
    }

    private fun onRemoveConfirmed() {
        order?.let {
            // The request result is observed in setupModelView and ends in onBasketProductRemoved.
            // With no loaded order, nothing is sent.
            mainViewModel.removeBasketProduct(fragmentContext, it)
        }
        dialog?.dismiss()
    }

    private fun onCancelRemoveCheck() {
        setupAnalytics(mapOf("order_id" to idOrder.toString()),
            "cancel_remove_purchase")
    }

    private fun onRepeatOrderClick(view: View?) {
        setupAnalytics(mapOf("order_id" to idOrder.toString()),
            "orders_repeat")
        order?.let {
            // Nothing is sent when the order has not loaded yet.
            modelMain.repeatOrder(fragmentContext, it)
        }
    }

    private fun setupDelivery() {
        binding.icDeliveryDetailTitle.ivIconTitle.visible(true)
        binding.icDeliveryDetailTitle.ivIconTitle.setImageResource(R.drawable.ic_loading_truck)
        // A delivery id that is non-null and non-zero starts the profile request and keeps the
        // progress bar visible. No id, or id 0, hides the delivery block and reveals the content
        // at once.
        if (order?.deliveryId != null && order?.deliveryId?.toInt() != 0) {
            deliveryViewModel.getProfileDeliveryById(fragmentContext, order?.deliveryId!!)
            return
        }
        binding.clDeliveryView.visible(false)
        binding.progressBar.visible(false)
        binding.constraintLayout4.visible(true)
    }

    private fun onProfileLoaded(event: Event<ProfileDelivery>) {
        when (event.status) {
            Status.LOADING -> {

            }
            Status.SUCCESS -> {
                profile = event.data
                // A non-null agency id loads that single agency. A null one skips the request and
                // goes straight to onAgenciesLoaded with no data.
                val agencyId = profile?.agencyId
                if (agencyId != null) {
                    modelMain.getAgencies(fragmentContext, arrayListOf(agencyId.toInt()))
                } else {
                    onAgenciesLoaded(Event.success(null))
                }
            }
            Status.ERROR -> {
                event.error
                binding.progressBar.visible(false)
                binding.constraintLayout4.visible(true)
            }
        }
    }

    fun setupDeliveryField() {
        // Every agency-dependent field reads only the first agency in the list.
        binding.tvAgencyTitle.text = agencies?.firstOrNull()?.title
        binding.profileChoose.tvTitle.text = profile?.title
        binding.profileChoose.tvFio.text = "${profile?.lastName} ${profile?.firstName}"
        // The parts are joined with ", " and missing parts become empty strings. With only a city
        // title present, the result reads ", , title, ".
        binding.profileChoose.tvDepartmentName.text =
            "${agencies?.firstOrNull()?.title ?: profile?.agencyTemp?.title ?: ""}, ${profile?.city?.type ?: ""}, ${profile?.city?.title ?: ""}, ${profile?.warehouse?.title ?: ""}"
        // Agency ids 1 and 3 share the first cost text, and id 2 has its own. Any other id, and
        // also no agency at all, takes the else branch, which turns the text green.
        when (agencies?.firstOrNull()?.id) {
            1, 3 -> binding.tvCostDelivery.text = "від 60 ₴"
            2 -> binding.tvCostDelivery.text = "від 40 ₴"
            else -> {
                binding.tvCostDelivery.setTextColor(
                    fragmentContext.resources.getColor(
                        R.color.green,
                        fragmentContext.theme
                    )
                )
                binding.tvCostDelivery.text = "безкоштовна доставка"
            }
        }
        // The same logo is loaded into two views. A failed load falls back to the resource id
        // given to error().
        val agencyLogoRequest = Picasso.get().load(agencies?.firstOrNull()?.logoUri.toString())
        agencyLogoRequest.error(2131230975)
        agencyLogoRequest.into(binding.ivIconAgency)

        binding.profileChoose.ibUpdateProfile.visible(false)

        val agencyTtnLogoRequest = Picasso.get().load(agencies?.firstOrNull()?.logoUri.toString())
        agencyTtnLogoRequest.error(2131230975)
        agencyTtnLogoRequest.into(binding.ivIconAgencyTtn)

        // The route button shows only when the warehouse has both a latitude and a longitude.
        binding.tvBtnRoute.visible(
            profile?.warehouse?.latitude != null &&
                    profile?.warehouse?.longitude != null
        )
        binding.tvBtnRoute.setBackgroundResource(R.drawable.img_btn_error_red_border)
        binding.tvBtnRoute.setPadding(
            12.getDp(),
            10.getDp(),
            12.getDp(),
            10.getDp()
        )
        binding.tvBtnRoute.text = "Маршрут"
        binding.tvBtnRoute.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_route_icon,
            0
        )
        binding.tvBtnRoute.setCompoundDrawablePadding(6.getDp())
        binding.tvBtnRoute.setTextColor(resources.getColor(R.color.red, fragmentContext.theme))
        // The click logs analytics and then opens ChooseMapsFragment. It passes the coordinates as
        // strings, the warehouse title and the order id.
        binding.tvBtnRoute.setOnClickListener { view ->
            setupAnalytics(mapOf("order_id" to idOrder.toString(), "place_click" to "order"),
                "click_to_road")
            Utils().replaceFragment(
                ChooseMapsFragment.newInstance(
                    (profile?.warehouse?.latitude ?: "").toString(),
                    profile?.warehouse?.longitude.toString(),
                    profile?.warehouse?.title ?: "",
                    idOrder
                ), fragmentContext
            )
        }
        // A private first agency selects the wallet tracking label. Any other case, including no
        // agency, selects the warehouse label.
        binding.tvTtnTitle.text = if (agencies?.firstOrNull()?.isPrivate == true) {
            fragmentContext.resources.getString(R.string.tracking_code_wallet)
        } else {
            fragmentContext.resources.getString(R.string.tracking_code_warehouse)
        }

    }

    private fun setupPayment(delivery: ProfileDelivery?) {
        binding.clPaymentView.visible(true)
        binding.icPaymentDetailTitle.tvTitle.text = fragmentContext.resources.getString(R.string.payment)
        binding.icPaymentDetailTitle.ivIconTitle.visible(true)
        binding.icPaymentDetailTitle.ivIconTitle.setImageResource(R.drawable.ic_dollar)
        // The three named agency titles map to prepayment. Any other title, and a missing agency,
        // maps to after_pay.
        binding.clPaymentChoose.tvPaymentType.text = when (agencies?.firstOrNull()?.title) {
            "Нова Пошта" -> fragmentContext.resources.getString(R.string.prepayment)
            "Укрпошта" -> fragmentContext.resources.getString(R.string.prepayment)
            "Meest" -> fragmentContext.resources.getString(R.string.prepayment)
            else -> fragmentContext.resources.getString(R.string.after_pay)
        }
        // The agency name and terms fall back to the profile's agencyTemp and then to an empty
        // string. An empty terms text hides the price view just below.
        binding.clPaymentChoose.tvAgency.text =
            agencies?.firstOrNull()?.title ?: delivery?.agencyTemp?.title ?: ""
        binding.clPaymentChoose.tvPrice.text =
            agencies?.firstOrNull()?.terms ?: delivery?.agencyTemp?.terms ?: ""
        if (binding.clPaymentChoose.tvPrice.text.isEmpty()) binding.clPaymentChoose.tvPrice.visible(false)
    }

    private fun setupStatuses() {
        val listHistories = order?.history
        // The reason text comes from the stored cancel reason, the status, and the timestamps of
        // the latest user cancellation and the latest manager cancellation found in the history.
        val cancelReason = modelMain.cancelReasonText(
            order?.cancelReason, order?.status ?: "",
            order?.history?.lastOrNull { it.status == "cancel_by_user" }?.createdAt,
            order?.history?.lastOrNull { it.status == "cancel_by_manager" }?.createdAt,
            fragmentContext
        )
        // A "complete" order never shows the cancel reason, even if one exists.
        binding.tvCancelReason.visible(!cancelReason.isNullOrEmpty() && order?.status != "complete")
        // The divider is hidden when the cancel reason shows, or when a tracking number exists but
        // its row is hidden.
        binding.line.invisible(
            binding.tvCancelReason.isVisible ||
                    (!order?.order?.ttn.isNullOrEmpty() && !binding.tvTtn.isVisible)
        )
        // Bottom padding of 8dp is added only when there is no cancel reason, so the row does not
        // crowd the reason text.
        binding.llTtn.setPadding(0, 0, 0, if (!cancelReason.isNullOrEmpty()) 0 else 8.getDp())
        binding.tvCancelReason.text = cancelReason
        val listHistoriesClear =
            order?.status?.let { modelMain.getClearListHistoryStatus(listHistories, it) }
        // The lists shift on every load. After the first load, previousStatuses is null, so the
        // comparison below counts the list as changed.
        previousStatuses = currentStatuses
        currentStatuses = listHistoriesClear
        // A new adapter is built on every load from the sorted, cleaned history. The adapter is
        // set to null when no order is loaded.
        binding.rvStatus.adapter = order?.let { currentOrder ->
            StatusesOrderAdapter(
                fragmentContext,
                modelMain.sortStatusesOrder(listHistoriesClear), order?.searchOutCount,
                currentOrder.quantity, order?.searchOuts?.firstOrNull()?.dialog?.arrivalAt,
                order?.searchOuts?.firstOrNull()?.dialog?.departureAt,
                order?.cancelReason,
                object : StatusesOrderAdapter.Listener {
                    // A non-detail fill clears the tapped state. visibleStatusHistory then treats
                    // the list as not opened.
                    override fun onAdapterFilling(isDetail: Boolean) {
                        if (!isDetail) isClickedDetailStatuses = false
                    }
                })
        }
        // The ArrayList comparison is element by element. When the history changed while the list
        // was open, the list collapses: its height goes back to wrap, the arrow resets and the
        // view is hidden.
        if (currentStatuses != previousStatuses &&
            binding.rvStatus.visibility == View.VISIBLE
        ) {
            binding.rvStatus.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.rvStatus.requestLayout()
            binding.ivIconExpand.rotation = 0f
            binding.rvStatus.visible(false)
        }

        visibleStatusHistory()
    }

    private fun visibleStatusHistory() {
        // After a tap, later reloads skip this step. The listener set earlier stays attached,
        // because nothing here removes it.
        if (!isClickedDetailStatuses) {
            binding.llBtnDetail.setOnClickListener { onStatusDetailClick(it) }
        }
    }

    private fun onStatusDetailClick(view: View?) {
        // The flag is set before the animation runs. A reload during the animation therefore does
        // not reattach the listener.
        isClickedDetailStatuses = true
        setupAnalytics(mapOf("order_id" to order?.id.toString(),
            "user_id" to SharedPrefManager.getInstance(fragmentContext).userId.toString()),
            "order_detail")
        animateCollapseExpand(binding.rvStatus)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before any other call. The id is read before setupModelView
        // because the first request uses it.
        binding = FragmentOrderBinding.inflate(inflater, container, false)
        idOrder = requireArguments().getInt(BASKET_PRODUCT_ID)
        binding.icDeliveryDetailTitle.tvTitle.text = resources.getString(R.string.delivery)
        setRecyclerView()
        setupModelView()
        analytics()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This restores the history list position captured in onSaveInstanceState or read back
        // in onViewStateRestored.
        mListStatusState?.let { layoutManagerStatus.onRestoreInstanceState(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The state is kept in the field as well as in the Bundle. onResume can then restore the
        // position when the fragment resumes without being recreated.
        mListStatusState = layoutManagerStatus.onSaveInstanceState()
        outState.putParcelable(RECYCLER_HISTORY_STATE, mListStatusState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // API 33 and above use the typed getParcelable. Older versions use the untyped form.
            if (Build.VERSION.SDK_INT >= 33) {
                mListStatusState = savedInstanceState.getParcelable(
                    RECYCLER_HISTORY_STATE, Parcelable::class.java
                )
            } else {
                mListStatusState = savedInstanceState
                    .getParcelable<Parcelable>(RECYCLER_HISTORY_STATE)
            }
        }
    }

    private fun setOrderSimilarProducts(items: ArrayList<SimilarProductModel>?) {
        binding.btnToSearch.visible(!(items.isNullOrEmpty()))

        if (!items.isNullOrEmpty()) {
            binding.icTitleSimilar.tvTitle.text = resources.getString(R.string.similar)
            binding.clSimilarProduct.visible(true)

            layoutManagerSimilar = GridLayoutManager(fragmentContext, 2, GridLayoutManager.VERTICAL, false)
            // View type 1 takes one of the two columns, and every other type spans both. If the
            // adapter is missing or is not a ProductAdapter, the cast throws and the item spans
            // both.
            layoutManagerSimilar.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return try {
                        when ((binding.rvSimilarProduct.adapter as ProductAdapter<*>).getItemViewType(
                            position
                        )) {
                            1 -> 1
                            else -> 2
                        }
                    } catch (e: Exception) {
                        2
                    }
                }
            }
            binding.rvSimilarProduct.layoutManager = layoutManagerSimilar
            Utils().setCustomViewForRV(binding.rvSimilarProduct, fragmentContext, 2)
            val arrayItems = ArrayList<Any>()
            // Only each model's similar field goes to the adapter, in the original order.
            items.forEach { item -> arrayItems.add(item.similar) }
            binding.rvSimilarProduct.adapter = ProductAdapter<Any>(
                fragmentContext, arrayItems, null, object : ProductAdapter.Listener {
                    override fun onProductClick(productId: Int) {
                        setupAnalytics(
                            mapOf("product_id" to productId.toString(), "order_id" to idOrder.toString()),
                            "trans_similar_product"
                        )
                        Utils().addFragmentSecond(
                            ProductFragment.newInstance(productId,
                                null, null,
                                null, "similar"),
                            fragmentContext
                        )
                    }
                    override fun onDontSearchProduct() {

                    }
                    override fun saveScrollPosition(position: Int) {

                    }
                }
            )
        }
    }

    private fun onHelpDeskClick(view: View?) {
        // The argument true is passed to HelpDeskFragment.newInstance. What it does is defined in
        // HelpDeskFragment.
        Utils().replaceFragment(HelpDeskFragment.newInstance(true), fragmentContext)
    }

    // set and rotate arrow for condition
    private fun animateCollapseExpand(view: View) {
        // Taps that arrive while an animation is running are dropped, so the height never comes
        // from two animators at once.
        if (isLoading) return
        // "collapsed" is true when the list is currently visible, which means this tap hides it.
        // The arrow then turns from 180 to 0; otherwise it turns from 0 to 180.
        val collapsed = view.visibility == View.VISIBLE
        val duration = 200L
        val animate: ObjectAnimator

        animate = if (collapsed) {
            ObjectAnimator.ofFloat(binding.ivIconExpand, View.ROTATION, 180f, 0f)
        } else {
            ObjectAnimator.ofFloat(binding.ivIconExpand, View.ROTATION, 0f, 180f)
        }
        animate.interpolator = AccelerateDecelerateInterpolator()
        animate.duration = duration
        animate.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
                isLoading = true
                // In both directions the height grows from 10 px to the list's last measured
                // height, over the same 200 ms as the arrow.
                val heightAnimator = ValueAnimator.ofInt(10, binding.rvStatus.measuredHeight)
                heightAnimator.addUpdateListener { valueAnimator ->
                    val value = valueAnimator.animatedValue as Int
                    val layoutParams: ViewGroup.LayoutParams = binding.rvStatus.layoutParams
                    layoutParams.height = value
                    view.layoutParams = layoutParams
                }
                heightAnimator.duration = duration
                heightAnimator.start()
                if (!collapsed) {
                    binding.rvStatus.visible(true)
                } else {
                    binding.rvStatus.visible(false)
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                // When opening, the list is measured with unspecified specs and pinned to that
                // height. When closing, its height goes back to wrap-content.
                if (!collapsed) {
                    binding.rvStatus.visibility = View.VISIBLE
                    binding.rvStatus.measure(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(
                        0, View.MeasureSpec.UNSPECIFIED
                    )
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    binding.rvStatus.measure(widthSpec, heightSpec)
                    binding.rvStatus.layoutParams.height = binding.rvStatus.measuredHeight
                    view.requestLayout()
                } else {
                    binding.rvStatus.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    view.requestLayout()
                }
                // Cleared only on animation end. onAnimationCancel leaves it as it is.
                isLoading = false
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })
        animate.start()
    }

}
