/*
 * Shows a list of SearchOut orders in a RecyclerView, drawing the first element with a
 * merchant/delivery layout and every other element with a compact row layout. When the adapter is
 * built, the first order with status "delivery_wait" is moved to the front of the list, so view
 * type 0 falls on it whenever one exists. Binding picks each row's text, visibility and click
 * action from the order's status, and taps are passed to the Listener along with the bound order.
 * updateItem and clear change the same ArrayList the caller passed in and then notify the adapter.
 */
package com.sollanor.chasto.ui.basket_product_view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.SearchOut
import com.sollanor.chasto.api.models.delivery.Agency
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible

class MultiOrdersAdapter(
    var context: FragmentActivity,
    var data: java.util.ArrayList<SearchOut>,
    val quantity: Int?,
    val listener: Listener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var description = ""

    /**
     * Holds the views for the top row. Most are looked up inside the included icSingleOrder view,
     * while btnConfirm, tvShopName, ivDotSecond and llMerchant are found on the row root.
     */
    inner class ViewHolderMerchant(view: View): RecyclerView.ViewHolder(view) {
        private val icSingleItem: View = view.findViewById(R.id.icSingleOrder)
        val tvDescription: TextView   = icSingleItem.findViewById(R.id.tvDescription)
        val tvArrival: TextView       = icSingleItem.findViewById(R.id.tvArrive)
        val btnConfirm: AppCompatButton = view.findViewById(R.id.btnConfirm)
        val tvOrderQuantity: TextView = icSingleItem.findViewById(R.id.tvOrderQuantity)
        val ivNotValidAlert: ImageView = icSingleItem.findViewById(R.id.ivNotValid)
        val tvFinalAmount: TextView   = icSingleItem.findViewById(R.id.tvFinalAmount)
        val tvShopName: TextView      = view.findViewById(R.id.tvShopName)
        val ivDotSecond: ImageView    = view.findViewById(R.id.ivDotSecond)

        val llMerchant: LinearLayout  = view.findViewById(R.id.llMerchant)
    }

    /**
     * Holds the views for every row after the first, inflated from multi_order_lay_middle_item.
     */
    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val tvPrice: TextView         = view.findViewById(R.id.tvFinalAmount)
        val btnOpenSite: AppCompatButton = view.findViewById(R.id.btnOpenSite)
        val tvDescription: TextView   = view.findViewById(R.id.tvDescription)
        val ivNotValidAlert: ImageView = view.findViewById(R.id.ivNotValid)
        val line: View                = view.findViewById(R.id.viewGrey)
    }

    /**
     * Each callback receives the SearchOut bound to the row that was tapped.
     */
    interface Listener {
        fun onConfirm(out: SearchOut)
        fun goToSite(url: String, out: SearchOut)
        fun notValidAlert(out: SearchOut)
    }

    // Reordered once, when the list is given, so every row is bound from the same order.
    init { firstMerchant() }

    // Moves the first order waiting for delivery to the top of the list
    private fun firstMerchant() {
        val statusToMove = "delivery_wait"
        // find takes only the first match, and the list stays unchanged when nothing matches. For
        // example, [A(viewed), B(delivery_wait), C(delivery_wait)] becomes [B, A, C].
        data.find { it.status == statusToMove }?.also {
            data.remove(it)
            data.add(0, it)
        }
    }

    fun clear() {
        val oldSize = data.size
        data.clear()
        // Uses the size taken before clearing, because data.size is zero afterwards.
        notifyItemRangeRemoved(0, oldSize)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Type 0 goes to any element equal to the first element, and type 1 to the rest. The check
     * uses equals, so a later entry equal to the first one also gets type 0. A one-item list gives
     * type 0.
     */
    override fun getItemViewType(position: Int): Int {
        val list = data[position]
        return if (list == data.first()) 0 else 1
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val merchantPosition = position
        val merchant = data[merchantPosition]

        if (holder is ViewHolder) {
            holder.tvPrice.text = Utils().getPrice(merchant.price)
            holder.tvDescription.text = merchant.shop.name
            // A null url is passed on as an empty string.
            holder.btnOpenSite.setOnClickListener { listener.goToSite(merchant.searchIn.url ?: "", merchant) }
            holder.ivNotValidAlert.visible(merchant?.status == "viewed")
            holder.ivNotValidAlert.setOnClickListener { listener.notValidAlert(merchant) }
            // Hides the separator on any element equal to the last one, so the final row has no
            // grey line below it.
            holder.line.visible(merchant != data.last())
        }

        if (holder is ViewHolderMerchant) {
            val price = merchant.price
            holder.tvFinalAmount.text = Utils().getPrice(price)
            // A waiting order shows its delivery agencies and a confirm action. Any other order in
            // the top row becomes an approve-purchase prompt whose button opens the order's site
            // instead.
            if (merchant?.status == "delivery_wait") {
                // Shown only when price is non-null and non-zero and quantity is null or non-zero.
                // For example, price 0f hides it, while price 120f with quantity null shows it.
                holder.tvOrderQuantity.visible(price != null && price != 0f && (quantity == null || quantity != 0))
                holder.tvDescription.text =
                    "Доставка: ${getNames(merchant, SharedPrefManager.getInstance(context).agencies)}"
                holder.btnConfirm.setOnClickListener { listener.onConfirm(merchant) }
                holder.ivNotValidAlert.visible(false)
                holder.tvShopName.text = merchant.shop.name
                holder.ivDotSecond.visible(!merchant?.shop?.name.isNullOrEmpty())
                holder.tvShopName.visible(!merchant?.shop?.name.isNullOrEmpty())
            }
            else {
                holder.tvShopName.visible(false)
                holder.ivDotSecond.visible(false)
                holder.tvDescription.text = context.resources.getString(R.string.btnConfirmPurchase)
                holder.tvArrival.text = merchant.shop.name
                holder.tvArrival.setTextColor(context.resources.getColor(R.color.success, context.theme))
                holder.llMerchant.backgroundTintList =
                    context.resources.getColorStateList(R.color.greyFbTransparent, context.theme)
                holder.btnConfirm.text = context.resources.getString(R.string.approve_order)
                holder.btnConfirm.background =
                    context.resources.getDrawable(R.drawable.btn_blue_gradient, context.theme)
                holder.btnConfirm.setOnClickListener {
                    listener.goToSite(merchant.searchIn.url ?: "", merchant)
                }
                holder.ivNotValidAlert.visible(merchant?.status == "viewed")
                holder.ivNotValidAlert.setOnClickListener {
                    listener.notValidAlert(merchant)
                }
            }
        }
    }

    /**
     * viewType 0 inflates the merchant layout, and any other value inflates the middle-row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> {
                ViewHolderMerchant(
                    LayoutInflater.from(context).inflate(R.layout.item_merchant_on_delivery, parent, false)
                )
            }
            else -> {
                ViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.multi_order_lay_middle_item, parent, false)
                )
            }
        }
    }

    fun updateItem(bP: SearchOut) {
        try {
            // first throws when no id matches. The catch then prints the trace, and no row is
            // notified.
            val itemToUpdate = data.first { it.id == bP.id }
            val idx = data.indexOf(itemToUpdate)
            // Only status is copied from bP, so its other fields are not applied to the shown
            // item.
            data[idx].status = bP.status
            notifyItemChanged(idx)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getNames(out: SearchOut, agencies: ArrayList<Agency>?): String {

        // Agency names are only looked up for "delivery_wait" orders. Each delivery option is
        // matched to the first agency with the same id, unmatched options are dropped, and a null
        // agencies list drops them all.
        val orderAgencies = if(out.status != "delivery_wait")       null
        else out.dialog?.deliveryOptions?.mapNotNull { op -> agencies?.firstOrNull { it.id == op.agencyId } }

        // Joins titles with " • ", treating a null title as empty. For example, "A","B" gives "A •
        // B", but null,"B" gives "B", because the accumulator is still empty when "B" is added.
        val names=
            orderAgencies
            ?.fold("") { acc, model ->
                if(acc.isEmpty()) acc + (model.title ?: "")
                else acc + " • " + (model.title ?: "")
            }
        // Becomes "" for orders that are not waiting or that have no delivery options.
        return names ?: ""
    }
}
