/*
 * Supplies a ViewPager with one ImageView per URL and relays two events to its Listener: a page
 * becoming selected, through a page listener registered at construction, and a tap on a page,
 * together with the URL list and that page's position.
 */
package com.sollanor.chasto.ui.product_images.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.sollanor.chasto.R
import com.squareup.picasso.Picasso
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The pages of a product's image pager, one image a page. zoom is true in the full-screen viewer,
 * where the whole image is shown, and false on the card and in the list, where it fills the page.
 */
class SlideViewAdapter(
    private val context: FragmentActivity,
    private val urls: ArrayList<String>,
    private val listener: Listener,
    private val zoom: Boolean,
    pager: ViewPager
) : PagerAdapter() {

    interface Listener {
        fun imageSelected(position: Int)
        fun clickItemView(items: ArrayList<String>, position: Int)
    }

    companion object {
        /**
         * Weak keys and weak values mean the map keeps neither a pager nor a listener alive. While
         * a listener is registered, the pager's own list holds it.
         */
        private val pagerListeners = WeakHashMap<ViewPager, WeakReference<ViewPager.OnPageChangeListener>>()
    }

    init {
        val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                listener.imageSelected(position)
            }
        }
        // A new adapter made for the same pager first removes the listener the previous adapter
        // added, so each page change is reported once and not once per adapter.
        pagerListeners.remove(pager)?.get()?.let { pager.removeOnPageChangeListener(it) }
        pagerListeners[pager] = WeakReference(pageListener)
        pager.addOnPageChangeListener(pageListener)
    }

    override fun getCount(): Int = urls.size

    /**
     * instantiateItem returns the ImageView itself as the page key, so a view matches only its own
     * page.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = if (zoom) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        Picasso.get().load(urls[position]).placeholder(R.drawable.empty_icon).into(imageView)
        imageView.setOnClickListener { listener.clickItemView(urls, position) }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the ImageView added in instantiateItem, which is why the cast to View holds.
        container.removeView(`object` as View)
    }
}
