/*
 * Lets the user open a delivery location in either Google Maps or Waze from a small dialog.
 * newInstance packs the coordinates, a title and an optional order id into the arguments, and
 * onCreateView reads them back before relabelling the two buttons of the order-change layout as
 * map choices. Each button logs a "choose_delivery_route" analytics event with the order id and
 * its own label. It then asks BasketProductViewModel to launch the matching map app with the
 * stored values.
 */
package com.sollanor.chasto.ui.basket_product_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.sollanor.chasto.R
import com.sollanor.chasto.databinding.DialogChangeOrderBinding
import com.sollanor.chasto.ui.basket_product_view.view_model.BasketProductViewModel
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.CustomFragment

import kotlin.properties.Delegates

class ChooseMapsFragment : CustomFragment() {

    private lateinit var viewModel: BasketProductViewModel

    private lateinit var latitude: String
    private lateinit var longitude: String
    private lateinit var title: String
    /**
     * Delegates.notNull throws if this is read before onCreateView assigns it.
     */
    private var orderId by Delegates.notNull<Int>()

    private lateinit var binding: DialogChangeOrderBinding


    companion object {

        val TAG = ChooseMapsFragment::class.java.simpleName

        private const val LATITUDE = "latitude"
        private const val LONGITUDE = "longitude"
        private const val CHOOSE_MAP = "choose_map"
        private const val ORDER_ID = "order_id"

        fun newInstance(
            latitude: String,
            longitude: String,
            title: String,
            orderId: Int?
        ): ChooseMapsFragment {
            return ChooseMapsFragment().apply {
                arguments = Bundle().apply {
                    putString(LATITUDE, latitude)
                    putString(LONGITUDE, longitude)
                    putString(CHOOSE_MAP, title)
                    // The id is only stored when present, so a null id later reads back as 0.
                    orderId?.let {
                        putInt(ORDER_ID, it)
                    }
                }
            }
        }

    }

    /**
     * Repurposes the layout's stop button as the Google Maps choice.
     */
    private fun setupGoogleMapsButton() {
        binding.btnOrderStop.text =
            fragmentContext.resources.getString(R.string.option_map_google)
        binding.btnOrderStop.setTextAppearance(R.style.TextSubtitle2)
        // The colour is set after the text appearance so that it overrides any colour the style
        // carries.
        binding.btnOrderStop.setTextColor(
            fragmentContext.resources.getColor(
                R.color.black, fragmentContext.theme
            )
        )
        binding.btnOrderStop.setOnClickListener {
            setupAnalytics(
                mapOf(
                    ORDER_ID to orderId.toString(),
                    "text" to binding.btnOrderStop.text.toString()
                ),
                "choose_delivery_route"
            )
            viewModel.openGoogleMapWithCoordination(fragmentContext, latitude, longitude, title)
        }
    }

    private fun setupWazeMapButton() {
        // The delete button is shown and reused as the Waze choice.
        binding.btnOrderDelete.visible(true)
        binding.btnOrderDelete.text = fragmentContext.resources.getString(R.string.option_map_waze)
        binding.btnOrderDelete.setTextAppearance(R.style.TextSubtitle2)
        binding.btnOrderDelete.setTextColor(
            fragmentContext.resources.getColor(
                R.color.black, fragmentContext.theme
            )
        )
        binding.btnOrderDelete.setOnClickListener {
            setupAnalytics(
                mapOf(
                    ORDER_ID to orderId.toString(),
                    "text" to binding.btnOrderDelete.text.toString()
                ),
                "choose_delivery_route"
            )
            viewModel.openWazeMapWithCoordination(fragmentContext, latitude, longitude, title)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogChangeOrderBinding.inflate(inflater, container, false)

        setFullScreen(false)

        //init viewModel
        viewModel = ViewModelProvider(this)[BasketProductViewModel::class.java]

        val args = requireArguments()

        // Missing strings fall back to empty strings, which are then passed unchanged to the map
        // launchers.
        latitude = args.getString(LATITUDE) ?: ""
        longitude = args.getString(LONGITUDE) ?: ""
        title = args.getString(CHOOSE_MAP) ?: ""
        // Bundle.getInt returns 0 when the key was never put, so analytics reports "0" for an
        // order without an id.
        orderId = args.getInt(ORDER_ID)
        binding.line.visible(true)

        setupGoogleMapsButton()

        setupWazeMapButton()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The title is reapplied on every resume, and nothing is shown if tvTitle is null.
        tvTitle?.setText(fragmentContext.resources.getString(R.string.choose_maps))
    }
}
