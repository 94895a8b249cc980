/*
 * Binds a list of image URLs to thumbnail rows of a RecyclerView. Each row loads its URL with
 * Picasso, showing the placeholder until the image arrives, and passes a tap to the Listener as
 * the row's adapter position.
 */
package com.sollanor.chasto.ui.product_images.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.R
import com.sollanor.chasto.databinding.ItemImageBinding
import com.squareup.picasso.Picasso

/**
 * The row of thumbnails under the full-screen images; a tap tells the listener which image.
 */
class ImagesCaruselAdapter(
    private val context: FragmentActivity,
    private val urls: ArrayList<String>,
    private val listener: Listener
) : RecyclerView.Adapter<ImagesCaruselAdapter.ViewHolder>() {

    interface Listener {
        fun imageSelected(position: Int)
    }

    inner class ViewHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemImageBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Picasso.get().load(urls[position]).placeholder(R.drawable.empty_icon).into(holder.binding.ivImage)
        /**
         * The position is read when the tap happens, not when the row is bound, so a row that has
         * moved since binding reports its current index. A row no longer bound gives NO_POSITION,
         * -1.
         */
        holder.itemView.setOnClickListener { listener.imageSelected(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = urls.size
}
