/*
 * Binds basket products to swipeable rows in a RecyclerView and sends row actions back through a
 * Listener. onBindViewHolder reads each product's status to choose one of four layouts: go to
 * site, cancelled, awaiting delivery, or search in progress. The search-in-progress layout draws a
 * progress fill on the button with startProgressAnimation and setStyleButton. That drawing depends
 * on a button width cached in SharedPrefManager, which the first laid-out button records. Callers
 * change rows through addItems, clear, updateItem and updateProgress, which edit the list passed
 * to the constructor and then post the matching notify call.
 */
package com.sollanor.chasto.ui.basket.adapter

import com.squareup.picasso.Picasso

import androidx.core.graphics.ColorUtils

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.SearchOut
import com.sollanor.chasto.api.models.delivery.Agency
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.basket.model.BasketProduct
import com.sollanor.chasto.utils.Constants
import com.sollanor.chasto.utils.SwipeRevealLayout
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.dp
import com.sollanor.chasto.utils.getPercent
import com.sollanor.chasto.utils.visible

class BasketAdapter(var context: FragmentActivity, private val basketProducts: ArrayList<BasketProduct>, var listener: Listener) : RecyclerView.Adapter<BasketAdapter.ViewHolder>() {

    /**
     * Finds every child view of item_basket once, when the holder is created, so binding does not
     * search the view tree again.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val btnRemove: FrameLayout = view.findViewById(R.id.btnRemove)
        val swipeLayout: SwipeRevealLayout = view.findViewById(R.id.swipe_layout)
        val clItem: ConstraintLayout = view.findViewById(R.id.clItem)
        val ivIcon: ImageView = view.findViewById(R.id.ivIcon)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val line: View = view.findViewById(R.id.line)
        val clPriceDelivery: ConstraintLayout = view.findViewById(R.id.clPriceDelivery)
        val tvPrice: TextView = view.findViewById(R.id.tvPrice)
        val llSellerStatus: ConstraintLayout = view.findViewById(R.id.llSellerStatus)
        val ivNotValidAlert = view.findViewById<ImageView>(R.id.ivNotValidAlert)
        val tvDeliveryOrSite: TextView = view.findViewById(R.id.tvDeliveryOrSite)
        val clConfirm: ConstraintLayout = view.findViewById(R.id.clConfirm)
        val btnConfirm: AppCompatButton = view.findViewById(R.id.btnConfirm)
        val llAll: LinearLayout = view.findViewById(R.id.llAll)
        val tvCount: TextView = view.findViewById(R.id.tvCount)
        val divider: View = view.findViewById(R.id.divider)
        val clCancelReason: ConstraintLayout = view.findViewById(R.id.clCancelReason)
        val tvStatusNotFound: TextView = view.findViewById(R.id.tvStatusNotFound)
        val tvCancelReason: TextView = view.findViewById(R.id.tvCancelReason)
        val tvShop: TextView = view.findViewById(R.id.tvShop)
        val ivDot: ImageView = view.findViewById(R.id.ivDot)
        val tvShopSecond: TextView = view.findViewById(R.id.tvShopSecond)
        val ivDotSecond: ImageView = view.findViewById(R.id.ivDotSecond)
    }

    /**
     * Finds the first searchOut whose status is delivery_wait and matches each of its delivery
     * options to an agency in the list by agencyId. It joins the titles with " • ". For example,
     * options A, B and C, where B is not in the list, give "A • C". The result is empty if the
     * list is null or there is no such searchOut. If the first matched agency has a null title,
     * agencies stays empty, so the next title is added with no separator in front.
     */
    private fun getNames(product: BasketProduct, list: ArrayList<Agency>?): String {
        var agencies = ""
        val deliveryOptions = product.searchOuts?.firstOrNull { it.status == "delivery_wait" }?.dialog?.deliveryOptions ?: return ""
        for (item in deliveryOptions) {
            val agency = list?.firstOrNull { it.id == item.agencyId }
            if (agency != null) {
                agencies += if (agencies.isEmpty()) agency.title ?: "" else " • " + (agency.title ?: "")
            }
        }
        return agencies
    }

