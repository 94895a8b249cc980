/*
 * Drives a RecyclerView list where the user picks one CancelOrderTitle row, may type a
 * description, and presses a send button; each row's type field selects one of four holders. Two
 * adapter fields are shared across bindings: the selected position and the trimmed description
 * text. Tapping an item stores its position and rebinds the whole list, while each edit in the
 * description rebinds the row at position 6. The listener receives the chosen title, every raw
 * text change, and on send the selected position plus one.
 */
package com.sollanor.chasto.ui.basket_product_view.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.order.CancelOrderTitle
import com.sollanor.chasto.utils.noSpaceFilter
import com.sollanor.chasto.utils.setDisabledStatusDark
import com.sollanor.chasto.utils.visible

class CancelOrderItemsAdapter(
    private val context: FragmentActivity,
    private val data: ArrayList<CancelOrderTitle>,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position of the chosen item row, -1 while nothing is chosen; compared with bound positions
     * to style rows, show the description and set up the button.
     */
    private var selectItem: Int = -1
    /**
     * Trimmed description text, read only by the button row while selectItem is 4.
     */
    private var descriptionText: String = ""
    interface Listener {
        fun chooseItem(title: CancelOrderTitle)
        fun chooseDescription(text: String)
        fun sendButton(number: Int)
    }

    companion object {
        const val VIEW_ITEM = 0
        const val VIEW_DESCRIPTION = 1
        const val VIEW_TEXT = 2
        const val VIEW_BUTTON = 3
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The row's own type value is expected to match a VIEW_ constant; onCreateViewHolder turns any
     * other value into an item row.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].type
    }

    inner class ViewHolderItem(view: View) : RecyclerView.ViewHolder(view) {
        val clView: ConstraintLayout = view.findViewById(R.id.clView)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val ivIcon: ImageView = view.findViewById(R.id.ivIcon)
    }

    inner class ViewHolderDescription(view: View) : RecyclerView.ViewHolder(view) {
        val etMessage: EditText = view.findViewById(R.id.etMessage)
        val ivClearMessage: ImageView = view.findViewById(R.id.ivClearMessage)
        /**
         * Kept so a recycled holder can remove the watcher from its previous binding before adding
         * a new one; without it every rebind would stack another watcher on the same EditText.
         */
        var watcher: TextWatcher? = null

        init {
            etMessage.noSpaceFilter()
        }
    }

    inner class ViewHolderText(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    }

    inner class ViewHolderButton(view: View) : RecyclerView.ViewHolder(view) {
        val btnSend: AppCompatButton = view.findViewById(R.id.btnSend)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val it = data[position]
        when(holder) {
            is ViewHolderItem -> {
                holder.tvTitle.text = it.title

                // One background and icon pair is used for the selected position and another for
                // all other item rows.
                if (position == selectItem) {
                    holder.clView.setBackgroundResource(2131230847)
                    holder.ivIcon.setImageResource(2131231034)
                }
                else {
                    holder.clView.setBackgroundResource(2131230849)
                    holder.ivIcon.setImageResource(2131231033)
                }

                // The click compares the position captured at bind time, so tapping the already
                // selected row does nothing; notifyDataSetChanged rebinds every row so the old
                // selection loses its styling and the description and button rows re-read
                // selectItem.
                holder.itemView.setOnClickListener { view ->
                    if (selectItem != position) {
                        selectItem = position
                        listener.chooseItem(it)
                        notifyDataSetChanged()
                    }
                }
            }
            is ViewHolderDescription -> {
                // The description field is only shown while the item at index 4 is selected
                holder.itemView.layoutParams =
                    if (selectItem == 4) {
                        RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                        )
                    }
                    else {
                        // A 0 by 0 size, together with hiding the view, keeps the unselected
                        // description row from taking space in the list.
                        RecyclerView.LayoutParams(0, 0)
                    }
                holder.itemView.visible(selectItem == 4)
                holder.watcher?.let { old -> holder.etMessage.removeTextChangedListener(old) }
                val watcher = object: TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // The clear icon shows only for non-blank text, so typing only spaces
                        // keeps it hidden.
                        holder.ivClearMessage.visible((s?.trim()?.isNotEmpty() == true))
                        // The listener gets the untrimmed text while descriptionText keeps the
                        // trimmed form, e.g. " abc " reaches the listener as " abc " and is stored
                        // as "abc".
                        listener.chooseDescription(s.toString())
                        descriptionText = s?.trim().toString()
                        // Rebinds only the row at position 6, passing false as the change payload.
                        notifyItemChanged(6, false)
                    }

                }
                holder.watcher = watcher
                holder.etMessage.addTextChangedListener(watcher)
                holder.ivClearMessage.setOnClickListener {
                    // Setting empty text fires the watcher, so clearing also hides the icon,
                    // reports an empty string to the listener and empties descriptionText.
                    holder.etMessage.setText("")
                }
            }
            is ViewHolderText -> {
                holder.tvTitle.text = it.title
            }
            is ViewHolderButton -> {
                // With position 4 selected, the button is enabled only once descriptionText is
                // non-empty.
                if (selectItem == 4) {
                    if (descriptionText.isNotEmpty()) {
                        holder.btnSend.setDisabledStatusDark(context, true)
                        holder.btnSend.setOnClickListener {
                            listener.sendButton(selectItem + 1)
                        }
                    }
                    else {
                        holder.btnSend.setDisabledStatusDark(context, false)
                    }
                }
                else {
                    // For any other selection the button gets true once a row is chosen; sending
                    // reports the position plus one, e.g. a selection at position 2 sends 3.
                    holder.btnSend.setDisabledStatusDark(context, selectItem != -1)
                    holder.btnSend.setOnClickListener {
                        listener.sendButton(selectItem + 1)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Unknown view types fall back to the item layout and holder.
        return when (viewType) {
            VIEW_ITEM ->
                ViewHolderItem(LayoutInflater.from(context).inflate(2131558578, parent, false))
            VIEW_DESCRIPTION ->
                ViewHolderDescription(LayoutInflater.from(context).inflate(2131558717, parent, false))
            VIEW_TEXT ->
                ViewHolderText(LayoutInflater.from(context).inflate(2131558620, parent, false))
            VIEW_BUTTON ->
                ViewHolderButton(LayoutInflater.from(context).inflate(2131558715, parent, false))
            else ->
                ViewHolderItem(LayoutInflater.from(context).inflate(2131558578, parent, false))
        }
    }
}
