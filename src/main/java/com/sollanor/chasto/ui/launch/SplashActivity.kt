/*
 * Splash screen that prepares session data and then hands off to MainActivity. setupViewModel asks
 * for an unauthorized token when none is stored; otherwise it requests agencies and the first page
 * of orders. Once a token arrives, onLoginEvent saves it and the user id and issues the same two
 * requests. The outcome of the orders request decides navigation: success passes the model to
 * MainActivity, 401 or 403 starts a new token request, and any other error opens MainActivity with
 * no model. The intent captured through onNewIntent is copied into the MainActivity intent.
 */
package com.sollanor.chasto.ui.launch

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.api.models.delivery.DeliveryAgencies
import com.sollanor.chasto.api.models.product.OrdersWithHistoryProductModel
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.managers.LoadBasketCache
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.ui.main.view_model.MainViewModel
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.api.models.ResponseLoginAccount
import androidx.appcompat.app.AppCompatDelegate

class SplashActivity : AppCompatActivity() {
    /**
     * Holds the latest intent this activity received, so startActivityMain can forward its extras.
     */
    private var extras: Intent? = null
    private lateinit var viewModelMain: MainViewModel

    companion object {
        const val MAIN_VIEW = "main_view"
    }


    private fun openNotifyView(extras: Intent) {
        this.extras = extras
    }

    private fun setupViewModel() {
        viewModelMain = ViewModelProvider(this)[MainViewModel::class.java]
        val token = SharedPrefManager.getInstance(this).token?.token
        if (token.isNullOrEmpty()) viewModelMain.getUnauthorizedToken(this)
        else {
            viewModelMain.getAllAgencies(this)
            viewModelMain.getOrderWithHistoryClickProduct(activity = this, page = 1, limit = 3)
        }
        // The listener ignores the result, so basket loading never holds up or changes navigation.
        LoadBasketCache(this, object : LoadBasketCache.Listener {
            override fun isSuccess(success: Boolean) {
            }
        }).getCurrentBasket()

        // Observers are attached after the requests start; LiveData gives its latest value to an
        // observer once it is active, so an early result still reaches these handlers.
        viewModelMain.apply {
            unauthorizedToken.observe(this@SplashActivity) { onLoginEvent(this@SplashActivity, it) }
            agencies.observe(this@SplashActivity) { onAgenciesEvent(this@SplashActivity, it) }
            ordersWithHistoryProduct.observe(this@SplashActivity) {
                onOrdersEvent(
                    this@SplashActivity,
                    it
                )
            }
        }
    }

    private fun onLoginEvent(splashActivity: SplashActivity, event: Event<*>) {
        when (event.status) {
            Status.LOADING -> {}
            Status.SUCCESS -> {
                val response = event.data as ResponseLoginAccount?
                SharedPrefManager.getInstance(splashActivity)
                    .saveToken(response)
                SharedPrefManager.getInstance(splashActivity)
                    .saveUserId(response?.token?.let { token -> Utils().getUserIdFromToken(token) })
                splashActivity.apply {
                    viewModelMain.getAllAgencies(this)
                    viewModelMain.getOrderWithHistoryClickProduct(
                        activity = this,
                        page = 1,
                        limit = 3
                    )
                }
            }

            else -> {
                // Any status other than LOADING or SUCCESS opens MainActivity without order data.
                splashActivity.startActivityMain(null)
            }
        }
    }

    private fun onAgenciesEvent(
        splashActivity: SplashActivity,
        event: Event<*>
    ) {
        // Only success is handled, and it just caches the items; navigation never waits on
        // agencies.
        when (event.status) {
            Status.SUCCESS -> {
                val it = event.data as DeliveryAgencies?
                it?.items?.let { items ->
                    SharedPrefManager.getInstance(splashActivity)
                        .saveAgencies(items)
                }
            }

            else -> {}
        }
    }

    private fun onOrdersEvent(
        splashActivity: SplashActivity,
        event: Event<*>
    ) {
        when (event.status) {
            Status.LOADING -> {}
            Status.SUCCESS -> {
                splashActivity.startActivityMain(event.data as OrdersWithHistoryProductModel?)
            }

            Status.ERROR -> {
                when {
                    // On 401 or 403 a fresh unauthorized token is requested. Its success runs
                    // onLoginEvent, which requests orders again and returns here.
                    event.error?.code == 403 ||
                            event.error?.code == 401 -> {
                        splashActivity.viewModelMain.getUnauthorizedToken(
                            splashActivity
                        )
                    }

                    else -> {
                        splashActivity.startActivityMain(null)
                    }
                }
            }
        }
    }

    private fun startActivityMain(model: OrdersWithHistoryProductModel?) {
        Intent(this, MainActivity::class.java).also { intent ->
            extras?.let { intent.putExtras(it) }
            intent.putExtra(MAIN_VIEW, model)
            startActivity(intent)
            // Finishing removes the splash screen from the back stack.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.window.navigationBarColor = getColor(R.color.black)
        // Night mode is fixed to light before super.onCreate so the theme is resolved in light
        // mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        AnalyticsManager(this)
        this.supportActionBar?.hide()

        // The launch intent is routed through onNewIntent so that the first intent and any later
        // one are stored the same way.
        onNewIntent(intent)
        setupViewModel()
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openNotifyView(intent)
    }
}