    // Paints the button background as a progress bar filled to the given percentage.
    private fun setStyleButton(button: AppCompatButton, percentage: Int) {
        // The width is shared by all rows. Zero means no button has been measured yet, so nothing
        // is drawn.
        var width = SharedPrefManager.getInstance(context).basketWidth
        if (width == 0) return
        // The filled width in pixels. With width 300, percentage 50 gives 150, and percentage 0 is
        // raised to 1 so a 3-pixel sliver still shows.
        var something = (if(percentage == 0) 1 else percentage) / 100.0f * width
        // Only a percentage above 100 makes the fill wider than the button. In that case the old
        // background is kept.
        if (width < something) {
            return
        }
        var drawableLeft = GradientDrawable()
        drawableLeft.shape = GradientDrawable.RECTANGLE
        drawableLeft.setColor(context.getColor(R.color.secondary))
        drawableLeft.cornerRadius = 10.dp.toFloat()
        drawableLeft.setSize(something.toInt(), button.height)

        var drawableRight = GradientDrawable()
        drawableRight.shape = GradientDrawable.RECTANGLE
        // Alpha 102 out of 255 gives the unfilled part about 40% opacity.
        drawableRight.setColor(ColorUtils.setAlphaComponent(context.getColor(R.color.base), 102))
        // Below 3% the fill is too narrow to show its corners, so the remainder rounds all four
        // corners.
        if(percentage < 3){
            drawableRight.cornerRadius = 10.dp.toFloat()
        } else {
            // The radii pairs go top-left, top-right, bottom-right, bottom-left. Only the right
            // side is rounded, so the remainder meets the fill with a straight edge.
            drawableRight.cornerRadii = floatArrayOf(0f, 0f, 10.dp.toFloat(), 10.dp.toFloat(), 10.dp.toFloat(), 10.dp.toFloat(), 0f, 0f)

        }
        drawableRight.setSize(width - something.toInt(), button.height)
        var drawables =arrayOf<Drawable>(drawableLeft, drawableRight)
        var layerDrawable = LayerDrawable(drawables)

        // The inset moves the second layer to start where the fill ends, so the two layers sit
        // side by side instead of on top of each other.
        layerDrawable.setLayerInset(1, something.toInt(), 0, 0, 0)
        button.background = layerDrawable
    }

    /**
     * The first time, the button has no width until layout runs. The listener saves the measured
     * width for every later row, draws the fill, and then removes itself so it runs only once.
     */
    private fun startProgressAnimation(myButton: AppCompatButton, percentage: Int) {
        val width = SharedPrefManager.getInstance(context).basketWidth
        if(width == 0){
            myButton.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    SharedPrefManager.getInstance(context).saveWidth(myButton.width)
                    setStyleButton(myButton, percentage)
                    myButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        } else {
            setStyleButton(myButton, percentage)
        }

    }

