/*
 * Shows a user's notifications in a RecyclerView with two row layouts: a plain row and a detail
 * row with product image, price, quantity and a confirm button. getItemViewType picks the layout
 * from the notification kind, onCreateViewHolder inflates it, and onBindViewHolder looks up a
 * display status in Constants.notificationStatusNames to fill the row. Each bind closes the row's
 * swipe layout, restores text colors saved in the per-layout color maps, and rewires the callbacks
 * to Listener. The list passed in is changed in place by addItems, clear, removeItem and
 * updateItem, and each of them sends the matching notify call.
 */
package com.sollanor.chasto.ui.notification.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.OrderResponse
import com.sollanor.chasto.api.models.notification.NotificationUser
import com.sollanor.chasto.ui.basket.concat
import com.sollanor.chasto.ui.basket.inflateView
import com.sollanor.chasto.utils.Constants
import com.sollanor.chasto.utils.NotificationStatusTemp
import com.sollanor.chasto.utils.SwipeRevealLayout
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.getDp
import com.sollanor.chasto.utils.setItemChecked
import com.sollanor.chasto.utils.visible
import com.squareup.picasso.Picasso

class NotificationsAdapter(
    var context: FragmentActivity,
    private val notifications: ArrayList<NotificationUser>,
    var listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes: getItemViewType returns them and onCreateViewHolder switches on them to
     * choose a layout.
     */
    companion object {
        private const val TYPE_NOTIFICATION = 1
        private const val TYPE_NOTIFICATION_DETAIL = 2
    }

    /**
     * Original text colors keyed by view id, one map per layout. Every holder inflated from the
     * same layout has the same ids, so one map serves all of that layout's recycled holders.
     */
    private var baseColorsNotification = hashMapOf<Int, Int>()
    private var baseColorsNotificationDetail = hashMapOf<Int, Int>()

    /**
     * On the first call for a layout the map is empty, so it only records that holder's current
     * colors and changes nothing. Each later call writes the recorded colors back, so colors set
     * during earlier binds do not carry over when a holder is reused. Any exception is printed and
     * swallowed.
     */
    private fun resetToBaseColor(holder: RecyclerView.ViewHolder) {
        try {
            if (holder is ViewHolder) {

                if (baseColorsNotification.isEmpty()) {
                    baseColorsNotification = hashMapOf(
                        holder.tvStatus.id to holder.tvStatus.currentTextColor // Store original color
                    )
                } else {
                    if (baseColorsNotification.containsKey(holder.tvStatus.id)) {
                        holder.tvStatus.setTextColor(baseColorsNotification[holder.tvStatus.id]!!)
                    }

                }


            } else if (holder is ViewHolderWaitConfirm) {
                // Four views are recorded for the detail layout (status, title, price, quantity),
                // but only the status view for the plain layout.
                if (baseColorsNotificationDetail.isEmpty()) {
                    baseColorsNotificationDetail = hashMapOf(
                        holder.tvStatus.id to holder.tvStatus.currentTextColor, // Store original color
                        holder.tvTitle.id to holder.tvTitle.currentTextColor, // Store original color
                        holder.tvPrice.id to holder.tvPrice.currentTextColor, // Store original color
                        holder.tvQuantity.id to holder.tvQuantity.currentTextColor // Store original color
                    )
                } else {
                    if (baseColorsNotificationDetail.containsKey(holder.tvStatus.id)) {
                        holder.tvStatus.setTextColor(baseColorsNotificationDetail[holder.tvStatus.id]!!)
                    }

                    if (baseColorsNotificationDetail.containsKey(holder.tvTitle.id)) {
                        holder.tvTitle.setTextColor(baseColorsNotificationDetail[holder.tvTitle.id]!!)
                    }

                    if (baseColorsNotificationDetail.containsKey(holder.tvPrice.id)) {
                        holder.tvPrice.setTextColor(baseColorsNotificationDetail[holder.tvPrice.id]!!)
                    }

                    if (baseColorsNotificationDetail.containsKey(holder.tvQuantity.id)) {
                        holder.tvQuantity.setTextColor(baseColorsNotificationDetail[holder.tvQuantity.id]!!)
                    }

                }


            }
        } catch (e: Exception) {
            // A failure here only skips the color reset; binding goes on.
            e.printStackTrace()
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any type other than the detail code falls back to the plain layout, matching the else
        // branch of getItemViewType.
        return when (viewType) {
            TYPE_NOTIFICATION_DETAIL -> {
                val view =
                    context.inflateView(
                        R.layout.item_notification_detail,
                        parent,
                        false,
                        "inflate(...)"
                    )

                ViewHolderWaitConfirm(view)
            }

            TYPE_NOTIFICATION -> {
                val view =
                    context.inflateView(R.layout.item_notification, parent, false, "inflate(...)")
                ViewHolder(view)
            }

            else -> {
                val view =
                    context.inflateView(R.layout.item_notification, parent, false, "inflate(...)")
                ViewHolder(view)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // statusTemp is the first entry whose status equals item.kind. If no entry matches, it is
        // null, so the status and description text are set to null.
        val item = notifications[position]
        val statuses = Constants.notificationStatusNames
        val filterList = arrayListOf<NotificationStatusTemp>()
        statuses.forEach {
            if (item.kind == it.status) filterList.add(it)
        }

        val statusTemp = filterList.firstOrNull()

        if (holder is ViewHolder) {

            // Recycled rows may still be swiped open from an earlier item. Closing with false is
            // done before anything else is bound.
            holder.swipeLayout.close(false)

            // Runs before any text is set, so the first bind of this layout records the colors
            // from the freshly inflated views.
            resetToBaseColor(holder)

            //NOTIFICATION
            holder.divider.visible(notifications.lastOrNull() != item)
            // The unread dot follows is_checked, and the same flag is passed to setItemChecked
            // below, so updateItem changes both.
            holder.ivCircleNotif.visible(!item.is_checked)
            holder.tvStatus.text = statusTemp?.let { context.resources.getString(it.title) }
            holder.tvDate.text =
                item.created_at?.let { Utils().convertToDayMonth(it).lowercase() }
            holder.tvTime.text = item.created_at?.let { Utils().convertUtcToTime(it) }
            holder.tvOrderNumber.text = "№ ${item.basketProduct?.uid}"
            holder.tvDescription.text =
                statusTemp?.description?.let { context.resources.getString(it) }
            // A tap on the row body reports isDetail = false. Only the confirm button in the
            // detail layout reports true.
            holder.clItem.setOnClickListener { listener.onNotificationClick(item, false) }
            holder.clItem.setItemChecked(context, item.is_checked)



            // The route button gets its text, icon and padding only when both the order status and
            // the notification status are "arrived". Its visibility is worked out again further
            // down on every bind, using the same condition.
            if (item.basketProduct?.status == "arrived" && statusTemp?.status == "arrived") {
                holder.btnRoute.setPadding(12.getDp(), 8.getDp(), 12.getDp(), 8.getDp())
                holder.btnRoute.text = context.resources.getString(R.string.order_route_maps)
                holder.btnRoute.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_navigation_route_map,
                    0
                )
                holder.btnRoute.compoundDrawablePadding = 6.getDp()
            }

            //REMOVE BUTTON ENABLED ONLY WHILE SWIPED OPEN
            holder.llUpdate.isEnabled = false
            // The swipe listener is replaced on every bind so that it refers to this holder. The
            // remove area stays disabled until the swipe layout reports it is open.
            holder.swipeLayout.listener = object : SwipeRevealLayout.Listener {
                override fun isOpenButton(isOpen: Boolean) {
                    holder.llUpdate.isEnabled = isOpen
                }
            }

            //ON CLICK REMOVE
            holder.llUpdate.setOnClickListener { listener.removeNotification(item) }

            //ON CLICK ROUTE MAP
            holder.btnRoute.setOnClickListener {
                // Nothing happens unless the order has a delivery and the notification has a subj.
                // subj is converted with toInt before being passed on with the delivery's
                // warehouseId.
                item.basketProduct?.delivery?.let { delivery ->
                    val warehouseId = delivery.warehouseId
                    item.subj?.let { subj -> listener.openRouteMaps(subj.toInt(), warehouseId) }
                }
            }

            //VISIBLE ROUTE MAP BUTTON
            holder.btnRoute.visible(
                item.basketProduct?.status == "arrived" && statusTemp?.status == "arrived"
            )

            holder.tvOrderNumber.visible(holder.tvOrderNumber.text.isNotEmpty())
            holder.tvDescription.visible(statusTemp?.description != null)

            //LAST ITEM WITHOUT BOTTOM PADDING
            if (notifications.lastOrNull() == item) {
                // Only the last row loses its bottom padding. The check uses equals against the
                // last list element.
                holder.llUpdate.setPadding(
                    holder.llUpdate.paddingLeft,
                    holder.llUpdate.paddingTop,
                    holder.llUpdate.paddingRight,
                    0
                )
            }


        } else if (holder is ViewHolderWaitConfirm) {


            // Same reset sequence as the plain row: close the swipe, then restore the saved
            // colors.
            holder.swipeLayout.close(false)

            resetToBaseColor(holder)


            //DETAIL NOTIFICATION
            holder.divider.visible(notifications.lastOrNull() != item)
            holder.ivCircleNotif.visible(!item.is_checked)
            holder.tvStatus.text = statusTemp?.let { context.resources.getString(it.title) }
            holder.tvDate.text =
                item.created_at?.let { Utils().convertToDayMonth(it).lowercase() }
            holder.tvTime.text = item.created_at?.let { Utils().convertUtcToTime(it) }
            holder.clItem.setOnClickListener { listener.onNotificationClick(item, false) }
            // The image URL is the base address followed by item.image. The placeholder is shown
            // while the load runs, and Picasso targets ivImage so a recycled view shows the new
            // request.
            val imageRequest = Picasso.get().load("https://images.example/${item.image}")
            imageRequest.placeholder(R.drawable.ic_no_image)
            imageRequest.into(holder.ivImage)
            holder.tvTitle.text = item.body
            holder.tvOrderNumber.text = "№ ${item.basketProduct?.uid}"
            // For the three cancel or not-found statuses, the description is the order's
            // cancelReason from the server instead of a string resource. Otherwise it is the
            // status description resource, or null if there is none.
            holder.tvDescription.text =
                if (statusTemp?.status == "cancel_by_manager" || statusTemp?.status == "cancel_by_seller" || statusTemp?.status == "not_found") item.basketProduct?.cancelReason else statusTemp?.description?.let {
                    context.resources.getString(
                        it
                    )
                }
            holder.tvFrom.text =
                context.resources.getString(R.string.order_from).concat("  ").lowercase()
            // The "from" label needs status delivery_wait or recommend and more than one
            // searchOutCount. A null count counts as 0. For example, a count of 2 shows it, and a
            // count of 1 or null hides it.
            holder.tvFrom.visible(
                (item.basketProduct?.status == "delivery_wait" || item.basketProduct?.status == "recommend") && (item.basketProduct?.searchOutCount
                    ?: 0) > 1
            )
            holder.tvPrice.text = Utils().getPrice(item.basketProduct?.price)
            holder.tvQuantity.text = item.basketProduct?.quantity.toString()
            holder.clItem.setItemChecked(context, item.is_checked)
            // The confirm button is the one path that reports isDetail = true, so the listener can
            // tell it apart from a plain row tap.
            holder.btnConfirm.setOnClickListener {
                listener.onNotificationClick(item, true)


            }


            //REMOVE BUTTON ENABLED ONLY WHILE SWIPED OPEN
            holder.llUpdate.isEnabled = false
            holder.swipeLayout.listener = object : SwipeRevealLayout.Listener {
                override fun isOpenButton(isOpen: Boolean) {
                    holder.llUpdate.isEnabled = isOpen
                }
            }

            //ON CLICK REMOVE
            holder.llUpdate.setOnClickListener { listener.removeNotification(item) }


            // Confirm follows the order status, delivery_wait or confirm, not the notification
            // kind used to choose this layout.
            holder.btnConfirm.visible(
                item.basketProduct?.status == "delivery_wait" || item.basketProduct?.status == "confirm"
            )

            holder.tvOrderNumber.visible(holder.tvOrderNumber.text.isNotEmpty())
            // Unlike the plain row, description visibility comes from the final text. An empty or
            // null cancelReason therefore hides it.
            holder.tvDescription.visible(holder.tvDescription.text.isNotEmpty())


            if (notifications.lastOrNull() == item) {
                holder.llUpdate.setPadding(
                    holder.llUpdate.paddingLeft,
                    holder.llUpdate.paddingTop,
                    holder.llUpdate.paddingRight,
                    0
                )
            }


        }
    }

    override fun getItemCount(): Int {
        return notifications.size
    }


    /**
     * These six kinds get the detail layout, which has an image, price and confirm button. Every
     * other kind, including "arrived", uses the plain row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = notifications[position]
        return when (item.kind) {
            "delivery_wait", "confirm", "recommend", "not_found", "cancel_by_seller", "cancel_by_manager" -> TYPE_NOTIFICATION_DETAIL
            else -> TYPE_NOTIFICATION
        }
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder.
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tvStatus: TextView = view.findViewById(R.id.tv_status_notification)
        val ivCircleNotif: ImageView = view.findViewById(R.id.iv_notification_circle)
        val tvDate: TextView = view.findViewById(R.id.tv_date)
        val tvTime: TextView = view.findViewById(R.id.tv_time)
        val tvOrderNumber: TextView = view.findViewById(R.id.tv_order_number)
        val tvDescription: TextView = view.findViewById(R.id.tv_description)
        val btnRoute: AppCompatButton = view.findViewById(R.id.btn_route)
        val clItem: ConstraintLayout = view.findViewById(R.id.cl_item)
        val llUpdate: LinearLayout = view.findViewById(R.id.ll_update)
        val swipeLayout: SwipeRevealLayout = view.findViewById(R.id.swipe_layout)
        val divider: View = view.findViewById(R.id.divider)
    }

    /**
     * Holds the views of item_notification_detail. resetToBaseColor restores the colors of four of
     * its text views.
     */
    inner class ViewHolderWaitConfirm(view: View) : RecyclerView.ViewHolder(view) {
        val tvStatus: TextView = view.findViewById(R.id.tv_status_notification)
        val ivCircleNotif: ImageView = view.findViewById(R.id.iv_notification_circle)
        val tvDate: TextView = view.findViewById(R.id.tv_date)
        val tvTime: TextView = view.findViewById(R.id.tv_time)
        val tvDescription: TextView = view.findViewById(R.id.tv_description)
        val btnConfirm: AppCompatButton = view.findViewById(R.id.btn_confirm)
        val ivImage: ImageView = view.findViewById(R.id.iv_image)
        val tvTitle: TextView = view.findViewById(R.id.tv_product)
        val tvQuantity: TextView = view.findViewById(R.id.tv_quantity)
        val tvPrice: TextView = view.findViewById(R.id.tv_price)
        val line: View = view.findViewById(R.id.line)
        val clItem: ConstraintLayout = view.findViewById(R.id.cl_item)
        val llUpdate: LinearLayout = view.findViewById(R.id.ll_update)
        val swipeLayout: SwipeRevealLayout = view.findViewById(R.id.swipe_layout)
        val divider: View = view.findViewById(R.id.divider)
        val tvOrderNumber: TextView = view.findViewById(R.id.tv_order_number)
        val tvFrom: TextView = view.findViewById(R.id.tv_from)
    }

    /**
     * Implemented by the host screen. The adapter makes no data changes itself on these events;
     * the host is expected to call removeItem or updateItem afterwards.
     */
    interface Listener {
        fun onNotificationClick(notificationUser: NotificationUser, isDetail: Boolean)
        fun removeNotification(notificationUser: NotificationUser)
        fun openRouteMaps(subj: Int, warehouseId: Int)
    }

    /**
     * Appends to the end and notifies from the old size. With 10 items and 5 new ones, positions
     * 10 to 14 are reported as inserted. Errors are printed and swallowed.
     */
    fun addItems(postItems: ArrayList<NotificationUser>) {
        try {
            val position = notifications.size
            notifications.addAll(postItems)
            notifyItemRangeInserted(position, postItems.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    fun clear() {
        // The size is read before clearing, because afterwards it would be 0 and the removal
        // notice would cover no rows.
        val position = notifications.size
        notifications.clear()
        notifyItemRangeRemoved(0, position)
    }

    /**
     * Matches by id alone. If several items share the id, the index from the last one visited is
     * used. With no match the method returns without changing anything.
     */
    fun removeItem(item: OrderResponse) {

        var index = -1
        notifications.forEach {
            if (it.id == item.id) {
                index = notifications.indexOf(it)
            }
        }
        if (index == -1) return

        notifications.removeAt(index)
        notifyItemRemoved(index)
    }


    /**
     * Marks every notification with this id as read. It then rebinds the whole list, so the dot
     * and checked state are redrawn without working out which positions changed.
     */
    fun updateItem(notificationId: Int) {

        NotificationUser()

        notifications.forEach {
            if (it.id == notificationId) {
                it.is_checked = true
                val index = notifications.indexOf(it)
                notifications[index] = it
            }
        }

        notifyDataSetChanged()
    }

}
