/*
 * Shows one product's detail screen and keeps it in step with the basket, favorites and
 * similar-product data. onCreateView reads the arguments, then sets up the grid, the view models
 * (which start the requests and register observers), the buttons, the favorites icon, the scroll
 * listener and the fragment-result listeners. From then on, LiveData events drive every screen
 * update. The fields productInBasket and basketId are written by the basket events and read by the
 * confirm button, so the button's action depends on which events have already arrived. The toolbar
 * title switches between a subcategory chip and the product title as the page scrolls.
 */
package com.sollanor.chasto.ui.product

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Attributes
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.OrderResponse
import com.sollanor.chasto.api.models.Product
import com.sollanor.chasto.api.models.SearchSource
import com.sollanor.chasto.api.models.SearchSourceResponse
import com.sollanor.chasto.api.models.SearchUrlModel
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.api.models.order.SimilarProductListModel
import com.sollanor.chasto.api.models.order.SimilarProductModel
import com.sollanor.chasto.databinding.FragmentProductBinding
import com.sollanor.chasto.managers.RunServiceCreateOrder
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.basket.BasketFragment
import com.sollanor.chasto.ui.basket.model.BasketProduct
import com.sollanor.chasto.ui.basket.model.BasketProductAdd
import com.sollanor.chasto.ui.basket.model.CurrentBasket
import com.sollanor.chasto.ui.basket.view_model.BasketViewModel
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.ui.product.adapter.DescriptionAdapter
import com.sollanor.chasto.ui.product.view_model.ProductViewModel
import com.sollanor.chasto.ui.product_images.ImagesFragment
import com.sollanor.chasto.ui.product_images.adapter.SlideViewAdapter
import com.sollanor.chasto.ui.product_list.ProductListFragment
import com.sollanor.chasto.ui.product_list.adapter.ProductAdapter
import com.sollanor.chasto.ui.shopping_lists.FavoriteProductsFragment
import com.sollanor.chasto.ui.shopping_lists.ShoppingListType
import com.sollanor.chasto.ui.shopping_lists.ShoppingListsFragment
import com.sollanor.chasto.ui.shopping_lists.model.FavoriteProductModel
import com.sollanor.chasto.ui.shopping_lists.model.FavoriteProductRequest
import com.sollanor.chasto.ui.shopping_lists.view_model.FavoriteProductsViewModel
import com.sollanor.chasto.ui.user.view_model.UserViewModel
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.getDp
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.ASPopUpDialog
import com.sollanor.chasto.views.ASSnackBar
import com.sollanor.chasto.views.CustomFragment
import kotlin.properties.Delegates

/**
 * Relies on CustomFragment for fragmentContext, tvTitle, dialog, menuBadgeViewModel and
 * setupAnalytics, which it uses without declaring them.
 */
class ProductFragment : CustomFragment() {

    /**
     * Reading this before onCreateView assigns it throws IllegalStateException. Other
     * ProductFragment instances also read it in onFavoriteRefreshEvent.
     */
    var productId: Int by Delegates.notNull()
    /**
     * When this is true and the product is already in the basket, the confirm button dismisses the
     * dialog instead of opening the basket screen.
     */
    private var isBasket = false
    /**
     * Sent with the product-open analytics; products opened from the similar grid get "similar".
     */
    private var openType = ""

    /**
     * Comes from the arguments; getInt yields 0 when newInstance was given a null page count.
     */
    private var pageCount: Int? = null
    /**
     * Stays null until the first successful product event, so the setup code uses safe calls and
     * shows empty values before then.
     */
    var product: Product? = null

    var order: OrderResponse? = null
    lateinit var productViewModel: ProductViewModel
    private lateinit var userViewModel: UserViewModel
    private lateinit var basketViewModel: BasketViewModel
    lateinit var favoriteProductViewModel: FavoriteProductsViewModel

    /**
     * Decides what the confirm button does. It changes only through checkProductInBasket.
     */
    private var productInBasket = false
    /**
     * Stays 0 until a current-basket event with an id arrives. It goes into the add request, the
     * analytics and every BasketProduct built here.
     */
    private var basketId = 0
    /**
     * Comes from the add-to-basket response, and falls back to 0 when the response has no id.
     */
    private var basketProductId = 0
    /**
     * The collections that already contain this product, passed to ShoppingListsFragment. It is
     * null until a favorite response with a non-empty list arrives; an empty response clears it
     * but does not null it.
     */
    private var collectionIds: ArrayList<Int>? = null

