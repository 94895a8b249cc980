/*
 * Shows a mixed search list in a RecyclerView: section titles, divider rows, recent queries,
 * products and several category kinds, each bound to its own holder and forwarding taps to a
 * Listener. getItemViewType picks a view type from the item's class, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it, hiding the bottom divider on the last item
 * of each kind. The filter searches a copy taken at construction and rebuilds the live list in
 * place around its section titles. addItems and clearItems edit that same live list, so filtering
 * and these calls all change what is shown.
 */
package com.sollanor.chasto.ui.search

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Category
import com.sollanor.chasto.api.models.InSubcategoriesSearch
import com.sollanor.chasto.api.models.LineModel
import com.sollanor.chasto.api.models.ProductSearch
import com.sollanor.chasto.api.models.SearchQuery
import com.sollanor.chasto.api.models.SearchQueryClearButton
import com.sollanor.chasto.api.models.SearchTitle
import com.sollanor.chasto.api.models.SubcategoriesSearch
import com.sollanor.chasto.api.models.category.MainCategory
import com.sollanor.chasto.api.models.category.Section
import com.sollanor.chasto.utils.getDp
import com.sollanor.chasto.utils.visible
import java.util.Locale

/**
 * The list is typed as T, but rows are told apart only by their runtime class, so T is in practice
 * a common supertype of all the item kinds bound below.
 */
