/*
 * Base activity that gives subclasses a shared bottom menu and two count badges. onStart looks up
 * the menu and badge views by id and attaches click handlers that swap in the search, shopping
 * lists or basket fragment. It then asks a MenuBadgeViewModel to load the basket and notification
 * counts and observes the results to update the badges. It also hides the soft keyboard when a tap
 * ends outside the focused text field.
 */
package com.sollanor.chasto.ui

import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.api.models.notification.Notification
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.basket.BasketFragment
import com.sollanor.chasto.ui.basket.model.BasketResult
import com.sollanor.chasto.ui.launch.MenuBadgeViewModel
import com.sollanor.chasto.ui.search.SearchFragment
import com.sollanor.chasto.ui.shopping_lists.ShoppingListType
import com.sollanor.chasto.ui.shopping_lists.ShoppingListsFragment
import com.sollanor.chasto.utils.Constants
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.views.CustomFragment

abstract class AsActivity : AppCompatActivity() {

    /**
     * These views are looked up in onStart and stay null if the subclass layout lacks those ids,
     * so every use goes through a safe call.
     */
    private var tvBadgeCount: TextView? = null
    private var tvNotificationCount: TextView? = null
    private var llBadgeBag: LinearLayout? = null
    private var llBadgeNotification: LinearLayout? = null
    private var ibShoppingLists: ConstraintLayout? = null
    private var ibSearch: ImageButton? = null
    private var ibBag: ConstraintLayout? = null
    /**
     * Set in onStart through ViewModelProvider, which hands back the same instance while this
     * activity's owner scope lives; null before the first onStart.
     */
    var viewModelMain: MenuBadgeViewModel? = null

    private fun setBadgeBasketProduct(count: Int) {
        // -1 is what the error branch of setupBadge sends, and it leaves the badge as it is; for
        // example 3 shows "3" and 0 hides the badge.
        if (count == -1) {
            return
        }

        if (count > 0) {
            tvBadgeCount?.text = count.toString()
            llBadgeBag?.visibility = View.VISIBLE
        } else {
            llBadgeBag?.visibility = View.GONE
        }
    }

    /**
     * Each click builds a new fragment and hands it to Utils.replaceFragment; the shopping lists
     * button logs a custom analytics event first.
     */
    private fun setupMainMenu() {
        ibSearch?.setOnClickListener {
            val utils = Utils()
            utils.replaceFragment(SearchFragment.newInstance(), this)
        }
        ibShoppingLists?.setOnClickListener {
            val analyticsManager = AnalyticsManager(this)
            analyticsManager.customEvent(hashMapOf(), "favourite_list")
            val utils = Utils()
            utils.replaceFragment(ShoppingListsFragment.newInstance(ShoppingListType.BASE), this)
        }
        ibBag?.setOnClickListener {
            val utils = Utils()
            utils.replaceFragment(BasketFragment.newInstance(), this)
        }
    }

    /**
     * Normal dispatch runs first. On finger-up, it checks whether the tap fell outside the focused
     * text view, and if so hides the keyboard and clears focus; any exception reports the event as
     * not handled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        try {
            val ret = super.dispatchTouchEvent(ev)
            if (ev != null && ev.action == MotionEvent.ACTION_UP) {
                val viewTmp = currentFocus ?: return ret
                // EditText and AutoCompleteTextView are TextView subclasses, so this matches any
                // focused TextView.
                if (viewTmp is EditText || viewTmp is TextView || viewTmp is AutoCompleteTextView) {
                    val view: TextView = viewTmp
                    val scrcoords = IntArray(2)
                    view.getLocationOnScreen(scrcoords)
                    // Maps the screen point into the view's parent coordinates. For example, with
                    // view left 20, screen x 50 and rawX 40, x = 40 + 20 - 50 = 10, which is below
                    // left 20, so the tap counts as outside.
                    val x = ev.rawX + view.left - scrcoords[0]
                    val y = ev.rawY + view.top - scrcoords[1]
                    if (x < view.left || x >= view.right || y < view.top || y > view.bottom
                    ) {
                        (this.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                            view.windowToken, 0
                        )
                        viewTmp.clearFocus()
                    }
                }
            }
            return ret
        } catch (e: Exception) {
            return false
        }
    }

    fun exceptionDontLogin(
        code: Int?,
        fragment: CustomFragment,
    ) {
        // Only codes listed in Constants.authError send the user to the login page, with the
        // fragment passed along; any other code does nothing.
        val check = Constants.authError.contains(code)
        if (check) {
            val utils = Utils()
            utils.goToLoginPage(true, this, fragment)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModelMain =
            ViewModelProvider(this).get(MenuBadgeViewModel::class.java)
        ibShoppingLists = this.findViewById(R.id.ibcShoppingLists)
        ibSearch = this.findViewById(R.id.ibcSearch)
        ibBag = this.findViewById(R.id.ibcBasket)
        llBadgeNotification = this.findViewById(R.id.llBadgeNotification)
        tvNotificationCount = this.findViewById(R.id.tvNotificationCount)
        llBadgeBag = this.findViewById(R.id.llBadgeBag)
        tvBadgeCount = this.findViewById(R.id.tvBadgeCount)
        // This runs on every start, so the listeners and both count requests are refreshed each
        // time the activity becomes visible.
        setupMainMenu()
        setupBadge()
        updateNotificationNew()
    }

    /**
     * Follows the same rules as the basket badge: -1 leaves it unchanged, a count above 0 shows
     * the number, and anything else hides it.
     */
    fun setBadgeNotification(count: Int) {
        if (count == -1) {
            return
        }

        if (count > 0) {
            tvNotificationCount?.text = count.toString()
            llBadgeNotification?.visibility = View.VISIBLE
        } else {
            llBadgeNotification?.visibility = View.GONE
        }
    }
    fun setupBadge(socketId: Int? = null) {
        // The default null clears any socket id stored by an earlier call.
        viewModelMain?.socketBPId = socketId
        viewModelMain?.getBasketProduct(this)
        // Dropping earlier observers first stops repeated onStart calls from stacking several
        // observers that would each handle the same result.
        viewModelMain?.basketProductActiveCount?.removeObservers(this)
        viewModelMain?.basketProductActiveCount?.observe(this, { response: Event<*> ->
            when (response.status) {
                Status.SUCCESS -> {
                    (response.data as BasketResult?)?.let {
                        setBadgeBasketProduct(it.totalCount)
                    }
                    // If the mapped list is not an ArrayList, the cast yields null and the saved
                    // id list is left as it was.
                    val items = (response.data as BasketResult?)?.items?.map { it.productId } as? ArrayList<Int>
                    items?.let { ids ->
                        SharedPrefManager.getInstance(this).saveListProductInBasket(ids)
                    }

                }
                Status.ERROR -> {
                    setBadgeBasketProduct(-1)
                }
                Status.LOADING -> {
                }
            }
        })
    }
    fun updateNotificationNew() {
        viewModelMain?.getNotifications(this, 1, 50)
        viewModelMain?.messageActiveCount?.removeObservers(this)
        // Only total_count is read from the result; an error sends -1, which leaves the badge
        // unchanged.
        viewModelMain?.messageActiveCount?.observe(this, { response: Event<*> ->
            when (response.status) {
                Status.SUCCESS -> {
                    (response.data as Notification?)?.let {
                        setBadgeNotification(it.total_count)
                    }
                }
                Status.ERROR -> {
                    setBadgeNotification(-1)
                }
                Status.LOADING -> {
                }
            }
        })
    }
}
