/*
 * Drives the shopping-list screens of a launched MainActivity and checks each step both on screen
 * and in the backend's JSON for the signed-in user. The test must sign in first, because the token
 * it stores is what get and titles send on every call. rows, name and the top lookups read the
 * views, and each effect that arrives later is polled through AppDriver.waitFor. The @After method
 * closes the app through AppDriver.close after the test.
 */
package com.sollanor.chasto.ui.shopping_lists

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.AppDriver.top
import com.sollanor.chasto.R
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.ui.product.ProductFragment
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.views.ASPopUpDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShoppingListsTest {
    @After
    fun closeHome() = AppDriver.close()

    /**
     * lateinit, so calling get or titles before the sign-in has set it throws instead of sending
     * an empty token.
     */
    private lateinit var token: String

    /**
     * Parses the body of AppDriver.call as JSON; asJsonObject throws if the body is an array or
     * any other non-object value.
     */
    private fun get(path: String): JsonObject = JsonParser.parseString(AppDriver.call(token, path)).asJsonObject

    /**
     * Keeps the server's order of items, which the test relies on when it reads the second list's
     * id from the same array.
     */
    private fun titles() = get("/users/collection").getAsJsonArray("items").map { it.asJsonObject["title"].asString }

    /**
     * The ?. gives null while there is no adapter, and takeIf gives null while the item count or
     * the laid-out child count differs from count. Requiring childCount as well means a later
     * getChildAt(1) has a real row to click.
     */
    private fun rows(f: Fragment, id: Int, count: Int): RecyclerView {
        val rv = f.requireView().findViewById<RecyclerView>(id)
        AppDriver.waitFor { rv.adapter?.takeIf { it.itemCount == count && rv.childCount == count } }
        return rv
    }

    /**
     * Serves both a new list and a rename, since the change dialog's button also leads to this
     * CreateShoppingListDialog.
     */
    private fun name(main: MainActivity, text: String) {
        val dialog = top<CreateShoppingListDialog>(main).requireView()
        val button = dialog.findViewById<AppCompatButton>(R.id.btnCreateShoppingList)
        dialog.findViewById<EditText>(R.id.etText).setText(text)
        button.performClick()
    }

    // The bottom bar's lists: a default list, a new one, a product put in it from its card, the
    // list's products, a rename and a deletion, each checked on the server. The deletion comes
    // after the product's choice screen, which takes over the lists' result keys.
    @Test
    fun listsAreMadeChosenOpenedRenamedAndDeleted() {
        // The phone picks the backend user, and the token must be stored before titles() is first
        // called below.
        token = AppDriver.signIn(ApplicationProvider.getApplicationContext(), "+380501110022").token!!
        val main = AppDriver.launch().get()
        main.findViewById<View>(R.id.ibcShoppingLists).performClick()
        val lists = top<ShoppingListsFragment>(main)
        rows(lists, R.id.rvShoppingList, 1)
        // A newly signed-in user starts with exactly one list, titled with the app's default-list
        // string.
        assertEquals(listOf(main.getString(R.string.default_shopping_list)), titles())

        lists.requireView().findViewById<View>(R.id.tvRight).performClick()
        name(main, "Подарунки")
        // The second list must exist on the server before its id is read two lines down.
        AppDriver.waitFor { titles().takeIf { it.size == 2 } }
        val rv = rows(lists, R.id.rvShoppingList, 2)
        // Index 1 is the new list, because the default one stays first, as asserted above.
        val giftsId = get("/users/collection").getAsJsonArray("items")[1].asJsonObject["id"].asInt

        // the product card's heart: choose the new list
        Utils().replaceFragment(ProductFragment.newInstance(5, null, null, null, "test"), main)
        val product = top<ProductFragment>(main)
        // The card's heart is clicked only once it is shown, not as soon as the view exists.
        AppDriver.waitFor { product.view?.findViewById<View>(R.id.tvRight)?.takeIf { it.isShown } }!!.performClick()
        val choose = top<ShoppingListsFragment>(main)
        // Row 1 here is the same new list whose id is giftsId.
        rows(choose, R.id.rvShoppingList, 2).getChildAt(1).performClick()
        choose.requireView().findViewById<View>(R.id.btnSave).performClick()
        // The favourites are filtered by the new list, so a total of 1 means the product landed in
        // that list and not elsewhere.
        AppDriver.waitFor { get("/users/favorite?collections_ids=$giftsId").takeIf { it["total_count"].asInt == 1 } }
        product.dismiss()

        // open the list: its product, then rename it and delete it
        rv.getChildAt(1).performClick()
        val favorites = top<FavoriteProductsFragment>(main)
        rows(favorites, R.id.rv_favorite_products, 1)
        favorites.requireView().findViewById<View>(R.id.tvRight).performClick()
        top<ChangeShoppingListDialog>(main).requireView().findViewById<View>(R.id.btnOrderStop).performClick()
        name(main, "Свята")
        AppDriver.waitFor { titles().takeIf { "Свята" in it } }

        favorites.requireView().findViewById<View>(R.id.tvRight).performClick()
        val change = top<ChangeShoppingListDialog>(main).requireView()
        // The delete button is used only after it is shown inside the change dialog.
        val delete = AppDriver.waitFor { change.findViewById<View>(R.id.btnOrderDelete).takeIf { it.isShown } }
        delete.performClick()
        val confirm = top<ASPopUpDialog>(main)
        AppDriver.waitFor { confirm.dialog?.findViewById<View>(R.id.btnConfirm) }.performClick()
        // After the confirmation, only the default list may remain on the server.
        AppDriver.waitFor { titles().takeIf { it == listOf(main.getString(R.string.default_shopping_list)) } }
        rows(lists, R.id.rvShoppingList, 1)
        // Deleting removes the list's products screen, while the lists screen stays added.
        assertTrue(lists.isAdded && !favorites.isAdded)
    }
}
