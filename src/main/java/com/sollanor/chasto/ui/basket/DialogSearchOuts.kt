/*
 * Shows the search outs of one basket product as a single-column list, with the product's title
 * and first image above it. onCreateView reads the BasketProduct from the arguments and then
 * builds the list, subscribes to three view models and fills the header, so the product has to be
 * supplied through newInstance before the view exists. Adapter callbacks drive all actions.
 * Opening a site logs analytics, launches a view intent and marks "recommend" items as viewed.
 * Confirming opens order confirmation or the login page, and flagging an item as not valid opens a
 * popup that can send feedback. Successful bPById results are pushed into the adapter item by item
 * and also replace the searchOuts field.
 */
package com.sollanor.chasto.ui.basket

import androidx.fragment.app.setFragmentResult
import com.squareup.picasso.Picasso
import androidx.core.os.bundleOf
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.SearchOut
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.databinding.DialogSearchOutsBinding
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.basket.model.BasketProduct
import com.sollanor.chasto.ui.basket.model.BasketResult
import com.sollanor.chasto.ui.basket.view_model.BasketViewModel
import com.sollanor.chasto.ui.basket_product_view.adapters.MultiOrdersAdapter
import com.sollanor.chasto.ui.basket_product_view.view_model.BasketProductViewModel
import com.sollanor.chasto.ui.no_product_found.view_model.FeedBackViewModel
import com.sollanor.chasto.ui.order_confirm.OrderConfirmFragment
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.ASPopUpDialog
import com.sollanor.chasto.views.ASSnackBar
import com.sollanor.chasto.views.CustomFragment

class DialogSearchOuts : CustomFragment() {
    private lateinit var binding: DialogSearchOutsBinding
    private var layoutManager: GridLayoutManager? = null
    /**
     * Starts empty, then setupViewModels replaces it with the argument product's list and each
     * successful bPById result replaces it again; goToSite compares a tapped item against its last
     * element.
     */
    private var searchOuts: ArrayList<SearchOut>? = ArrayList()
    private val basketViewModel: BasketViewModel by viewModels<BasketViewModel>()
    private val basketProductViewModel: BasketProductViewModel by viewModels<BasketProductViewModel>()
    private val feedBackViewModel by viewModels<FeedBackViewModel>()

    /**
     * Null when the argument is missing or isn't a BasketProduct; the list then gets no adapter
     * and the header is filled from null values.
     */
    private var basketProduct: BasketProduct? = null

    companion object {
        const val UPDATE_SEARCH_OUT_VIEWED = "update_search_out_viewed"
        const val BASKET_ORDER_ID = "basket_order_id"

        /**
         * A null product leaves the bundle empty. requireArguments still succeeds, but the later
         * getParcelable returns null.
         */
        fun newInstance(product: BasketProduct?): DialogSearchOuts {
            val dialogFragment = DialogSearchOuts()
            val args = Bundle()
            if (product != null) {
                args.putParcelable(BASKET_ORDER_ID, product)
            }
           dialogFragment.arguments = args
            return dialogFragment
        }
    }

    /**
     * Span count 1 makes the grid a plain vertical list.
     */
    private fun setRecyclerView() {
        layoutManager = GridLayoutManager(getFragmentContext(), 1)
        binding.rvSearchOuts.setHasFixedSize(true)
        binding.rvSearchOuts.layoutManager = layoutManager
    }