    /**
     * Declared as LinearLayoutManager but holds a one-column GridLayoutManager, which is a
     * subclass.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var layoutManagerSimilarProduct: GridLayoutManager? = null

    /**
     * Used only to tag the wishlist click analytics; when absent, the text "no search type" is
     * sent.
     */
    private var searchType: ProductListFragment.ProductListType? = null

    private lateinit var binding: FragmentProductBinding

    // method to check if the product is_active and hide buttons if it not .
    private fun checkIsActiveProduct() {
        // If product is still null, both comparisons are false, so the bottom bar and the inactive
        // label are both hidden.
        binding.icProductBottom.root.visible(product?.is_active == true)
        binding.tvProductIsNotActive.visible(product?.is_active == false)
    }

    private fun checkProductInBasket(inBasket: Boolean) {
        // Re-enables the button that the click handler disabled while an add request was pending.
        binding.icProductBottom.btnConfirmOrder.isEnabled = true
        productInBasket = inBasket

        if (inBasket) {
            binding.icProductBottom.tvBtnConfirmOrder.text = fragmentContext.resources.getString(R.string.goto_basket)
            binding.icProductBottom.btnConfirmOrder.setBackgroundResource(R.drawable.confirm_btn_blue_background)
        } else {
            binding.icProductBottom.btnConfirmOrder.setBackgroundResource(R.drawable.confirm_btn_green_background)
            binding.icProductBottom.tvBtnConfirmOrder.text = fragmentContext.resources.getString(R.string.add_to_cart)
        }

        binding.icProductBottom.ibBag.visible(inBasket)
        binding.icProductBottom.llBadgeBagProduct.visible(inBasket)
    }

    private fun copyProductTitle() {
        // Returning true on ACTION_DOWN is what lets the view receive the matching ACTION_UP. The
        // copy happens on UP, and every other action returns false.
        binding.tvTitleProduct.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    return@setOnTouchListener true
                }

