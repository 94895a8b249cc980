/*
 * Binds favorite products into rows that show an image, title, price and a filled heart, and
 * forwards taps to a Listener. A tap on the row calls openProduct, and a tap on the heart calls
 * changeItem with the user, product and collection ids. The list changes only through clear and
 * addItems, each of which sends a matching range notification.
 */
package com.sollanor.chasto.ui.shopping_lists.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.sollanor.chasto.R
import com.sollanor.chasto.ui.shopping_lists.model.FavoriteProductModel
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible

class FavoriteProductsAdapter() : RecyclerView.Adapter<FavoriteProductsAdapter.ViewHolder>() {

    private var favoriteProducts = ArrayList<FavoriteProductModel>()
    /**
     * Only the secondary constructor sets these; with the no-arg constructor, binding, inflating
     * or clicking fails until they are assigned.
     */
    lateinit var context: FragmentActivity
    lateinit var listener: Listener
    constructor(context: FragmentActivity, favoriteProduct: List<FavoriteProductModel>, listener: Listener) : this() {
        this.context = context
        // The argument must be an ArrayList at runtime, or the cast throws ClassCastException. The
        // adapter keeps that same instance, so clear and addItems change the caller's list.
        this.favoriteProducts = favoriteProduct as ArrayList<FavoriteProductModel>
        this.listener = listener
    }

    interface Listener {
        fun changeItem(userId: Int, productId: Int, ids: ArrayList<Int>?)
        fun openProduct(productId: Int)
    }

    inner class ViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        val ivIcon: ImageView = view.findViewById(R.id.iv_icon)
        val ivHearth: ImageView = view.findViewById(R.id.iv_hearth)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvPrice: TextView = view.findViewById(R.id.tv_price)
    }

    fun clear() {
        // The size is taken before clearing so the removal covers the old rows, e.g. 5 items
        // remove positions 0 to 4.
        val size = favoriteProducts.size
        favoriteProducts.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun addItems(postItems: ArrayList<FavoriteProductModel>) {
        try {
            // With 3 rows and 2 new items, rows are inserted starting at position 3 with a count
            // of 2.
            val currentSize = favoriteProducts.size
            favoriteProducts.addAll(postItems)
            notifyItemRangeInserted(currentSize, postItems.size)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }


    override fun getItemCount(): Int = favoriteProducts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = favoriteProducts[position]
        holder.ivHearth.visible(true)
        // Every row is a favorite, so the heart is always shown filled.
        holder.ivHearth.setBackgroundResource(R.drawable.ic_heart_filled_small)
        // The URL is a fixed base followed by the first image path; the placeholder shows while
        // loading.
        Picasso.get()
            .load("https://images.example/" + data.product?.images?.firstOrNull()?.path)
            .placeholder(R.drawable.ic_noimagenin)
            .into(holder.ivIcon)
        holder.tvTitle.text = data.product?.title
        holder.tvPrice.text = Utils().getPrice(data.product?.price)
        holder.itemView.setOnClickListener {
            // The lambda keeps the item bound at this position, so a recycled holder reports the
            // item it was last bound to.
            listener.openProduct(data.product_id)
        }
        holder.ivHearth.setOnClickListener {
            listener.changeItem(data.user_id, data.product_id, data.collections_ids)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shorp_products, parent, false))
}