    /**
     * A null list yields a null adapter, so the RecyclerView stays empty. The listener captures
     * it, the list given at setup, so indexOf in goToSite reports positions in that first list
     * even after the field is replaced.
     */
    private fun setupRVSearchOuts(searchOuts: ArrayList<SearchOut>?) {
        val adapter = searchOuts?.let {
            MultiOrdersAdapter(
                getFragmentContext(),
                it,
                1,
                object : MultiOrdersAdapter.Listener {
                    // Analytics is sent before the intent, so the tap is recorded even when no
                    // activity can open the link.
                    override fun goToSite(site: String, searchOut: SearchOut) {
                        basketViewModel.analyticsGoToSite(
                            getFragmentContext(),
                            basketProduct?.id,
                            searchOut,
                            it.indexOf(searchOut)
                        )
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(site))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // ActivityNotFoundException is a RuntimeException, so a device with
                            // nothing to handle the link shows the top snackbar instead of
                            // crashing.
                            try {
                                getFragmentContext().startActivity(intent)
                            } catch (e: RuntimeException) {
                                ASSnackBar.Builder(getFragmentContext())
                                    .setTextTitle(getFragmentContext().resources.getString(R.string.something_went_wrong))
                                    .setGravity(Gravity.TOP)
                                    .build().show()
                                e.printStackTrace()
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Only "recommend" items change status. With three items, tapping the
                        // third sets the fragment result carrying the basket product id and then
                        // updates the status; tapping the first only updates the status.
                        if (searchOut != null && searchOut.status == "recommend") {
                            // the last search out has been viewed: tell the basket to refresh this order
                            if (searchOut == this@DialogSearchOuts.searchOuts?.lastOrNull()) {
                                this@DialogSearchOuts.setFragmentResult(
                                    UPDATE_SEARCH_OUT_VIEWED,
                                    bundleOf(
                                        BASKET_ORDER_ID to basketProduct?.id,
                                    )
                                )
                            }
                            // Asks the view model to set this search out's status to "viewed".
                            basketProductViewModel.updateSearchOut(
                                getFragmentContext(),
                                searchOut.id,
                                "viewed"
                            )
                        }
                    }

                    override fun notValidAlert(
                        searchOut: SearchOut
                    ) {
                        notValidProductDialog(searchOut)
                    }

                    /**
                     * user confirm merchant dialog opened
                     */
                    override fun onConfirm(
                        searchOut: SearchOut
                    ) {
                        // The login flag is read fresh on each confirm. A logged-in user gets
                        // OrderConfirmFragment for the item's basketProductId with source
                        // "dialog", and the merchant-open analytics is sent whether or not that
                        // fragment was created.
                        val isLoginAccount = SharedPrefManager.getInstance(
                            getFragmentContext()
                        ).getIsLoginAccount()
                        if (isLoginAccount) {
                            if (searchOut != null) {
                                val orderConfirmFragment = OrderConfirmFragment.newInstance(
                                    searchOut.basketProductId, "dialog"
                                )
                                orderConfirmFragment?.let {
                                    Utils().replaceFragment(
                                        it,
                                        getFragmentContext()
                                    )
                                }
                            }

                            basketViewModel.analyticsMerchantOpen(
                                getFragmentContext(),
                                searchOut?.basketProductId,
                                "dialog"
                            )
                        } else {
                            // Dismisses first, then opens login, passing the activity's
                            // BasketFragment when one is attached, or null otherwise.
                            this@DialogSearchOuts.dismiss()
                            Utils().goToLoginPage(
                                false, getFragmentContext(),
                                getFragmentContext()
                                    .supportFragmentManager.fragments.firstOrNull { it is BasketFragment } as? CustomFragment
                            )
                        }
                    }

                })
        }
        binding.rvSearchOuts.adapter = adapter
    }

    /**
     * The list is filled synchronously from the argument, and later updates come only through
     * bPById. The observers are bound to viewLifecycleOwner, so they stop with the view.
     */
    private fun setupViewModels() {
        searchOuts = basketProduct?.searchOuts
        setupRVSearchOuts(searchOuts)
        basketViewModel.bPById.observe(viewLifecycleOwner, Observer {
            handleSearchOutsEvent(it)
        })
        basketProductViewModel.confirmBasketProduct.observe(viewLifecycleOwner, Observer {
            onBasketProductUpdated(it)
        })
        feedBackViewModel.sendSearchOutNotMatch.observe(viewLifecycleOwner, Observer {
            onSearchOutNotMatchSent(it)
        })
    }

    /**
     * Only SUCCESS gives visible feedback; loading and error are silent.
     */
    private fun onSearchOutNotMatchSent(event: Event<*>) {
        when (event.status) {

            Status.LOADING -> {
            }

            Status.SUCCESS -> {
                ASSnackBar.Builder(getFragmentContext())
                    .setTextDescription(getFragmentContext().resources.getString(R.string.thank_you))
                    .setGravity(Gravity.TOP)
                    .build()
                    .show()
            }

            Status.ERROR -> {
            }
        }
    }

