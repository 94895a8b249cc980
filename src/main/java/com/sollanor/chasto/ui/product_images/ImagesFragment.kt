/*
 * Shows a product's images in a pager with a page indicator and a horizontal image list, plus a
 * caption for each page. newInstance packs the image URLs and an optional caption list into the
 * arguments. onCreateView reads both back, defaulting each to an empty list, and it must do this
 * before the two setup methods, because they hand the images list to their adapters. Tapping an
 * item in the horizontal list moves both the indicator and the pager to that position. A page
 * change in the pager sets the caption from the caption list at the same index.
 */
package com.sollanor.chasto.ui.product_images

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.sollanor.chasto.databinding.ImagesFragmentBinding
import com.sollanor.chasto.ui.product_images.adapter.ImagesCaruselAdapter
import com.sollanor.chasto.ui.product_images.adapter.SlideViewAdapter
import com.sollanor.chasto.views.CustomFragment

class ImagesFragment : CustomFragment() {

    companion object {
        private const val PRODUCT_IMAGE = "product_image"
        private const val PRODUCT_TITLE = "product_title"
        val TAG = ImagesFragment::class.java.simpleName
        fun newInstance(
            images: ArrayList<String>,
            imageTitles: ArrayList<String>?
        ): ImagesFragment {
            val fragment = ImagesFragment()
            val args = Bundle()
            args.putStringArrayList(PRODUCT_IMAGE, images)
            args.putStringArrayList(PRODUCT_TITLE, imageTitles)
            fragment.arguments = args
            return fragment
        }
    }


    private lateinit var binding: ImagesFragmentBinding
    private lateinit var sliderViewAdapter: SlideViewAdapter
    private lateinit var layoutManager: LinearLayoutManager

    private var images: ArrayList<String> = ArrayList()
    private var imgSource = ArrayList<String>()
    private fun setupImageCarusel() {
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImagesCarusel.layoutManager = layoutManager
        binding.rvImagesCarusel.adapter =
            ImagesCaruselAdapter(fragmentContext, images, object : ImagesCaruselAdapter.Listener {
                override fun imageSelected(position: Int) {
                    // The indicator's own page listener is called directly so it updates at once.
                    // setCurrentItem with smooth scrolling then moves the pager.
                    binding.indicator.mInternalPageChangeListener.onPageSelected(position)
                    binding.ivProduct.setCurrentItem(position, true)
                }
            })
    }

    private fun setupIndecatorImage() {
        sliderViewAdapter =
            SlideViewAdapter(
                fragmentContext, images, object : SlideViewAdapter.Listener {
                    override fun clickItemView(imageUrls: ArrayList<String>, position: Int) {
                    }

                    override fun imageSelected(position: Int) {
                        try {
                            // Captions are matched to images by index. An empty caption list
                            // clears the caption. A caption list shorter than the images throws
                            // IndexOutOfBoundsException, which the catch prints, leaving the
                            // previous caption in place.
                            if (imgSource.isNotEmpty()) {
                                tvTitle?.text = "Фото: ${imgSource[position]}"
                            } else {
                                tvTitle?.text = ""
                            }
                        }catch (ex:Exception){ ex.printStackTrace() }
                    }
                }, true, binding.ivProduct
            )

        binding.ivProduct.adapter = sliderViewAdapter
        // The indicator is shown only for more than one image; one image or none hides it.
        if (images!!.size > 1) binding.indicator.visibility = View.VISIBLE
        else binding.indicator.visibility = View.GONE
        binding.indicator.setViewPager(binding.ivProduct)
        // Registering the indicator's observer lets it follow later changes to the adapter's data.
        sliderViewAdapter.registerDataSetObserver(binding.indicator.dataSetObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ImagesFragmentBinding.inflate(inflater, container, false)

        // requireArguments throws when the fragment has no arguments, so the fragment has to be
        // created through newInstance.
        requireArguments().also {
            images = it.getStringArrayList(PRODUCT_IMAGE) ?: ArrayList()
            imgSource = it.getStringArrayList(PRODUCT_TITLE) ?: ArrayList()
        }

        setupImageCarusel()
        setupIndecatorImage()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // On every resume the caption is set to the title of the page the pager is showing.
        if(imgSource.isNotEmpty()) tvTitle?.text = "Фото: ${imgSource.getOrNull(binding.ivProduct.currentItem) ?: imgSource.first()}"
    }
}
