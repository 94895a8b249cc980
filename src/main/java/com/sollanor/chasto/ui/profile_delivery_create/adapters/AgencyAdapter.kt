/*
 * Binds a mixed list where SearchTitle entries become colored headers and Agency entries become
 * rows with a choose icon. getItemViewType picks the layout, and onBindViewHolder fills it by the
 * item's runtime type. The chosen agency lives in the agency field: a row click reports it to the
 * listener, stores it and redraws every row so only the matching row shows the active icon.
 * Context and listener are lateinit, so they must be set before the list is bound.
 */
package com.sollanor.chasto.ui.profile_delivery_create.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.SearchTitle
import com.sollanor.chasto.api.models.delivery.Agency
import com.sollanor.chasto.utils.visible

class AgencyAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    lateinit var context: FragmentActivity
    lateinit var listener: Listener
    /**
     * Held by reference, so clear empties the caller's list in place when it is an ArrayList.
     */
    private var dates: List<T> = mutableListOf()
    /**
     * Current choice, compared with rows by equals, so an equal Agency object also counts as
     * chosen.
     */
    private var agency: Agency? = null

    constructor()

    constructor(context: FragmentActivity, dates: List<T>, listener: Listener, agency: Agency? = null) : this() {
        this.context = context
        this.dates = dates
        this.listener = listener
        this.agency = agency
    }

    fun clear() {
        // Size is read before clearing so the removal notice covers the old rows; a list that is
        // not an ArrayList is left as is and nothing is notified.
        val size = (dates as? ArrayList<*>)?.size ?: 0
        (dates as? ArrayList<*>)?.clear()
        if (size > 0) {
            notifyItemRangeRemoved(0, size)
        }
    }

    override fun getItemCount(): Int = dates.size
    override fun getItemViewType(position: Int): Int {
        val items = dates[position]
        // Anything that is not a SearchTitle gets the row layout.
        return when (items) {
            is SearchTitle -> TITLE_TYPE
            is Agency -> ITEM_TYPE
            else -> ITEM_TYPE
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TITLE_TYPE -> ViewHolderTitle(
                LayoutInflater.from(context).inflate(R.layout.viewholder_delivery_item_title, parent, false)
            )
            ITEM_TYPE -> ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.viewholder_delivery_item, parent, false)
            )
            else -> ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.viewholder_delivery_item, parent, false)
            )
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val items = dates[position]
        // Items that are neither Agency nor SearchTitle bind nothing, so a recycled holder keeps
        // its previous contents.
        if (items !is Agency) {
            when (items) {
                is SearchTitle -> if (holder is ViewHolderTitle) {
                    holder.tvTitle.setTextColor(context.resources.getColor(R.color.theme_color, context.theme))
                    holder.tvTitle.text = items.title
                }
            }
        } else if (holder is ViewHolder) {
            holder.tvTitle.text = items.title
            holder.ivChoose.setImageResource(
                if (agency == items){
                R.drawable.ic_choose_item_active
            }else{
                R.drawable.ic_choose_item
            })
            // The divider is hidden only under the last Agency, even when titles follow it; for
            // [Title, A, B, Title] only B loses its line.
            val last = dates.findLast { it is Agency }
            holder.line.visible(last != items)
            holder.itemView.setOnClickListener {
                listener.chooseAgency(items)
                // The full refresh is needed because the previously active row must also switch
                // its icon back.
                agency = items
                notifyDataSetChanged()
            }
        }
    }
    interface Listener {
        fun chooseAgency(agency: Agency)
    }

    class ViewHolderTitle(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivChoose: ImageView = view.findViewById(R.id.iv_choose)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvDescription: TextView = view.findViewById(R.id.tv_description)
        val line: View = view.findViewById(R.id.line)
    }

    companion object {
        private const val TITLE_TYPE = 0
        private const val ITEM_TYPE = 1
    }
}
