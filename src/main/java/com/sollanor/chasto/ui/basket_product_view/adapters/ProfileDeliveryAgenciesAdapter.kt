/*
 * Shows delivery agencies in a RecyclerView. The agency whose id matches the profile's agencyId
 * gets a larger selected layout that also shows the profile's name and address. Every other agency
 * gets a compact unselected layout. getItemViewType picks the layout for each row,
 * onCreateViewHolder inflates it, and onBindViewHolder fills in the texts, the cost label and the
 * logo, with row taps passed to Listener.chooseProfile. The list, profile, enabled flag and host
 * activity are set once at construction, and the adapter has no way to change them afterwards.
 */
package com.sollanor.chasto.ui.basket_product_view.adapters

import com.squareup.picasso.Picasso
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.delivery.Agency
import com.sollanor.chasto.api.models.delivery.ProfileDelivery
import com.sollanor.chasto.utils.getDp
import com.sollanor.chasto.utils.visible

class ProfileDeliveryAgenciesAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var agencies: ArrayList<Agency> = arrayListOf()
    /**
     * Only the secondary constructor assigns this. onCreateViewHolder inflates with it and the
     * fallback cost color reads resources from it, so the adapter must be built with that
     * constructor before any binding.
     */
    private lateinit var context: FragmentActivity
    private var listener: Listener? = null
    private var profile: ProfileDelivery? = null
    /**
     * When false, the selected row hides its update button, drops its margins and gets no click
     * listener. Unselected rows stay clickable either way.
     */
    private var isEnabled = true

    companion object {
        /**
         * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private const val SELECTED = 0
        private const val UNSELECTED = 1
    }

    constructor(
        context: FragmentActivity,
        agencies: ArrayList<Agency>,
        profile: ProfileDelivery?,
        isEnabled: Boolean,
        listener: Listener
    ) : this() {
        this.context = context
        this.agencies = agencies
        this.listener = listener
        this.profile = profile
        this.isEnabled = isEnabled
    }

    fun interface Listener {
        fun chooseProfile(agency: Agency)
    }

    // Long titles shrink to their constraints unless wrap content is forced.
    private fun changeWidth(isWrapContent: Boolean, view: TextView) {
        (view.tag as? TextWatcher)?.let { view.removeTextChangedListener(it) }
        // The previous watcher is kept in the view's tag and removed before a new one is added.
        // This way a recycled title view carries a single watcher rather than one per bind.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val layoutParams =
                    view.layoutParams as? ConstraintLayout.LayoutParams
                // The rule runs only when the text changes, so it takes effect only because
                // onBindViewHolder calls changeWidth before setting the title. Example: a
                // 15-character title with isWrapContent false gets width getDp(0), while a
                // 10-character title, or any title when isWrapContent is true, gets WRAP_CONTENT.
                if ((editable?.length ?: 0) >= 12 && !isWrapContent) {
                    layoutParams?.width =
                        getDp(0)
                } else {
                    layoutParams?.width =
                        ViewGroup.LayoutParams.WRAP_CONTENT
                }
                view.layoutParams = layoutParams
            }
        }
        view.addTextChangedListener(watcher)
        // The tag is what lets the next call find and remove this watcher, so any other value
        // stored in this view's tag is overwritten.
        view.tag = watcher
    }

    override fun getItemCount(): Int {
        return agencies.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every agency whose id equals the profile's agencyId is SELECTED, so duplicate ids would
        // give several selected rows. With no profile, all rows are UNSELECTED.
        return if (profile != null && agencies[position].id == profile?.agencyId) SELECTED else UNSELECTED
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val currentItem = agencies[position]

        if (holder is ViewHolderUnselected) {
            // Holders are recycled, so the color saved when the holder was created is restored
            // first. Otherwise a row that once took the error color in the else branch would keep
            // it.
            holder.tvCostDelivery.setTextColor(holder.defaultCostColors)
            // Ids 1, 2 and 3 get a fixed cost label and a wrap-content title. Any other id gets a
            // different label in the error color and lets long titles fall back to the getDp(0)
            // width.
            when (currentItem.id) {
                1 -> {
                    holder.tvCostDelivery.text = "від 60 ₴"
                    changeWidth(true, holder.tvAgencyTitle)
                }
                2 -> {
                    holder.tvCostDelivery.text = "від 40 ₴"
                    changeWidth(true, holder.tvAgencyTitle)
                }
                3 -> {
                    holder.tvCostDelivery.text = "від 60 ₴"
                    changeWidth(true, holder.tvAgencyTitle)
                }
                else -> {
                    holder.tvCostDelivery.setTextColor(context.resources.getColor(R.color.error, context.theme))
                    changeWidth(false, holder.tvAgencyTitle)
                    holder.tvCostDelivery.text = "безкоштовна доставка"
                }
            }
            // Set after changeWidth so the new watcher sees this text and applies its width rule.
            holder.tvAgencyTitle.text = currentItem.title
            // Failed loads show img_basket_lp instead.
            Picasso.get().load("${currentItem.logoUri}")
                .error(R.drawable.img_basket_lp)
                .into(holder.ivIcon)

            holder.itemView.setOnClickListener {
                listener?.chooseProfile(currentItem)
            }
        } else if (holder is ViewHolderSelected) {
            holder.ibUpdateProfile.visible(isEnabled)
            // A disabled selected row is flattened: its margins are cleared, its background turns
            // gray, and the title and cost get fixed dp top margins. No click listener is attached
            // in this branch.
            if (!isEnabled) {
                (holder.clMain.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = 0
                    marginEnd = 0
                    bottomMargin = 0
                    holder.clMain.layoutParams = this
                }
                holder.clMain.setBackgroundResource(R.color.gray_f)
                val titleParams = holder.tvAgencyTitle.layoutParams as? ConstraintLayout.LayoutParams
                titleParams?.topMargin = getDp(11)
                holder.tvAgencyTitle.layoutParams = titleParams
                (holder.tvCostDelivery.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = getDp(12)
                    holder.tvCostDelivery.layoutParams = this
                }
            } else {
                holder.itemView.setOnClickListener {
                    listener?.chooseProfile(currentItem)
                }
            }
            // Same color reset, cost labels and width rules as the unselected row above.
            holder.tvCostDelivery.setTextColor(holder.defaultCostColors)
            when (currentItem.id) {
                1 -> {
                    holder.tvCostDelivery.text = "від 60 ₴"
                    changeWidth(true, holder.tvAgencyTitle)
                }
                2 -> {
                    holder.tvCostDelivery.text = "від 40 ₴"
                    changeWidth(true, holder.tvAgencyTitle)
                }
                3 -> {
                    holder.tvCostDelivery.text = "від 60 ₴"
                    changeWidth(true, holder.tvAgencyTitle)
                }
                else -> {
                    holder.tvCostDelivery.setTextColor(context.resources.getColor(R.color.error, context.theme))
                    changeWidth(false, holder.tvAgencyTitle)
                    holder.tvCostDelivery.text = "безкоштовна доставка"
                }
            }

            holder.tvAgencyTitle.text = currentItem.title

            Picasso.get().load("${currentItem.logoUri}")
                .error(R.drawable.img_basket_lp)
                .into(holder.ivIcon)

            holder.tvProfileTitle.text = profile?.title
            holder.tvFio.text = "${profile?.lastName} ${profile?.firstName}"
            // Joins, with commas, the agency title (falling back to the profile's agencyTemp
            // title), the city type, the city title and the warehouse title. Missing parts become
            // empty, so a profile without a city gives "Agency, , , Warehouse".
            holder.tvDepartment.text =
                "${currentItem.title ?: profile?.agencyTemp?.title ?: ""}, ${profile?.city?.type ?: ""}, ${
                    profile?.city?.title ?: ""
                }, ${profile?.warehouse?.title ?: ""}"
        }
    }

    /**
     * viewType comes from getItemViewType, and any other value falls back to the unselected
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SELECTED -> {
                ViewHolderSelected(
                    LayoutInflater.from(context).inflate(
                        R.layout.profile_delivery_selected_layout,
                        parent,
                        false
                    )
                )
            }
            UNSELECTED -> {
                ViewHolderUnselected(
                    LayoutInflater.from(context).inflate(
                        R.layout.profile_delivery_unselected_layout,
                        parent,
                        false
                    )
                )
            }
            else -> {
                ViewHolderUnselected(
                    LayoutInflater.from(context).inflate(
                        R.layout.profile_delivery_unselected_layout,
                        parent,
                        false
                    )
                )
            }
        }
    }

    inner class ViewHolderSelected(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val clMain: ConstraintLayout = itemView.findViewById(R.id.clMain)
        val tvAgencyTitle: TextView = itemView.findViewById(R.id.tvAgency)
        val tvCostDelivery: TextView = itemView.findViewById(R.id.tvCostDelivery)
        val ivIcon: ImageView = itemView.findViewById(R.id.ivImage)
        /**
         * Captured once per holder from the inflated layout, so each bind can undo the error
         * color.
         */
        val defaultCostColors = tvCostDelivery.textColors
        /**
         * The profile views are looked up inside clProfile, so ids such as tvTitle are resolved
         * within that block.
         */
        private val clProfile: ConstraintLayout = itemView.findViewById(R.id.clProfile)
        val tvProfileTitle: TextView = clProfile.findViewById(R.id.tvTitle)
        val tvFio: TextView = clProfile.findViewById(R.id.tvFio)
        val tvDepartment: TextView = clProfile.findViewById(R.id.tvDepartment)
        val ibUpdateProfile: ImageButton = clProfile.findViewById(R.id.ibUpdateProfile)

    }

    inner class ViewHolderUnselected(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val clItem: ConstraintLayout = itemView.findViewById(R.id.clItem)
        val tvAgencyTitle: TextView = itemView.findViewById(R.id.tvAgency)
        val tvCostDelivery: TextView = itemView.findViewById(R.id.tvCostDelivery)
        val ivIcon: ImageView = itemView.findViewById(R.id.ivImage)
        val defaultCostColors = tvCostDelivery.textColors
    }
}
