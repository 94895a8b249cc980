/*
 * Renders ChangeImage items as tappable text rows and turns a tap into one of two Listener
 * callbacks, chosen by the item's action string. onBindViewHolder sets the title, colour and click
 * handler for each row and hides the divider on the last one.
 */
package com.sollanor.chasto.ui.user.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.ChangeImage

class ChangeProfileAdapter(
    private val context: FragmentActivity,
    private val data: ArrayList<ChangeImage>,
    private val listener: Listener,
    private var isChangePhoto: Boolean = true
) : RecyclerView.Adapter<ChangeProfileAdapter.ViewHolder>() {

    companion object {
        const val CHANGE_IMG = "change_img"
        const val REMOVE_IMG = "remove_img"
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_category_profile, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]

        // An item whose action matches neither constant gets no title, colour or click listener
        // from this call.
        when (item.action) {
            CHANGE_IMG -> {
                holder.tvTitle.text = item.title
                holder.tvTitle.setTextColor(
                    context.resources.getColor(
                        R.color.light_blue,
                        context.theme
                    )
                )
                holder.itemView.setOnClickListener {
                    listener.onChange()
                }
            }
            REMOVE_IMG -> {
                holder.tvTitle.text = item.title
                holder.tvTitle.setTextColor(
                    context.resources.getColor(
                        if (isChangePhoto) R.color.red else R.color.light_blue, context.theme
                    )
                )
                holder.itemView.setOnClickListener {
                    listener.onRemove()
                }
            }
        }

        // Uses ==, so the divider is hidden on any row whose item equals the last element. An
        // empty list never reaches here, because getItemCount returns 0.
        if (data.last() == item) {
            holder.line.visibility = View.GONE
        } else {
            holder.line.visibility = View.VISIBLE
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val line: View = view.findViewById(R.id.line)
    }

    /**
     * The callbacks carry no position or item, so the caller tells rows apart only by which method
     * fires.
     */
    interface Listener {
        fun onChange()
        fun onRemove()
    }
}
