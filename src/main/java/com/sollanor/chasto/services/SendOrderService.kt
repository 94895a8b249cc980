/*
 * Runs as a service that takes a list of search models from its start intent, scrapes order
 * options for each one and reports the outcome to the backend. onStartCommand passes the intent to
 * loadUrlsForXpath, which reads the parcelable list and hands it to getUrl. getUrl registers a
 * network-connection listener and then processes the models one at a time on the IO scope. For
 * each model, the scraper callback either sends deduplicated order requests through getValue or,
 * when nothing usable came back, marks the basket product through updateStatusBasketProduct.
 * Progress and failures go through ErrorHandlerLogs, and the shared SupervisorJob is cancelled
 * when the list is finished or the service is destroyed.
 */
package com.sollanor.chasto.services

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import com.sollanor.chasto.api.ErrorService
import com.sollanor.chasto.api.HasCaptchaNetwork
import com.sollanor.chasto.api.TempCreateOrderNetwork
import com.sollanor.chasto.api.TempUpdateBasketProductNotFoundNetwork
import com.sollanor.chasto.api.models.ErrorLogsModel
import com.sollanor.chasto.api.models.OrderRequest
import com.sollanor.chasto.api.models.SearchUrlModel
import com.sollanor.chasto.managers.CheckNetworkConnection
import com.sollanor.chasto.managers.OptionScraperManager
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.basket.model.AddBasketResponse
import com.sollanor.chasto.utils.ErrorHandlerLogs
import com.sollanor.chasto.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.apache.commons.httpclient.util.URIUtil
import java.util.HashSet

class SendOrderService : Service() {

    /**
     * Parent of scope and of every coroutine getUrl launches; cancelling it, in onDestroy or after
     * getUrl's loop, stops all of them at once, while SupervisorJob keeps one failing child from
     * cancelling its siblings.
     */
    val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Set on the first onStartCommand and never cleared, so the work runs once per service
     * instance; later starts only return START_NOT_STICKY.
     */
    private var isSendOrder = false

    override fun onCreate() {
        super.onCreate()

        // O and later take the first branch; older devices use a bare notification under id 1.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
            startMyOwnForeground()
        }else{
            startForeground(1, Notification())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels outstanding scraping coroutines so they do not keep running after the service is
        // gone.
        job.cancel()
    }



    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        super.onStartCommand(intent, flags, startId)

        if (!isSendOrder) {
            isSendOrder = true

            // A null intent skips loading, but the stop timer below is still posted.
            if (intent != null) {
                loadUrlsForXpath(intent)
            }

            // Handler() binds to the calling thread's looper, which is the main thread in
            // onStartCommand; stopSelf fires 200000 ms (200 s) after the first start, whether or
            // not the list is finished.
            Handler().postDelayed({ stopSelf() }, 200000)
        }

