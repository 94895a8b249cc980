/*
 * Base fragment for facet filter screens. On each start it finds the confirm, clear and badge
 * views, and it restyles them from the current filter state. Subclasses call enabledButton after
 * the selection changes; it uses the inherited fragmentContext.
 */
package com.sollanor.chasto.views

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.AttributeValues
import com.sollanor.chasto.utils.visible
import java.util.ArrayList
import java.util.HashMap

open class CustomFilterFragment : CustomFragment() {
    var btnConfirmFacetFilter: Button? = null
    var btnClearFacetFilter: LinearLayout? = null
    var ivBadge: TextView? = null

    override fun onStart() {
        super.onStart()
        btnConfirmFacetFilter = view?.findViewById(R.id.btnConfirmFacetFilter)
        btnClearFacetFilter = view?.findViewById(R.id.btnClearFacetFilter)
        ivBadge = view?.findViewById(R.id.ivBadge)
    }

    fun enabledButton(
        countOfAttributes: Int,
        previousFilter: HashMap<Int, ArrayList<AttributeValues>>,
        activeFilter: HashMap<Int, ArrayList<AttributeValues>>
    ) {
        // With a count of 3 the clear button shows and the badge reads 3; with 0 the clear button
        // hides and the badge keeps its previous text.
        btnClearFacetFilter?.visible(countOfAttributes > 0)
        if(countOfAttributes > 0) {
            ivBadge?.text = countOfAttributes.toString()
        }
        // HashMap equality compares each key and its list element by element, so the translucent
        // search style appears only when the selection differs from the previous one; the button
        // is enabled in both branches.
        if(activeFilter != previousFilter) {
            btnConfirmFacetFilter?.isEnabled = true
            btnConfirmFacetFilter?.setBackgroundResource(R.drawable.button_transluce_bg)
            btnConfirmFacetFilter?.setTextColor(fragmentContext.resources.getColor(R.color.chastoWhite, fragmentContext.theme))
            btnConfirmFacetFilter?.text = fragmentContext.getText(R.string.search)
        }
        else {
            btnConfirmFacetFilter?.isEnabled = true
            btnConfirmFacetFilter?.setBackgroundResource(R.drawable.button_red_bg)
            btnConfirmFacetFilter?.setTextColor(fragmentContext.resources.getColor(R.color.chastoWhite, fragmentContext.theme))
            btnConfirmFacetFilter?.text = fragmentContext.getText(R.string.select)
        }

    }

    override fun onDetach() {
        super.onDetach()
        hideKeyboard()
    }
}
