/*
 * Adapter for a filter list in which the item whose id is -1 is drawn as a price-range editor (a
 * range slider plus min and max text fields) and every other item is drawn as an attribute row.
 * Rows read the current selection from the view model: localFiltersValue for chosen attribute
 * values, and rangePrice with defaultPrice as the fallback for prices. Tapping an attribute row
 * passes its Attribute to Listener.chooseChild. Price edits go through
 * checkValidationRangeMin/Max, then the fields are refilled from the view model, and releasing the
 * slider or pressing Done runs getSearchAttributes with subCategoryId and query.
 */
package com.sollanor.chasto.ui.products_filter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.slider.RangeSlider
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Attribute
import com.sollanor.chasto.api.models.AttributeValues
import com.sollanor.chasto.ui.products_filter.view_model.ProductsFilterViewModel
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.getDp
import com.sollanor.chasto.utils.visible

class ProductsFilterAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Left unset by the no-arg constructor; onCreateViewHolder inflates with it, so it must be
     * assigned before the list is first laid out or Kotlin throws on access.
     */
    lateinit var context: FragmentActivity
    var listener: Listener? = null
    var data: ArrayList<Attribute> = arrayListOf()

    /**
     * Every read goes through ?., so with no view model attribute rows show only their titles and
     * the slider falls back to the range 0 to 1.
     */
    var viewModel: ProductsFilterViewModel? = null
    var subCategoryId: Int? = null
    var query = ""

    constructor() : super()

    constructor(
        context: FragmentActivity,
        data: ArrayList<Attribute>?,
        listener: Listener?,
        viewModel: ProductsFilterViewModel,
        subCategoryId: Int?,
        query: String
    ) : this() {
        this.context = context
        // A null list becomes an empty one so getItemCount and binding never see null.
        this.data = data ?: arrayListOf()
        this.listener = listener
        this.viewModel = viewModel
        this.subCategoryId = subCategoryId
        this.query = query
    }


    interface Listener {
        fun chooseChild(attribute: Attribute)
    }

    companion object {
        private const val TYPE_RANGE_PRICE = 1
        private const val TYPE_ATTRIBUTE = 2
    }

    /**
     * An id of -1 marks the price row, so for example ids [-1, 7, 9] bind as one price editor
     * followed by two attribute rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position].id) {
            -1 -> TYPE_RANGE_PRICE
            else -> TYPE_ATTRIBUTE
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.title)
        val tvValue: TextView = view.findViewById(R.id.value)
        val line: View = view.findViewById(R.id.line)
    }

    inner class ViewHolderRangePrice(view: View) : RecyclerView.ViewHolder(view) {
        val icTitle: ConstraintLayout = view.findViewById(R.id.ic_title)
        val tvTitle: TextView = icTitle.findViewById(R.id.title)
        val tvValue: TextView = icTitle.findViewById(R.id.value)
        val line: View = icTitle.findViewById(R.id.line)
        val ivArrowRight: ImageView = view.findViewById(R.id.iv_arrow_right)
        val divider: View = view.findViewById(R.id.divider)

        val llMinPrice: LinearLayout = view.findViewById(R.id.ll_min_price)
        val etMinPrice: EditText = view.findViewById(R.id.et_min_price)
        val llMaxPrice: LinearLayout = view.findViewById(R.id.ll_max_price)
        val etMaxPrice: EditText = view.findViewById(R.id.et_max_price)
        val seekBar: RangeSlider = view.findViewById(R.id.range_slider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_RANGE_PRICE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_range_price, parent, false)
                ViewHolderRangePrice(view)
            }

            TYPE_ATTRIBUTE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.include_product_attribute_item, parent, false)
                ViewHolder(view)
            }

            else -> {
                // getItemViewType returns only the two types above, so this is a fallback that
                // reuses the attribute layout.
                val view = LayoutInflater.from(context).inflate(R.layout.include_product_attribute_item, parent, false)
                ViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun clear() {
        // The count is taken before clearing because afterwards size is 0 and the removal notice
        // would cover no rows.
        val size = data.size
        data.clear()
        notifyItemRangeRemoved(0, size)
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        // The view model state is read once here, and both holder branches work from these values.
        val localFiltersValue = viewModel?.localFiltersValue
        val rangePrice = viewModel?.rangePrice
        val defaultPrice = viewModel?.defaultPrice


        val localValue: ArrayList<AttributeValues>? = localFiltersValue?.let {
            it.get(item.id)
        }
        // Each end falls back on its own, so a rangePrice with min null and max 800 over a
        // defaultPrice of 100..1000 gives min 100 and max 800.
        val min = rangePrice?.min ?: defaultPrice?.min
        val max = rangePrice?.max ?: defaultPrice?.max

        when (holder) {
            is ViewHolder -> {
                try {
                    // A row with chosen values shows the title above a value line; otherwise the
                    // title alone is put in the value line.
                    if ((localValue != null && localValue.size > 0) || (item.id == -1 && min != null && max != null)) {
                        val builder = StringBuilder()
                        when {
                            localValue != null && localValue.size > 0 -> {
                                // Chosen values are joined with ", ", with the separator left off
                                // after the entry that matches the last one, so A, B, C becomes
                                // "A, B, C".
                                localFiltersValue?.get(item.id)?.forEach { value ->
                                    builder.append(value.value)
                                    if (localFiltersValue?.get(item.id)?.lastOrNull() != value) {
                                        builder.append(", ")
                                    }
                                }
                            }

                            else -> {
                                val priceMin = Utils().getPriceRange(min)
                                val priceMax = Utils().getPriceRange(max)
                                builder.append("$priceMin - $priceMax")
                            }
                        }

                        // The value line has no bottom margin under a visible title and 8dp when
                        // it stands alone in the else branch.
                        val params = holder.tvValue.layoutParams as? LinearLayout.LayoutParams
                        params?.apply {
                            bottomMargin = 0.getDp()
                        }
                        holder.tvValue.layoutParams = params
                        holder.tvTitle.text = item.title
                        holder.tvTitle.visible(true)

                        holder.tvValue.text = builder
                    } else {
                        val params = holder.tvValue.layoutParams as? LinearLayout.LayoutParams
                        params?.apply {
                            bottomMargin = 8.getDp()
                        }
                        holder.tvValue.layoutParams = params
                        holder.tvTitle.visible(false)
                        holder.tvValue.text = item.title
                    }

                    // The separator line is hidden only under the last item in data.
                    val lastValue = data.lastOrNull() != item
                    holder.line.visible(lastValue)
                    holder.itemView.setOnClickListener {
                        listener?.chooseChild(item)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            is ViewHolderRangePrice -> {
                holder.ivArrowRight.visible(false)
                holder.line.visible(false)
                holder.tvValue.text = item.title
                holder.seekBar.setCustomThumbDrawable(context.resources.getDrawable(R.drawable.range_value,context.theme))
                // With a step of 1, slider values snap to whole units counted from valueFrom.
                holder.seekBar.stepSize = 1F
                holder.seekBar.isTickVisible = false
                try {
                    // When min equals max the slider range is widened by one so it stays usable
                    val maximum = if (defaultPrice?.min == defaultPrice?.max)defaultPrice?.max?.plus(1) else defaultPrice?.max

                    // The upper thumb sits at the widened maximum when the default range is a
                    // single price, so default 500..500 gives a slider over 500..501 with thumbs
                    // at min and 501.
                    val maximum2 = if (defaultPrice?.min == defaultPrice?.max) maximum else max
                    val minimum = defaultPrice?.min
                    // Both text fields are disabled when the default range is a single price,
                    // because there is nothing to choose.
                    holder.etMinPrice.isEnabled = defaultPrice?.min != defaultPrice?.max
                    holder.etMaxPrice.isEnabled = defaultPrice?.min != defaultPrice?.max

                    // Missing prices fall back to 0 and 1 so the slider always gets a two-value
                    // range.
                    holder.seekBar.values = listOf(min ?: 0F, maximum2 ?: 1F)
                    holder.seekBar.valueFrom = minimum ?: 0F
                    holder.seekBar.valueTo = maximum ?: 1F

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The fields show the same min and max as the slider, formatted by
                // Utils().getPriceRange.
                holder.etMaxPrice.setText(Utils().getPriceRange(max))
                holder.etMinPrice.setText(Utils().getPriceRange(min))
                holder.llMaxPrice.setOnClickListener {
                    holder.etMaxPrice.requestFocus()
                }
                holder.llMinPrice.setOnClickListener {
                    holder.etMinPrice.requestFocus()
                }

                // Each thumb move is validated through the view model and only the text fields are
                // refilled; isSetSliderValue is false so the slider is not given new values from
                // inside its own change callback.
                holder.seekBar.addOnChangeListener { slider, _, _ ->

                    try {
                        val minValue = slider.values[0]
                        val maxValue = slider.values[1]
                        viewModel?.checkValidationRangeMin(minValue)
                        viewModel?.checkValidationRangeMax(maxValue)
                        setupToField(holder,isSetSliderValue = false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                holder.etMinPrice.setOnFocusChangeListener { view, hasFocus ->
                    when (hasFocus) {
                        false -> {
                            try {
                                // An empty field means the default minimum, or 0 when there is
                                // none; text that is not a number throws, and the catch leaves the
                                // view model unchanged.
                                val minValue = if (holder.etMinPrice.text.isNotEmpty()) holder.etMinPrice.text.toString().toFloat() else viewModel?.defaultPrice?.min?:0F
                                viewModel?.checkValidationRangeMin(minValue)
                                // Refilling from the view model shows the validated value in both
                                // fields and moves the slider to match.
                                setupToField(holder)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        else -> {

                        }
                    }
                }

                holder.etMaxPrice.setOnFocusChangeListener { view, hasFocus ->
                    when (hasFocus) {
                        false -> {
                            try {
                                // Mirrors the minimum field: empty text means the default maximum,
                                // or 0, and the validated values are written back to the fields
                                // and slider.
                                val maxValue = if (holder.etMaxPrice.text.isNotEmpty()) holder.etMaxPrice.text.toString().toFloat() else viewModel?.defaultPrice?.max?:0F
                                viewModel?.checkValidationRangeMax(maxValue)
                                setupToField(holder)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                        else -> {

                        }
                    }
                }

                // Done validates the minimum, refreshes the fields and slider, drops focus and
                // then reruns the attribute search with the current filters.
                holder.etMinPrice.setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            try {
                                val minValue = if (holder.etMinPrice.text.isNotEmpty()) holder.etMinPrice.text.toString().toFloat() else viewModel?.defaultPrice?.min?:0F
                                viewModel?.checkValidationRangeMin(minValue)
                                setupToFieldForIme(holder)
                                holder.etMinPrice.clearFocus()
                                viewModel?.getSearchAttributes(context = context, subCategory = subCategoryId, query = query)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    }

                    // Returning false leaves the IME's own Done handling in place.
                    return@setOnEditorActionListener false
                }


                // Same steps as the minimum field's Done handler, applied to the maximum.
                holder.etMaxPrice.setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            try {
                                val maxValue = if (holder.etMaxPrice.text.isNotEmpty()) holder.etMaxPrice.text.toString().toFloat() else viewModel?.defaultPrice?.max?:0F
                                viewModel?.checkValidationRangeMax(maxValue)
                                setupToFieldForIme(holder)
                                holder.etMaxPrice.clearFocus()
                                viewModel?.getSearchAttributes(context = context, subCategory = subCategoryId, query = query)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    }

                    return@setOnEditorActionListener false
                }

                // The search runs once when the thumb is released rather than on every change
                // during a drag.
                holder.seekBar.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
                    override fun onStartTrackingTouch(slider: RangeSlider) = Unit

                    override fun onStopTrackingTouch(slider: RangeSlider) {
                        viewModel?.getSearchAttributes(context = context, subCategory = subCategoryId, query = query)

                    }
                })

                // The divider under the price row shows only when other items follow it.
                holder.divider.visible(data.size != 1)
            }
        }
    }

    /**
     * Fills both fields from rangePrice, or from defaultPrice for a missing end, and updates the
     * slider values too unless the call comes from the slider's own change listener.
     */
    private fun setupToField(holder: ViewHolderRangePrice,isSetSliderValue:Boolean = true){
        holder.etMaxPrice.setText(Utils().getPriceRange(viewModel?.rangePrice?.max ?: viewModel?.defaultPrice?.max))
        holder.etMinPrice.setText(Utils().getPriceRange(viewModel?.rangePrice?.min ?: viewModel?.defaultPrice?.min))
        if (isSetSliderValue){
            holder.seekBar.values = listOf(viewModel?.rangePrice?.min ?: viewModel?.defaultPrice?.min ?: 0F, viewModel?.rangePrice?.max ?: viewModel?.defaultPrice?.max ?: 1F)
        }
    }
    /**
     * Same as setupToField with the slider always updated; used by the Done handlers.
     */
    private fun setupToFieldForIme(holder: ViewHolderRangePrice){
        holder.etMaxPrice.setText(Utils().getPriceRange(viewModel?.rangePrice?.max ?: viewModel?.defaultPrice?.max))
        holder.etMinPrice.setText(Utils().getPriceRange(viewModel?.rangePrice?.min ?: viewModel?.defaultPrice?.min))
        holder.seekBar.values = listOf(viewModel?.rangePrice?.min ?: viewModel?.defaultPrice?.min ?: 0F, viewModel?.rangePrice?.max ?: viewModel?.defaultPrice?.max ?: 1F)
    }
}
