/*
 * Exercises the product card of product 5 against the test server: its details and the screens it
 * opens, adding to the basket when the backend is unreachable and then reachable, choosing a
 * shopping list, sharing the link and copying the title. Each test opens the card through
 * openCard, which waits for the details, and finds new screens through top, which waits for the
 * top-most fragment of a given type. Signing out after each test keeps a signed-in user from
 * leaking into the next one.
 */
package com.sollanor.chasto.ui.product

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.R
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.product_images.ImagesFragment
import com.sollanor.chasto.ui.product_list.ProductListFragment
import com.sollanor.chasto.ui.shopping_lists.ShoppingListsFragment
import com.sollanor.chasto.utils.Utils
import androidx.lifecycle.ViewModelProvider
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.ui.basket.view_model.BasketViewModel
import com.sollanor.chasto.api.NetworkService
import com.sollanor.chasto.ui.BaseViewModel
import com.sollanor.chasto.utils.Constants
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProductFragmentTest {

    // The preference store is one instance for the whole JVM: the next test starts as a guest again.
    @After
    fun signOut() {
        SharedPrefManager.getInstance(ApplicationProvider.getApplicationContext()).clearLogOut()
    }

    /**
     * The reified type makes the as? check real, so the wait holds until the last fragment is a T;
     * fragments under it are ignored.
     */
    private inline fun <reified T> top(activity: FragmentActivity): T =
        AppDriver.waitFor { activity.supportFragmentManager.fragments.lastOrNull() as? T }

    /** Opens product 5 (wireless earbuds) as the search does, once its details have arrived. */
    private fun openCard(main: FragmentActivity): ProductFragment {
        // Opened the way the search opens it, as the second fragment on the main screen.
        Utils().addFragmentSecond(ProductFragment.newInstance(5, openType = "search"), main)
        val card = top<ProductFragment>(main)
        // An empty title means the details have not arrived; callers can read the card right after
        // this returns.
        AppDriver.waitFor { card.requireView().findViewById<TextView>(R.id.tvTitleProduct).text.takeIf { it.isNotEmpty() } }
        return card
    }

    /**
     * Needs a stored token; calls the API with it and returns the reply as text.
     */
    private fun get(main: Context, path: String): String = AppDriver.call(SharedPrefManager.getInstance(main).token!!.token, path)

    // The card: title, price, characteristics with the group's note, similar products; the photo opens the
    // full-screen images and the category chip the category's list.
    @Test
    fun cardShowsDetailsSimilarProductsImagesAndCategory() {
        val main = AppDriver.launch().get()
        val card = openCard(main)
        val view = card.requireView()
        assertEquals("Навушники Lumo Buds Pro Білі", view.findViewById<TextView>(R.id.tvTitleProduct).text)
        // The expected price is formatted by the app's own getPrice, so the check does not depend
        // on the currency format.
        assertEquals(Utils().getPrice(2499f), view.findViewById<TextView>(R.id.etPrice).text.toString())
        val characteristics = AppDriver.screenTexts(view.findViewById(R.id.rvCharacteristics))
        assertTrue(characteristics.containsAll(listOf("Бренд", "Lumo", "Тип", "Бездротові вкладиші")))
        assertTrue(characteristics.any { it.startsWith("Навушники Lumo та Vesta однієї лінійки") })
        val similar = view.findViewById<RecyclerView>(R.id.rv_similar_products)
        // Similar products load on their own, so they are waited for rather than read at once.
        AppDriver.waitFor { AppDriver.screenTexts(similar).takeIf { "Навушники Vesta Air Lite Чорні" in it } }

        // The first page of the image pager is the photo; the full-screen images are dismissed so
        // the card is on top again.
        view.findViewById<ViewPager>(R.id.ivProduct).getChildAt(0).performClick()
        top<ImagesFragment>(main).dismiss()

        assertEquals("Навушники", card.tvTitle!!.text)
        card.tvTitle!!.performClick()
        // The category chip opens the list of category 2.
        assertEquals(2, top<ProductListFragment>(main).categoryId)
    }

    // Adding puts the product in the server's basket and turns the button into "go to basket"; the heart
    // chooses a shopping list for it.
    @Test
    fun addToBasketAndChooseAShoppingList() {
        AppDriver.signIn(ApplicationProvider.getApplicationContext(), "+380501110062")
        val main = AppDriver.launch().get()
        val card = openCard(main)
        val bottom = card.requireView().findViewById<View>(R.id.ic_product_bottom)
        // The bottom bar appears only once the card is ready; the buttons inside are read from it.
        AppDriver.waitFor { bottom.takeIf { it.isShown } }
        // as a user, tap once the card knows the basket
        AppDriver.waitFor { ViewModelProvider(card)[BasketViewModel::class.java].currentBasket.value?.takeIf { it.status == Status.SUCCESS } }
        // an add that fails (the server can't be reached) leaves the button for another try
        val gone = MockWebServer().apply { start(); shutdown() }
        System.setProperty(Constants.BACKEND_PROPERTY, gone.url("/").toString().trimEnd('/'))
        // The api that view models share is rebuilt after the property changes, so the next add
        // fails to connect.
        BaseViewModel.api = NetworkService("https://api.service.example").retrofitService()
        bottom.findViewById<View>(R.id.btnConfirmOrder).performClick()
        // A failed add must enable the button again instead of leaving it stuck.
        AppDriver.waitFor { bottom.findViewById<View>(R.id.btnConfirmOrder).takeIf { it.isEnabled } }
        AppDriver.connect()
        // The same button, tapped again after AppDriver.connect(), must now reach the basket.
        bottom.findViewById<View>(R.id.btnConfirmOrder).performClick()
        AppDriver.waitFor {
            bottom.findViewById<TextView>(R.id.tvBtnConfirmOrder).text.takeIf { it == main.getString(R.string.goto_basket) }
        }
        // The server's basket view must hold product 5, not just the button's new label.
        assertTrue(get(main, "/orders/basket-product?view=basket").contains("\"product_id\":5"))

        // tvRight is the heart, which opens the choice of shopping lists.
        card.requireView().findViewById<View>(R.id.tvRight).performClick()
        val lists = top<ShoppingListsFragment>(main)
        val rows = lists.requireView().findViewById<RecyclerView>(R.id.rvShoppingList)
        // Only attached rows are searched; the row whose texts contain "Мій список" is tapped
        // before saving.
        AppDriver.waitFor { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { "Мій список" in AppDriver.screenTexts(it) } }
            .performClick()
        lists.requireView().findViewById<View>(R.id.btnSave).performClick()
        val userId = SharedPrefManager.getInstance(main).userId
        // The favourite entry for this user and product 5 must list at least one collection id: an
        // empty array anywhere in the reply keeps the wait going.
        AppDriver.waitFor { get(main, "/users/favorite/$userId/5").takeIf { it.contains("\"collections_ids\":[") && !it.contains("[]") } }
    }

    // Share hands the chooser the product's link; touching the title copies it.
    @Test
    fun shareSendsTheProductLinkAndTheTitleIsCopied() {
        val main = AppDriver.launch().get()
        val card = openCard(main)
        card.requireView().findViewById<View>(R.id.ibShare).performClick()
        // The next activity the main screen started is the chooser; the shared intent sits inside
        // it as EXTRA_INTENT.
        val chooser = AppDriver.waitFor { shadowOf(main).nextStartedActivity }
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text is a URL whose link parameter carries utm_content=p5, tying the link to
        // product 5.
        assertTrue(Uri.parse(text).getQueryParameter("link")!!.contains("utm_content=p5"))

        val title = card.requireView().findViewById<TextView>(R.id.tvTitleProduct)
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same instant and point make a plain tap near the title's corner.
        title.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        title.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // The clipboard's primary clip must exist, and its first item is the copied title.
        val clip = (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("Навушники Lumo Buds Pro Білі", clip.getItemAt(0).text)
    }
}
