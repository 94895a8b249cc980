/*
 * Shows the products of one favourite list in a two-column grid and loads them 50 at a time.
 * onCreateView reads the list id, title and CollectionModel from the arguments, then wires the
 * view, three view models and a scroll listener. Responses from getFavoriteProducts flow into
 * setupRecyclerView, which builds the adapter on a first load and appends on later ones. The
 * paging fields are shared by the scroll listener, the observers and restartPagination. A removal,
 * an update or a getFavoriteProductById result resets paging to page 1 before requesting again,
 * and dialogs drive adds, updates and renames through fragment results.
 */
package com.sollanor.chasto.ui.shopping_lists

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
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.databinding.FragmentFavoriteProductsBinding
import com.sollanor.chasto.ui.basket.view_model.BasketViewModel
import com.sollanor.chasto.ui.product.ProductFragment
import com.sollanor.chasto.ui.search.SearchFragment
import com.sollanor.chasto.ui.shopping_lists.adapter.FavoriteProductsAdapter
import com.sollanor.chasto.ui.shopping_lists.model.CollectionModel
import com.sollanor.chasto.ui.shopping_lists.model.FavoriteProductModel
import com.sollanor.chasto.ui.shopping_lists.model.FavoriteProductModelMain
import com.sollanor.chasto.ui.shopping_lists.model.FavoriteProductRequest
import com.sollanor.chasto.ui.shopping_lists.view_model.CollectionViewModel
import com.sollanor.chasto.ui.shopping_lists.view_model.FavoriteProductsViewModel
import com.sollanor.chasto.utils.PaginationListener
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.ASSnackBar
import com.sollanor.chasto.views.CustomFragment

class FavoriteProductsFragment : CustomFragment() {

    private lateinit var binding: FragmentFavoriteProductsBinding
    private lateinit var viewModelCollection: CollectionViewModel
    lateinit var viewModelFavoriteProducts: FavoriteProductsViewModel
    private lateinit var basketViewModel: BasketViewModel
    /**
     * Stays 0 when newInstance got no id, because Bundle.getInt returns 0 for a missing key; that
     * 0 is then sent as the list id in every request.
     */
    private var favoriteListId: Int = 0
    private var favoriteListTitle: String? = null
    /**
     * Paging state shared by the scroll listener and the observers. currentPage is the last page
     * requested, and totalPage comes from total_count. isLastPage stops further loads, and
     * isLoading blocks a second load while one is in flight. isFirstLoad decides whether the next
     * response builds a new adapter or appends to the current one. restartPagination puts all five
     * back to their start values.
     */
    private var isLastPage: Boolean = false
    private var isFirstLoad: Boolean = true
    private var isLoading: Boolean = false
    private var currentPage: Int = 1
    private var totalPage: Int = 1
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Filled from the arguments in onCreateView, read by the edit button for its title, and
     * overwritten with the new title after a rename succeeds.
     */
    private lateinit var collectionModel: CollectionModel

