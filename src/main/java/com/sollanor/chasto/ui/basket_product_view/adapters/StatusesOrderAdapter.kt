/*
 * Renders an order's status history as a RecyclerView timeline in which rows flagged isTitle
 * become date headers and all other rows become status rows. For a status row, onBindViewHolder
 * finds the matching OrderStatusTemp in Constants.ordersStatusNames, picks text, colour and font
 * by the status code, and then draws timeline connectors relative to the first and last rows that
 * are neither shop nor title rows. setupDescription then fills the description line from the
 * constructor's quantity, searchOutCount, delivery and departure dates and cancel reason. The
 * Listener hears on each attach whether the attached row is the last one.
 */
package com.sollanor.chasto.ui.basket_product_view.adapters

import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.res.ResourcesCompat
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.order.ShowOrderStatus
import com.sollanor.chasto.utils.Constants
import com.sollanor.chasto.utils.OrderStatusTemp
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.getDp
import com.sollanor.chasto.utils.invisible
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.CustomTypefaceSpan

/**
 * statuses is read by adapter position; quantity multiplies prices in descriptions;
 * searchOutCount, deliveryAt, departureAt and cancelReason are read only by setupDescription.
 */
class StatusesOrderAdapter(
    var context: FragmentActivity,
    private var statuses: ArrayList<ShowOrderStatus>,
    private val searchOutCount: Int?,
    val quantity:Int,
    private val deliveryAt: String?,
    private val departureAt: String?,
    private val cancelReason: String?,
    val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_DESCRIPTION = 2
    }

    override fun getItemCount(): Int {
        return statuses.size
    }

    /**
     * onCreateViewHolder turns these type values into the header or the status layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (statuses[position].isTitle) {
            TYPE_TITLE
        } else {
            TYPE_DESCRIPTION
        }
    }

    /**
     * Called from onViewAttachedToWindow, once per attached row.
     */
    interface Listener {
        fun onAdapterFilling(isLast: Boolean)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val orderStatus = statuses[position]
        when (holder) {
            is ViewHolder -> {
                // The time is set before the try, so it stays even when the rest of the bind
                // throws.
                holder.tvTime.text = Utils().convertUtcToTime(orderStatus.date)
                // Any exception thrown while binding a status row is only printed. The description
                // is then hidden; the rest keeps what the last bind left.
                try {
                    // Takes the first entry with the same status code; null when none matches or
                    // the row has no status.
                    var status: OrderStatusTemp? = Constants.ordersStatusNames.filter {
                            it.status == orderStatus.status?.status
                        }.firstOrNull()

                    // Holders are recycled, so colour and font go back to the values captured at
                    // creation; otherwise the red text or medium font from an earlier failure row
                    // would carry over to a row that sets neither.
                    holder.tvStatus.setTextColor(holder.defaultStatusColors)
                    holder.tvStatus.typeface = holder.defaultStatusTypeface
                    when (orderStatus.status?.status) {
                        "dialog" -> {
                            // Inside this branch the check is true, so shopName is the shop's
                            // name.
                            val shopName =  if (orderStatus.status?.status == "dialog"){
                                orderStatus.status?.shop?.name
                            }  else {
                                "магазином"
                            }

                            // For a title text "Chat with" and shopName "Shop", fullText is "Chat
                            // with Shop" (14 chars), so both spans run from 14 - 4 = 10 to 14 and
                            // cover only the shop name.
                            val fullText = "${status?.let { context.resources.getString(it.title) } ?: ""} $shopName"
                            val spannableString = SpannableString(fullText)

                            val robotoMediumTypeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
                            spannableString.setSpan(
                                CustomTypefaceSpan(robotoMediumTypeface!!),
                                fullText.length - "$shopName".length,
                                fullText.length,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                            spannableString.setSpan(
                                ForegroundColorSpan(context.resources.getColor(R.color.red, context.theme)),
                                fullText.length - "$shopName".length,
                                fullText.length,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                            )

                            holder.tvStatus.text = spannableString
                        }
                        "delivery_fail" -> {
                            // The green span starts at the name's length, so it covers the
                            // separating space and the price; with no name it starts at 0.
                            val price = Utils().getPrice(orderStatus.status?.price)
                            val name = orderStatus.status?.shop?.name
                            tvToChangeFont(holder.tvStatus)
                            val fullText = "$name $price"
                            val spannableString = SpannableString(fullText)

                            spannableString.setSpan(
                                ForegroundColorSpan(context.resources.getColor(R.color.baseGreen, context.theme)),
                                name?.length ?: 0,
                                fullText.length,
                                0
                            )

                            holder.tvStatus.text = spannableString
                        }
                        "shop_fail", "shop_status_fail",
                        "quantity_fail","postpaid_fail","shop_timeout", "skip","stock_fail","min_price_fail","interaction_fail" -> {
                            // Failure codes are shown in red and medium font, as the shop name,
                            // else the matched title, else "магазин".
                            holder.tvStatus.setTextColor(context.resources.getColor(R.color.red, context.theme))
                            tvToChangeFont(holder.tvStatus)
                            val name = orderStatus.status?.shop?.name ?: status?.let { context.resources.getString(it.title) }
                            holder.tvStatus.text = name ?: "магазин"
                        }
                        else -> {
                            // A code with no matching entry shows R.string.cancelled.
                            holder.tvStatus.text = context.resources.getString(status?.title ?: R.string.cancelled)
                        }
                    }

                    // Only rows that are neither shop nor title rows take part in the timeline;
                    // the list is rebuilt on each status bind, so each bind costs time linear in
                    // the list size.
                    val shows = ArrayList<ShowOrderStatus>().apply {
                        statuses.forEach {
                            if (!it.isShop && !it.isTitle) {
                                add(it)
                            }
                        }
                    }

                    // The first timeline row gets the start drawable and narrower margins (12 dp
                    // icon, 11 dp time) than other rows (14 dp, 13 dp), matched by equals.
                    holder.ivTimelineIcon.background =
                        context.resources.getDrawable(
                            if (shows.firstOrNull() == orderStatus) R.drawable.bg_timeline_start
                            else R.drawable.bg_time_line_normal,
                            context.theme
                        )

                    // The margin is only changed when the params are MarginLayoutParams.
                    holder.ivTimelineIcon.layoutParams = (holder.ivTimelineIcon.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        this.marginStart = if (shows.firstOrNull() == orderStatus) 12.getDp() else 14.getDp()
                    }

                    holder.tvTime.layoutParams = (holder.tvTime.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        this.marginStart = if (shows.firstOrNull() == orderStatus) 11.getDp() else 13.getDp()
                    }

                    // The first timeline row hides its upper connector and the last hides its
                    // lower one; a single row hides both.
                    holder.timelineBottom.visible(shows.lastOrNull() != orderStatus)
                    holder.timelineUpper.visible(shows.firstOrNull() != orderStatus)
                    setupDescription(holder, orderStatus, status)
                } catch (e: Exception) {
                    e.printStackTrace()
                    holder.tvDescription.visible(false)
                }
            }

            is ViewHolderTitle -> {
                // An empty date hides the header text; only the header at position 0 shows its
                // timeline view and has no top margin, others get 31 dp.
                holder.tvTitle.visible(orderStatus.date != "")
                holder.tvTitle.text = Utils().convertToDayMonth(orderStatus.date).lowercase()
                holder.timeline.invisible(position != 0)

                holder.tvTitle.layoutParams = (holder.tvTitle.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    this.topMargin = if (position != 0) 31.getDp() else 0
                }
            }
        }
    }
    
   /**
    * Chooses the description text and visibility from the status code; item is the entry matched
    * in onBindViewHolder, or null.
    */
   private fun setupDescription(holder: ViewHolder, status: ShowOrderStatus, item: OrderStatusTemp?)
   {
       when(status.status?.status) {
           "confirm","delivery_wait" -> {
               // The unit price is multiplied by quantity; a null price passes null to getPrice.
               val price = Utils().getPrice(status.status?.price?.times(quantity))
               val fullText = context.resources.getString(R.string.total_amount)
               holder.tvDescription.visible(true)
               // Two spaces separate label and amount; the colour span starts at the label's
               // length, so it covers both spaces and the price.
               val spannableString = SpannableString("$fullText  $price")
               spannableString.setSpan(
                   ForegroundColorSpan(context.resources.getColor(R.color.orangeM, context.theme)),
                   fullText.length,
                   ("$fullText  $price").length,
                   0
               )

               // The medium font span is only added on API 26 and above; lower levels get colour
               // only.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                   spannableString.setSpan(
                       CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.roboto_medium)!!),
                       fullText.length,
                       ("$fullText  $price").length,
                       0
                   )
               }

               holder.tvDescription.text = spannableString
           }
           "ttn_wait", "sent", "in_transit", "confirmed" -> {
               // Builds up to three lines joined by "\n": seller, sum and an estimated date, each
               // added only when its value is present.
               val shopName = status.status?.shop?.name
               val shopPrefix = "Продавець "

               val shop = if (shopName.isNullOrEmpty()) {
                   ""
               } else {
                   "$shopPrefix${status.status?.shop?.name}"
               }

               var description = "$shop"

               if (status.status?.price != null) {
                   val enter = if (description.isNotEmpty()) "\n" else ""
                   // With price 50 and quantity 2, getPrice receives 100.
                   val price = Utils().getPrice((status.status?.price ?: 0F) * quantity)
                   val fullText = "Сума: $price"

                   description += "$enter$fullText"
               }

               // A delivery date wins over a departure date; only one of them is shown.
               if (deliveryAt.isNullOrEmpty().not()) {
                   val enter = if (description.isNotEmpty()) "\n" else ""
                   val time = Utils().convertUtcToDateSecond(deliveryAt)
                   val fullText = "Орієнтовна дата доставки $time"

                   description += "$enter$fullText"
               } else if (departureAt.isNullOrEmpty().not()) {
                   val enter = if (description.isNotEmpty()) "\n" else ""
                   val time = Utils().convertUtcToDateSecond(departureAt)
                   val fullText = "Орієнтовна дата відправки $time"

                   description += "$enter$fullText"
               }

               holder.tvDescription.visible(description.isNotEmpty())
               holder.tvDescription.text = description
           }
           "wait_search_in" -> {
               // With no matching entry the description view is left unchanged.
               item ?: return
               holder.tvDescription.visible(true)

               // A null searchOutCount counts as 0; a count of 3 shows "Знайдено у 3
               // інтернет-магазинах", otherwise the entry's own description.
               holder.tvDescription.text = if ((searchOutCount ?: 0) > 0) {
                   "Знайдено у $searchOutCount інтернет-магазинах"
               } else {
                   context.resources.getString(item.description)
               }
           }
           "not_found" -> {
               holder.tvDescription.visible(true)
               // The view is made visible even if cancelReason is null.
               holder.tvDescription.text = cancelReason
           }
           else -> {
               // A resource id of 0 or an empty string counts as no description and hides the
               // view.
               if (item != null && item.description != 0) {
                   val description = context.resources.getString(item.description)

                   if (description.isNotEmpty()) {
                       holder.tvDescription.visible(true)
                       holder.tvDescription.text = context.resources.getString(item.description)
                       return
                   }
               }
               holder.tvDescription.visible(false)
           }
       }

   }

    /**
     * Any type other than TYPE_TITLE gets the status row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_extra_5, parent, false)
                ViewHolderTitle(view)
            }
            TYPE_DESCRIPTION -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_extra_4, parent, false)
                ViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_extra_4, parent, false)
                ViewHolder(view)
            }
        }
    }

    inner class ViewHolderTitle(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val timeline: View = view.findViewById(R.id.timeline)
    }

    /**
     * defaultStatusColors and defaultStatusTypeface are read once here, before any bind styles
     * tvStatus, and serve as the reset values for each bind.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvStatus: TextView = view.findViewById(R.id.tvStatus)
        val defaultStatusColors = tvStatus.textColors
        val defaultStatusTypeface: Typeface? = tvStatus.typeface
        val tvTime: TextView = view.findViewById(R.id.tvTime)
        val tvDescription: TextView = view.findViewById(R.id.tvDescription)
        val ivTimelineIcon: ImageView = view.findViewById(R.id.ivTimelineIcon)
        val timelineUpper: View = view.findViewById(R.id.timelineUpper)
        val timelineBottom: View = view.findViewById(R.id.timelineBottom)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // isLast is true only when the attached holder sits at the last adapter position of a
        // non-empty list.
        listener.onAdapterFilling(itemCount > 0 && holder.absoluteAdapterPosition == itemCount - 1)
    }

    /**
     * Tries the medium font; if that throws, makes the current typeface bold, and a second failure
     * is only printed.
     */
    private fun tvToChangeFont(view: TextView){
        try {
            view.typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
        } catch (e: Exception){
            try {
                view.setTypeface(view.typeface, Typeface.BOLD)
            } catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
}