    /**
     * Views are recycled, so each status branch must set the visibility and click handler of views
     * another branch may have changed. Otherwise a row can show the state of a product it held
     * before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = basketProducts[position]
        visible(holder.ivNotValidAlert, product.searchOuts?.firstOrNull()?.status == "viewed")
        visible(holder.clPriceDelivery, product.status == "recommend" || product.status == "viewed" || product.status == "delivery_wait")
        visible(holder.llAll, (product.searchOutCount ?: 0) > 1 && (product.status == "recommend" || product.status == "viewed" || product.status == "delivery_wait"))
        // The viewed and recommend branch below replaces this text. It stays in effect for the
        // other statuses.
        if (product.status == "delivery_wait")
            holder.btnConfirm.text = "Оформити замовлення"
        else
            holder.btnConfirm.text = if (product.statusText.isNullOrEmpty()) "Пошук пропозицій" else product.statusText

        when (product.status) {
            "viewed", "recommend" -> {
                // Opens the URL of the first searchOut and passes along the last one.
                holder.btnConfirm.setOnClickListener { listener.goToSite(product.searchOuts?.firstOrNull()?.searchIn?.url, product.searchOuts?.lastOrNull(), product.id!!) }
                visible(holder.clCancelReason, false)
                visible(holder.clConfirm, true)
                holder.btnConfirm.text = context.resources.getString(R.string.my_basket_go_to_site)
                holder.btnConfirm.background = context.resources.getDrawable(R.drawable.button_basket_ellipse_big, context.theme)
                holder.tvDeliveryOrSite.text = context.resources.getString(R.string.my_basket_site)
                holder.tvShop.text = product.searchOuts?.firstOrNull()?.shop?.name ?: ""
                holder.tvShop.setTextColor(context.resources.getColor(R.color.secondary, context.theme))
                visible(holder.ivDot, holder.tvShop.text.isNotEmpty())
                visible(holder.ivDotSecond, false)
                visible(holder.tvShopSecond, false)
            }
            "cancel_by_manager", "cancel_by_user", "cancel_by_seller", "not_found", "confirm_timeout" -> {
                visible(holder.clConfirm, false)
                visible(holder.clCancelReason, true)
                // Finds the string resource for the status in the shared status table. If there is
                // no match, the label text becomes null.
                val statusTemp = Constants.ordersStatusNames.filter { product.status == it.status }
                holder.tvStatusNotFound.text = statusTemp.firstOrNull()?.let { context.resources.getString(it.title) }
                // A cancel reason is shown only for not_found, even though the text is set for
                // every cancelled status.
                visible(holder.tvCancelReason, !product.cancelReason.isNullOrEmpty() && product.status == "not_found")
                holder.tvCancelReason.text = product.cancelReason
                visible(holder.ivDotSecond, false)
                visible(holder.tvShopSecond, false)
            }
            "delivery_wait" -> {
                visible(holder.clCancelReason, false)
                visible(holder.clConfirm, true)
                holder.tvPrice.text = Utils().getPrice(product.price)
                // Agency names come from the agencies cached in shared preferences, not from the
                // product.
                holder.tvDeliveryOrSite.text = "Доставка: ${getNames(product, SharedPrefManager.getInstance(context).agencies)}"
                visible(holder.clPriceDelivery, true)
                visible(holder.llSellerStatus, true)
                holder.tvShop.text = context.resources.getString(R.string.my_basket_delivery)
                visible(holder.ivDot, true)
                holder.btnConfirm.background = context.resources.getDrawable(R.drawable.button_basket_confirm, context.theme)
                holder.tvShop.setTextColor(context.resources.getColor(R.color.success, context.theme))
                val deliveryWait = product.searchOuts?.firstOrNull { it.status == "delivery_wait" }?.shop?.name
                if (!deliveryWait.isNullOrEmpty()) {
                    visible(holder.ivDotSecond, true)
                    visible(holder.tvShopSecond, true)
                    holder.tvShopSecond.text = deliveryWait
                } else {
                    visible(holder.ivDotSecond, false)
                    visible(holder.tvShopSecond, false)
                }
                holder.btnConfirm.setOnClickListener { listener.onConfirm(product.id) }
            }
            else -> {
                visible(holder.clCancelReason, false)
                visible(holder.clConfirm, true)
                // The percentage is parsed from statusText. A null status gives 0, which
                // setStyleButton draws as 1%. The click handler is cleared so a row rebound into
                // this state does not keep a handler from an earlier binding.
                startProgressAnimation(holder.btnConfirm, product.statusText?.let { getPercent(it) }?.toInt() ?: 0)
                holder.btnConfirm.setOnClickListener(null)
                visible(holder.ivDotSecond, false)
                visible(holder.tvShopSecond, false)
            }
        }

        val image = product.images?.firstOrNull()?.path
        val request = Picasso.get()
                .load("https://images.example/"+image)
        request.placeholder(R.drawable.prev)
        request.into(holder.ivIcon)
        holder.tvTitle.text = product.product?.title
        // Set for every status, after the status-specific text above.
        holder.tvPrice.text = Utils().getPrice(product.price)
        holder.tvCount.text = "${product.searchOutCount}"

        holder.llAll.setOnClickListener { listener.openSearchOutsList(product) }
        holder.ivNotValidAlert.setOnClickListener { listener.notValidAlert(product.searchOuts?.firstOrNull()) }
        holder.clItem.setOnClickListener { listener.openProduct(product.productId!!) }
        // The remove button stays disabled until the swipe layout reports it is open. A new
        // listener is set on each bind so it always acts on this holder's button.
        holder.btnRemove.isEnabled = false
        holder.swipeLayout.setListener(object : SwipeRevealLayout.Listener {
            override fun isOpenButton(b: Boolean) {
                holder.btnRemove.isEnabled = b
            }
        })
        holder.btnRemove.setOnClickListener { listener.removeProductInBasket(product, true) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_basket, parent, false))

    /**
     * Appends the items and notifies only the new range. With 5 rows and 3 added, positions 5 to 7
     * are reported as inserted.
     */
    fun addItems(list: ArrayList<BasketProduct>) {
        try {
            val insertPosition = basketProducts.size
            basketProducts.addAll(list)
            notifyItemRangeInserted(insertPosition, list.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clear() {
        // The size is read before clearing so the removal range covers every row that was shown.
        val insertPosition = basketProducts.size
        basketProducts.clear()
        notifyItemRangeRemoved(0, insertPosition)
    }
    override fun getItemCount() = basketProducts.size

    /**
     * Replaces the product that has the same id and redraws that row. If no id matches, first
     * throws and the exception is printed, so the list is not changed.
     */
    fun updateItem(basketProduct: BasketProduct) {
        try {
            val index = basketProducts.first { it.id == basketProduct.id }.let { basketProducts.indexOf(it) }
            basketProducts[index] = basketProduct
            notifyItemChanged(index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The phone vibrates only when the parsed percentage is exactly 99.0. This check runs before
     * the lookup, so it happens even if no row has this id. The new text is stored on the existing
     * product, and rebinding redraws the progress fill from it.
     */
    fun updateProgress(id: Int, text: String?) {
        try {
            if(text?.let { getPercent(it) } == 99.0){
                Utils().vibratePhone(context)
            }
            val index = basketProducts.first { it.id == id }.let { basketProducts.indexOf(it) }
            basketProducts[index].statusText = text
            notifyItemChanged(index)
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Callbacks raised by row clicks and swipes. onConfirm takes a nullable id because the
     * delivery_wait handler passes product.id unchecked.
     */
    interface Listener {
        fun openProduct(id: Int)
        fun removeProductInBasket(basketProduct: BasketProduct, isRemove: Boolean)
        fun openSearchOutsList(basketProduct: BasketProduct)
        fun notValidAlert(searchout: SearchOut?)
        fun goToSite(site: String?, searchout: SearchOut?, id: Int)
        fun onConfirm(id: Int?)
    }
}