        // The system does not recreate the service after killing it, so an interrupted list is not
        // resumed here.
        return START_NOT_STICKY
    }

    fun start(context: FragmentActivity, intent: Intent) {

        // The activity starts the service with this intent; onStartCommand then reads its
        // "search_url_model" extra.
        context.startService(intent)
    }

    private fun callNetworkConnection(intent: Intent) {

        // isActive(false) stops the service, and runSecondService re-runs getUrl on the narrowed
        // list built below.
        val checkNetworkConnection = CheckNetworkConnection(application, object : CheckNetworkConnection.Listener {
            override fun isActive(isNetwork: Boolean) {
                if (!isNetwork) {
                    stopService(intent)
                }
            }

            override fun runSecondService() {

                val getListWithIntent: ArrayList<SearchUrlModel>? = getSearchModelWithIntent(intent)
                val getListFromSharePrefs = SharedPrefManager.getInstance(this@SendOrderService).getSearchState()

                // Keeps only saved search states that also appear in the intent's list, in prefs
                // order; for example, prefs [A, B, C] and intent [B, C, D] give [B, C]. A null
                // prefs list or a null intent list yields an empty list, and contains depends on
                // SearchUrlModel equality.
                val simpleObjectDifference: ArrayList<SearchUrlModel> = ArrayList()
                getListFromSharePrefs?.forEach { simpleObject ->
                    if (getListWithIntent?.contains(simpleObject) == true) {
                        simpleObjectDifference.add(simpleObject)
                    }
                }

                // This calls getUrl again, which in turn builds another CheckNetworkConnection
                // through callNetworkConnection.
                getUrl(intent, simpleObjectDifference)
            }
        })
    }

    /**
     * Returns null when the extra is absent; API 33 and later use the typed IntentCompat lookup.
     */
    private fun getSearchModelWithIntent(intent: Intent): ArrayList<SearchUrlModel>? {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentCompat.getParcelableArrayListExtra(intent, "search_url_model", SearchUrlModel::class.java)
        }else{
            intent.getParcelableArrayListExtra("search_url_model")
        }
    }

    private fun getUrl(intent: Intent, getListWithIntent: ArrayList<SearchUrlModel>?) {
        callNetworkConnection(intent)
        try {
            // Passing job makes this coroutine a direct child of the service-wide SupervisorJob.
            scope.launch(job) {
                // A null list means there is nothing to scrape, so the service stops and its scope
                // is cancelled before any work starts.
                if (getListWithIntent == null) {
                    stopService(intent)
                    job.cancel()
                    cancel()
                    return@launch
                } else {
                    for (model in getListWithIntent) {
                        val startTime = System.currentTimeMillis()
                        val sendOrderService = this@SendOrderService
                        // Each model gets its own async block, and awaiting it before the next
                        // iteration makes the models run one after another; this local job hides
                        // the field only inside the loop body.
                        val job = async(Dispatchers.IO) {
                            try {
                                OptionScraperManager().getOptionFromUrl(Utils().convertJsonToList(model.data),
                                    model.title, 1, model.productId, sendOrderService,
                                    object : OptionScraperManager.Listener {
                                        override fun result(results: java.util.ArrayList<OrderRequest>) {

                                            val orderRequestList = ArrayList<OrderRequest>()
                                            for (orderRequest in results) {

                                                try {
                                                    // Encodes the URL's path and query as UTF-8; a URL
                                                    // that throws is printed and dropped, so
                                                    // orderRequestList can be shorter than results.
                                                    val encodedUrl = URIUtil.encodePathQuery(orderRequest.url, "UTF-8")
                                                    orderRequestList.add(OrderRequest(encodedUrl, orderRequest.basketProductId, orderRequest.sources))
                                                } catch (e: java.lang.Exception) {
                                                    print(e.localizedMessage)
                                                }
                                            }

                                            // Info entry carrying the found requests and the
                                            // milliseconds elapsed since this model's iteration
                                            // began.
                                            var errorLogsModel = ErrorLogsModel(
                                                "info",
                                                "Search ins \n basketProductId: ${model.productId} \n objects: \n $orderRequestList",
                                                System.currentTimeMillis() - startTime,
                                                model.productId
                                            )
                                            ErrorHandlerLogs.getInstance().sendErrorBack(errorLogsModel, this@SendOrderService)

                                            // Non-empty results become an order through getValue;
                                            // an empty list (nothing found, or every URL failed to
                                            // encode) marks the product as not found instead.
                                            if (orderRequestList.size > 0) {
                                                getValue(orderRequestList, model)
                                            } else {
                                                updateStatusBasketProduct(model)
                                            }
                                        }
                                    })
                            }catch (e: java.lang.Exception) {
                                // Catches exceptions thrown synchronously while parsing model.data
                                // or starting the scrape; the error is logged and the loop
                                // continues with the next model.
                                val errorLogsModel = ErrorLogsModel(
                                    "error",
                                    "Extract Url by product \n °: ${e.localizedMessage}",
                                    model.productId,
                                    null,
                                    null
                                )
                                ErrorHandlerLogs.getInstance().sendErrorBack(errorLogsModel, this@SendOrderService)
                            }
                        }

                        job.await()
                    }
                }

                // The loop's local job is out of scope here, so job is the service field;
                // cancelling it ends every child of scope, including this coroutine.
                stopService(intent)
                job.cancel()
                cancel()

            }
        } catch (e: java.lang.Exception) {

            // Only exceptions thrown while launching land here; failures inside the coroutine are
            // not rethrown to this catch.
            val errorLogsModel = ErrorLogsModel(
                "error",
                "Get async urls \n ${e.localizedMessage}"
            )
            ErrorHandlerLogs.getInstance().sendErrorBack(errorLogsModel, this@SendOrderService)
        }
    }

    private fun loadUrlsForXpath(intent: Intent) {

        val getSearchModelWithIntent = getSearchModelWithIntent(intent)
        try {
            getUrl(intent, getSearchModelWithIntent)
        } catch (e: java.lang.Exception) {

            // Logs the failure, then stops the service, because nothing has been queued for this
            // intent.
            val errorLogsModel = ErrorLogsModel(
                "error",
                "Помилка loadUrlsForXpath \n помилка: ${e.localizedMessage}"
            )
            ErrorHandlerLogs.getInstance().sendErrorBack(errorLogsModel, this@SendOrderService)

            stopService(intent)
        }
    }

    fun updateStatusBasketProduct(model: SearchUrlModel) {
        val hasCaptchaNetwork = HasCaptchaNetwork.HasCaptchaNetworkImpl()
        // The flag is true on this not-found path and false in getValue.
        hasCaptchaNetwork.hasCaptcha(model.tokenAuth, model.productId, true)

        TempUpdateBasketProductNotFoundNetwork.TempUpdateBasketProductNotFoundImpl(object: TempUpdateBasketProductNotFoundNetwork.Listener {
            // Success needs no further action; only failures are logged, together with the
            // response code.
            override fun onSuccess(orderResponse: AddBasketResponse) {}

            override fun onError(errorResponse: ErrorService?) {

                val errorLogsModel = ErrorLogsModel(
                    "error",
                    "\u0421hange status on not_found when search_in empty \n помилка: ${errorResponse?.errorResponse?.error} \n ${errorResponse?.errorResponse?.message}",
                    model.productId,
                    null,
                    errorResponse?.code
                )
                ErrorHandlerLogs.getInstance().sendErrorBack(errorLogsModel, this@SendOrderService)
            }
        }).updateBasketProduct(model.tokenAuth, model.productId)
    }

    fun getValue(setList: ArrayList<OrderRequest>, searchUrlModel: SearchUrlModel) {
        val productId = searchUrlModel.productId
        val tokenAuth = searchUrlModel.tokenAuth

        val hasCaptchaNetwork = HasCaptchaNetwork.HasCaptchaNetworkImpl()
        hasCaptchaNetwork.hasCaptcha(tokenAuth, productId, false)

        val createOrderNetwork = TempCreateOrderNetwork.TempCreateOrderNetworkImpl(object : TempCreateOrderNetwork.Listener {
            override fun onSuccess(orderResponse: List<AddBasketResponse>) {
                // A successful order removes this product's saved search state, so a later
                // runSecondService intersection no longer includes it.
                SharedPrefManager.getInstance(this@SendOrderService).removeSearchState(productId)
            }

            override fun onError(errorResponse: ErrorService?) {

                val errorLogsModel = ErrorLogsModel(
                    "error",
                    "Set search_in to basketProduct \n помилка: ${errorResponse?.errorResponse?.error} \n ${errorResponse?.errorResponse?.message}",
                    searchUrlModel.productId,
                    null,
                    errorResponse?.code
                )
                ErrorHandlerLogs.getInstance().sendErrorBack(errorLogsModel, this@SendOrderService)
            }
        }, this)

        // keep only the first request for each url
        val seenUrls = HashSet<Any?>()
        val uniqueOrderRequests = ArrayList<OrderRequest>()
        for (orderRequest in setList) {
            // add returns false for a URL already seen, so only its first request is kept; for
            // example, urls [a, b, a] give requests [a, b].
            if (seenUrls.add(orderRequest.url)) {
                uniqueOrderRequests.add(orderRequest)
            }
        }
        createOrderNetwork.createOrder(tokenAuth, uniqueOrderRequests)
    }

    /**
     * Restricts callers to API 26 and later, which matches the version check in onCreate.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun startMyOwnForeground() {}

    /**
     * getService returns the enclosing service instance.
     */
    inner class LocalBinder() : Binder() {
        fun getService(): SendOrderService {
            return this@SendOrderService
        }
    }

    /**
     * Returns no binder, so the service can only be used through startService.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
