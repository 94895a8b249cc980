/*
 * Shows a mixed list of title rows, confirmed order rows and basket product rows in a
 * RecyclerView, choosing each row's layout from the runtime type of its element. getItemViewType
 * maps the element's class to a view type, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills that holder only when the element has the expected type. Row
 * taps go to the Listener: basket rows pass a product id, order rows pass the whole OrderResponse.
 */
package com.sollanor.chasto.ui.basket_product_view.adapters

import com.squareup.picasso.Picasso

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.OrderResponse
import com.sollanor.chasto.api.models.SearchTitle
import com.sollanor.chasto.ui.basket.model.BasketProduct
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible

/**
 * T is unbounded, so any element type is accepted; an element that is none of the three checked
 * types gets the basket row layout but is then left unbound, because binding requires a
 * BasketProduct.
 */
class OrderAfterConfirmAdapter<T>(
    var context: FragmentActivity,
    var orders: ArrayList<T>,
    var isConfirmOrder: Boolean,
    var listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_NORMAL = 1
        private const val VIEW_TYPE_TITLE = 2
        private const val VIEW_TYPE_NORMAL_CONFIRM = 3
    }

    override fun getItemCount(): Int = orders.size

    override fun getItemViewType(position: Int): Int {
        // The first matching branch wins, so an element matching more than one type is treated as
        // the earliest listed.
        return when (val item = orders[position]) {
            is SearchTitle -> VIEW_TYPE_TITLE
            is OrderResponse -> VIEW_TYPE_NORMAL_CONFIRM
            is BasketProduct -> VIEW_TYPE_NORMAL
            else -> VIEW_TYPE_NORMAL
        }
    }

    /**
     * onProductClick receives the BasketProduct's productId, while onOrderClick receives the
     * tapped OrderResponse itself.
     */
    interface Listener {
        fun onProductClick(id: Int)
        fun onOrderClick(item: OrderResponse)
    }

    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val back = itemView.findViewById<ImageButton>(R.id.back)
        val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        val tvNumber: TextView = itemView.findViewById(R.id.tvNumber)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val divider: View = itemView.findViewById(R.id.divider)
    }

    class ViewHolderConfirm(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon = itemView.findViewById<ImageView>(R.id.ivConfirmIcon)
        val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        val tvQuantity: TextView = itemView.findViewById(R.id.tvQuantity)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            VIEW_TYPE_NORMAL -> ViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.item_order_not_confirm, parent, false
                )
            )

            VIEW_TYPE_TITLE -> TitleHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.item_title_products, parent, false
                )
            )

            VIEW_TYPE_NORMAL_CONFIRM -> ViewHolderConfirm(
                LayoutInflater.from(context).inflate(
                    R.layout.item_product_confirm_magazine, parent, false
                )
            )

            else -> ViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.item_order_not_confirm, parent, false
                )
            )
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // with makes the element the receiver, so images, product, quantity and searchOuts below
        // are read from it once the smart cast succeeds.
        with(this.orders[position]) {
            when (holder) {
                is TitleHolder -> {
                    // The title row hides its back button and shows a fixed string resource,
                    // ignoring the element's own contents.
                    holder.back.visibility = View.GONE
                    holder.tvTitle.text = context.resources.getString(R.string.Orders)
                }

                is ViewHolderConfirm -> {
                    if (this is OrderResponse) {
                        // Only an order equal to the list's first entry gets a plain white
                        // background; every other order row gets the stroked drawable. When a
                        // title row sits at index 0, no order row matches, so all of them are
                        // stroked.
                        if (this == orders.firstOrNull()) {
                            holder.itemView.setBackgroundResource(R.color.white)
                        } else {
                            holder.itemView.setBackgroundResource(R.drawable.background_white_stroke_8)
                        }

                        // The image address is a fixed prefix plus the first image's path; the
                        // placeholder drawable is shown if the load fails.
                        Picasso.get()
                            .load("https://static.shop.example/" + images?.firstOrNull()?.path)
                            .error(R.drawable.product_placeholder)
                            .into(holder.ivIcon)
                        holder.tvTitle.text = product?.title

                        // Price is taken from the search result that waits for delivery
                        val search = searchOuts?.firstOrNull { it.status == "delivery_wait" }
                        // When no search result has that status, search is null and getPrice
                        // receives null for both price and amount.
                        holder.tvPrice.text = Utils().getPrice(search?.price)
                        holder.tvQuantity.text = quantity.toString()
                        // Amount is the matched result's price times the order quantity, e.g.
                        // price 150 and quantity 3 give 450.
                        holder.tvAmount.text = Utils().getPrice(search?.price?.times(quantity))


                        // The lambda captures this bound element, so a recycled holder gets a
                        // fresh listener on each bind.
                        holder.itemView.setOnClickListener {
                            listener.onOrderClick(this)
                        }
                    }
                }

                is ViewHolder -> {
                    if (this is BasketProduct) {
                        holder.itemView.setBackgroundResource(R.color.white)
                        // The divider is hidden only on the row equal to the last list element,
                        // leaving the final row without a separator.
                        holder.divider.visible(this != orders.lastOrNull())


                        // Basket rows never show a status.
                        holder.tvStatus.visibility = View.GONE
                        Picasso.get()
                            .load("https://static.shop.example/" + images?.firstOrNull()?.path)
                            .error(R.drawable.product_placeholder)
                            .into(holder.ivIcon)
                        holder.tvTitle.text = product?.title

                        holder.itemView.setOnClickListener {
                            listener.onProductClick(productId)
                        }

                    }
                }

            }
        }
    }

}
