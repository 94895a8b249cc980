/*
 * Renders sort options as list rows and reports taps through Listener. Each row's type string
 * picks which listener method fires, and that method always receives the same type constant. The
 * option marked as current is drawn green and the others in black_2. A divider is shown under
 * every row except the last.
 */
package com.sollanor.chasto.ui.product_list.action_ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.product.SortProduct
import com.sollanor.chasto.utils.visible

class SortProductAdapter(
    private val context: FragmentActivity,
    private val data: ArrayList<SortProduct>,
    private val listener: Listener
) : RecyclerView.Adapter<SortProductAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val line: View = view.findViewById(R.id.line)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = ViewHolder(
        LayoutInflater.from(context).inflate(
            R.layout.sort_product_item,
            parent,
            false
        )
    )

    override fun getItemCount() = data.size

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // When type matches none of the three constants, this bind leaves the holder's title,
        // color and click listener as they were.
        val type = data[position]
        with(holder) {
            when (type.type) {
                RELEVANCE -> {
                    tvTitle.text = type.title
                    chooseTextColor(type.isCurrentType, this)
                    itemView.setOnClickListener { listener.relevance(RELEVANCE) }
                }
                CHEAP -> {
                    tvTitle.text = type.title
                    chooseTextColor(type.isCurrentType, this)
                    itemView.setOnClickListener { listener.cheap(CHEAP) }
                }
                EXPENSIVE -> {
                    tvTitle.text = type.title
                    chooseTextColor(type.isCurrentType, this)
                    itemView.setOnClickListener { listener.expensive(EXPENSIVE) }
                }
            }
            // The comparison uses !=, which is equals, so the divider is hidden on the final row
            // and on any earlier row equal to it.
            line.visible(data.last() != type)
        }
    }

    /**
     * For the three known types, both branches set a color on every bind, so a recycled holder
     * does not keep an earlier highlight.
     */
    private fun chooseTextColor(
        isCurrentType: Boolean,
        holder: ViewHolder
    ) {
        if (isCurrentType) {
            holder.tvTitle.setTextColor(context.getColor(R.color.green))
        } else {
            holder.tvTitle.setTextColor(context.getColor(R.color.black_2))
        }
    }


    /**
     * Each method receives the matching constant; for example, tapping a CHEAP row calls
     * cheap("cheap").
     */
    interface Listener {
        fun relevance(pType: String)
        fun cheap(pType: String)
        fun expensive(pType: String)
    }

    companion object {

        const val RELEVANCE = "relevance"
        const val ID = "-id"
        const val CHEAP = "cheap"
        const val EXPENSIVE = "expensive"
    }
}