    companion object {
        val TAG: String = "FavoriteProductsFragment"
        const val FAVORITE_ID = "favorite_list_id"
        const val FAVORITE_TITLE = "favorite_list_title"

        /**
         * This fragment sets this result key, carrying the id it received under
         * shopping_list_change_id, so the removal itself is left to whichever fragment listens for
         * it.
         */
        const val SHOPPING_LIST_REMOVE_CONTINUE_KEY = "shopping_list_remove_continue_key"
        const val SHOPPING_LIST_CONTINUE_ID = "shopping_list_continue_id"

        private const val COLLECTION_MODEL = "collection_model"

        /**
         * collectionModel is required because onCreateView returns early without it. A null id
         * leaves FAVORITE_ID out, so the list id reads back as 0.
         */
        fun newInstance(
            id: Int? = null,
            title: String? = null,
            collectionModel: CollectionModel
        ): FavoriteProductsFragment {
            val fragment = FavoriteProductsFragment()
            val args = Bundle()
            if (id != null) {
                args.putInt(FAVORITE_ID, id)
            }
            args.putString(FAVORITE_TITLE, title)
            args.putParcelable(COLLECTION_MODEL, collectionModel)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFavoriteProductsBinding.inflate(inflater, container, false)
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        val mArgs = requireArguments()
        favoriteListTitle = mArgs.getString(FAVORITE_TITLE)
        favoriteListId = mArgs.getInt(FAVORITE_ID)
        // Without a CollectionModel the bare inflated view is returned, so no buttons, observers,
        // paging or requests are set up.
        collectionModel = mArgs.getParcelable<CollectionModel>(COLLECTION_MODEL) ?: return binding.root
        binding.btnConfirmOrder.visible(false)


        binding.icTitle.tvRight.visible(true)
        binding.icTitle.tvRight.setBackgroundResource(R.drawable.ic_edit)
        isFullScreen = true
        binding.btnToSearch.setOnClickListener {
            setupAnalytics(
                mapOf("collection_id" to favoriteListId.toString()),
                "to_shopping_wishlist"
            )
            Utils().closeLastFragments(fragmentContext, 2)
            Utils().replaceFragment(SearchFragment.newInstance(), fragmentContext)
        }
        // The order matters here. restartPagination runs before setupModelView so the first
        // request asks for page 1. setFavoriteView must run before setupPagination because the
        // scroll listener is built with the lateinit layoutManager, which would throw if still
        // uninitialised.
        setupChangeButton()
        restartPagination()
        setFavoriteView()
        setupModelView()
        setupPagination()
        setupResultFragmentListener()
        return binding.root
    }

    private fun setFavoriteView() {
        // Two columns, vertical; this same manager is handed to the PaginationListener.
        layoutManager = GridLayoutManager(fragmentContext, 2, GridLayoutManager.VERTICAL, false)
        binding.rvFavoriteProducts.layoutManager = layoutManager
        Utils().setCustomViewForRV(
            binding.rvFavoriteProducts, fragmentContext, 2
        )
    }

    private fun setupResultFragmentListener() {

        // Registered on the parent fragment manager through the androidx fragment extension. A
        // dialog that sets this key there triggers an add request with the FavoriteProductRequest
        // it packed.
        setFragmentResultListener("shopping_list_action_add") { requestKey, bundle ->
            if (requestKey == "shopping_list_action_add") {
                val model = when {
                    // The typed getParcelable overload exists only from API 33. Older devices use
                    // the untyped call with a safe cast, so a value of another type yields null
                    // and no request is sent.
                    Build.VERSION.SDK_INT >= 33 -> bundle.getParcelable(
                        "shopping_list_favorite_request", FavoriteProductRequest::class.java
                    )
                    else -> bundle.getParcelable<Parcelable>("shopping_list_favorite_request") as? FavoriteProductRequest
                }
                model?.let { viewModelFavoriteProducts.addFavoriteProduct(fragmentContext, it) }
            }
        }

        setFragmentResultListener("shopping_list_action_update") { requestKey, bundle ->
            if (requestKey == "shopping_list_action_update") {
                val model = when {
                    Build.VERSION.SDK_INT >= 33 -> bundle.getParcelable(
                        "shopping_list_favorite_request", FavoriteProductRequest::class.java
                    )
                    else -> bundle.getParcelable<Parcelable>("shopping_list_favorite_request") as? FavoriteProductRequest
                }
                // Bundle.getInt gives 0 for either key if the sender left it out.
                val id = bundle.getInt("shopping_list_product_id")
                val userId = bundle.getInt("shopping_list_user_id")
                model?.let { viewModelFavoriteProducts.updateFavoriteProduct(fragmentContext, id, userId, it) }
            }
        }

        setFragmentResultListener("shopping_list_change_remove_key") { requestKey, bundle ->
            if (requestKey == "shopping_list_change_remove_key") {
                // Pass the removed list id on to whoever listens for the continue key
                setFragmentResult(
                    SHOPPING_LIST_REMOVE_CONTINUE_KEY,
                    bundleOf(SHOPPING_LIST_CONTINUE_ID to bundle.getInt("shopping_list_change_id"))
                )
            }
        }
        setFragmentResultListener("shopping_list_change_update_key") { requestKey, bundle ->
            if (requestKey == "shopping_list_change_update_key") {
                val id = bundle.getInt("shopping_list_change_id")
                // The title is stored before the request so that the shoppingList SUCCESS observer
                // can show it and copy it into collectionModel. A null title skips the request but
                // still overwrites the stored title with null.
                favoriteListTitle =
                    bundle.getString("shopping_list_change_title")
                favoriteListTitle?.let {
                    viewModelCollection.updateShoppingList(fragmentContext, id, it)
                }
            }
        }
    }

    private fun setupChangeButton() {
        // collectionModel.title is read at click time, so the dialog sees the name from the last
        // successful rename.
        binding.icTitle.tvRight.setOnClickListener {
            Utils().replaceFragment(
                ChangeShoppingListDialog.newInstance(favoriteListId, collectionModel.title),
                fragmentContext
            )
        }
    }

    private fun setupPagination() {
        binding.rvFavoriteProducts.addOnScrollListener(object : PaginationListener(layoutManager) {
            // Requests the page after currentPage with a page size of 50. The response arrives
            // through the getFavoriteProducts observer, which appends it.
            override fun loadMoreItems() {
                // isLoading is set before the request so further scrolling does not trigger a
                // second load. It is cleared when the appended page arrives in
                // setupRecyclerView, or when the request fails.
                isLoading = true
                currentPage += 1
                viewModelFavoriteProducts.getFavoriteProducts(
                    fragmentContext,
                    50,
                    currentPage,
                    favoriteListId
                )       // Increment page index to load the next one
            }

            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }
        })
    }

