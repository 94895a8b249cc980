/*
 * Drives a RecyclerView list of orders in which the row at the first order's position is a heading
 * and the other rows are order cards. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the card from the OrderResponse at that
 * position. Taps go out through Listener: a card passes its order to onOrderClick, and the heading
 * calls openOrders. The orders list is changed in place by clear, which then reports the removed
 * range.
 */
package com.sollanor.chasto.ui.orders.adapter

import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Picasso
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.OrderResponse
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.Animations
import java.util.Locale

/**
 * orders is read directly by position, so any change made to it from outside needs a matching
 * notify call.
 */
class OrderMainViewAdapter(
    var context: FragmentActivity,
    var orders: ArrayList<OrderResponse>,
    var listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener{
        fun onOrderClick(order: OrderResponse)
        fun openOrders()
    }

    companion object{
        private const val VIEW_TYPE_TITLE  = 0
        private const val VIEW_TYPE_NORMAL = 1
    }

    /**
     * The size is read before clearing so the removal notice covers every row that was shown; an
     * empty list notifies a zero-length range.
     */
    fun clear(){
        val size = orders.size
        orders.clear()
        notifyItemRangeRemoved(0, size)
    }

    override fun getItemCount(): Int = orders.size

    override fun getItemViewType(position: Int): Int {
        // Compares by equality with the first element, not by index, so position 0 is always the
        // heading and any later order equal to orders[0] also gets the heading type. Example:
        // three distinct orders give types 0, 1, 1.
        return if (orders[position] != orders[0]) VIEW_TYPE_NORMAL else VIEW_TYPE_TITLE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val response = orders[position]
        if (holder is ViewHolder){
            holder.apply {
                if (tvStatus != null){
                    Utils().setStatusTemplateList(
                        tvStatus,
                        response.status,
                        ivStatus, context, clStatus
                    )
                }

                // Holders are recycled, so the else branch clears any animation left from a row
                // whose status started Animations.circleRotation.
                when(response.status){
                    "wait_search_in" -> Animations.circleRotation(ivStatus)
                    "verify_search_out" -> Animations.circleRotation(ivStatus)
                    "search" -> Animations.circleRotation(ivStatus)
                    "dialog" -> Animations.circleRotation(ivStatus)
                    else -> {ivStatus.clearAnimation()} // При других статусах
                }

                val request: RequestCreator = Picasso.get().load("https://cdn.images.example/${response.images?.firstOrNull()?.path}")
                request.error(R.drawable.background_ring)
                request.into(ivIconCategory)
                tvTitle?.text = response.product?.title

                // Если у заказа нет цены (или она нулевая), берём цену товара
                val price = if (response.price != null && response.price != 0f) response.price else response.product?.price
                tvFrom.text = "${context.resources.getString(R.string.text_id12)}  ".lowercase(Locale.ROOT)
                // Shown only for delivery_wait or recommend when searchOutCount is above 1; a null
                // count counts as 0, so it stays hidden, while a count of 2 shows it.
                tvFrom.visible((response.status == "delivery_wait" || response.status == "recommend") && (response.searchOutCount ?: 0 > 1))
                // Example: an order price of 0f with a product price of 150f passes 150f here; a
                // null price with no product passes null.
                tvPrice.text = Utils().getPrice(price)
                itemView.setOnClickListener {
                    listener.onOrderClick(response)
                }
                tvDate.text = response.createdAt?.let {
                    Utils().convertToDayMonth(it).lowercase(Locale.ROOT)
                }
                tvTime.text = response.createdAt?.let { Utils().convertUtcToTime(it) }
            }
        } else if(holder is TitleHolder){
            holder.apply {
                tvOrder.text = context.resources.getString(R.string.text_orders)
                tvOrder.setOnClickListener { listener.openOrders() }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            VIEW_TYPE_TITLE -> TitleHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_order_title, parent, false))
            VIEW_TYPE_NORMAL -> ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_order, parent, false))
            else -> ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_order, parent, false))
        }
    }

    /**
     * Title and status views are looked up as nullable, and bind code guards tvStatus before use;
     * the other views are assumed present in layout_item_order.
     */
    inner class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val ivIconCategory = view.findViewById<ImageView>(R.id.iv_icon_category)
        val tvTitle = view.findViewById<TextView?>(R.id.tv_product_name)
        val tvStatus = view.findViewById<TextView?>(R.id.tv_status)

        val ivStatus: ImageView = view.findViewById(R.id.iv_status)
        var clOrderItem: ConstraintLayout = view.findViewById(R.id.cl_order_item)
        val clStatus: ConstraintLayout = view.findViewById(R.id.cl_status)

        val tvPrice: TextView = view.findViewById(R.id.tv_price)

        val tvDate: TextView = view.findViewById(R.id.tv_date)
        val tvTime: TextView = view.findViewById(R.id.tv_time)
        val tvFrom: TextView = view.findViewById(R.id.tv_from)
    }

    inner class TitleHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvOrder: TextView = view.findViewById(R.id.tv_order)
    }
}
