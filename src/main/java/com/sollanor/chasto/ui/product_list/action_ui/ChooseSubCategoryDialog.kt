/*
 * Shows a searchable list of categories matching a query passed in the arguments, and reports the
 * user's pick to the parent through the fragment result API. onCreateView reads the query, starts
 * the view model load and wires the search box. A successful load event builds one mixed list of
 * section headers and items for SearchAdapter. Typing in the search field runs the adapter's
 * filter and shows or hides the empty-state views based on the filtered item count. Tapping a
 * subcategory or in-subcategory row dismisses the dialog and posts its title and id under
 * CHOOSE_SUBCATEGORY or CHOOSE_IN_SUBCATEGORY.
 */
package com.sollanor.chasto.ui.product_list.action_ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Category
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.InSubcategoriesSearch
import com.sollanor.chasto.api.models.SearchModel
import com.sollanor.chasto.api.models.SearchTitle
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.api.models.SubcategoriesSearch
import com.sollanor.chasto.api.models.category.MainCategory
import com.sollanor.chasto.api.models.category.Section
import com.sollanor.chasto.databinding.DialogChooseSubcategoryBinding
import com.sollanor.chasto.ui.search.SearchAdapter
import com.sollanor.chasto.ui.search.view_model.SearchViewModel
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.CustomFragment

class ChooseSubCategoryDialog : CustomFragment() {


    /**
     * Created anew on every successful load in setupView, so it stays null until the first one
     * arrives.
     */
    private var layoutManager: LinearLayoutManager? = null

    private lateinit var model: SearchViewModel

    /**
     * Category query from the arguments, or empty when the argument is absent; it serves both as
     * the header text and as the load request.
     */
    private var query: String = ""