    private fun setupLoader() {
        // Marks the end only once currentPage has passed totalPage. With totalPage 3, isLastPage
        // stays false after page 3 arrives and becomes true when page 4's response is processed.
        if (currentPage > totalPage) {
            isLastPage = true
        }
    }

    private fun setupModelView() {
        viewModelCollection = ViewModelProvider(this)[CollectionViewModel::class.java]
        viewModelFavoriteProducts = ViewModelProvider(this)[FavoriteProductsViewModel::class.java]
        basketViewModel =
            ViewModelProvider(this)[BasketViewModel::class.java]
        basketViewModel.getCurrentBasket(fragmentContext)
        viewModelFavoriteProducts.getFavoriteProducts(fragmentContext, 50, currentPage, favoriteListId)
        // Observed with the view lifecycle, so this observer is dropped when the view is
        // destroyed; the observers below use the fragment's own lifecycle.
        viewModelFavoriteProducts.getFavoriteProducts.observe(viewLifecycleOwner) { it1 ->
            when (it1.status) {
                Status.LOADING -> {
                    binding.progressBar.visible(true)
                }

                Status.SUCCESS -> {
                    try {
                        // A page-1 response replaces the grid: the old adapter's items are cleared
                        // first. The empty state is decided from page 1 only, since later pages
                        // only append.
                        if (currentPage == 1) (binding.rvFavoriteProducts.adapter as? FavoriteProductsAdapter)?.clear()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (currentPage == 1) {
                        checkIsFavoriteProductsEmpty((it1.data as FavoriteProductModelMain?)?.items)
                    }
                    if (it1.data != null) {
                        binding.rvFavoriteProducts.setBackgroundResource(R.drawable.bg_card)
                        setupRecyclerView(it1.data as FavoriteProductModelMain)
                        // The count shown is total_count from the server, not the number of loaded
                        // items; it is both the plural selector and the formatted number.
                        binding.icTitle.tvCount.text = fragmentContext.resources.getQuantityString(
                            R.plurals.items_count,
                            (it1.data as FavoriteProductModelMain).total_count,
                            (it1.data as FavoriteProductModelMain).total_count
                        )
                        binding.progressBar.visible(false)
                    }
                }

                Status.ERROR -> {
                    binding.progressBar.visible(false)
                    // A 5xx opens ErrorFragment, whose repeat sends this same page again.
                    if (isLoading && it1.error?.code !in 500..504) {
                        currentPage -= 1
                        isLoading = false
                    }
                    exceptionDontLogin(it1.error?.code, this)
                }
            }
        }
        viewModelFavoriteProducts.removeFavoriteProduct.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    binding.progressBar.visible(true)
                }

                Status.SUCCESS -> {
                    binding.progressBar.visible(false)
                    // The reset comes first, so the request below asks for page 1 and its response
                    // rebuilds the adapter instead of appending.
                    restartPagination()
                    viewModelFavoriteProducts.getFavoriteProducts(
                        fragmentContext,
                        50,
                        currentPage,
                        favoriteListId
                    )
                    ASSnackBar.Builder(fragmentContext)
                        .setTextTitle(fragmentContext.resources.getText(R.string.removing_from_favorite_success))
                        .setGravity(Gravity.TOP)
                        .build()
                        .show()
                }

                Status.ERROR -> {
                    binding.progressBar.visible(false)
                    exceptionDontLogin(it.error?.code, this)
                }
            }
        }
        viewModelCollection.shoppingListById.observe(this) {
            when (it.status) {
                Status.LOADING -> {

                }

                Status.SUCCESS -> {
                    viewModelCollection.getShoppingList(fragmentContext, 50, currentPage)
                }

                Status.ERROR -> {

                }
            }
        }
        viewModelFavoriteProducts.updateFavoriteProduct.observe(this) {
            when (it.status) {
                Status.LOADING -> {

                }

                Status.SUCCESS -> {
                    // The reset comes before the loop, so this list's own reload below starts at
                    // page 1. Every ShoppingListsFragment in the activity's fragment manager is
                    // also reset and reloads its page 1.
                    restartPagination()
                    val list = fragmentContext.supportFragmentManager.fragments
                    for (fragment in list) {
                        if (fragment is ShoppingListsFragment) {
                            fragment.restartPagination()
                            fragment.viewModel.getShoppingList(fragmentContext, 50, 1)
                        }
                    }
                    viewModelFavoriteProducts.getFavoriteProducts(
                        fragmentContext,
                        50,
                        currentPage,
                        favoriteListId
                    )
                }

                Status.ERROR -> {

                }
            }
        }
        viewModelFavoriteProducts.getFavoriteProductById.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    binding.progressBar.visible(true)
                }

                Status.SUCCESS -> {
                    binding.progressBar.visible(false)
                    restartPagination()
                    viewModelFavoriteProducts.getFavoriteProducts(
                        fragmentContext,
                        50,
                        currentPage,
                        favoriteListId
                    )
                }

                Status.ERROR -> {
                    binding.progressBar.visible(false)
                    exceptionDontLogin(it.error?.code, this)
                }
            }
        }
        viewModelCollection.shoppingList.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                }

                Status.SUCCESS -> {
                    // Analytics gets the id of the returned collection, or the string "null" when
                    // data is null, since data?.id.toString() yields that.
                    val data = it.data as CollectionModel?
                    val analyticsMap = mapOf("collection_id" to data?.id.toString())
                    setupAnalytics(analyticsMap, "wishlist_name_changed")
                    // favoriteListTitle here is the value set by the rename listener, so the
                    // header and collectionModel take the new name only after this success
                    // arrives.
                    tvTitle?.text = favoriteListTitle
                    collectionModel.title = favoriteListTitle.toString()
                    val list = fragmentContext.supportFragmentManager.fragments
                    for (fragment in list) {
                        // The snackbar is shown inside the loop, once per ShoppingListsFragment
                        // found. With none present, the title still changes here but no message
                        // appears.
                        if (fragment is ShoppingListsFragment) {
                            fragment.restartPagination()
                            fragment.viewModel.getShoppingList(fragmentContext, 50, 1)
                            ASSnackBar.Builder(fragmentContext).setGravity(Gravity.TOP)
                                .setTextTitle(fragmentContext.resources.getText(R.string.text_list_title_changed))
                                .build().show()

                        }
                    }
                }

                Status.ERROR -> {
                    setupAnalytics(
                        mapOf("collection_id" to "null"),
                        "wishlist_name_changed"
                    )
                }
            }
        }
    }

    private fun checkIsFavoriteProductsEmpty(arrayList: ArrayList<FavoriteProductModel>?) {
        // Null and empty both count as empty: the grid and the count hide, and the empty-state
        // layout shows.
        binding.rvFavoriteProducts.visible(!(arrayList.isNullOrEmpty()))
        binding.llEmpty.visible(arrayList.isNullOrEmpty())
        binding.icTitle.tvCount.visible(!arrayList.isNullOrEmpty())
    }

    private fun setupRecyclerView(data: FavoriteProductModelMain) {
        val mUtils = Utils()
        // Recomputed on every response from total_count with a page size of 50, matching the size
        // passed to each request.
        totalPage =
            mUtils.countNumberOfPages(data.total_count, 50)
        // Items are appended only when an adapter exists and a first load has already happened.
        // After restartPagination, isFirstLoad is true, so the next response builds a fresh
        // adapter even if one is attached.
        if (binding.rvFavoriteProducts.adapter != null && !isFirstLoad) {
            (binding.rvFavoriteProducts.adapter as? FavoriteProductsAdapter)?.addItems(data.items)
            setupLoader()
            // Cleared only after the page is appended, which lets isLoading report false to the
            // listener again.
            isLoading = false
        } else {
            binding.rvFavoriteProducts.adapter =
                FavoriteProductsAdapter(fragmentContext, data.items, object :
                    FavoriteProductsAdapter.Listener {
                    override fun changeItem(
                        positionFavoriteProduct: Int,
                        collectionId: Int,
                        productIds: ArrayList<Int>?,
                    ) {
                        Utils().replaceFragment(
                            ShoppingListsFragment.newInstance(
                                shoppingListType = ShoppingListType.CHOOSE,
                                productId = collectionId,
                                collectionIds = productIds
                            ), fragmentContext
                        )
                    }

                    override fun openProduct(productId: Int) {
                        val next =
                            ProductFragment.newInstance(
                                productId, null, null, null, "shopping_list"
                            )
                        Utils().replaceFragment(next, fragmentContext)
                    }
                })
            setupLoader()
            // From here on, responses append to this adapter until restartPagination runs.
            isFirstLoad = false
        }
    }

    /**
     * Sends no request itself. Each caller here follows it with a getFavoriteProducts call, whose
     * response then rebuilds the adapter because isFirstLoad is true.
     */
    fun restartPagination() {
        currentPage = 1
        isLastPage = false
        totalPage = 1
        isLoading = false
        isFirstLoad = true
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so a rename made while another screen was on top shows when
        // this one returns.
        tvTitle?.text = favoriteListTitle
        tvTitle?.maxLines = 1
        // The listener removes itself on its first layout pass, then replaces the text with the
        // laid-out text and makes the title selectable. A new listener is added on each resume.
        tvTitle?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                v.removeOnLayoutChangeListener(this)
                val lineEnd = tvTitle?.layout?.text
                tvTitle?.text = lineEnd
                tvTitle?.setTextIsSelectable(true)
            }
        })
    }

}
