package com.sollanor.chasto.ui.basket_product_view.adapters

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.SearchOut
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfferStatusesTest {

    // An item's offers by status: the shop waiting for delivery details comes first with "confirm";
    // a shop to visit opens its site; a visited one can be reported as wrong.
    @Test
    fun offersActByTheirStatus() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val type = object : TypeToken<ArrayList<SearchOut>>() {}.type
        val offers: ArrayList<SearchOut> = Gson().fromJson(
            listOf("recommend", "viewed", "delivery_wait").withIndex().joinToString(",", "[", "]") { (i, status) ->
                "{\"id\":$i,\"price\":100,\"status\":\"$status\",\"shop\":{\"name\":\"Shop $i\"},\"search_in\":{\"url\":\"https://shop$i.example/p\"}}"
            }, type
        )
        val events = ArrayList<String>()
        val listener = object : MultiOrdersAdapter.Listener {
            override fun onConfirm(out: SearchOut) { events.add("confirm ${out.id}") }
            override fun goToSite(url: String, out: SearchOut) { events.add("site $url") }
            override fun notValidAlert(out: SearchOut) { events.add("wrong ${out.id}") }
        }
        val adapter = MultiOrdersAdapter(activity, offers, 1, listener)
        // as the list does when it scrolls back up: the view type first, then the binding, the first row last
        val rows = (adapter.itemCount - 1 downTo 0).map { position ->
            adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }.itemView
        }.reversed()

        rows[0].findViewById<View>(R.id.btnConfirm).performClick()
        assertEquals(View.GONE, rows[1].findViewById<View>(R.id.ivNotValid).visibility)
        rows[1].findViewById<View>(R.id.btnOpenSite).performClick()
        assertEquals(View.VISIBLE, rows[2].findViewById<View>(R.id.ivNotValid).visibility)
        rows[2].findViewById<View>(R.id.ivNotValid).performClick()
        assertEquals(listOf("confirm 2", "site https://shop0.example/p", "wrong 1"), events)

        // a first offer to visit whose shop gave no link hands on an empty one, as the other rows do
        val visit = MultiOrdersAdapter(activity, Gson().fromJson("[{\"id\":3,\"status\":\"recommend\",\"shop\":{},\"search_in\":{}}]", type), 1, listener)
        visit.onCreateViewHolder(FrameLayout(activity), 0).also { visit.onBindViewHolder(it, 0) }.itemView.findViewById<View>(R.id.btnConfirm).performClick()
        assertEquals("site ", events.last())
    }
}
