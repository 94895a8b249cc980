/*
 * A bottom-sheet search screen that lets the user type or speak a query and either runs a grouped
 * product search through SearchViewModel or walks a three-level category tree of sections, main
 * categories and subcategories. Text changes post one delayed call, to searchByAction or
 * loadCategory, on a main-looper Handler. The view model's observed streams answer with events
 * whose SUCCESS branches rebuild a single RecyclerView through setupRecyclerView. The fields
 * action, sections and mainCategory record the current tree level: adapter clicks move one level
 * down, and close() moves one level up, dismissing the dialog only from ALL. Recent queries are
 * read and saved through the view model and shown while the field holds at most one character.
 */
package com.sollanor.chasto.ui.search

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Category
import com.sollanor.chasto.api.models.InSubcategoriesSearch
import com.sollanor.chasto.api.models.LineModel
import com.sollanor.chasto.api.models.ProductSearch
import com.sollanor.chasto.api.models.SearchQuery
import com.sollanor.chasto.api.models.SearchTitle
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.api.models.SubcategoriesSearch
import com.sollanor.chasto.api.models.category.MainCategory
import com.sollanor.chasto.api.models.category.Section
import com.sollanor.chasto.databinding.FragmentSearchBinding
import com.sollanor.chasto.ui.product.ProductFragment
import com.sollanor.chasto.ui.product_list.ProductListFragment
import com.sollanor.chasto.ui.search.view_model.SearchViewModel
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.noSpaceFilter
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.CustomFragment
import java.util.ArrayList

class SearchFragment : CustomFragment() {
    private lateinit var binding: FragmentSearchBinding
    lateinit var viewModel: SearchViewModel
    /**
     * Used only for debouncing: every text change removes all pending callbacks before posting a
     * new one, so at most one delayed search or category load is ever queued.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Replaced with a fresh single-column GridLayoutManager on every setupRecyclerView call.
     */
    private var layoutManager: GridLayoutManager? = null
    /**
     * Registered in setupFocusSearch while the view is being created and launched by
     * turnTextVoice; its callback writes the first recognized phrase into the search field.
     */
    private lateinit var mPermissionResult: ActivityResultLauncher<Intent>
    /**
     * Set when a section is tapped and cleared by close() when leaving SECTION; searchByAction and
     * loadCategory skip SECTION work while it is null.
     */
    var sections: Section? = null
    /**
     * Set when a main category is tapped and cleared by close() when leaving MAIN_CATEGORY.
     */
    var mainCategory: MainCategory? = null

    /**
     * Becomes true after grouped search results are shown and false after any section or category
     * list is shown; short input at ALL falls back to loading sections only while it is true.
     */
    private var isCategorySearch = true

    /**
     * Current tree level. It starts at ALL, and each level decides which request loadCategory and
     * searchByAction make.
     */
    var action = ActionCategory.ALL

    private var isVisibleSearchQueryHint = true

    companion object {
        fun newInstance() = SearchFragment()
    }

    /**
     * The back button is routed to close(), so back steps up one category level and only dismisses
     * the sheet from ALL.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object :
            BottomSheetDialog(
                fragmentContext,
                theme
            ) {
            override fun onBackPressed() {
                close()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        binding.searchView.etSearchFilter.setHint(fragmentContext.resources.getString(R.string.search))
        binding.searchView.btnVoiceSearch.setOnClickListener { turnTextVoice() }

        // setupFocusSearch registers the activity-result launcher here because registration has to
        // happen before the fragment is started; setupModelView creates the view model that the
        // watcher and observers below rely on.
        setupFocusSearch()
        setupModelView()
        setupImeActions()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Each resume resets the title to the categories string, whatever level is active.
        tvTitle?.text = fragmentContext.resources.getString(R.string.categories)
        ibBack?.setOnClickListener { close() }
    }

    /**
     * At ALL the grouped search needs at least two characters; shorter text loads sections only
     * while isCategorySearch is true. At SECTION and MAIN_CATEGORY it searches whenever the
     * selected item is set. The request is identical at every level; only the analytics payload
     * adds the section or main-category id.
     */
    private fun searchByAction() {
        when (action) {
            ActionCategory.ALL -> {
                if (binding.searchView.etSearchFilter.text.length > 1) {
                    viewModel.getProductByGroup(
                        fragmentContext,
                        binding.searchView.etSearchFilter.text.toString())
                    setupAnalytics(hashMapOf("query" to binding.searchView.etSearchFilter.text.toString()), "search", true)
                } else if (isCategorySearch) {
                    loadCategory()
                }
            }
            ActionCategory.SECTION -> {
                if (sections != null) {
                    viewModel.getProductByGroup(
                        fragmentContext,
                        binding.searchView.etSearchFilter.text.toString()
                    )
                    setupAnalytics(hashMapOf("query" to binding.searchView.etSearchFilter.text.toString(), "section_id" to sections?.id.toString()), "search", true)
                }
            }
            ActionCategory.MAIN_CATEGORY -> {
                if (mainCategory != null) {
                    viewModel.getProductByGroup(
                        fragmentContext,
                        binding.searchView.etSearchFilter.text.toString()
                    )
                    setupAnalytics(hashMapOf("query" to binding.searchView.etSearchFilter.text.toString(), "main_category_id" to mainCategory?.id.toString()), "search", true)
                }
            }
        }
    }

