/*
 * Shows a single-choice list of SearchOut entries, with one row per entry holding its shop name
 * and a checkbox icon. The adapter keeps the chosen row's position in selectItem, and binding
 * draws the checked icon only on that row. A click on another row moves the selection, reports
 * that entry's id to the Listener and rebinds every row so the old checkmark clears.
 */
package com.sollanor.chasto.ui.basket_product_view.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.SearchOut
import com.sollanor.chasto.utils.visible

class VoteFeedBackAdapter(
    private var context: FragmentActivity,
    private var data: ArrayList<SearchOut>,
    var listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position of the chosen row. It stays -1 until the first click, so no row starts checked.
     */
    private var selectItem = -1

    interface Listener {
        fun onChooseItem(id: Int?, isRemove: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vote_feed_back, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = data[position]

        if (holder is ViewHolder) {
            // The divider is hidden for any row whose entry equals the last entry. The check uses
            // equals, not position.
            holder.line.visible(data.last() != item)
            holder.tvShop.text = item.shop?.name

            if (position == selectItem) {
                holder.ivVote.setImageDrawable(context.getDrawable(R.drawable.ic_checkbox_checked_dialog))
            } else holder.ivVote.setImageDrawable(context.getDrawable(R.drawable.ic_checkbox_uncheck_dialog))

            holder.itemView.setOnClickListener {
                // Clicking the row that is already chosen does nothing. This adapter always passes
                // isRemove as true.
                if (selectItem != position) {
                    selectItem = position
                    listener.onChooseItem(item.id, true)
                    notifyDataSetChanged()
                }

            }

        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvShop = view.findViewById<TextView>(R.id.tvShop)
        val ivVote = view.findViewById<ImageView>(R.id.ivVote)
        val line = view.findViewById<View>(R.id.line)

    }
}