                MotionEvent.ACTION_UP -> {

                    // copy the product title to the clipboard
                    val text = binding.tvTitleProduct.text.toString()
                    val clipboard = fragmentContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(null, text)
                    clipboard.setPrimaryClip(clip)

                    // vibrate phone
                    Utils().vibratePhone(fragmentContext)
                    setupAnalytics(hashMapOf(
                        "product_id" to product?.id.toString()
                    ), "copy_title")

                    ASSnackBar.Builder(fragmentContext)
                        .setTextTitle(fragmentContext.resources.getString(R.string.copy_product_to_clip_board))
                        .setGravity(Gravity.TOP)
                        .build()
                        .show()
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }
    }

    /**
     * Shows the attributes in a one-column grid with nested scrolling off, because the list sits
     * inside the NestedScrollView.
     */
    private fun getViewItems(product: Product, rv: RecyclerView) {
        layoutManager = GridLayoutManager(fragmentContext, 1)
        rv.layoutManager = layoutManager
        rv.isNestedScrollingEnabled = false
        val attributes = product.attributes
        val group = product.group
        val title = fragmentContext.resources.getString((R.string.description_category))
        val description = group?.description
        // The group description becomes an extra titled row added to the product's own attributes
        // list. If attributes is null, the description is dropped.
        description?.let { attributes?.add(Attributes(title, it)) }
        // The adapter is set only when there is at least one row, so an empty attribute list
        // leaves the RecyclerView without a new adapter.
        if (attributes != null && attributes.isNotEmpty()) {
            rv.adapter = DescriptionAdapter(fragmentContext, attributes, 3)
        }
    }

    /**
     * Fills the toolbar title, the price and the image slider, then the characteristics list.
     */
    private fun setupDescription() {
        setupTVTitleCategory()
        binding.icProductBottom.etPrice.setText(Utils().getPrice(product?.price))
        val listUrlImages = ArrayList<String>()
        val listUrlTitle = ArrayList<String>()
        val images = product?.images
        // With no images, the slider still gets one entry, the BASE_URL constant, so it never
        // starts empty.
        if (images.isNullOrEmpty()) {
            listUrlImages.add(BASE_URL)
        }else{
            product?.images?.forEach {
                listUrlImages.add("https://static.backend.example/${it.path}")
                val source = it.source
                // Skips empty sources and the literal string "null". Captions are collected only
                // for images that have a source, so the caption list can be shorter than the image
                // list.
                if (!source.isNullOrEmpty() && source != "null"){
                    listUrlTitle.add((it.source).toString())
                }
            }
        }


        val adapter = SlideViewAdapter(
            fragmentContext, listUrlImages, object : SlideViewAdapter.Listener {
                override fun imageSelected(position: Int) {}

                // Opens the full-screen image viewer with both lists, wherever the user tapped.
                override fun clickItemView(items: ArrayList<String>, position: Int) {
                    Utils().replaceFragment(
                        ImagesFragment.newInstance(listUrlImages,listUrlTitle), fragmentContext
                    )
                    setupAnalytics(hashMapOf(
                        "product_id" to product?.id.toString()
                    ), "product_image")
                }

            }, false, binding.ivProduct
        )

        binding.ivProduct.adapter = adapter

        // if product image 1 and less - indicator gone else visible
        if (product == null || (product?.images?.size ?: 0) <= 1) {
            binding.indicator.visibility = View.GONE
        } else {
            binding.indicator.visibility = View.VISIBLE
        }

        // Binds the indicator to the pager and registers its observer, so the dots follow any
        // change to the adapter's data.
        binding.indicator.setViewPager(binding.ivProduct)
        adapter.registerDataSetObserver(binding.indicator.dataSetObserver)
        product?.let { getViewItems(it, binding.rvCharacteristics) }

    }

    private fun setupFavoritesProduct() {
        try {
            // The result arrives in onFavoriteProductEvent, which fills collectionIds. The heart
            // click below reads that field when the user taps.
            favoriteProductViewModel.getFavoriteProductById(fragmentContext, productId)
            binding.icTitle.tvRight.setOnClickListener {
                setupAnalytics(hashMapOf(
                    "product_id" to productId.toString(),
                    "search_type" to (searchType?.name ?: "no search type")
                ), "wishlist_icon_click")
                Utils().replaceFragment(ShoppingListsFragment.newInstance(
                    ShoppingListType.CHOOSE, productId, collectionIds), fragmentContext
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupGridView() {
        binding.rvSimilarProducts.setHasFixedSize(true)
        binding.rvSimilarProducts.isNestedScrollingEnabled = false
        // A two-column vertical grid. The span lookup below decides how wide each item is.
        layoutManagerSimilarProduct = GridLayoutManager(fragmentContext, 2, GridLayoutManager.VERTICAL, false)
        // items of view type 1 take one cell, all other items take the whole row
        layoutManagerSimilarProduct?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The cast fails while the RecyclerView has no ProductAdapter yet, for example right
            // after this setup. The catch then makes every item full width (span 2).
            override fun getSpanSize(position: Int): Int = try {
                when ((binding.rvSimilarProducts.adapter as ProductAdapter<*>).getItemViewType(position)) {
                    1 -> 1
                    else -> 2
                }
            } catch (e: Exception) { 2 }
        }
        binding.rvSimilarProducts.layoutManager = layoutManagerSimilarProduct
        Utils().setCustomViewForRV(binding.rvSimilarProducts, fragmentContext, 2)
    }

    /**
     * Each view model is scoped to this fragment through ViewModelProvider(this).
     */
    private fun setupModelView() {
        productViewModel = ViewModelProvider(this)[ProductViewModel::class.java]
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        basketViewModel = ViewModelProvider(this)[BasketViewModel::class.java]
        favoriteProductViewModel = ViewModelProvider(this)[FavoriteProductsViewModel::class.java]

        // Requests go out before the observers are registered. LiveData hands the latest value to
        // an observer once it becomes active, so an early result still reaches its handler.
        setCurrentBasket()
        basketViewModel.getSimilarProducts(fragmentContext, productId)
        productViewModel.getProductById(fragmentContext, productId)

        basketViewModel.currentBasket.observe(viewLifecycleOwner) { onCurrentBasketEvent(it) }
        basketViewModel.searchSource.observe(viewLifecycleOwner) { onSearchSourceCreateEvent(it) }
        basketViewModel.productInBasket.observe(viewLifecycleOwner) { onProductInBasketChanged(it) }
        basketViewModel.basketCreateSuccess.observe(viewLifecycleOwner) { onBasketProductAddEvent(it) }
        basketViewModel.basketSearchConfirm.observe(viewLifecycleOwner) { onSearchSourceEvent(it) }
        productViewModel.product.observe(viewLifecycleOwner) { onProductEvent(it) }
        favoriteProductViewModel.getFavoriteProductById.observe(viewLifecycleOwner) { onFavoriteProductEvent(it) }
        favoriteProductViewModel.addFavoriteProducts.observe(viewLifecycleOwner) { onFavoriteCollectionEvent(it) }
        favoriteProductViewModel.updateFavoriteProduct.observe(viewLifecycleOwner) { onFavoriteRefreshEvent(it) }
        basketViewModel.similarProducts.observe(viewLifecycleOwner) { onSimilarProductsEvent(it) }
    }

    /**
     * On SUCCESS with a basket id, stores basketId, looks up whether this product is already in
     * the basket, reloads the main view and updates the button. A success without an id changes
     * nothing. An error treats the product as not in the basket.
     */
    private fun onCurrentBasketEvent(event: Event<CurrentBasket>) {
        when (event.status) {
            Status.LOADING -> {}
            Status.SUCCESS -> {
                val data = event.data

                data?.id?.let {
                    // The id is converted with toInt() before it is stored in basketId.
                    basketId = it.toInt()
                    val inBasket =
                        basketViewModel.getProductInBasket(fragmentContext, productId)
                    (requireActivity() as? MainActivity)?.loadMainView()
                    checkProductInBasket(inBasket)
                }

            }

            Status.ERROR -> {
                checkProductInBasket(false)
            }
        }
    }

    /**
     * After a favorite update succeeds, refreshes every open shopping-list, favorites and product
     * screen in the activity's fragment manager. This fragment is in that list too, so its own
     * favorite state is requested once in the loop and once more after it.
     */
    private fun onFavoriteRefreshEvent(event: Event<Any>) {
        when (event.status) {
            Status.SUCCESS -> {
                for (fragment in fragmentContext.supportFragmentManager.fragments) {
                    if (fragment is ShoppingListsFragment) {
                        fragment.restartPagination()
                        fragment.viewModel.getShoppingList(fragmentContext, 50, 1)
                    } else if (fragment is FavoriteProductsFragment) {
                        fragment.restartPagination()
                        // The favorites screen is asked about this fragment's productId, not its
                        // own.
                        fragment.viewModelFavoriteProducts.getFavoriteProductById(
                            fragmentContext,
                            productId
                        )
                    } else if (fragment is ProductFragment) {
                        // Other open product screens reload the favorite state of their own
                        // productId.
                        fragment.favoriteProductViewModel.getFavoriteProductById(
                            fragmentContext,
                            fragment.productId
                        )
                    }
                }
                favoriteProductViewModel.getFavoriteProductById(fragmentContext, productId)
            }

            else -> {}
        }
    }

    /**
     * The basket badge is refreshed only when the product is now in the basket.
     */
    private fun onProductInBasketChanged(inBasket: Boolean) {
        checkProductInBasket(inBasket)
        if (inBasket) {
            (requireActivity() as? MainActivity)?.setupBadge()
        }
    }

    /**
     * On SUCCESS, the order is: store the basket line id, save the product locally as in the
     * basket, show a message, refresh the badge counts and any open basket screen, switch the
     * button to "go to basket", update the basket, and save a quantity of 1. On ERROR, only the
     * button is re-enabled, and a 429 (Too Many Requests) response also shows the server's title
     * and message in a dialog.
     */
    private fun onBasketProductAddEvent(event: Event<BasketProductAdd>) {
        when (event.status) {
            Status.LOADING -> {}
            Status.SUCCESS -> {
                basketProductId = event.data?.id ?: 0
                // Saving locally here is what lets later getProductInBasket lookups in
                // onCurrentBasketEvent find the product.
                basketViewModel.saveProductInBasket(fragmentContext, productId)

                ASSnackBar.Builder(fragmentContext)
                    .setTextTitle(resources.getString(R.string.add_product_message))
                    .setGravity(Gravity.TOP)
                    .build()
                    .show()

                menuBadgeViewModel.getBasketProduct(fragmentContext)
                for (fragment in fragmentContext.supportFragmentManager.fragments) {
                    if (fragment is BasketFragment) {
                        fragment.refreshPage(null)
                    }
                }
                checkProductInBasket(true)
                basketViewModel.updateBasket(fragmentContext, basketId)

                // Builds a local basket line with quantity 1 for this product, carrying the loaded
                // product object.
                val basketProducts = BasketProduct(
                    basketProductId, null, basketId, productId, 1, null, null, null, product, null, false,
                    null, null, null, null, null
                )
                basketViewModel.saveOrderCountBasket(fragmentContext, basketProducts)
                Utils().vibratePhone(fragmentContext)

                return
            }

            Status.ERROR -> {
                binding.icProductBottom.btnConfirmOrder.isEnabled = true
                if (event.error?.code == 429) {
                    setupAnalytics(hashMapOf(
                        "basket_id" to basketId.toString()
                    ), "generate_lead_start_limit")

                    ASPopUpDialog.Builder()
                        .setTitle(event.error.error?.title ?: "")
                        .setMessage(event.error.error?.message ?: "")
                        .setPositiveButtonColor(R.color.orange)
                        .setPositiveButton(
                            fragmentContext.resources.getString(R.string.clear)
                        ) {}
                        .build()
                        .show(fragmentContext.supportFragmentManager, "ASPopUpDialog")

                    return
                }
            }
        }
    }

    /**
     * Reached through the chain basketSearchConfirm success, then getSearchSource, then
     * searchSource success. It wraps this product as a single quantity-1 line and passes it to
     * setupService along with the returned sources.
     */
    private fun onSearchSourceCreateEvent(event: Event<SearchSourceResponse>) {
        when (event.status) {
            Status.LOADING -> return
            Status.ERROR -> return
            Status.SUCCESS -> {

                val basketProduct = BasketProduct(
                    basketProductId, null, basketId, productId, 1, null, null, null, product, null, false,
                    null, null, null, null, null
                )
                val orderProductList = arrayListOf(basketProduct)
                // Called before setupService, whether or not the response carries data.
                productViewModel.checkRunServices(fragmentContext, basketId)

                event.data?.let {
                    setupService(it, orderProductList)
                }
            }
        }
    }

    /**
     * A non-empty collections_ids list shows the filled heart and keeps that list for the
     * shopping-list screen. An empty or missing list shows the outline heart and clears the stored
     * ids.
     */
    private fun onFavoriteProductEvent(event: Event<FavoriteProductModel>) {
        when (event.status) {
            Status.LOADING -> return
            Status.ERROR -> return
            Status.SUCCESS -> {
                // if current model has id collection at favorite response set filled star or empty if not has
                if (!event.data?.collections_ids.isNullOrEmpty()) {
                    binding.icTitle.tvRight.setBackgroundResource(R.drawable.oval_like_background_fill)
                    collectionIds = event.data?.collections_ids
                } else {
                    binding.icTitle.tvRight.setBackgroundResource(R.drawable.oval_like_background)
                    collectionIds?.clear()
                }
            }
        }
    }

    /**
     * After the product is added to a collection, its favorite state is reloaded so the heart icon
     * matches.
     */
    private fun onFavoriteCollectionEvent(event: Event<*>) {
        when (event.status) {
            Status.LOADING -> return
            Status.ERROR -> return
            Status.SUCCESS -> {
                favoriteProductViewModel.getFavoriteProductById(fragmentContext, productId)
            }
        }
    }

    private fun onSimilarProductsEvent(event: Event<SimilarProductListModel>) {
        when (event.status) {
            Status.SUCCESS -> {
                // Uses plain let, not ?.let, so a missing items list still reaches
                // setSimilarProduct as null, and that method handles null.
                event.data?.items.let {
                    setSimilarProduct(it)
                }
            }
            else -> return
        }
    }

    /**
     * With no similar products, the characteristics list gets 40dp of bottom padding; otherwise it
     * gets none. The section is shown only for a non-empty list, so an empty or null list leaves
     * the layout's own visibility unchanged.
     */
    private fun setSimilarProduct(list: ArrayList<SimilarProductModel>?) {
        if (list.isNullOrEmpty()) {
            binding.rvCharacteristics.setPadding(0, 0, 0, 40.getDp())
        } else {
            binding.rvCharacteristics.setPadding(0, 0, 0, 0.getDp())
        }

        if (!list.isNullOrEmpty()) {
            // Always true inside this branch, so the title and the grid are shown.
            binding.icSimilarProductTitle.root.visible(list.isNotEmpty())
            binding.rvSimilarProducts.visible(list.isNotEmpty())

            binding.icSimilarProductTitle.tvTitle.text = fragmentContext.resources.getString(R.string.similar_products)
            binding.icSimilarProductTitle.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            setupSimilarRV(list)
        }

    }

    private fun setupSimilarRV(list: ArrayList<SimilarProductModel>?) {

        // Only each item's similar product goes into the grid.
        val mutableItems = arrayListOf<Product>()
        list?.forEach {
            mutableItems.add(it.similar)
        }

        val adapter = ProductAdapter(
            fragmentContext, mutableItems, null, object : ProductAdapter.Listener {
                override fun onDontSearchProduct() {}

                override fun saveScrollPosition(position: Int) {}

                // Opens another ProductFragment on top of this one, tagged "similar" for
                // analytics.
                override fun onProductClick(id: Int) {
                    Utils().replaceMultiplyFragment(
                        newInstance(id, openType = "similar"), fragmentContext
                    )
                }
            })

        binding.rvSimilarProducts.adapter = adapter
    }

    /**
     * The confirm button has three outcomes. If the product is not in the basket, it requests an
     * add. If it is in the basket and the screen was not opened from the basket, it opens the
     * basket. Otherwise it dismisses the dialog, if one is set.
     */
    private fun setupButtonAction() {
        // buy product button
        binding.icProductBottom.btnConfirmOrder.setOnClickListener {
            try {
                if (!productInBasket) {
                    // analytics part
                    it.isEnabled = false
                    setupAnalytics(hashMapOf(
                        "product_id" to productId.toString(),
                        "basket_id" to basketId.toString()
                    ), "add_bucket", true)

                    // The result is delivered through basketCreateSuccess to
                    // onBasketProductAddEvent. basketId is 0 if the current basket has not loaded
                    // yet.
                    basketViewModel.setProductInBasket(fragmentContext, basketId, productId)
                } else if (!isBasket) {
                    Utils().replaceFragment(BasketFragment.newInstance(), fragmentContext)
                } else {
                    dialog?.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // share button
        binding.ibShare.setOnClickListener {
            setupAnalytics(hashMapOf(
                "product_id" to productId.toString()
            ), "share", true)
            // Passes the first image path and the title to the deep link. If the product has not
            // loaded, product?.title.toString() gives the text "null".
            Utils().getDeepLink(
                productId.toString(),
                requireActivity(),
                "https://shop.example/?utm_campaign=android&utm_content=p${productId}&utm_source=share&utm_media=product",
                true,
                product?.images?.firstOrNull()?.path,
                product?.title.toString()
            )
        }
    }

    private fun onSearchSourceEvent(event: Event<*>) {
        when (event.status) {
            Status.LOADING -> return
            Status.ERROR -> return
            Status.SUCCESS -> {
                // A confirmed search triggers the search-source request, whose answer goes to
                // onSearchSourceCreateEvent.
                basketViewModel.getSearchSource(fragmentContext)
            }
        }
    }

    /**
     * On success, stores the product, shows the toolbar title only for an active subcategory,
     * renders the page, sends the open analytics, and refreshes the history of any open basket
     * screen.
     */
    private fun onProductEvent(event: Event<Product>) {
        when (event.status) {
            Status.LOADING -> return
            Status.ERROR -> return
            Status.SUCCESS -> {
                product = event.data
                tvTitle?.visibility = if (product?.subcategory?.is_active == true) View.VISIBLE else View.GONE
                setupProductView()
                productViewModel.analyticsProductOpen(
                    fragmentContext,
                    productId,
                    product?.subcategory_id,
                    openType
                )

                // refresh the history products of an open basket screen once the product has been loaded
                for (fragment in fragmentContext.supportFragmentManager.fragments) {
                    if (fragment is BasketFragment) {
                        fragment.viewModel.getHistoryProduct(fragment.fragmentContext)
                    }
                }

                return
            }
        }
    }

    /**
     * setupDescription sets tvTitleProduct's text, which the copy listener reads at the moment of
     * each tap.
     */
    private fun setupProductView() {
        setupDescription()
        copyProductTitle()
        checkIsActiveProduct()
    }

    private fun onNestedScrollChanged(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        try {
            // The threshold is the bottom of the third child of the view two levels above the
            // scroll content, plus 150. For example, a child bottom of 900 gives a threshold of
            // 1050. With a scroll view 800 tall, the toolbar switches to the product title once
            // scrollY reaches 250, since 1050 <= 800 + 250.
            val bottom = (v.getChildAt(0).parent.parent as ViewGroup).getChildAt(2).bottom + 150

            if (bottom <= binding.nestedScrollView.height + scrollY) {
                // The title is restyled only when its text differs, so repeated scroll events past
                // the threshold do no extra work. Scrolling back above the threshold reapplies the
                // chip style on every event.
                if (tvTitle?.text != binding.tvTitleProduct.text) setupTVTitleProduct()
            } else {
                setupTVTitleCategory()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupNestedScroll() {
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onNestedScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
    }

    /**
     * The listeners are keyed by request key, and each handler checks the key again before acting.
     */
    private fun setupResultFragmentListener() {
        setFragmentResultListener("shopping_list_action_add") { requestKey, bundle ->
            onShoppingListAddResult(requestKey, bundle)
        }

        setFragmentResultListener("shopping_list_action_update") { requestKey, bundle ->
            onShoppingListUpdateResult(requestKey, bundle)
        }

        setFragmentResultListener("update_product_in_basket") { requestKey, _ ->
            if (requestKey == "update_product_in_basket") {
                // When another screen changes the basket, reloading the current basket updates the
                // confirm button through onCurrentBasketEvent.
                setCurrentBasket()
            }
        }
    }

    private fun onShoppingListAddResult(requestKey: String, bundle: Bundle) {
        if (requestKey == "shopping_list_action_add") {
            // Android 13 (TIRAMISU) and later use the typed getParcelable. Older versions use the
            // deprecated form with a safe cast, so a missing or wrongly typed value becomes null
            // and nothing is sent.
            val favoriteProductRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("shopping_list_favorite_request", FavoriteProductRequest::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("shopping_list_favorite_request") as? FavoriteProductRequest
            }

            favoriteProductRequest?.let { favoriteProductRequestData ->
                favoriteProductViewModel.addFavoriteProduct(fragmentContext, favoriteProductRequestData)
            }
        }
    }

    private fun onShoppingListUpdateResult(requestKey: String, bundle: Bundle) {
        if (requestKey == "shopping_list_action_update") {
            val favoriteProductRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("shopping_list_favorite_request", FavoriteProductRequest::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("shopping_list_favorite_request") as? FavoriteProductRequest
            }
            // This local value shadows the field: the update uses the product id from the bundle,
            // which is 0 if it is absent.
            val productId = bundle.getInt("shopping_list_product_id")
            val userId = bundle.getInt("shopping_list_user_id")

            favoriteProductRequest?.let { favoriteProductRequestData ->
                favoriteProductViewModel.updateFavoriteProduct(fragmentContext, productId, userId, favoriteProductRequestData)
            }
        }
    }

    /**
     * Builds one SearchUrlModel per basket line, from the sources as JSON, the quantity, the line
     * id, the product title and a Bearer token header. Each model is saved to shared preferences
     * before the create-order service runs with the whole list.
     */
    private fun setupService(response: SearchSourceResponse, listBasketProducts: ArrayList<BasketProduct>) {
        val token = SharedPrefManager.getInstance(fragmentContext).token
        val listSearchModel = ArrayList<SearchUrlModel>()
        listBasketProducts.forEach {
            val sources = Utils().convertListToJson(response.sources)
            val basketId = basketId
            val productId = it.id
            // A line with no quantity is skipped, so an empty result means the service is not
            // started.
            val count: Int = it.quantity?.toInt() ?: return@forEach
            val title = product?.title ?: ""
            val bearer = token?.token

            val searchUrlModel = SearchUrlModel(
                sources,
                count,
                productId,
                title,
                "Bearer $bearer",
                basketId
            )
            SharedPrefManager.getInstance(fragmentContext).saveSearchState(searchUrlModel)
            listSearchModel.add(searchUrlModel)
        }

        if (listSearchModel.isNotEmpty()) {
            // run the create order service
            RunServiceCreateOrder(listSearchModel, fragmentContext).runService()
        }
    }

    /**
     * Turns the toolbar title into a one-line bordered chip showing the subcategory. Tapping it
     * opens that subcategory's product list. It also resets the big product title text.
     */
    private fun setupTVTitleCategory() {
        tvTitle?.setBackgroundResource(R.drawable.oval_background_border_gray)
        tvTitle?.textSize = 14f
        tvTitle?.maxLines = 1
        tvTitle?.isSingleLine = true
        tvTitle?.setTextIsSelectable(false)
        tvTitle?.ellipsize = TextUtils.TruncateAt.END
        tvTitle?.setPadding(12.getDp(), 8.getDp(), 12.getDp(), 8.getDp())

        tvTitle?.text = product?.subcategory?.title
        binding.tvTitleProduct.text = product?.title

        tvTitle?.setOnClickListener {
            val fragment = ProductListFragment.newInstance(ProductListFragment.ProductListType.PRODUCTS, "", product?.subcategory?.id, product?.subcategory?.title)
            Utils().addFragmentSecond(fragment, fragmentContext)
        }
    }

    /**
     * Switches the toolbar title to the product name, up to two selectable lines, and removes the
     * chip's click listener.
     */
    private fun setupTVTitleProduct() {
        tvTitle?.setPadding(0, 0, 0, 0)
        tvTitle?.setBackgroundResource(R.color.transparent)
        tvTitle?.isSingleLine = false
        tvTitle?.text = product?.title
        tvTitle?.setTextIsSelectable(true)
        tvTitle?.textSize = 16f
        tvTitle?.maxLines = 2
        tvTitle?.ellipsize = TextUtils.TruncateAt.END
        tvTitle?.setOnClickListener(null)
    }

    /**
     * The order matters. The arguments must be read before setupModelView uses productId, and the
     * grid's layout manager is set before any adapter exists. The heart starts as an outline until
     * the favorite response arrives.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductBinding.inflate(inflater, container, false)
        binding.icTitle.tvCount.visible(false)
        binding.icProductBottom.tvTitlePrice.text = fragmentContext.resources.getString(R.string.price)
        binding.icTitle.tvRight.visible(true)
        binding.icTitle.tvRight.setBackgroundResource(R.drawable.oval_like_background)

        requireArguments().let { args ->
            productId = args.getInt(PRODUCT_PRODUCT_ID)
            isBasket = args.getBoolean(PRODUCT_IS_BASKET)
            // getInt returns 0 when newInstance left the page count out.
            pageCount = args.getInt(PRODUCT_PAGE_COUNT)
            searchType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(PRODUCT_SEARCH_TYPE, ProductListFragment.ProductListType::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable(PRODUCT_SEARCH_TYPE)
            }
            // A missing open type becomes an empty string.
            openType = args.getString(PRODUCT_OPEN_TYPE) ?: ""
        }

        binding.indicator.clearAnimation()
        setupGridView()
        setupModelView()
        setupButtonAction()
        setupFavoritesProduct()
        setupNestedScroll()
        setupResultFragmentListener()

        return binding.root
    }

    /**
     * Called on start-up and whenever another screen reports a basket update.
     */
    fun setCurrentBasket() {
        basketViewModel.getCurrentBasket(fragmentContext)
    }

    companion object {
        const val BASE_URL = "https://api-v2.backend.example"
        private const val PRODUCT_PRODUCT_ID = "product_product_id"
        private const val PRODUCT_IS_BASKET = "product_is_basket"
        private const val PRODUCT_PAGE_COUNT = "product_page_count"
        private const val PRODUCT_SEARCH_TYPE = "product_search_type"
        private const val PRODUCT_OPEN_TYPE = "product_open_type"

        const val SIZE_ITEM_SEE = 3
        const val SEARCH_URL_MODEL = "search_url_model"

        /**
         * A null isBasket or page count is left out of the bundle, so they are read back as false
         * and 0. The search type is always put, even when it is null, and openType must always be
         * given.
         */
        fun newInstance(
            productIdNewInstance: Int,
            isBasketNewInstance: Boolean? = null,
            pageCountNewInstance: Int? = null,
            searchTypeNewInstance: ProductListFragment.ProductListType? = null,
            openType: String
        ): ProductFragment {
            val fragment = ProductFragment()
            fragment.arguments = Bundle().apply {
                putInt(PRODUCT_PRODUCT_ID, productIdNewInstance)
                isBasketNewInstance?.let { putBoolean(PRODUCT_IS_BASKET, it) }
                pageCountNewInstance?.let { putInt(PRODUCT_PAGE_COUNT, it) }
                putParcelable(PRODUCT_SEARCH_TYPE, searchTypeNewInstance)
                putString(PRODUCT_OPEN_TYPE, openType)
            }
            return fragment
        }
    }
}
