/*
 * Shows a product's attributes as RecyclerView rows, each with a title and a value. The secondary
 * constructor stores the activity used to inflate rows and takes over the passed list. It must be
 * used before the adapter is attached, since context is lateinit. On bind, a value is parsed as
 * HTML only when the attribute id is 0. Rows with one fixed title get smaller, tighter value text.
 */
package com.sollanor.chasto.ui.product.adapter

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Attributes
import com.sollanor.chasto.utils.getDp

class DescriptionAdapter() : RecyclerView.Adapter<DescriptionAdapter.ViewHolder>() {
    lateinit var context:FragmentActivity
    private var descriptionList = ArrayList<Attributes>()
    private var countSize:Int = 0

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCharacteristics:TextView = view.findViewById(R.id.tv_characteristics)
        val tvCharacteristicsValue:TextView = view.findViewById(R.id.tv_characteristics_value)
    }

    override fun getItemCount(): Int {
        return descriptionList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view:View = LayoutInflater.from(context).inflate(R.layout.item_description,parent,false)
        return ViewHolder(view)
    }

    /**
     * A null list leaves the empty list in place, so getItemCount returns 0 and no rows are bound.
     * A non-null list is kept by reference, not copied.
     */
    constructor(context: FragmentActivity, list: ArrayList<Attributes>?, size: Int): this(){
        this.context = context
        list?.let {
            descriptionList = list
        }
        countSize = size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any exception is printed and swallowed, so a failing row can keep text left over from
        // the holder's earlier use.
        try {
            val item = descriptionList[position]
            holder.tvCharacteristics.text = item.title.toString()
            // Each closing paragraph tag gets a line break after it. So "<p>a</p><p>b</p>" becomes
            // "<p>a</p> <br><p>b</p> <br>", and the line below then drops the last "<br>".
            val html = "</p> <br>"
            val re = Regex("""</p>""")
            val result = re.replace(item.value,html)
            val tvValue = result.removeSuffix("<br>")
            // Only id 0 gets HTML parsing. For any other id the raw value is shown, so the break
            // insertion above has no effect on those rows.
            if(item.id == 0){
                holder.tvCharacteristicsValue.text=
                    Html.fromHtml(tvValue, Html.FROM_HTML_MODE_COMPACT)
            }else {
                holder.tvCharacteristicsValue.text = item.value
            }
            // The title text just set is compared with one fixed string. A match shrinks the value
            // text to 12sp, adds 6dp top padding and shifts it up slightly.
            if(holder.tvCharacteristics.text == "Про товар") {
                holder.tvCharacteristicsValue.textSize = 12f
                holder.tvCharacteristicsValue.setPadding(0, 6.getDp(), 0, 0)
                holder.tvCharacteristicsValue.translationY = -0.8f
                // TextView.setLineHeight exists only from API 28, so older devices keep the
                // default line spacing.
                if(Build.VERSION.SDK_INT>=28){
                    holder.tvCharacteristicsValue.lineHeight = 18.getDp()
                }
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }
}
