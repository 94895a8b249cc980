/*
 * Binds a flat list of Agency, City or Warehouse items into one shared row layout, and sends each
 * type's click to its own listener callback. Unlike AgencyAdapter it keeps no selection, and the
 * divider is hidden under the final list element. Context and listener are lateinit and must be
 * set before binding.
 */
package com.sollanor.chasto.ui.profile_delivery_create.adapters

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.delivery.Agency
import com.sollanor.chasto.api.models.delivery.City
import com.sollanor.chasto.api.models.delivery.Warehouse
import com.sollanor.chasto.utils.visible

class DeliveryAgencyAdapter<T> : RecyclerView.Adapter<DeliveryAgencyAdapter<T>.ViewHolder> {
    lateinit var context: FragmentActivity
    lateinit var listener: Listener
    private var dates: List<T> = mutableListOf()

    constructor()

    constructor(context: FragmentActivity, dates: List<T>, listener: Listener) : this() {
        this.context = context
        this.dates = dates
        this.listener = listener
    }

    /**
     * Removes items only when the backing list is an ArrayList; the size is taken first so the
     * removal notice spans every old row.
     */
    fun clear() {
        val size = (dates as? ArrayList<*>)?.size ?: 0
        (dates as? ArrayList<*>)?.clear()
        if (size > 0) {
            notifyItemRangeRemoved(0, size)
        }
    }

    override fun getItemCount(): Int = dates.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.viewholder_delivery, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val items = dates[position]
        // Items of any other type leave the holder's text, divider and click handler as they were.
        when(items){
            is Agency -> {
                holder.tvTitle.text = items.title
                // dates.last() cannot fail here, since binding only happens for a position inside
                // a non-empty list.
                if (dates.last() == items) {
                    holder.lineElement.visibility = View.GONE
                } else {
                    holder.lineElement.visibility = View.VISIBLE
                }
                holder.itemView.setOnClickListener {
                    listener.chooseAgency(items)
                }
            }
            is City -> {
                // Everything after the city name is shown in a secondary color
                val s = SpannableString("${items.typeSmall ?: items.type} ${items.title ?: ""},${ " ${items.district} район, ${items.region} область"}")
                // The span starts right after the comma: with typeSmall "g" and title "Abc" the
                // prefix "g Abc," is 6 chars, so characters 6 to the end (district and region)
                // turn gray. The type is used when typeSmall is null, and SPAN_EXCLUSIVE_INCLUSIVE
                // also colors text appended at the end.
                s.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.gray_color, context.theme)), "${items.typeSmall ?: items.type} ${items.title ?: ""},".length, s.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                holder.tvTitle.text = s
                holder.lineElement.visible(dates.last() != items)
                holder.itemView.setOnClickListener {
                    listener.chooseCity(items)
                }
            }
            is Warehouse -> {
                // A Warehouse without a type gets an empty prefix, so its title is preceded by a
                // single space.
                holder.tvTitle.text = "${items.type?.title ?: ""} ${items.title}"
                if (dates.last() == items) {
                    holder.lineElement.visibility = View.GONE
                } else {
                    holder.lineElement.visibility = View.VISIBLE
                }
                holder.itemView.setOnClickListener {
                    listener.chooseWarehouse(items)
                }
            }
        }

    }

    interface Listener {
        fun chooseCity(city: City)
        fun chooseAgency(agency: Agency)
        fun chooseWarehouse(warehouse: Warehouse)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val lineElement: View = view.findViewById(R.id.line_element)
    }
}