    /**
     * After a successful confirm, the product is fetched again by id, and that result reaches
     * handleSearchOutsEvent through bPById.
     */
    private fun onBasketProductUpdated(event: Event<*>) {
        when(event.status){
            Status.LOADING -> {
            }
            Status.SUCCESS -> {
                basketProduct?.let { basketViewModel.getProductForBasketById(getFragmentContext(), it.id) }
            }
            Status.ERROR -> {}
        }
    }

    /**
     * Only the first item of the BasketResult is used. With items [P] and P holding two search
     * outs, updateItem runs twice and the field becomes P's list. An empty items list updates
     * nothing and sets the field to null, after which goToSite never matches a last element.
     */
    private fun handleSearchOutsEvent(event: Event<*>) {
        when (event.status) {
            Status.SUCCESS -> {
                // The data is cast to BasketResult, so the same cast is repeated when the field is
                // assigned below.
                val basketProducts = (event.data as BasketResult?)?.items
                val basketProduct = basketProducts?.firstOrNull()
                val searchOuts = basketProduct?.searchOuts
                searchOuts?.forEach { searchOut ->
                    (binding.rvSearchOuts.adapter as? MultiOrdersAdapter)?.updateItem(searchOut)
                }
                this.searchOuts = (event.data as BasketResult?)?.items?.firstOrNull()?.searchOuts
                binding.progressBar.visible(false)
            }

            Status.ERROR -> {
                binding.progressBar.visible(false)
            }

            Status.LOADING -> {
                binding.progressBar.visible(true)
            }
        }
    }

    /**
     * If loading fails, Picasso shows ic_exception in the image view.
     */
    private fun setProductInfo() {
        binding.tvProductTitle.text = basketProduct?.product?.title
        Picasso.get()
            .load(
                "https://static.example/${basketProduct?.images?.firstOrNull()?.path}"
            )
            .error(R.drawable.ic_exception)
            .into(binding.ivProduct)
    }

    /**
     * OK only closes the popup. The negative "reason" button sends the not-match report for this
     * item.
     */
    private fun notValidProductDialog(
        searchOut: SearchOut?,
    ) {
        ASPopUpDialog.Builder()
            .setTitle(getFragmentContext().resources.getString(R.string.not_valid_title))
            .setMessage(getFragmentContext().resources.getString(R.string.not_valid_msg))
            .setPositiveButton(
                getFragmentContext().resources.getString(R.string.ok),
                {}
            )
            .setNegativeButton(
                getFragmentContext().resources.getString(R.string.reason),
                {
                    // The item passed here may be null; the report then carries null ids.
                    reportSearchOutNotMatch(searchOut)
                }
            )
            .setNegativeButtonColor(
                R.color.colorPrimaryDark
            )
            .setPositiveButtonColor(
                R.color.colorPrimary
            )
            .build()
            .show(
                getFragmentContext().supportFragmentManager,
                "BasketProductViewFragment"
            )
    }

    /**
     * API 33 and later use the typed getParcelable, and older versions use the untyped call with a
     * safe cast; either way a wrong type gives null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSearchOutsBinding.inflate(inflater, container, false)
        val args = this.requireArguments()
        basketProduct = if (Build.VERSION.SDK_INT >= 33) {
            args.getParcelable(BASKET_ORDER_ID, BasketProduct::class.java)
        } else {
            args.getParcelable<Parcelable>(BASKET_ORDER_ID) as? BasketProduct

        }
        // Order matters: the layout manager must exist before setupViewModels sets the adapter,
        // and basketProduct must be read before both.
        setFullScreen(false)
        setRecyclerView()
        setupViewModels()
        setProductInfo()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The title is set again on every resume; if getTvTitle returns null, nothing happens.
        getTvTitle()?.text = getFragmentContext().resources.getString(R.string.search_outs)
    }

    /**
     * Sends the feedback request and logs "submit_site_incorrect". String templates turn missing
     * values into the text null in the analytics map.
     */
    private fun reportSearchOutNotMatch(searchOut: SearchOut?) {
        feedBackViewModel.sendSearchOutNotMatchFeedBack(getFragmentContext(), searchOut?.id)
        setupAnalytics(
            mapOf(
                "order_id" to "${searchOut?.basketProductId}",
                "price" to "${searchOut?.price}",
                "search_out_id" to "${searchOut?.id}"

            ), "submit_site_incorrect"
        )
    }
}
