/*
 * Feeds a RecyclerView from one mutable list of mixed items: products, search results, an optional
 * info banner and an optional trailing "dont search" item. getItemViewType picks a layout per
 * position from the item's class, the isDontSearch flag and the single-column flag.
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it and routes clicks
 * to the Listener. Single-column cards hold an image pager whose state and indicator offset are
 * saved in onViewRecycled and restored on a later bind at the same position. clear and the front
 * insertion in updateProductInfo drop those saved states.
 */
package com.sollanor.chasto.ui.product_list.adapter

import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Product
import com.sollanor.chasto.api.models.ProductSearch
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.product_images.adapter.SlideViewAdapter
import com.sollanor.chasto.ui.product_list.view_model.ProductListInfo
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.indecators_view.IndecatorViewPager

/**
 * T is left open. Only Product, ProductSearch and ProductListInfo items get content in
 * onBindViewHolder, and holders for any other item type stay unfilled.
 */
class ProductAdapter<T>(
    private val context: FragmentActivity,
    private val data: MutableList<T>,
    private var isSingleColumn: Boolean? = false,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Saved ViewPager state for single-column cards, keyed by adapter position, so an entry is
     * only valid while positions stay the same.
     */
    private val scrollStates = HashMap<Int, Parcelable>()
    /**
     * Horizontal scroll offset of each single-column card's indicator, keyed by the same positions
     * as scrollStates.
     */
    private val indicatorState = HashMap<Int, Int>()

    private var visibleItemPosition = RecyclerView.NO_POSITION
    private var isLoaderVisible = false
    /**
     * True once a trailing dont-search item has been appended; clear resets it.
     */
    private var isDontSearch = false

    /**
     * View type ids returned by getItemViewType and mapped to layouts in onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_INFO = 0
        private const val VIEW_TYPE_NORMAL = 1
        private const val VIEW_TYPE_DONT_SEARCH = 2
        private const val VIEW_TYPE_SINGLE = 3
    }

    /**
     * Appends the item at the end and sets the flag, so getItemViewType gives that last position
     * VIEW_TYPE_DONT_SEARCH.
     */
    fun addDontSearchItem(item: T) {
        isDontSearch = true
        isLoaderVisible = false
        data.add(item)
        notifyItemInserted(data.size - 1)
    }

    /**
     * Appends items and reports the new range from the old size: with 10 items and 5 new ones,
     * positions 10 to 14 are inserted.
     */
    fun addItems(postItems: ArrayList<T>) {
        val startPosition = data.size
        data.addAll(postItems)
        notifyItemRangeInserted(startPosition, postItems.size)
    }

    /**
     * Saved pager states are dropped with the items, since their position keys no longer refer to
     * anything.
     */
    fun clear() {
        val size = data.size
        data.clear()
        isDontSearch = false
        scrollStates.clear()
        indicatorState.clear()
        notifyItemRangeRemoved(0, size)
    }

    override fun getItemCount(): Int = data.size

    /**
     * Branch order matters here. An info item is checked before the dont-search flag, so it keeps
     * its banner layout even at the last position. Example: five items with the flag set give
     * position 4 VIEW_TYPE_DONT_SEARCH, while positions 0 to 3 get SINGLE or NORMAL from
     * isSingleColumn.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isLoaderVisible -> {
                if (position == data.size - 1) VIEW_TYPE_NORMAL else VIEW_TYPE_NORMAL
            }
            data[position] is ProductListInfo -> {
                VIEW_TYPE_INFO
            }
            isDontSearch -> {
                when (position) {
                    data.size - 1 -> VIEW_TYPE_DONT_SEARCH
                    else -> if (isSingleColumn == true) VIEW_TYPE_SINGLE else VIEW_TYPE_NORMAL
                }
            }
            else -> if (isSingleColumn == true) VIEW_TYPE_SINGLE else VIEW_TYPE_NORMAL
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]

        // Grid cards show only the first image. Product and ProductSearch share this binding, but
        // ProductSearch images are nullable, so the branches are kept apart.
        if (holder is ViewHolder && item is Product) {
            // An exception while building or starting the image request is printed and skipped, so
            // the title, price and click handler below are still set.
            try {
                val request: RequestCreator = Picasso.get()
                    .load("https://static.shop.example/${item.images.firstOrNull()?.path}")
                request.placeholder(R.drawable.empty_icon)
                request.into(holder.ivIconProduct)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            holder.tvProductTitle.text = item.title
            holder.tvPrice.text = Utils().getPrice(item.price)
            holder.itemView.setOnClickListener { listener.onProductClick(item.id) }
        } else if (holder is ViewHolder && item is ProductSearch) {
            try {
                val request: RequestCreator = Picasso.get()
                    .load("https://static.shop.example/${item.images?.firstOrNull()?.path}")
                request.placeholder(R.drawable.empty_icon)
                request.into(holder.ivIconProduct)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            holder.tvProductTitle.text = item.title
            holder.tvPrice.text = Utils().getPrice(item.price)
            holder.itemView.setOnClickListener { listener.onProductClick(item.id) }
        } else if (holder is DontSearchHolder) {
            holder.btnDontSearch.visible(SharedPrefManager.getInstance(context).getIsLoginAccount())
            holder.btnDontSearch.setOnClickListener { listener.onDontSearchProduct() }
        } else if (holder is InfoViewHolder && item is ProductListInfo) {
            holder.tvProductInfo.setTextAlignment(
                if (item.isAlignmentCenter) View.TEXT_ALIGNMENT_CENTER
                else View.TEXT_ALIGNMENT_TEXT_START
            )
            holder.ivClear.visible(!item.isAlignmentCenter)
            // Dismissing saves the show-info flag, removes every info item from the list and
            // reports a removal at the position captured when this row was bound.
            holder.ivClear.setOnClickListener {
                SharedPrefManager.getInstance(context).saveIsShowInfo(true)
                data.removeIf { it is ProductListInfo }
                notifyItemRemoved(position)
            }
        } else if (holder is SingleProductViewHolder && item is ProductSearch) {
            val imageList = arrayListOf<String>()
            // An empty image list gets one fixed fallback entry so the pager has a page to show.
            if (item.images?.isEmpty() == true) {
                imageList.add("https://api-v2.shop.example")
            } else {
                item.images?.forEach { images ->
                    imageList.add("https://static.shop.example/${images.path}")
                }
            }
            // Tapping a pager page opens the product, the same as tapping the card. Page selection
            // does nothing.
            val adapter = SlideViewAdapter(
                context,
                imageList,
                object : SlideViewAdapter.Listener {
                    override fun imageSelected(index: Int) {}
                    override fun clickItemView(imageUrls: ArrayList<String>, index: Int) {
                        listener.onProductClick(item.id)
                    }
                },
                false,
                holder.ivIconProduct
            )
            holder.ivIconProduct.adapter = adapter
            holder.tvProductTitle.text = item.title
            holder.tvPrice.text = Utils().getPrice(item.price)
            holder.itemView.setOnClickListener { listener.onProductClick(item.id) }
            // The indicator is shown only when there is more than one image to page through.
            item.images?.let {
                holder.indicator.visible(it.size > 1)
            }
            holder.indicator.setViewPager(holder.ivIconProduct)

            // State is restored only when both the pager state and the indicator offset were saved
            // for this position by onViewRecycled.
            val savedScrollState = scrollStates[position]
            val savedScrollXState = indicatorState[position]
            if (savedScrollState != null && savedScrollXState != null) {
                holder.ivIconProduct.onRestoreInstanceState(savedScrollState)
                holder.indicator.scrollTo(savedScrollXState, 0)
            }
        }
    }

    /**
     * Any unknown view type falls back to the grid card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            VIEW_TYPE_INFO -> {
                viewHolder = InfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info, parent, false))
            }

            VIEW_TYPE_NORMAL -> {
                viewHolder = ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product, parent, false))
            }

            VIEW_TYPE_DONT_SEARCH -> {
                viewHolder = DontSearchHolder(LayoutInflater.from(context).inflate(R.layout.item_dont_search, parent, false))
            }

            VIEW_TYPE_SINGLE -> {
                viewHolder = SingleProductViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product_single_column, parent, false))
            }

            else -> {
                viewHolder = ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product, parent, false))
            }
        }
        return viewHolder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is SingleProductViewHolder) {
            // Saves under the holder's current position. These entries are read back by
            // onBindViewHolder for whatever item is later bound at that position.
            val position = holder.absoluteAdapterPosition
            scrollStates[position] = holder.ivIconProduct.onSaveInstanceState()
            indicatorState[position] = holder.indicator.scrollX
        }
    }

    /**
     * Only stores the flag and reports the first visible position to the listener. It does not
     * notify the adapter, so layouts change only when rows are next rebound.
     */
    fun setItemGrid(isSingleColumn: Boolean, layoutManager: GridLayoutManager) {
        this.isSingleColumn = isSingleColumn
        this.visibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (this.visibleItemPosition != RecyclerView.NO_POSITION) {
            listener.saveScrollPosition(this.visibleItemPosition)
        }
    }

    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val clInfo: ConstraintLayout = view.findViewById(R.id.clInfo)
        val tvProductInfo: TextView = view.findViewById(R.id.tvProductInfo)
        val ivClear: ImageButton = view.findViewById(R.id.ivClear)
    }

    class DontSearchHolder(view: View) : RecyclerView.ViewHolder(view) {
        val btnDontSearch: AppCompatButton = view.findViewById(R.id.btnDontSearch)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIconProduct = view.findViewById<ImageView>(R.id.ivIconProduct)
        val tvProductTitle: TextView = view.findViewById(R.id.tvProductTitle)
        val tvPrice: TextView = view.findViewById(R.id.tvPrice)
    }

    class SingleProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIconProduct: ViewPager = view.findViewById(R.id.ivIconProduct)
        val tvProductTitle: TextView = view.findViewById(R.id.tvProductTitle)
        val tvPrice: TextView = view.findViewById(R.id.tvPrice)
        val indicator: IndecatorViewPager = view.findViewById(R.id.indicatorShop)
    }

    /**
     * Keeps at most one banner when an info item already exists: only its alignment is copied.
     */
    fun updateProductInfo(productInfo: T) {
        val existingItem = data.find { it is ProductListInfo } as? ProductListInfo
        if (existingItem != null && productInfo is ProductListInfo) {
            existingItem.isAlignmentCenter = productInfo.isAlignmentCenter
        } else {
            // Inserting at the front shifts every position by one, so the position-keyed pager
            // states are discarded.
            data.add(0, productInfo)
            scrollStates.clear()
            indicatorState.clear()
        }
        // A full rebind covers both the in-place alignment change and the front insertion.
        notifyDataSetChanged()
    }

    /**
     * Callbacks for product taps, the dont-search button and the scroll position recorded in
     * setItemGrid.
     */
    interface Listener {
        fun onProductClick(id: Int)
        fun saveScrollPosition(position: Int)
        fun onDontSearchProduct()
    }
}
