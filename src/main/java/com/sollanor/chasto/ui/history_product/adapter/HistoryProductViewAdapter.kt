package com.sollanor.chasto.ui.history_product.adapter

import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Product
import com.sollanor.chasto.api.models.product.HistoryProductModel
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible

class HistoryProductViewAdapter(
    var context: FragmentActivity,
    var historyProduct: ArrayList<HistoryProductModel>,
    var listener: Listener,
    var isTrash: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /*
     * Класс `TitleHolder` представляет заголовок в RecyclerView.
     * Он содержит ссылку на TextView с названием заголовка.
     */
    inner class TitleHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTitle: TextView = view.findViewById(R.id.tvTitle)
    }

    /**
     * Класс `ViewHolder` представляет один элемент в RecyclerView.
     * Он содержит ссылки на ImageView и TextViews, необходимые для отображения товара.
     *
     * @param view Это View элемента, созданная инфлатором.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These are nullable because findViewById returns null when the layout has no such id.
         * Binding then skips that view.
         */
        val ivProduct: ImageView? = view.findViewById(R.id.ivProduct)
        val ivTrash: ImageView? = view.findViewById(R.id.ivTrash)
        val tvTitle: TextView? = view.findViewById(R.id.tvTitle)
        val tvPrice: TextView? = view.findViewById(R.id.tvPrice)
    }

    /**
     * Этот метод вызывается, когда RecyclerView нуждается в новом RecyclerView.ViewHolder заданного типа для представления элемента.
     * Это новый ViewHolder.
     *
     * @param parentThe ViewGroup, к которому будет привязано новое представление после того, как оно будет привязано к позиции адаптера.
     * @param viewTypeThe view type нового представления.
     * @return A new ViewHolder, который содержит представление заданного типа.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any unknown view type falls back to the product layout, so every type gets a holder.
        when(viewType){
            VIEW_TYPE_TITLE -> {
                val viewTitle: View = LayoutInflater.from(context).inflate(R.layout.rc_item_history_title, parent, false)
                return TitleHolder(viewTitle)
            }
            VIEW_TYPE_NORMAL -> {
                val view: View = LayoutInflater.from(context).inflate(R.layout.rc_item_history_product, parent, false)
                return ViewHolder(view)
            }
            else -> {
                val view: View = LayoutInflater.from(context).inflate(R.layout.rc_item_history_product, parent, false)
                return ViewHolder(view)
            }
        }
    }

    /**
     * Этот метод вызывается позицией RecyclerView для связывания представления ViewHolder.
     *
     * @param holderThe ViewHolder, который следует обновить, чтобы отразить элемент в данной позиции.
     * @param position The position элемента в наборе данных адаптера.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = historyProduct[position]

        if (holder is ViewHolder) {

            holder.tvPrice?.text = Utils().getPrice(model.product?.price)

            // Загружаем изображение товара с заглушкой на время загрузки
            val request: RequestCreator = Picasso.get().load("https://static.images.example/${model.product?.images?.lastOrNull()?.path}")
            request.placeholder(R.drawable.ic_placeholder_img)
            request.into(holder.ivProduct)

            holder.tvTitle?.text = model.product?.title
            // Используем элемент корневой View для настройки OnClickListener
            holder.itemView.setOnClickListener {
                // Tapping a row that has no product does nothing.
                model.product?.let { product -> listener.onClickItem(product) }
            }

            // The trash icon and its delete listener are set up only when isTrash is true.
            if (isTrash) {
                holder.ivTrash?.visible(true)
                holder.ivTrash?.setOnClickListener {
                    listener.deleteItem(model)
                }
            }
        } else if (holder is TitleHolder) {
            // A title row gets no text here. Tapping anywhere on it calls openAll.
            holder.itemView.setOnClickListener {
                listener.openAll()
            }
        }
    }

    /**
     * Возвращает количество элементов, которые можно найти в списке
     *
     * @вернуть количество элементов в списке, если оно есть, 0 в противном случае
     */
    override fun getItemCount(): Int {
        return historyProduct.size
    }

    /**
     * A row whose product_id is 0 is a title row. A title therefore sits in historyProduct like a
     * product entry and takes up a position.
     */
    override fun getItemViewType(position: Int): Int {
        return when (historyProduct[position].product_id) {
            0L -> VIEW_TYPE_TITLE
            else -> VIEW_TYPE_NORMAL
        }
    }

    /*
     * `Listener` - это интерфейс обратных вызовов для нажатий на элементы списка.
     */
    interface Listener {
        fun deleteItem(model: HistoryProductModel)
        fun openAll()
        fun onClickItem(model: Product)
    }

    fun addItems(postItems: ArrayList<HistoryProductModel>) {
        try {
            // New rows start at the old size. With 10 rows and 5 added, positions 10 to 14 are
            // reported. An empty postItems inserts nothing. Items go into the same list object the
            // adapter was given.
            val sizeMessages = historyProduct.size
            historyProduct.addAll(postItems)
            notifyItemRangeInserted(sizeMessages, postItems.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clear (){
        // The size is read before clearing. Read afterwards it would be 0, and no removal would be
        // reported.
        val messagesSize = historyProduct.size
        historyProduct.clear()
        notifyItemRangeRemoved(0, messagesSize)
    }

    companion object {
        /**
         * These values must differ, because getItemViewType and onCreateViewHolder tell rows apart
         * by them.
         */
        private const val VIEW_TYPE_NORMAL = 1
        private const val VIEW_TYPE_TITLE = 2
    }

}
