/*
 * Shows frequently asked questions as collapsible rows: a title, and an HTML answer that tapping
 * the row reveals or hides with an animation, while the arrow turns to match. Each OftenQuestion
 * stores its own expanded state, so a recycled holder takes its look from the item in
 * onBindViewHolder and not from its previous row. The click handler flips that state through
 * toggleLayout, which runs the animations and logs an analytics event with the question's id each
 * time a row opens.
 */
package com.sollanor.chasto.ui.often_question.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.OftenQuestion
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.views.Animations

class OftenQuestionAdapter(
    private val context: FragmentActivity,
    private val data: ArrayList<OftenQuestion>
) :
    RecyclerView.Adapter<OftenQuestionAdapter.ViewHolder>() {

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.tvTitle.text = item.title
        // An empty paragraph after each paragraph adds spacing between them
        val html = item.message.replace("</p>", "</p> <p> </p>")
        // The HTML is parsed at bind time, so the description always matches the bound item.
        holder.tvDescription.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT,Base64ImageGetter(holder.tvDescription), null)
        // A recycled row may still run, or keep the height left by, another row's collapse animation.
        holder.tvDescription.clearAnimation()
        holder.tvDescription.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Binding sets visibility directly without animating, so a row scrolled back into view
        // appears in its stored state.
        holder.tvDescription.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
        Animations.toggleArrow(holder.ivMore, item.isExpanded)

        // The listener is set again on every bind, which replaces the one left by the holder's
        // previous item. It captures this item, so the change is written to the row's current
        // data.
        holder.itemView.setOnClickListener {
            item.isExpanded = toggleLayout(!item.isExpanded, holder.ivMore, holder.tvDescription,item.id)
        }

        // Items are compared with equals, not by position. Only a row whose item equals the list's
        // last element hides its divider.
        if (data.last() == item) {
            holder.line.visibility = View.GONE
        } else {
            holder.line.visibility = View.VISIBLE
        }
    }

    /**
     * isExpanded is the target state, not the current one, and it is returned unchanged. For
     * example, tapping a collapsed row passes true, expands the row, logs the event and stores
     * true on the item.
     */
    private fun toggleLayout(isExpanded: Boolean, arrowImageView: View,textDescription: TextView,oftonQuestionId: Int): Boolean {
        Animations.toggleArrow(arrowImageView, isExpanded)
        if (isExpanded) {
            // A new AnalyticsManager is created for each expansion. The event "action_help"
            // carries the id as a string, and collapsing logs nothing.
            AnalyticsManager(context).customEvent(
                mutableMapOf(
                    "often_question_id" to oftonQuestionId.toString(),
                ),"action_help"
            )
            Animations.expand(textDescription)
        } else Animations.collapse(textDescription)
        return isExpanded
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_often_question,
                parent,
                false
            )
        )

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitleInOften)
        val line: View = view.findViewById(R.id.line)
        val tvDescription: TextView = view.findViewById(R.id.tvDescriptionInOften)
        val ivMore: ImageView = view.findViewById(R.id.ivMore)
    }
}
