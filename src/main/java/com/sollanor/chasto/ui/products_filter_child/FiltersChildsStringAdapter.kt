/*
 * Shows one attribute's values in a RecyclerView as letter headers and checkable value rows, with
 * a text filter that narrows the list. dataFacet is the list on screen and the filter rewrites it,
 * while data is a copy taken at construction that the filter searches. Ticking a row calls
 * saveActiveFacetChildren on the child view model and then the Listener. A row's checked state is
 * read back on each bind from the view model's localFiltersValue entry for the parent attribute
 * id. previousFilter remembers the last value row bound, so a header that follows it can hide that
 * row's divider.
 */
package com.sollanor.chasto.ui.products_filter_child

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Attribute
import com.sollanor.chasto.api.models.AttributeValues
import com.sollanor.chasto.ui.products_filter_child.view_model.ProductsFilterChildViewModel
import java.util.Locale

/**
 * dataFacet is changed in place by publishResults, so the list the caller passed in changes with
 * it.
 */
class FiltersChildsStringAdapter(
    var context: FragmentActivity,
    var dataFacet: ArrayList<AttributeValues>,
    var parent: Attribute,
    var listener: Listener,
    private val viewModel: ProductsFilterChildViewModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_LETTER = 1
        const val TYPE_MEMBER = 2
    }

    /**
     * Holds the last value row bound and is set back to null once a header is bound.
     */
    private var previousFilter: ViewHolder? = null

    //создаем отдельный массив для фильтрации,
    // что бы мы не меняли изначальные значения
    val data = ArrayList<AttributeValues>(dataFacet)

    /**
     * A null or empty constraint returns all of data, headers included. Otherwise an item is kept
     * when its lowercased value contains the trimmed, lowercased constraint and its type is not 1,
     * so letter headers drop out while searching. Example: "ab" keeps a type 2 value "Abc" but
     * drops a header "A".
     */
    private val cityFilter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val listCopy = ArrayList<AttributeValues>()
            if (constraint == null || constraint.isEmpty()) {
                listCopy.addAll(data)
            } else {
                val filterPattern = constraint.toString().trim()
                    .lowercase(Locale.getDefault())

                for (item in data) {
                    if (item.value
                            .lowercase()
                            .contains(filterPattern)
                    ) {
                        if (item.type == null || item.type != 1) listCopy.add(item)
                    }
                }
            }//else


            val results = FilterResults()
            results.values = listCopy
            return results
        }//performFiltering


        // Replaces the whole list, announcing the removal of every old row and then the insertion
        // of the new ones. A result that is not an ArrayList leaves the list as it is.
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results?.values is ArrayList<*>) {
                val oldSize = dataFacet.size
                dataFacet.clear()
                this@FiltersChildsStringAdapter.notifyItemRangeRemoved(0, oldSize)
                val newData = results.values as ArrayList<AttributeValues>
                this@FiltersChildsStringAdapter.dataFacet.addAll(newData)
                this@FiltersChildsStringAdapter.notifyItemRangeInserted(0, newData.size)
            }
        }//publishResults


    }//cityFilter


    val filter: Filter
        get() = cityFilter


    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = dataFacet.size

    /**
     * Any type other than 1 or 2 maps to 0, which onCreateViewHolder inflates as a value row.
     */
    override fun getItemViewType(position: Int) = when {
        dataFacet[position].type == TYPE_LETTER -> TYPE_LETTER
        dataFacet[position].type == TYPE_MEMBER -> TYPE_MEMBER
        else -> 0
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An exception thrown while binding is printed and does not stop the list.
        try {
            val member = dataFacet[position]
            when (holder) {
                is ViewHolder -> {

                    val selectedData = viewModel?.localFiltersValue
                    //набор данных, отмеченных на предыдущем шаге
                    previousFilter = holder

                    // The values selected for this attribute. This is null when there is no view
                    // model or no entry for parent.id.
                    val setValuesFacets = when {
                        selectedData?.containsKey(parent.id) == true -> {
                            selectedData[parent.id]
                        }
                        else -> {
                            null
                        }
                    }

                    //скрываем блок в конце навигации по буквенному алфавиту
                    if (dataFacet.last() == member || dataFacet.getOrNull(position + 1)?.type == TYPE_LETTER) {
                        holder.lineElement.visibility = View.GONE
                    } else {
                        holder.lineElement.visibility = View.VISIBLE
                    }
                    // The checked state is reset from the view model on every bind, so a recycled
                    // holder does not keep the state of the row it showed before.
                    holder.cbChild.isChecked =
                        setValuesFacets?.any { it.id == member.id } == true && !setValuesFacets.isNullOrEmpty()
                    holder.tvTitle.text = member.value
                    holder.tvCount.text = member.products_count.toString()

                    // The row click toggles the box in code. A disabled, unchecked box ignores the
                    // click, but a disabled box that is already checked can still be unchecked.
                    holder.itemView.setOnClickListener {
                        if (!holder.cbChild.isEnabled && !holder.cbChild.isChecked) return@setOnClickListener
                        if (holder.cbChild.isChecked) {
                            holder.cbChild.isChecked = false
                            listener.updateTurnOff()
                        } else {
                            holder.cbChild.isChecked = true
                        }
                        // saveActiveFacetChildren gets the same arguments for both checking and
                        // unchecking.
                        viewModel?.saveActiveFacetChildren(parent, member)
                        listener.updateFilter()
                    }

                    // Acts only while the box itself is pressed. A listener from an earlier bind
                    // is still attached when isChecked is set above, and this guard keeps that
                    // assignment, and the row click's, from saving again.
                    holder.cbChild.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (buttonView.isPressed) {
                            if (isChecked) {
                                viewModel?.saveActiveFacetChildren(parent, member)
                                listener.updateFilter()
                            } else {
                                viewModel?.saveActiveFacetChildren(parent, member)
                                listener.updateTurnOff()
                                listener.updateFilter()
                            }
                        }
                    }


                    //значения без товаров выбрать нельзя
                    holder.cbChild.isEnabled = member.products_count != 0
                }
                is ViewHolderLetter -> {
                    // Hides the divider of the member row bound just before this header when that
                    // row sits directly above it, so no line sits above the next letter.
                    previousFilter?.takeIf { it.adapterPosition == position - 1 }?.let {
                        it.lineElement.visibility = View.GONE
                    }
                    previousFilter = null
                    holder.tvLetter.text = member.value
                }


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Create a new view, which defines the UI of the list item
        val inflater = LayoutInflater.from(parent.context)
        // Every view type except TYPE_LETTER, including 0, gets the value row layout.
        return if (viewType != TYPE_LETTER) {
            val view = inflater.inflate(R.layout.item_filters_child, parent, false) as ViewGroup
            ViewHolder(view)
        } else {
            val view =
                inflater.inflate(R.layout.item_filters_child_with_letter, parent, false) as ViewGroup
            ViewHolderLetter(view)
        }
    }

    /**
     * updateFilter is called after every change. updateTurnOff is called only when a value is
     * unchecked, and always before updateFilter.
     */
    interface Listener {
        fun updateFilter()
        fun updateTurnOff()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cbChild: AppCompatCheckBox = view.findViewById(R.id.cb_child)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvCount: TextView = view.findViewById(R.id.tv_count)
        val lineElement: View = view.findViewById(R.id.line_element)

    }

    inner class ViewHolderLetter(view: View) : RecyclerView.ViewHolder(view) {
        val tvLetter: TextView = view.findViewById(R.id.tvLetter)
    }


}
