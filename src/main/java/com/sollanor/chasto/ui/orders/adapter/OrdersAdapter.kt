/*
 * Drives a paged RecyclerView list of order cards and keeps one shared rotation angle for the
 * status icons of orders that are still in progress. Callers append pages with addItems, cancel or
 * drop single orders with updateItem and removeItem, and push new angles with
 * updateGlobalRotation, which turns the icons of visible rows at once. onBindViewHolder reads the
 * same angle, so rows bound later start at the current angle. Card taps resolve the order by the
 * holder's current adapter position and pass it to Listener.onOrderClick.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.OrderResponse
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible
import java.util.Locale

class OrdersAdapter(
    var context: FragmentActivity,
    var orders: ArrayList<OrderResponse>,
    var listener: Listener,
    private var isFragment: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener{
        fun onOrderClick(order: OrderResponse)
    }


    /**
     * Last angle given to updateGlobalRotation, applied as View.rotation; it stays 0 until the
     * first update.
     */
    private var globalRotation = 0f


    companion object{
        private const val VIEW_TYPE_NORMAL = 1
    }

    /**
     * New rows are announced from the old end, e.g. 10 existing orders plus 5 added gives an
     * insert of positions 10 to 14; any exception here is printed and swallowed.
     */
    fun addItems(postItems: ArrayList<OrderResponse>) {
        try{
            val oldSize = orders.size
            orders.addAll(postItems)
            notifyItemRangeInserted(oldSize, postItems.size)
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * The size is captured first so the removal notice matches the rows that were shown.
     */
    fun clear(){
        val size = orders.size
        orders.clear()
        notifyItemRangeRemoved(0, size)
    }

    override fun getItemCount(): Int = orders.size

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_NORMAL
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val response = orders[position]
        if (holder is ViewHolder){
            holder.apply {
                response.run {
                    // The divider is hidden under the last row and shown elsewhere; the else
                    // branch matters because a recycled holder may have hidden it before. The
                    // check uses equality, so an order equal to the last one also loses its
                    // divider.
                    if (orders.lastOrNull() == response){
                        divider.visibility = View.GONE
                    } else {
                        divider.visibility = View.VISIBLE
                    }

                    if (tvStatus != null){
                        Utils().setStatusTemplateList(
                            tvStatus,
                            status,
                            ivStatus, context, clStatus
                        )
                    }



                    val request: RequestCreator =
                        Picasso.get().load("https://cdn.images.example/${this.images?.firstOrNull()?.path}")
                    request.error(R.drawable.background_ring)
                    request.into(ivIconCategory)
                    tvTitle?.text = this.product?.title
                    // Если у заказа нет цены (или она нулевая), берём цену товара
                    val price = if (this.price != null && this.price != 0f) this.price else this.product?.price
                    tvFrom.text =
                        "${context.resources.getString(R.string.text_id12)}  ".lowercase(Locale.ROOT)
                    // Visible only for delivery_wait or recommend with searchOutCount above 1; a
                    // null count is treated as 0 and hides it.
                    tvFrom.visible(
                        (this.status == "delivery_wait" || this.status == "recommend") && (this.searchOutCount
                            ?: 0 > 1)
                    )
                    tvPrice?.text = Utils().getPrice(price)

                    // Only the four in-progress statuses take the shared angle; every other status
                    // resets the icon to 0 so a recycled holder does not keep a tilted icon.
                    when (response.status) {
                        "wait_search_in" -> ivStatus.rotation = globalRotation
                        "verify_search_out" -> ivStatus.rotation = globalRotation
                        "search" -> ivStatus.rotation = globalRotation
                        "dialog" -> ivStatus.rotation = globalRotation
                        else -> {
                            ivStatus.rotation = 0f
                        } // При других статусах
                    }
                    tvDate.text =
                        this.createdAt?.let { Utils().convertToDayMonth(it).lowercase(Locale.ROOT) }
                    tvTime.text = this.createdAt?.let { Utils().convertUtcToTime(it) }
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            VIEW_TYPE_NORMAL -> if(isFragment){
                ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_order, parent, false))
            } else
                ViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_item_order,
                        parent,
                        false
                    )
                )
            else -> {
                ViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_item_order,
                        parent,
                        false
                    )
                )
            }
        }
    }

    inner class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        val ivIconCategory = view.findViewById<ImageView>(R.id.iv_icon_category)
        val tvTitle = view.findViewById<TextView?>(R.id.tv_product_name)
        val tvStatus = view.findViewById<TextView?>(R.id.tv_status)
        var tvPrice = view.findViewById<TextView?>(R.id.tv_price)

        val ivStatus: ImageView = view.findViewById(R.id.iv_status)
        val clStatus: ConstraintLayout = view.findViewById(R.id.cl_status)
        val divider: View = view.findViewById(R.id.divider)

        val tvDate: TextView = view.findViewById(R.id.tv_date)
        val tvTime: TextView = view.findViewById(R.id.tv_time)
        val tvFrom: TextView = view.findViewById(R.id.tv_from)
        private var tvQuantity = view.findViewById<TextView?>(R.id.tv_quantity)

        init {
            view.setOnClickListener(this)
        }
        /**
         * The position is read at tap time so it follows inserts and removals; NO_POSITION means
         * the holder has no current position, and returning then keeps orders from being indexed
         * with -1.
         */
        override fun onClick(view: View) {
            val index = adapterPosition
            if (index == RecyclerView.NO_POSITION) return
            listener.onOrderClick(orders[index])
        }
    }

    /**
     * Marks each order with the given id as cancel_by_user in place, then redraws the whole list
     * with notifyDataSetChanged, even when no id matched.
     */
    fun updateItem(id: Int) {
        var order = OrderResponse()
        var idIndex = -1
        orders.forEach {
            if(it.id == id) {
                it.status = "cancel_by_user"
                idIndex = orders.indexOf(it)
                order = it
            }
        }
        if (idIndex != -1) orders[idIndex] = order
        notifyDataSetChanged()
    }

    /**
     * Matches by id only, so the passed object need not be the same instance; idIndex ends at the
     * index of the last match, and with no match nothing is removed or notified.
     */
    fun removeItem(item: OrderResponse) {
        var idIndex = -1
        orders.forEach {
            if(it.id == item.id) {
                idIndex = orders.indexOf(it)
            }
        }
        if (idIndex == -1) return
        orders.removeAt(idIndex)
        notifyItemRemoved(idIndex)
    }

    /**
     * A null recyclerView only stores the angle, which later binds pick up.
     */
    fun updateGlobalRotation(rotation: Float, recyclerView: RecyclerView?) {
        globalRotation = rotation

        // Обновляем все текущие видимые элементы
        if (recyclerView != null) {
            // The cast needs a LinearLayoutManager and throws for any other layout manager.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition() + 1

            for (position in firstVisible..lastVisible) {
                // Positions with no bound holder give null, which as? keeps as null, so the loop
                // skips them.
                val holder = recyclerView.findViewHolderForAdapterPosition(position) as? ViewHolder ?: continue
                val order = orders[position]
                // Icons of other statuses are left alone, since binding already set them to 0.
                if (order.status in listOf("wait_search_in",
                        "verify_search_out",
                        "search",
                        "dialog")
                ) {
                    holder.ivStatus.rotation = globalRotation // Обновляем угол
                }
        }
    }
    }
}
