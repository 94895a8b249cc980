/*
 * Shows the user's shopping lists (collections) as a paged, single-column list. In BASE mode the
 * user browses, creates and deletes lists; in CHOOSE mode the user picks which lists a product
 * belongs to. onCreateView reads the arguments, configures the header and save button, resets the
 * paging state, attaches the layout manager, subscribes to CollectionViewModel and
 * FavoriteProductsViewModel LiveData and finally installs the scroll listener. The paging fields
 * currentPage, isLoading, isLastPage and isFirstLoad are shared by the scroll listener, the
 * getShoppingList observer and restartPagination. In CHOOSE mode the save button hands a
 * FavoriteProductRequest to the parent fragment manager under an add or update key, then dismisses
 * the dialog.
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
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.databinding.DialogFavoriteProductAddBinding
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.shopping_lists.adapter.ShoppingListAdapter
import com.sollanor.chasto.ui.shopping_lists.model.CollectionModel
import com.sollanor.chasto.ui.shopping_lists.model.CollectionModelMain
import com.sollanor.chasto.ui.shopping_lists.model.FavoriteProductModel
import com.sollanor.chasto.ui.shopping_lists.model.FavoriteProductRequest
import com.sollanor.chasto.ui.shopping_lists.view_model.CollectionViewModel
import com.sollanor.chasto.ui.shopping_lists.view_model.FavoriteProductsViewModel
import com.sollanor.chasto.utils.PaginationListener
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.ASSnackBar
import com.sollanor.chasto.views.CustomFragment
import kotlin.properties.Delegates

class ShoppingListsFragment : CustomFragment() {

    /**
     * Chooses which controls setupShoppingListType shows and which title onResume sets; falls back
     * to BASE when the argument is missing or is not a ShoppingListType.
     */
    private lateinit var shoppingListType: ShoppingListType
    lateinit var viewModel: CollectionViewModel
    private lateinit var viewModelFavoriteProducts: FavoriteProductsViewModel
    private lateinit var binding: DialogFavoriteProductAddBinding
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Pages are 1-based; currentPage is the last page requested, and a failed request rolls it
     * back in the ERROR branch.
     */
    private var currentPage = 1
    private var totalPage = 1
    private var isLoading = false
    private var isLastPage = false
    /**
     * While true, the next successful load builds a new adapter instead of appending, so a reload
     * replaces the old rows.
     */
    private var isFirstLoad = true
    /**
     * Latest selection reported by the adapter; stays null until onItemSelected first runs.
     */
    private var collectionIds: ArrayList<Int>? = null
    private var selectedItemCount = 0
    /**
     * Reading before assignment throws; onCreateView sets it from the arguments, where getInt
     * yields 0 if newInstance got no productId.
     */
    var productId: Int by Delegates.notNull()
    /**
     * Selection passed in at creation, used as the baseline that tells whether the user changed
     * anything.
     */
    private var collectionOldIds = ArrayList<Int>()
    /**
     * Filled only through getFavoriteProductById; the save button uses it to choose between update
     * and add.
     */
    private var favoriteProductModel: FavoriteProductModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFavoriteProductAddBinding.inflate(inflater, container, false)

        val args = requireArguments()
        // From API 33 the typed getParcelable is used; older versions use the untyped call with a
        // safe cast.
        shoppingListType = if (Build.VERSION.SDK_INT >= 33) {
            args.getParcelable(SHOPPING_LIST_TYPE, ShoppingListType::class.java) ?: ShoppingListType.BASE
        } else {
            args.getParcelable<Parcelable>(SHOPPING_LIST_TYPE) as? ShoppingListType ?: ShoppingListType.BASE
        }
        productId = args.getInt(PRODUCT_ID)
        collectionOldIds = args.getIntegerArrayList(COLLECTION_IDS) ?: ArrayList()

        binding.icTitle.tvRight.visible(true)
        binding.icTitle.tvRight.setBackgroundResource(R.drawable.ic_add_shopping_list)
        isFullScreen = false
        binding.icTitle.tvRight.setOnClickListener {
            setupAnalytics(HashMap(), "add_wishlist")
            openCreateShoppingList()
        }
        // Order matters: restartPagination must run before setupModelView requests currentPage,
        // and setShoppingListView must create layoutManager before setupPagination hands it to
        // PaginationListener.
        setupShoppingListType()
        restartPagination()
        setShoppingListView()
        setupModelView()
        setupPagination()

        return binding.root
    }

    /**
     * The activity's fragment manager keeps one listener per key, and other screens (a list opened
     * in CHOOSE mode, the change dialog) take these keys over and drop them when they close, so the
     * listeners are set each time a screen that answers is opened.
     */
    private fun setupResultFragmentListener() {
        // The title typed in the create dialog triggers a create request, whose result reaches the
        // shoppingListById observer.
        setFragmentResultListener("shopping_create_key") { requestKey, bundle ->
            if (requestKey == "shopping_create_key") {
                bundle.getString("shopping_create_action_title")?.let { title ->
                    viewModel.createShoppingList(fragmentContext, title)
                }
            }
        }

        setFragmentResultListener("shopping_list_remove_continue_key") { requestKey, bundle ->
            if (requestKey == "shopping_list_remove_continue_key") {
                // getInt returns 0 if the bundle lacks the id.
                val id = bundle.getInt("shopping_list_continue_id")
                setupAnalytics(hashMapOf(
                    "collection_id" to id.toString()
                ), "delete_wishlist")
                viewModel.deleteShoppingList(fragmentContext, id)
            }
        }
    }

    /**
     * Puts paging back at page 1 with isFirstLoad set, so the next page-1 success clears the
     * adapter and builds a fresh one; called before every full reload after a create or delete.
     */
    fun restartPagination() {
        currentPage = 1
        isLastPage = false
        totalPage = 1
        isLoading = false
        isFirstLoad = true
    }

    private fun setupPagination() {
        binding.rvShoppingList.addOnScrollListener(object : PaginationListener(layoutManager) {
            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }

            // The guard is raised before the request so that further scroll callbacks skip
            // loadMoreItems. The append branch of setupRecyclerView, or a failed request, lowers it
            // again.
            override fun loadMoreItems() {
                isLoading = true
                currentPage += 1

                // Page size 50 matches the one setupRecyclerView passes to countNumberOfPages.
                viewModel.getShoppingList(fragmentContext, 50, currentPage)
            }
        })
    }

    private fun setupModelView() {
        viewModel = ViewModelProvider(this).get(CollectionViewModel::class.java)
        viewModelFavoriteProducts = ViewModelProvider(this).get(FavoriteProductsViewModel::class.java)

        // First page request; CHOOSE mode also loads the product's favorite record to decide
        // between add and update on save.
        viewModel.getShoppingList(fragmentContext, 50, currentPage)
        if (shoppingListType == ShoppingListType.CHOOSE) viewModelFavoriteProducts.getFavoriteProductById(fragmentContext, productId)

        viewModel.getShoppingList.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.LOADING -> binding.progressBar.visible(true)
                Status.SUCCESS -> {
                    try {
                        // Page 1 means a full (re)load, so old rows are dropped before the new
                        // ones arrive.
                        if (currentPage == 1) {
                            (binding.rvShoppingList.adapter as? ShoppingListAdapter)?.clear()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // An empty first page hides the list and may create the default list.
                    if (currentPage == 1) checkIsShoppingListEmpty(result.data?.items)

                    result.data?.let { value ->
                        setupRecyclerView(value)
                        binding.progressBar.visible(false)
                    }
                }
                Status.ERROR -> {
                    binding.progressBar.visible(false)
                    // A 5xx opens ErrorFragment, whose repeat sends this same page again.
                    if (isLoading && result.error?.code !in 500..504) {
                        isLoading = false
                        currentPage -= 1
                    }
                    exceptionDontLogin(result.error?.code, this)
                }
            }
        }

        // Result of createShoppingList, whether from the create dialog or from
        // createDefaultShoppingList; success reloads from page 1.
        viewModel.shoppingListById.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.LOADING -> binding.progressBar.visible(true)
                Status.SUCCESS -> {
                    binding.progressBar.visible(false)
                    restartPagination()
                    val collectionId = result.data?.id
                    setupAnalytics(hashMapOf(
                        "collection_id" to collectionId.toString()
                    ), "create_wishlist")
                    viewModel.getShoppingList(fragmentContext, 50, currentPage)

                    // When the list shows no rows, such as after the automatic default list was
                    // created, the snackbar is skipped.
                    if (binding.rvShoppingList.childCount != 0)  {
                        ASSnackBar.Builder(fragmentContext)
                            .setGravity(Gravity.TOP)
                            .setTextTitle(fragmentContext.resources.getText(R.string.add_new_collection_success))
                            .build()
                            .show()
                    }
                }
                Status.ERROR -> {
                    setupAnalytics(hashMapOf(
                        "collection_id" to "null"
                    ), "create_wishlist")
                    binding.progressBar.visible(false)
                    exceptionDontLogin(result.error?.code, this)
                }
            }
        }

        // A successful delete reloads the whole list from page 1.
        viewModel.deleteShoppingList.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.LOADING -> binding.progressBar.visible(true)
                Status.SUCCESS -> {
                    binding.progressBar.visible(false)
                    restartPagination()
                    viewModel.getShoppingList(fragmentContext, 50, currentPage)
                    ASSnackBar.Builder(fragmentContext)
                        .setGravity(Gravity.TOP)
                        .setTextTitle(fragmentContext.resources.getText(R.string.wishlist_success_edit_title))
                        .build()
                        .show()
                }
                Status.ERROR -> {
                    binding.progressBar.visible(false)
                    exceptionDontLogin(result.error?.code, this)
                }
            }
        }

        viewModelFavoriteProducts.updateFavoriteProduct.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.LOADING -> {}
                Status.SUCCESS -> {
                    // A successful update re-fetches the favorite record by the returned
                    // product_id, so favoriteProductModel stays current.
                    result.data?.product_id?.let { value ->
                        viewModelFavoriteProducts.getFavoriteProductById(fragmentContext, value)
                    }
                }
                Status.ERROR -> {}
            }
        }

        viewModelFavoriteProducts.getFavoriteProductById.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.LOADING -> {}
                Status.SUCCESS -> {
                    favoriteProductModel = result.data
                }
                Status.ERROR -> {}
            }
        }
    }

    private fun setShoppingListView() {
        // Span count 1 gives a single column.
        layoutManager = GridLayoutManager(fragmentContext, 1)
        binding.rvShoppingList.layoutManager = layoutManager
    }

    private fun setupRecyclerView(data: CollectionModelMain) {
        // Uses the same page size of 50 as the requests.
        totalPage = Utils().countNumberOfPages(data.total_count, 50)

        // Builds a new adapter on the very first load and after restartPagination; every other
        // success appends to the existing one.
        if (binding.rvShoppingList.adapter == null || isFirstLoad) {
            val shoppingListAdapter = ShoppingListAdapter(
                shoppingListType = shoppingListType,
                context = fragmentContext,
                shoppingList = data.items,
                listener = object : ShoppingListAdapter.Listener {
                    override fun onItemSelected(count: Int, ids: ArrayList<Int>?) {
                        // ids may be null; the save logic treats null as differing from any
                        // baseline.
                        collectionIds = ids
                        selectedItemCount = count
                        if (selectedItemCount == 0) binding.icTitle.tvCount.text = fragmentContext.resources.getText(R.string.choose_item)
                        else binding.icTitle.tvCount.text = fragmentContext.resources.getQuantityString(R.plurals.wishlist_create_list_choose_count, selectedItemCount, selectedItemCount)
                        // The save button is highlighted only when the selection differs from the initial one
                        if (collectionIds?.let { it.toSet() } != collectionOldIds.toSet()) {
                            binding.btnSave.text = fragmentContext.resources.getText(R.string.save)
                            binding.btnSave.setBackgroundResource(R.drawable.btn_activ_orange)
                        } else {
                            binding.btnSave.text = fragmentContext.resources.getText(R.string.ok)
                            binding.btnSave.setBackgroundResource(R.drawable.bg_btn_fill_gray_bg)
                        }
                    }

                    override fun openShoppingList(shoppingList: CollectionModel) {
                        setupAnalytics(hashMapOf(
                            "collection_id" to shoppingList.id.toString()
                        ), "trans_to_wishlist")
                        // Registers the result listeners before the list screen opens, so a delete
                        // confirmed there is handled here.
                        setupResultFragmentListener()
                        Utils().replaceFragment(
                            FavoriteProductsFragment.newInstance(shoppingList.id, shoppingList.title, shoppingList),
                            fragmentContext
                        )
                    }
                }
            )

            // Marks the collections the product was already in as selected.
            shoppingListAdapter.updateSelectedCollections(collectionOldIds)
            binding.rvShoppingList.adapter = shoppingListAdapter

            setupLoader()

            isFirstLoad = false
        } else {
            val items = data.items
            (binding.rvShoppingList.adapter as ShoppingListAdapter).addItems(items)

            setupLoader()

            // Lowers the scroll guard raised in loadMoreItems once the page is appended.
            isLoading = false
        }
    }

    /**
     * BASE hides the save button and counter; CHOOSE shows them and wires the save logic.
     */
    private fun setupShoppingListType() {
        when (shoppingListType) {
            ShoppingListType.BASE -> {
                binding.btnSave.visible(false)
                binding.icTitle.tvCount.visible(false)
            }
            ShoppingListType.CHOOSE -> {
                binding.btnSave.visible(true)
                binding.btnSave.isEnabled = true
                binding.icTitle.tvCount.visible(true)
                binding.btnSave.text = fragmentContext.resources.getText(R.string.save)
                binding.icTitle.tvCount.text = fragmentContext.resources.getText(R.string.choose_item)
                binding.btnSave.setOnClickListener {
                    // Order is ignored, because selections [1,2] and [2,1] are equal sets and only
                    // dismiss. Null collectionIds (nothing tapped yet) never equals a set, even an
                    // empty one, so the save path runs.
                    if (collectionIds?.let { it.toSet() } != collectionOldIds.toSet()) {
                        // An already known favorite product is updated, otherwise it is added
                        if (favoriteProductModel != null && favoriteProductModel?.product_id != 0) {
                            setupAnalytics(hashMapOf(
                                "product_id" to productId.toString(),
                                "collection_id" to collectionIds.toString()
                            ), "update_to_wishlist")
                            updateFavoriteProduct()
                            if (selectedItemCount == 0) collectionIds?.clear()
                        } else {
                            setupAnalytics(hashMapOf(
                                "product_id" to productId.toString(),
                                "collection_id" to collectionIds.toString()
                            ), "update_to_wishlist")
                            addFavoriteProduct()
                        }
                    } else {
                        // Nothing changed, so the dialog just closes.
                        dialog?.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Does not call the API itself; the parent fragment receives the request under
     * SHOPPING_LIST_ACTION_ADD and acts on it.
     */
    private fun addFavoriteProduct() {
        try {
            val favoriteProductRequest = FavoriteProductRequest()
            favoriteProductRequest.product_id = productId
            favoriteProductRequest.user_id = SharedPrefManager.getInstance(fragmentContext).userId
            // The ids come from the adapter's selectedCollectionsIds, not from collectionIds; they
            // are null if the adapter is missing.
            favoriteProductRequest.collections_ids = (binding.rvShoppingList.adapter as? ShoppingListAdapter)?.selectedCollectionsIds

            parentFragmentManager.setFragmentResult(
                SHOPPING_LIST_ACTION_ADD,
                bundleOf(SHOPPING_LIST_FAVORITE_REQUEST to favoriteProductRequest)
            )
            dialog?.dismiss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun updateFavoriteProduct() {
        try {
            val favoriteProductRequest = FavoriteProductRequest()
            favoriteProductRequest.product_id = productId
            favoriteProductRequest.user_id = SharedPrefManager.getInstance(fragmentContext).userId
            favoriteProductRequest.collections_ids = (binding.rvShoppingList.adapter as? ShoppingListAdapter)?.selectedCollectionsIds

            // Unlike the add path, the bundle also carries the product and user ids as separate
            // entries.
            parentFragmentManager.setFragmentResult(
                SHOPPING_LIST_ACTION_UPDATE,
                bundleOf(
                    SHOPPING_LIST_PRODUCT_ID to favoriteProductRequest.product_id,
                    SHOPPING_LIST_USER_ID to favoriteProductRequest.user_id,
                    SHOPPING_LIST_FAVORITE_REQUEST to favoriteProductRequest
                )
            )
            dialog?.dismiss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun setupLoader() {
        // isLastPage turns true only once currentPage is greater than totalPage, for example
        // currentPage 4 with totalPage 3.
        if (currentPage > totalPage) isLastPage = true
    }

    private fun openCreateShoppingList() {
        setupResultFragmentListener()
        Utils().replaceFragment(CreateShoppingListDialog.newInstance(null), fragmentContext)
    }

    private fun checkIsShoppingListEmpty(collectionList: ArrayList<CollectionModel>?) {
        // Null and empty are handled the same way.
        if (collectionList.isNullOrEmpty()) {
            binding.rvShoppingList.visible(false)
            createDefaultShoppingList()
        } else binding.rvShoppingList.visible(true)
    }

    private fun createDefaultShoppingList() {
        // Creates the default list only while the RecyclerView has no laid-out rows.
        if (binding.rvShoppingList.childCount == 0) {
            viewModel.createShoppingList(fragmentContext, fragmentContext.resources.getString(R.string.default_shopping_list))
        }
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, so it is restored when the user comes back to this
        // screen.
        when (shoppingListType) {
            ShoppingListType.BASE -> {
                tvTitle?.text = fragmentContext.resources.getString(R.string.wishlist_title)
            }
            ShoppingListType.CHOOSE -> {
                tvTitle?.text = fragmentContext.resources.getText(R.string.wishlist_create_list_choose_title)
            }
        }
    }

    companion object {
        /**
         * The private keys are argument keys for newInstance; the public keys name fragment
         * results and their bundle entries for the parent.
         */
        private const val SHOPPING_LIST_TYPE = "shopping_list_type"
        private const val PRODUCT_ID = "product_id"
        private const val COLLECTION_IDS = "collection_ids"
        const val SHOPPING_LIST_PRODUCT_ID = "shopping_list_product_id"
        const val SHOPPING_LIST_USER_ID = "shopping_list_user_id"
        const val SHOPPING_LIST_FAVORITE_REQUEST = "shopping_list_favorite_request"
        const val SHOPPING_LIST_ACTION_ADD = "shopping_list_action_add"
        const val SHOPPING_LIST_ACTION_UPDATE = "shopping_list_action_update"
        val TAG: String = ShoppingListsFragment::class.java.simpleName

        fun newInstance(
            shoppingListType: ShoppingListType,
            productId: Int? = null,
            collectionIds: ArrayList<Int>? = null
        ) : ShoppingListsFragment {
            val fragment = ShoppingListsFragment()
            val args = Bundle()

            args.putParcelable(SHOPPING_LIST_TYPE, shoppingListType)
            // productId is stored only when given; otherwise onCreateView reads 0.
            productId?.let { args.putInt(PRODUCT_ID, it) }
            // A null list is stored as is and read back in onCreateView as an empty list.
            args.putIntegerArrayList(COLLECTION_IDS, collectionIds)
            fragment.arguments = args

            return fragment
        }
    }
}