class SearchAdapter<T>(
    var context: FragmentActivity,
    var data: ArrayList<T>?,
    var listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Snapshot of data taken once at construction; later addItems or clearItems calls change data
     * but not this copy, so filtering always works from the original items.
     */
    val dataFilter: ArrayList<T> = ArrayList<T>().apply { addAll(data ?: arrayListOf()) }

    /**
     * Nullable data gives no type for a missing list; an item of any other class falls through to
     * VIEW_TYPE_SUBCATEGORY.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data?.get(position)) {
            is ProductSearch -> VIEW_TYPE_PRODUCT
            is SearchTitle -> VIEW_TYPE_TITLE
            is LineModel -> VIEW_TYPE_LINE
            is SearchQuery -> VIEW_TYPE_SEARCH_QUERY
            is SubcategoriesSearch -> VIEW_TYPE_CATEGORY_SECOND
            else -> {
                // Section, Category, MainCategory and InSubcategoriesSearch all land here and
                // share CategoryViewHolder.
                VIEW_TYPE_SUBCATEGORY
            }
        }
    }

    /**
     * A null list counts as empty, so no rows are created or bound.
     */
    override fun getItemCount(): Int = data?.size ?: 0

    /**
     * Each branch checks the holder class before binding, so an item is bound only when its view
     * type produced the matching holder; anything thrown while binding is logged and the row is
     * left as far as it got.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            when (val item = data?.get(position)) {
                is ProductSearch -> {
                    if (holder is ProductViewHolder) {
                        // Only the item at index 1 gets the rounded background, for example when a
                        // title sits at index 0 and the first product follows it.
                        if (data?.get(1) == item) {
                            holder.itemView.setBackgroundResource(R.drawable.bg_white_rounded_top_bottom_8dp)
                        } else {
                            // Recycled holders must get their original background back, or a row
                            // once used at index 1 would keep the rounded shape.
                            holder.itemView.background = holder.defaultBackground
                        }
                        holder.tvTitle.text = item.title
                        try {
                            // Picasso loads the image off the main thread and shows the
                            // placeholder until it arrives; the try only covers errors thrown
                            // while building the request.
                            Picasso.get()
                                .load("https://cdn.example/" + item.images?.firstOrNull()?.path)
                                .placeholder(R.drawable.icon_img_placeholder)
                                .into(holder.ivProduct)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                        // the divider is hidden under the last item of its kind
                        holder.line.visible(data?.findLast { it is ProductSearch } != item)
                        holder.itemView.setOnClickListener { listener.openProduct(item.id) }
                    }
                }
                is SearchQuery -> {
                    if (holder is SearchQueryViewHolder) {
                        holder.tvCategory.text = item.title
                        // Each row scans the whole list for the last item of its own class, so
                        // only that one loses its divider; the same rule repeats in the branches
                        // below.
                        holder.line.visible(data?.findLast { it is SearchQuery } != item)
                        // Set on every bind because the holder may be reused.
                        holder.ivRight.setImageResource(R.drawable.icon_arrow_upper_left)
                        holder.itemView.setOnClickListener { listener.onSearchQuery(item.title) }
                    }
                }
                is SearchTitle -> {
                    if (holder is TitleViewHolder) {
                        holder.tvTitle.text = item.title
                        holder.tvClear.visible(item.isVisibleClearButton)
                        // The clear action does not change the list itself; the listener decides
                        // what to remove.
                        holder.tvClear.setOnClickListener { listener.onSearchQueryClear() }
                    }
                }
                is LineModel -> {
                    if (holder is LineViewHolder) {
                        // -1 is MATCH_PARENT, so the divider spans the full width, is one dp tall
                        // and has 8 dp of space above and below.
                        val params = LinearLayout.LayoutParams(-1, 1.getDp())
                        params.setMargins(0, 8.getDp(), 0, 8.getDp())
                        holder.line.layoutParams = params
                        holder.line.visible(item.visible)
                    }
                }
                is SubcategoriesSearch -> {
                    if (holder is CategorySecondViewHolder) {
                        holder.tvCategory.text = item.title
                        holder.line.visible(data?.findLast { it is SubcategoriesSearch } != item)
                        holder.itemView.setOnClickListener {
                            listener.openSubcategoriesSearch(item)
                        }
                    }
                }
                is InSubcategoriesSearch -> {
                    if (holder is CategoryViewHolder) {
                        holder.tvCategory.text = item.title
                        holder.tvProductCount.text = item.products_count.toString()

                        holder.line.visible(data?.findLast { it is InSubcategoriesSearch } != item)
                        holder.itemView.setOnClickListener {
                            listener.openInSubcategoriesSearch(item)
                        }
                    }
                }
                is Section -> {
                    if (holder is CategoryViewHolder) {
                        holder.tvCategory.text = item.title
                        // CategoryViewHolder is shared with InSubcategoriesSearch rows, so the
                        // count is blanked or a recycled row would show an old number.
                        holder.tvProductCount.text = ""

                        holder.line.visible(data?.findLast { it is Section } != item)
                        holder.itemView.setOnClickListener {
                            listener.onSectionClick(item)
                        }
                    }
                }
                is Category -> {
                    if (holder is CategoryViewHolder) {
                        holder.tvCategory.text = item.title
                        holder.line.visible(data?.findLast { it is Category } != item)
                        holder.itemView.setOnClickListener { listener.onSubCategoryClick(item) }
                    }
                }
                is MainCategory -> {
                    if (holder is CategoryViewHolder) {
                        holder.tvCategory.text = item.title
                        holder.line.visible(data?.findLast { it is MainCategory } != item)
                        holder.itemView.setOnClickListener { listener.onMainCategoryClick(item) }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * CategorySecondViewHolder reuses the query layout, so subcategory hits look like recent-query
     * rows, with no count field.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PRODUCT -> {
                ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_product, parent, false))
            }
            VIEW_TYPE_TITLE -> {
                TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_title_with_clear, parent, false))
            }
            VIEW_TYPE_LINE -> {
                LineViewHolder(LayoutInflater.from(context).inflate(R.layout.item_line, parent, false))
            }
            VIEW_TYPE_SEARCH_QUERY -> {
                SearchQueryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_query, parent, false))
            }
            VIEW_TYPE_CATEGORY_SECOND -> {
                CategorySecondViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_query, parent, false))
            }
            else -> {
                CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_category, parent, false))
            }
        }
    }


    /**
     * Filtering runs on a background thread and publishResults on the main thread, as
     * android.widget.Filter arranges.
     */
    private val cityFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filteredResults = ArrayList<Any?>()
            // With no text, every copied item except section titles is returned, and
            // publishResults then restores the whole copied list.
            if (constraint == null || constraint.isEmpty()) {
                filteredResults.addAll((dataFilter.filter { it !is SearchTitle }))
            } else {
                // The pattern is trimmed and lowercased, then matched as a substring: "  Milk "
                // becomes "milk" and matches a title "Milk Products".
                val filterPattern = constraint.toString().trim().lowercase(Locale.getDefault())
                for (item in dataFilter) {
                    // Only the two subcategory kinds can match; products, queries, lines and other
                    // categories never appear in filtered results.
                    if (item is SubcategoriesSearch) {
                        if (item.title.lowercase(Locale.ROOT).contains(filterPattern)) {
                            filteredResults.add(item)
                        }
                    }
                    if (item is InSubcategoriesSearch) {
                        if (item.title.lowercase(Locale.ROOT).contains(filterPattern)) {
                            filteredResults.add(item)
                        }
                    }
                }
            }
            val result = FilterResults()
            result.values = filteredResults
            return result
        }

        // The results are applied to data in place, so the snapshot in dataFilter stays untouched
        // for the next search.
        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            try {
                if (filterResults?.values is ArrayList<*>) {
                    // Empty text ignores the computed results and restores the full snapshot,
                    // titles included.
                    if (charSequence.isNullOrEmpty()) {
                        data?.clear()
                        data?.addAll(dataFilter)
                        notifyDataSetChanged()
                        return
                    }
                    // The filtered list is split by kind so each group can be placed under its own
                    // title.
                    val finalData: ArrayList<Any> = filterResults?.values as ArrayList<Any>
                    val subcategories = finalData.filterIsInstance<SubcategoriesSearch>()
                    val inSubcategories = finalData.filterIsInstance<InSubcategoriesSearch>()

                    // only the section titles remain before the filtered items are added again
                    data?.removeIf { it !is SearchTitle }
                    // When subcategory hits exist, the "Перейти у категорію" title is put first if
                    // absent and the hits go right after index 0; with no hits that title is
                    // removed.
                    if (subcategories.isNotEmpty()) {
                        if (data?.filter { it is SearchTitle && it.title == "Перейти у категорію" }
                                ?.isEmpty() == true) {
                            data?.add(0, SearchTitle("Перейти у категорію") as T)
                        }
                        data?.addAll(1, subcategories as Collection<T>)
                    } else {
                        data?.removeIf { it is SearchTitle && it.title == "Перейти у категорію" }
                    }

                    // In-category hits go at the end under the "Пошук у категорії" title, which is
                    // appended only if missing and removed when there are no hits.
                    if (inSubcategories.isNotEmpty()) {
                        if (data?.filter { it is SearchTitle && it.title == "Пошук у категорії" }
                                ?.isEmpty() == true) {
                            data?.add(SearchTitle("Пошук у категорії") as T)
                        }
                        data?.addAll(inSubcategories as Collection<T>)
                    } else {
                        data?.removeIf { it is SearchTitle && it.title == "Пошук у категорії" }
                    }
                    notifyDataSetChanged()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Exposed so a search field can call filter(text) and get results through publishResults.
     */
    val filter: Filter get() = cityFilter


    /**
     * Only the first new item is checked: if it is already present the whole batch is skipped,
     * which keeps repeated calls with the same list from prepending it twice.
     */
    fun addItems(items: ArrayList<T>) {
        if (data?.contains(items.firstOrNull()) == true) {
            return
        }
        data?.addAll(0, items)
        notifyDataSetChanged()
    }

    /**
     * Expects at least one item, since index 0 is removed first, before recent queries, clear
     * buttons and the first LineModel.
     */
    fun clearItems() {
        data?.removeAt(0)
        data?.removeIf { it is SearchQuery || it is SearchQueryClearButton }
        val clear = data?.find { it is LineModel }
        if (clear != null) {
            val index = data?.indexOf(clear)
            data?.removeAt(index!!)
        }
        notifyDataSetChanged()
    }


    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvClear: TextView = view.findViewById(R.id.tvClear)
    }

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivProduct: ImageView = view.findViewById(R.id.ivProduct)
        /**
         * Captured once at inflation so binding can restore the layout's own background on reuse.
         */
        val defaultBackground: Drawable? = view.background
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val line: View = view.findViewById(R.id.line)
    }

    class CategorySecondViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCategory: TextView = view.findViewById(R.id.tvCategory)
        val line: View = view.findViewById(R.id.line)
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCategory: TextView = view.findViewById(R.id.tvCategory)
        val tvProductCount: TextView = view.findViewById(R.id.tvProductCount)
        val line: View = view.findViewById(R.id.line)
    }

    class SearchQueryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCategory: TextView = view.findViewById(R.id.tvCategory)
        val line: View = view.findViewById(R.id.line)
        val ivRight: ImageView = view.findViewById(R.id.ivRight)
    }

    class LineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val line: LinearLayout = view.findViewById(R.id.line)
    }

    /**
     * Each callback receives the tapped item or its key; the adapter only reports the tap.
     */
    interface Listener {
        fun openProduct(id: Int)
        fun openSubcategoriesSearch(search: SubcategoriesSearch?)
        fun openInSubcategoriesSearch(search: InSubcategoriesSearch)
        fun onMainCategoryClick(item: MainCategory)
        fun onSubCategoryClick(item: Category)
        fun onSectionClick(item: Section)
        fun onSearchQuery(title: String)
        fun onSearchQueryClear()
    }

    /**
     * Values must stay distinct, since getItemViewType and onCreateViewHolder match on them.
     */
    companion object {
        private const val VIEW_TYPE_SUBCATEGORY = 1
        private const val VIEW_TYPE_PRODUCT = 2
        private const val VIEW_TYPE_LINE = 3
        private const val VIEW_TYPE_TITLE = 0
        private const val VIEW_TYPE_SEARCH_QUERY = 4
        private const val VIEW_TYPE_CATEGORY_SECOND = 5
    }
}
