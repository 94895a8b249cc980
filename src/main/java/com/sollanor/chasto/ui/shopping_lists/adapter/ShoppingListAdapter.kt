/*
 * Shows CollectionModel rows in a RecyclerView in one of two modes set by shoppingListType: BASE
 * opens a row's collection through the listener when tapped, and CHOOSE lets rows be ticked with a
 * checkbox. In CHOOSE mode the ticked ids live in selectedCollectionsIds and their count in
 * selectedItemsCount, and every change is reported through listener.onItemSelected. Only the
 * four-argument constructor sets shoppingListType, context and listener, so an adapter built with
 * the empty one throws on first layout. addItems and clear edit the row list with range
 * notifications, while updateSelectedCollections replaces the whole selection and rebinds every
 * row.
 */
package com.sollanor.chasto.ui.shopping_lists.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.R
import com.sollanor.chasto.ui.shopping_lists.ShoppingListType
import com.sollanor.chasto.ui.shopping_lists.model.CollectionModel
import com.sollanor.chasto.utils.visible

class ShoppingListAdapter() : RecyclerView.Adapter<ShoppingListAdapter.ViewHolder>() {

    private lateinit var shoppingListType: ShoppingListType
    lateinit var context: FragmentActivity
    private var shoppingLists: ArrayList<CollectionModel> = arrayListOf()
    lateinit var listener: Listener
    var selectedCollectionsIds = arrayListOf<Int>()
    /**
     * Kept in step with checkbox changes rather than read from selectedCollectionsIds.size.
     */
    private var selectedItemsCount = 0

    constructor(
        shoppingListType: ShoppingListType,
        context: FragmentActivity,
        shoppingList: List<CollectionModel>,
        listener: Listener
    ) : this() {
        this.shoppingListType = shoppingListType
        this.context = context
        // The cast does not copy, so the caller's list and this adapter share one list, and it
        // must really be an ArrayList or a ClassCastException is thrown.
        shoppingLists = shoppingList as ArrayList<CollectionModel>
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = shoppingLists[position]

        // если это послений элемент - скрываем черту
        if (shoppingLists.last()==item) {
            // The test uses data-class equality, not position, so any row whose fields all equal
            // the last item's also hides its divider.
            holder.line.visible(false)
        } else {holder.line.visible(true)}

        holder.tvTitle.text = item.title
        holder.tvTitle.maxLines = 1
        holder.tvTitle.ellipsize = TextUtils.TruncateAt.END
        holder.tvCount.text = "${item.favorites_count}"

        when (shoppingListType) {

            ShoppingListType.BASE -> {
                // Only BASE rows open a collection; CHOOSE rows toggle instead.
                holder.itemView.setOnClickListener {
                    listener.openShoppingList(item)
                }
            }

            ShoppingListType.CHOOSE -> {
                // если в массиве выбранных элементов есть id текущей коллекции то сровняем ее чекбоксом
                holder.ivRight?.visible(false)

                // Detached first: setting isChecked on a recycled holder would otherwise fire the
                // previous row's listener and wrongly add or remove ids.
                holder.cbChild?.setOnCheckedChangeListener(null)
                val isItemSelected = selectedCollectionsIds.contains(item.id)
                holder.cbChild?.isChecked = isItemSelected

                // разрешаем выбор элемента из всего списка
                holder.itemView.setOnClickListener {
                    // Toggling the box fires the change listener below, so row taps and box taps
                    // share one selection path.
                    holder.cbChild?.isChecked = !(holder.cbChild?.isChecked == true)
                }

                // обрабатываем выбор элемента через чекбокс
                holder.cbChild?.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        selectedCollectionsIds.add(item.id)
                        // Example: ticking ids 5 then 7 gives count 2; unticking 5 leaves [7] and
                        // count 1.
                        selectedItemsCount++
                    } else {
                        // Removes the first matching id by value, not by index.
                        selectedCollectionsIds.remove(item.id)
                        selectedItemsCount--
                    }

                    // The live list is passed, so the listener sees later changes too.
                    listener.onItemSelected(selectedItemsCount, selectedCollectionsIds)
                }
            }
        }
    }

    /**
     * The layout depends only on the mode, so viewType is unused and every row shares one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (shoppingListType) {

            ShoppingListType.BASE -> {
                val itemView: View =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_shopping_list_collection, parent, false)
                ViewHolder(itemView)
            }

            ShoppingListType.CHOOSE -> {
                val itemView: View =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_shopping_list_collection_choose, parent, false)
                ViewHolder(itemView)
            }
        }
    }

    override fun getItemCount(): Int = shoppingLists.size


    fun addItems(postItems: ArrayList<CollectionModel>) {

        try {
            // Old size is where the new rows start: 10 rows plus 5 added notifies range 10 to 14.
            val pos = shoppingLists.size
            shoppingLists.addAll(postItems)
            notifyItemRangeInserted(pos, postItems.size)
        } catch (e: Exception) {
            // Failures are printed and swallowed, leaving the list as far as it got.
            e.printStackTrace()
        }

    }

    fun clear() {
        // Read before clearing, since afterwards the size is 0; the selection is left untouched.
        val size = shoppingLists.size
        shoppingLists.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun updateSelectedCollections(selectedCollections: ArrayList<Int>?) {

        // A null argument leaves the selection empty.
        selectedCollectionsIds.clear()
        if (selectedCollections != null) {
            selectedCollectionsIds.addAll(selectedCollections)
        }
        selectedItemsCount = selectedCollectionsIds.size
        // The listener gets the argument itself, which may be null, not the internal list.
        listener.onItemSelected(selectedItemsCount, selectedCollections)
        // Rebinds every row so checkboxes match the new selection.
        notifyDataSetChanged()
    }

    interface Listener {
        fun openShoppingList(model: CollectionModel)
        fun onItemSelected(count: Int, selectedCollections: ArrayList<Int>?)
    }

    /**
     * Each non-null view tries the BASE id, then the CHOOSE id, so one holder serves both layouts;
     * a layout holding neither throws.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tvTitle: TextView =
            view.findViewById(R.id.tvTitle)
                ?: view.findViewById(R.id.tvTitleChoose)
        val tvCount: TextView =
            view.findViewById(R.id.tvCount)
                ?: view.findViewById(R.id.tvCountChoose)
        /**
         * Nullable because only some layouts contain these views.
         */
        var cbChild: AppCompatCheckBox? = view.findViewById(R.id.cbChild)
        var ivRight: ImageView? = view.findViewById(R.id.ivRight)
        val line: View =
            view.findViewById(R.id.line)
                ?: view.findViewById(R.id.lineChoose)

    }
}