    /**
     * Fills the empty-result label with a fixed sentence that quotes the trimmed query.
     */
    private fun setupEmptyView() {
        binding.tvEmpty.text =
            "За введеним запитом «${binding.searchView.etSearchFilter.text.trim()}» нічого не знайдено"
    }

    private fun setupFocusSearch() {
        binding.searchView.etSearchFilter.noSpaceFilter()

        // Gaining focus lets setupSearchQuery show recent queries, which it does only when the
        // field has at most one character.
        binding.searchView.etSearchFilter.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setupSearchQuery()
                isVisibleSearchQueryHint = true
            }
        }

        // Returning false leaves the touch unconsumed, so scrolling and item clicks still work
        // after the keyboard is hidden.
        binding.rvSearchList.setOnTouchListener { _, _ ->
            hideKeyboard()
            binding.searchView.etSearchFilter.clearFocus()
            false
        }

        // Failures while registering are only printed.
        try {
            mPermissionResult =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    try {
                        // first() throws on an empty result list, which the inner catch absorbs.
                        // Setting the text fires the text watcher, so a spoken query goes through
                        // the same debounced search as typed text.
                        val result =
                            it.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                                ?.first()
                        setupAnalytics(hashMapOf("query" to result.toString()), "voice_search")
                        binding.searchView.etSearchFilter.setText(result)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true for every editor action, so the editor's default handling never runs. Only with
     * two or more characters is a PRODUCTS_BY_SEARCH list opened, with the trimmed query and no
     * category id; the length is checked before trimming, so " a" passes and searches "a".
     */
    private fun setupImeActions() {
        binding.searchView.etSearchFilter.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                if (binding.searchView.etSearchFilter.text.length > 1) {
                    Utils().addFragmentSecond(
                        ProductListFragment.newInstance(ProductListFragment.ProductListType.PRODUCTS_BY_SEARCH,
                            binding.searchView.etSearchFilter.text.trim().toString(), null , fragmentContext.resources.getString(
                                 R.string.searchResult)
                        ),
                        fragmentContext
                    )
                }
            }
            true
        }

    }

    private fun setupModelView() {
        // Scoped to this fragment. The first getSection call fills the list with top-level
        // sections before the user types.
        viewModel = ViewModelProvider(this).get(SearchViewModel::class.java)

        viewModel.getSection(fragmentContext)

        binding.searchView.etSearchFilter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The clear button shows while there is text, and the voice button shows only when the
            // field is empty. Debounce example: typing "ph" and then "pho" within a second cancels
            // the "ph" callback, and only "pho" is searched 1000 ms after the last keystroke.
            override fun afterTextChanged(s: Editable?) {
                binding.searchView.ivClear.visible(!(s == null || s.isEmpty()))
                binding.searchView.btnVoiceSearch.visible((s == null || s.isEmpty()))

                // Debounced: search after a second of no typing, or reload categories for short input
                if (s != null) {
                    if (s.length > 1) {
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed({
                            searchByAction()
                        }, 1_000)
                    } else {
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed({
                            loadCategory()
                        }, 1_000)
                    }
                } else {
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({
                        loadCategory()
                    }, 1_000)
                }

            }

        })

        binding.searchView.ivClear.setOnClickListener {
            // Clearing fires the watcher, which reloads the current level's categories after the
            // same delay.
            binding.searchView.etSearchFilter.setText("")
        }


        viewModel.group.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.LOADING -> visibleProgressBar(true)
                Status.SUCCESS -> {
                    val data = event.data
                    // Results are reported with the trimmed query before any view changes.
                    viewModel.setupAnalyticsResult(
                        fragmentContext,
                        binding.searchView.etSearchFilter.text.trim().toString(),
                        data
                    )
                    // Products alone do not count; only a non-empty subcategory or in-subcategory
                    // list does.
                    val hasCategories = !data?.subcategories.isNullOrEmpty() || !data?.in_subcategories.isNullOrEmpty()
                    // Example: a reply holding only products for "milk" gives hasCategories false.
                    // The second branch needs under two characters and is skipped. The third
                    // branch matches because subcategories is empty and the query is longer than
                    // one character, so the empty label is shown instead of the products.
                    if (hasCategories && binding.searchView.etSearchFilter.text.trim().length > 1) {
                        binding.tvSearchEmpty.visible(false)
                        binding.rvSearchList.visible(true)
                        // The empty first list means no category heading is added, so only the
                        // search blocks appear.
                        setupRecyclerView(
                            arrayListOf<Any>(),
                            data?.products?.items,
                            data?.subcategories,
                            data?.in_subcategories
                        )
                        isCategorySearch = true
                    } else if (isCategorySearch && binding.searchView.etSearchFilter.text.length < 2) {
                        // Short input after a search result reloads the top-level sections, and
                        // their observer then replaces the list.
                        viewModel.getSection(fragmentContext)
                        binding.tvSearchEmpty.visible(false)
                        binding.rvSearchList.visible(true)
                    } else if ((data == null || data.subcategories.isNullOrEmpty() || data.in_subcategories?.isEmpty() == true) &&
                        binding.searchView.etSearchFilter.text.trim().length > 1
                    ) {
                        binding.rvSearchList.visible(false)
                        binding.tvSearchEmpty.visible(true)
                        setupEmptyView()
                    } else {
                        binding.tvSearchEmpty.visible(false)
                        binding.rvSearchList.visible(true)
                    }
                    visibleProgressBar(false)
                }
                Status.ERROR -> {
                    visibleProgressBar(false)
                    event.error
                }
            }
        }

        // Shows the top-level sections and clears isCategorySearch; analytics fires only when data
        // is present.
        viewModel.section.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.LOADING -> visibleProgressBar(true)
                Status.SUCCESS -> {
                    binding.tvSearchEmpty.visibility = View.GONE
                    binding.rvSearchList.visibility = View.VISIBLE
                    val data = event.data
                    if (data != null) {
                        isCategorySearch = false
                        setupRecyclerView(data.items)
                        setupAnalytics(hashMapOf(), "search_section")
                    }
                    visibleProgressBar(false)
                }
                Status.ERROR -> visibleProgressBar(false)
            }
        }

        // Same handling as sections, but without analytics.
        viewModel.mainCategory.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.LOADING -> visibleProgressBar(true)
                Status.SUCCESS -> {
                    val data = event.data
                    if (data != null) {
                        isCategorySearch = false
                        setupRecyclerView(data.items)
                        binding.tvSearchEmpty.visibility = View.GONE
                        binding.rvSearchList.visibility = View.VISIBLE
                    }
                    visibleProgressBar(false)
                }
                Status.ERROR -> visibleProgressBar(false)
            }
        }

        // Unlike the other observers, LOADING and ERROR leave the progress bar untouched here.
        viewModel.category.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.LOADING, Status.ERROR -> {
                }
                Status.SUCCESS -> {
                    val data = event.data
                    if (data != null) {
                        isCategorySearch = false
                        setupRecyclerView(data.items)
                        binding.tvSearchEmpty.visibility = View.GONE
                        binding.rvSearchList.visibility = View.VISIBLE
                    }
                    visibleProgressBar(false)
                }
            }
        }

    }


    /**
     * Flattens up to four mixed lists into one adapter list in a fixed order: products and a
     * divider; a heading, subcategory matches and a divider; a heading and in-subcategory matches;
     * then a heading and the category-level items. Empty or null lists add nothing, not even their
     * heading. Example: two products, one subcategory match and nothing else gives six rows: P, P,
     * line, heading, S, line.
     */
    private fun <T : Any> setupRecyclerView(
        subcategories: ArrayList<T>? = null,
        products: ArrayList<ProductSearch>? = null,
        subcategoriesSearch: ArrayList<SubcategoriesSearch>? = null,
        inSubcategories: ArrayList<InSubcategoriesSearch>? = null
    ) {
        var listData = arrayListOf<Any>()

        if (products != null && products.isNotEmpty()) {
            listData.addAll(products)
            listData.add(LineModel(true))
        }

        if (subcategoriesSearch != null && subcategoriesSearch.isNotEmpty()) {
            listData.add(SearchTitle(title = "Перейти у категорію"))
            listData.addAll(subcategoriesSearch)
            listData.add(LineModel(true))
        }

        if (inSubcategories != null && inSubcategories.isNotEmpty()) {
            listData.add(SearchTitle(title = "Пошук у категорії"))
            listData.addAll(inSubcategories)
        }

        if (subcategories != null && subcategories.isNotEmpty()) {
            listData.add(SearchTitle(title = "Категорії Товарів"))
            listData.addAll(subcategories)
        }


        layoutManager = GridLayoutManager(fragmentContext, 1).also {
            binding.rvSearchList.layoutManager = it
        }
        // A new adapter replaces the old one on every call, so recent queries added earlier
        // disappear until setupSearchQuery runs again.
        binding.rvSearchList.adapter =
            SearchAdapter(fragmentContext, listData, object : SearchAdapter.Listener {
                // Moves down to SECTION; searchByElement either reruns the current query or loads
                // this section's categories.
                override fun onSectionClick(section: Section) {
                    sections = section
                    action = ActionCategory.SECTION
                    searchByElement()
                    setupTagsAdapter(section.title)
                }

                override fun onMainCategoryClick(category: MainCategory) {
                    mainCategory = category
                    action = ActionCategory.MAIN_CATEGORY
                    searchByElement()
                    setupTagsAdapter(category.title)
                }

                // Opens the product list for the subcategory directly without changing the tree
                // level.
                override fun onSubCategoryClick(category: Category) {
                    Utils().addFragmentSecond(
                        ProductListFragment.newInstance(
                            ProductListFragment.ProductListType.PRODUCTS, "",
                            category.id, category.title
                        ), fragmentContext
                    )
                }

                override fun onSearchQuery(query: String) {
                    setupAnalytics(hashMapOf("query" to query), "resent_searches")
                    binding.searchView.etSearchFilter.setText(query)
                }

                // Empties the list at once and also clears the stored queries through the view
                // model.
                override fun onSearchQueryClear() {
                    setupAnalytics(hashMapOf(), "clear_resent_searches")
                    (binding.rvSearchList.adapter as? SearchAdapter<Any>)?.clearItems()
                    viewModel.clearSearchQuery(fragmentContext)
                }

                override fun openProduct(productId: Int) {
                    hideKeyboard()
                    Utils().addFragmentSecond(
                        ProductFragment.newInstance(
                            productId,
                            openType = "search"
                        ), fragmentContext
                    )
                    // The query is saved after the product screen is added; in this class, queries
                    // are saved only here and in openSubcategoriesSearch.
                    viewModel.saveSearchQuery(fragmentContext, binding.searchView.etSearchFilter.text.toString())
                }

                override fun openSubcategoriesSearch(subcategoriesSearch: SubcategoriesSearch?) {
                    hideKeyboard()
                    val fragment = ProductListFragment.newInstance(
                        ProductListFragment.ProductListType.PRODUCTS,
                        "",
                        subcategoriesSearch?.id,
                        subcategoriesSearch?.title
                    )
                    viewModel.saveSearchQuery(fragmentContext, binding.searchView.etSearchFilter.text.toString())
                    Utils().addFragmentSecond(fragment, fragmentContext)
                }

                // Passes the untrimmed field text together with the tapped item's id, so the list
                // screen searches inside that category.
                override fun openInSubcategoriesSearch(inSubcategoriesSearch: InSubcategoriesSearch) {
                    hideKeyboard()
                    Utils().addFragmentSecond(
                        ProductListFragment.newInstance(ProductListFragment.ProductListType.PRODUCTS_BY_SEARCH,
                            binding.searchView.etSearchFilter.text.toString(),
                            inSubcategoriesSearch.id,
                            inSubcategoriesSearch.title), fragmentContext
                    )
                }

            })
        // After a rebuild with short input in a focused field, recent queries are put back through
        // the adapter.
        isVisibleSearchQueryHint = false
        if (binding.searchView.etSearchFilter.text.length < 2) {
            if (binding.searchView.etSearchFilter.isFocused) {
                setupSearchQuery()
            }
        }
    }

    /**
     * Two or more characters rerun the search at the current level; anything shorter loads that
     * level's category list.
     */
    fun searchByElement() {
        if (binding.searchView.etSearchFilter.text != null && binding.searchView.etSearchFilter.text.length > 1) {
            searchByAction()
        } else {
            loadCategory()
        }
    }

    // Shows the recent search queries while the input is (almost) empty
    private fun setupSearchQuery() {
        // The clear-button heading and the trailing divider are added only when stored queries
        // exist. The safe cast means nothing happens before the first adapter is set.
        if (binding.searchView.etSearchFilter.text.length <= 1) {
            val list = arrayListOf<Any>()
            val queryList = viewModel.getSearchQuery(fragmentContext)

            if (queryList != null && queryList.isNullOrEmpty().not()){
                list.add(SearchTitle(title = "Ви нещодавно шукали", isVisibleClearButton = true))
            }

            queryList?.forEach {
                list.add(SearchQuery(it))
            }

            if (queryList != null && queryList.isNullOrEmpty().not()){
                list.add(LineModel(true))
            }

            (binding.rvSearchList.adapter as? SearchAdapter<Any>)?.addItems(list)
        }
    }

    /**
     * Launch fails with ActivityNotFoundException when no speech recognizer is installed, which is
     * caught here.
     */
    private fun turnTextVoice() {
        try {
            mPermissionResult.launch(
                Intent(
                    RecognizerIntent.ACTION_RECOGNIZE_SPEECH
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Steps up one level. Example: at MAIN_CATEGORY the title becomes the section's title,
     * mainCategory is cleared, action returns to SECTION, and searchByElement reloads that
     * section's categories or reruns the query. At SECTION the level returns to ALL with the
     * categories title.
     */
    fun close() {
        when (action) {
            ActionCategory.ALL -> dialog?.dismiss()
            ActionCategory.SECTION -> {
                sections = null
                action = ActionCategory.ALL
                searchByElement()
                setupTagsAdapter("")
            }
            ActionCategory.MAIN_CATEGORY -> {
                setupTagsAdapter(sections?.title.toString())
                mainCategory = null
                action = ActionCategory.SECTION
                searchByElement()
            }
        }
    }

    /**
     * Tree levels, from top to bottom, used by every branch on action.
     */
    enum class ActionCategory {
        ALL, SECTION, MAIN_CATEGORY
    }

    /**
     * Only the toolbar title changes here: the categories string at ALL, and the passed title at
     * the two lower levels.
     */
    fun setupTagsAdapter(title: String) {
        var data = arrayListOf<Any>()
        if (sections != null)
            data.add(sections!!)
        if (mainCategory != null)
            data.add(mainCategory!!)

        when (action) {
            ActionCategory.ALL -> {
                tvTitle?.text = fragmentContext.resources.getString(R.string.categories)
            }
            ActionCategory.SECTION -> {
                tvTitle?.text = title
            }
            ActionCategory.MAIN_CATEGORY -> {
                tvTitle?.text = title
            }
        }
    }

    /**
     * ALL loads sections, SECTION loads the selected section's categories and MAIN_CATEGORY loads
     * the selected main category's subcategories; no request is made when the selected item is
     * null.
     */
    private fun loadCategory() {
        when (action) {
            ActionCategory.ALL -> {
                viewModel.getSection(fragmentContext)
            }
            ActionCategory.SECTION -> {
                if (sections != null) {
                    viewModel.getCategory(fragmentContext, sections?.id!!)
                    setupAnalytics(hashMapOf("section_id" to sections?.id.toString()), "search_main_category")
                }
            }
            ActionCategory.MAIN_CATEGORY -> {
                if(mainCategory != null)
                    viewModel.getSubCategories(fragmentContext, mainCategory?.id!!)
                setupAnalytics(hashMapOf("main_category_id" to mainCategory?.id.toString()), "search_subcategory")
            }
        }
    }
}