    lateinit var binding: DialogChooseSubcategoryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogChooseSubcategoryBinding.inflate(inflater, container, false)
        val view = binding.root
        // Must run before setupViewModel, which sends this query to the view model;
        // requireArguments throws if the dialog was built without arguments.
        query = requireArguments().getString(QUERY_TITLE) ?: ""
        binding.icTitle.tvCount.visible(true)
        binding.icTitle.tvCount.text = query
        binding.icSearch.btnVoiceSearch.visible(false)
        // setupSearch relies on binding being inflated above; its listeners reach rvData, which
        // gets an adapter only after a load succeeds.
        setupViewModel()
        setupSearch()
        return view
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume rather than onCreateView, so the title is reapplied each time the dialog
        // returns to the foreground.
        tvTitle?.text = fragmentContext.resources.getString(R.string.title_dialog_action_choose)
    }

    private fun setupViewModel() {
        // Scoped to this fragment's own store, so the search state lives and dies with this dialog
        // rather than with its host.
        model = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[SearchViewModel::class.java]
        model.getProductByGroup(fragmentContext, query)
        // Each emitted event goes to handleProductGroupEvent, with the fragment itself as the
        // lifecycle owner.
        model.group.observe(this) { it.handleProductGroupEvent() }
    }

    /**
     * Only SUCCESS changes the UI; ERROR and LOADING leave whatever list was shown. A success
     * whose in_subcategories is null shows nothing new, even when subcategories is present.
     */
    private fun Event<SearchModel>.handleProductGroupEvent() {
        when (status) {
            Status.ERROR -> {}
            Status.SUCCESS -> {
                data?.let {
                    it.in_subcategories?.let { models ->
                        setupView(models, data?.subcategories)
                    }
                }
            }
            Status.LOADING -> {}
        }
    }

    /**
     * Builds one flat list for SearchAdapter: a SearchTitle header followed by its items,
     * subcategories first, then in-subcategory entries. For example, two subcategories and three
     * in-subcategory items give [title, s1, s2, title, i1, i2, i3]. An empty section gets no
     * header, and two empty lists give an empty adapter.
     */
    private fun <T> setupView(
        pList1: ArrayList<T>,
        pList2: ArrayList<SubcategoriesSearch>? = null
    ) {
        layoutManager = LinearLayoutManager(fragmentContext, LinearLayoutManager.VERTICAL, false)
        with(binding) {
            rvData.layoutManager = layoutManager
            val mList = ArrayList<Any?>()
            if (pList2?.isNotEmpty() == true) {
                mList.add(SearchTitle(GO_TO_SUBCATEGORY))
                mList.addAll(pList2)
            }
            if (pList1.isNotEmpty()) {
                mList.add(SearchTitle(GO_TO_INSUBCATEGORY))
                mList.addAll(pList1)
            }
            rvData.adapter = SearchAdapter(
                fragmentContext,
                mList,
                object : SearchAdapter.Listener {
                    override fun onSearchQuery(query: String) {}

                    override fun onSearchQueryClear() {}

                    override fun onMainCategoryClick(mainCategory: MainCategory) {}

                    override fun onSectionClick(section: Section) {}

                    override fun onSubCategoryClick(category: Category) {}

                    // search is nullable, so the bundle may carry a null title and id, and the
                    // receiver must cope with that.
                    override fun openSubcategoriesSearch(search: SubcategoriesSearch?) {
                        dialog?.dismiss()
                        setFragmentResult(
                            CHOOSE_SUBCATEGORY,
                            bundleOf(
                                SUBCATEGORY_LISTENER_TITLE to search?.title,
                                SUBCATEGORY_LISTENER_ID to search?.id
                            )
                        )
                    }

                    // Same flow as above but under CHOOSE_IN_SUBCATEGORY, so the receiver can tell
                    // the two kinds of choice apart while both use the same bundle keys.
                    override fun openInSubcategoriesSearch(inSubcategoriesSearch: InSubcategoriesSearch) {
                        dialog?.dismiss()
                        setFragmentResult(
                            CHOOSE_IN_SUBCATEGORY,
                            bundleOf(
                                SUBCATEGORY_LISTENER_TITLE to inSubcategoriesSearch.title,
                                SUBCATEGORY_LISTENER_ID to inSubcategoriesSearch.id
                            )
                        )
                    }

                    override fun openProduct(id: Int) {}
                })

        }
    }

    private fun setupSearch() {
        with(binding) {
            with(icSearch) {
                etSearchFilter.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        pCharSequence: CharSequence?,
                        pInt: Int,
                        pInt1: Int,
                        pInt2: Int
                    ) {
                    }

                    override fun onTextChanged(
                        pCharSequence: CharSequence?,
                        pInt: Int,
                        pInt1: Int,
                        pInt2: Int
                    ) {
                    }

                    // Runs after every edit. The clear icon shows only for non-empty text. The
                    // filter callback runs once filtering completes, so the item count it reads is
                    // the filtered one. With no adapter yet, the cast yields null and nothing is
                    // filtered.
                    override fun afterTextChanged(editable: Editable?) {
                        ivClear.visible(editable?.isNotEmpty() == true)
                        (rvData.adapter as? SearchAdapter<*>)?.filter?.filter(editable) {
                            tvSearchEmpty.visible(rvData.adapter?.itemCount == 0)
                            if (rvData.adapter?.itemCount == 0) {
                                // INVISIBLE hides the list but keeps its space in the layout while
                                // the empty message is shown.
                                rvData.visibility = View.INVISIBLE
                            } else {
                                rvData.visibility = View.VISIBLE
                            }
                            if (rvData.adapter?.itemCount == 0) {
                                // The message embeds the current field text and is rebuilt only
                                // when the filtered list is empty.
                                val query = "За введеним запитом «" + etSearchFilter.text + "» нічого не знайдено"
                                tvEmpty.text = query
                            }
                        }
                    }
                })
                etSearchFilter.apply {
                    // Returns true for every action, so the keyboard's default handling never
                    // runs; only the search action refilters and hides the keyboard. This filter
                    // call has no completion callback, so the empty-state views update only
                    // through the text watcher.
                    setOnEditorActionListener { v, actionId, _ ->
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            (rvData.adapter as? SearchAdapter<*>)?.filter?.filter(
                                icSearch.etSearchFilter.text
                            )
                            hideKeyboard()
                        }
                        true
                    }
                }
                ivClear.setOnClickListener {
                    // Clearing the text fires afterTextChanged, which hides this icon and
                    // refilters with empty input.
                    etSearchFilter.setText("")
                }

            }
        }
    }

    companion object {

        val TAG = "ChooseSubCategoryDialog"

        /**
         * Fragment result keys the parent listens on; which key arrives tells what kind of row was
         * picked.
         */
        const val CHOOSE_SUBCATEGORY = "choose_subcategory"
        const val CHOOSE_IN_SUBCATEGORY = "choose_in_subcategory"

        const val SUBCATEGORY_LISTENER_TITLE = "subcategory_listener_title"
        const val SUBCATEGORY_LISTENER_ID = "subcategory_listener_id"

        private const val QUERY_TITLE = "query_title"

        /**
         * Header texts that setupView inserts in front of each non-empty section.
         */
        const val GO_TO_INSUBCATEGORY = "Пошук у категорії"
        const val GO_TO_SUBCATEGORY = "Перейти у категорію"

        /**
         * Stores the query under QUERY_TITLE, the argument that onCreateView reads through
         * requireArguments.
         */
        fun newInstance(query:String) = ChooseSubCategoryDialog().apply {
            arguments = bundleOf(QUERY_TITLE to query)
        }
    }
}
