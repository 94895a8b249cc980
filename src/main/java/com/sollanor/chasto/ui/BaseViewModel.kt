/*
 * Runs Retrofit calls for subclass view models and reports each one through a LiveData of Event:
 * loading first, then success with the body, or an error. The request runs in viewModelScope on
 * Dispatchers.Default; a non-2xx response that has an error body can open a retry dialog for
 * 500–504, is sent to the error log, and is posted as an ErrorBackModel. After that, on the main
 * thread, openLoginView may fetch the app version and, on 401, log the user out. The app-version
 * result goes to checkVersion, which can open a critical update dialog. The Api instance and the
 * set of observed activities sit in the companion, so every subclass shares them.
 */
package com.sollanor.chasto.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollanor.chasto.api.Api
import com.sollanor.chasto.api.NetworkService
import com.sollanor.chasto.api.models.AppVersion
import com.sollanor.chasto.api.models.ErrorLogsModel
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.error_view.ErrorFragment
import com.sollanor.chasto.ui.main.AppVersionDialog
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.ui.term_of_uses_or_policy.view_model.TermOfUsesOrPolicyViewModel
import com.sollanor.chasto.utils.ErrorHandlerLogs
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.openMarket
import com.sollanor.chasto.views.CustomBottomSheetsDialog
import com.sollanor.chasto.views.CustomFragment

import java.net.SocketTimeoutException
import java.util.Collections
import java.util.HashMap
import java.util.UUID
import java.util.WeakHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Response

/**
 * Subclasses call requestWithLiveData. The activity passed in is used for dialogs, error logging,
 * the version check and logout.
 */
abstract class BaseViewModel : ViewModel() {

    companion object {
        private const val API_URL = "https://api.service.example"
        /**
         * Built once, when the companion is first used; it is a var, so it can be reassigned for
         * every view model at once.
         */
        var api: Api = NetworkService(API_URL).retrofitService()

        /**
         * Activities are held weakly, so a destroyed activity drops out once it is collected.
         * add() returns false for an activity already present, which keeps the appVersion observer
         * to one per activity.
         */
        private val versionObservers: MutableSet<FragmentActivity> =
            Collections.newSetFromMap(WeakHashMap<FragmentActivity, Boolean>())
    }

    /**
     * Belongs to this view model instance, not the companion, so two view models on one activity
     * each keep their own.
     */
    private var dialogError: ErrorFragment? = null

    /**
     * Only the critical field is compared. For example, critical 120 gives 115 < 120 and opens the
     * dialog as critical; a critical of 115 or lower shows nothing.
     */
    private fun checkVersion(appVersion: AppVersion, activity: FragmentActivity) {
        val currentVersion = 115
        val needVersion = appVersion.android.critical
        if (currentVersion < needVersion) {
            showUpdateViewApp(true, activity)
        }
    }

    /**
     * Any exception, such as show() failing on a fragment manager in the wrong state, is caught
     * and dropped, so on failure no dialog appears.
     */
    private fun showUpdateViewApp(isCritical: Boolean, activity: FragmentActivity) {
        try {
            val fragments = activity.supportFragmentManager.fragments
            try {
                // Do not show the dialog a second time
                for (fragment in fragments) {
                    // Matches by simple class name, the same string that is used as the tag in
                    // show().
                    if (fragment.javaClass.simpleName == "AppVersionDialog") return
                }
            } catch (e: Exception) {
                e.localizedMessage
            }
            val dialog = AppVersionDialog(isCritical, object : AppVersionDialog.Listener {
                override fun turnUpdate() {
                    activity.openMarket(activity)
                }
            })
            dialog.show(activity.supportFragmentManager, "AppVersionDialog")
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    /**
     * Only codes 500 to 504 open the dialog: 503 shows it, while 404 or 505 does nothing. Repeat
     * runs the same request lambda again into the same liveData.
     */
    private fun <T> openErrorView(activity: FragmentActivity, code: Int, liveData: MutableLiveData<Event<T>>, request: suspend () -> Response<T>) {
        if (code in 500..504) {
            try {
                // The dialog is added under a random UUID tag, so an existing one can only be
                // found by its type. The dialogError check also covers a dialog that is showing
                // but not yet attached: its tag is set by show() and cleared once it is removed.
                val errorFragments = activity.supportFragmentManager.fragments.filter { it is ErrorFragment }
                if (errorFragments.isEmpty()) {
                    if (dialogError?.tag != null) return
                    dialogError = ErrorFragment.Builder()
                        .setTitle("Виникла помилка")
                        .setMessage("Щось пішло не так. Спробуйте ще раз")
                        .setRepeatButton {
                            // Goes through the three-argument overload, so a retry that fails
                            // again can open the dialog again, unlike a call with disableLoading
                            // set.
                            requestWithLiveData(liveData, activity, request)
                            dialogError?.dismiss()
                        }
                        .setMainButton {
                            // Returns a MainActivity to its main view, then dismisses every dialog
                            // fragment still attached, this error dialog included.
                            val mainActivity = activity as? MainActivity
                            mainActivity?.loadMainView()
                            activity.supportFragmentManager.fragments.forEach {
                                if (it is BottomSheetDialogFragment) {
                                    it.dismiss()
                                }
                                if (it is DialogFragment) {
                                    it.dismiss()
                                }
                            }
                        }
                        .isError(true).build()
                    dialogError?.show(activity.supportFragmentManager, UUID.randomUUID().toString())
                }
            } catch (e: Exception) {
                e.localizedMessage
            }
        }
    }

    /**
     * Any exception while reading or parsing is caught and gives null, so callers read missing
     * fields instead of crashing.
     */
    fun errorHandler(responseBody: ResponseBody?): ErrorResponse? {
        return try {
            val e = Gson()
            // The anonymous TypeToken subclass keeps the ErrorResponse type at run time for Gson.
            val type = object : TypeToken<ErrorResponse>() {}.type
            e.fromJson(
                responseBody?.charStream(),
                TypeToken.get(type)
            ) as ErrorResponse?
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Runs after every error response, not only 401: first a version check, then logout when the
     * code is 401.
     */
    private fun openLoginView(code: Int, activity: FragmentActivity, path: String) {
        try {
            // Scoped to the activity, so all calls for one activity share one view model and one
            // appVersion LiveData.
            val viewModel: TermOfUsesOrPolicyViewModel = ViewModelProvider(activity).get(
                TermOfUsesOrPolicyViewModel::class.java)
            // When the failing request was itself the version endpoint, it is not requested again
            // from here.
            if (!path.contains("setting/app-version")) {
                viewModel.getAppVersion("app-version", activity)
            }
            // The observer follows the activity lifecycle, so it is removed with the activity and
            // not by this class.
            if (versionObservers.add(activity)) viewModel.appVersion.observe(activity) { event ->
                when (event.status) {
                    Status.LOADING -> {
                    }
                    Status.SUCCESS -> event.data?.let { checkVersion(it as AppVersion, activity) }
                    Status.ERROR -> {
                    }
                }
            }
            // Logout needs both a 401 and a true result from checkLoginView for this activity.
            if (code == 401 && Utils().checkLoginView(activity)) {
                if (activity.supportFragmentManager.fragments.size > 0) {

                    // The else-if chain stops at the first matching type, so each fragment gets
                    // one dismiss() call.
                    activity.supportFragmentManager.fragments.forEach {
                        if (it is CustomFragment)
                            it.dismiss()
                        else if (it is CustomBottomSheetsDialog)
                            it.dismiss()
                        else if (it is BottomSheetDialogFragment)
                            it.dismiss()
                        else if (it is DialogFragment)
                            it.dismiss()
                    }
                }

                // The analytics event is sent before the stored prefs are cleared.
                AnalyticsManager(activity).customEvent(HashMap(), "log_out")
                SharedPrefManager.getInstance(activity).clearLogOut()

                try {
                    // deleteToken is asynchronous. Success, failure and an exception thrown right
                    // away all reload the main view, and goToLoginPage below runs without waiting
                    // for the task.
                    val task = FirebaseMessaging.getInstance().deleteToken()
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                        (activity as? MainActivity)?.loadMainView()
                    }
                    task.addOnFailureListener(TaskExecutors.MAIN_THREAD) {
                        (activity as? MainActivity)?.loadMainView()
                    }
                } catch (e: Exception) {
                    (activity as? MainActivity)?.loadMainView()
                }
                Utils().goToLoginPage(false, activity, null)
            }
        } catch (e: Exception) {
            // Exceptions are printed and go no further, so the calling coroutine goes on.
            e.printStackTrace()
        }
    }

    /**
     * Behaves like the three-argument overload, except that disableLoading = true skips the
     * 500–504 dialog. postValue lets callers start it from any thread.
     */
    fun <T> requestWithLiveData(liveData: MutableLiveData<Event<T>>, disableLoading: Boolean = false, context: FragmentActivity
    , request: suspend () -> Response<T>) {
        liveData.postValue(Event.loading())
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val response = request()
                val body = response.body()
                val rawResponse = response.raw()
                val code = rawResponse.code
                // A 2xx counts as success, also with no body (the Void endpoints).
                if (response.isSuccessful) {
                    // body can be null here, so observers of a success event must allow for null
                    // data.
                    liveData.postValue(Event.success(body))
                    this.cancel()
                } else if (response.errorBody() != null) { //result error
                    val errorBody = response.errorBody()!!
                    // Dialogs and observers belong to the main thread.
                    if (!disableLoading) withContext(Dispatchers.Main) {
                        openErrorView(context, code, liveData, request)
                    }
                    // string() consumes the body, so it is rebuilt from the text for parsing, and
                    // the raw text stays available for the log.
                    val raw = errorBody.string()
                    val data = errorHandler(raw.toResponseBody(errorBody.contentType()))
                    val endPoint = rawResponse.request.url
                    val errorMessage = "Endpoint $endPoint \n помилка: ${data?.error} ${data?.message}"
                    // When the parsed body has no error field, the raw body text is used
                    // instead.
                    val errorLogsModel = ErrorLogsModel("error", errorMessage, null, data?.error ?: raw, code)
                    ErrorHandlerLogs.getInstance().sendErrorBack(errorLogsModel, context)
                    // code and error are set after construction; error stays null when the body
                    // could not be parsed.
                    val errorBackModel = ErrorBackModel(0, null)
                    errorBackModel.code = code
                    errorBackModel.error = data
                    liveData.postValue(Event.error(errorBackModel))
                    // Runs after the error has been posted, so observers see the error before any
                    // logout screens.
                    withContext(Dispatchers.Main) { openLoginView(code, context, rawResponse.request.url.toString()) }
                    this.cancel()
                }
            } catch (e: Exception) {
                // Only timeouts are sent to the error log; any other exception is just printed.
                if (e is SocketTimeoutException) {
                    ErrorHandlerLogs.getInstance().sendErrorBack(
                        ErrorLogsModel(
                            "error", "Помилка: " + e.message, e.message
                        ), context
                    )
                }
                e.printStackTrace()
                // A null payload separates an exception from an HTTP error, which always carries
                // an ErrorBackModel.
                liveData.postValue(Event.error(null))
                this.cancel()
            }
        }
    }

    /**
     * Same flow, but the 500–504 dialog check always runs. The dialog's repeat button uses this
     * overload.
     */
    fun <T> requestWithLiveData(liveData: MutableLiveData<Event<T>>, context: FragmentActivity,  request: suspend () -> Response<T>) {
        liveData.postValue(Event.loading())
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val response = request()
                val body = response.body()
                val rawResponse = response.raw()
                val code = rawResponse.code
                if (response.isSuccessful) {
                    liveData.postValue(Event.success(body))
                    this.cancel()
                } else if (response.errorBody() != null) { //result error
                    val errorBody = response.errorBody()!!
                    // The dialog check happens before the error body is read, so a 5xx dialog can
                    // appear before the error event is posted.
                    withContext(Dispatchers.Main) { openErrorView(context, code, liveData, request) }
                    val raw = errorBody.string()
                    val data = errorHandler(raw.toResponseBody(errorBody.contentType()))
                    val endPoint = rawResponse.request.url
                    val errorMessage = "Endpoint $endPoint \n помилка: ${data?.error} ${data?.message}"
                    val errorLogsModel = ErrorLogsModel("error", errorMessage, null, data?.error ?: raw, code)
                    ErrorHandlerLogs.getInstance().sendErrorBack(errorLogsModel, context)
                    val errorBackModel = ErrorBackModel(0, null)
                    errorBackModel.code = code
                    errorBackModel.error = data
                    liveData.postValue(Event.error(errorBackModel))
                    withContext(Dispatchers.Main) { openLoginView(code, context, rawResponse.request.url.toString()) }
                    this.cancel()
                }
            } catch (e: Exception) {
                if (e is SocketTimeoutException) {
                    ErrorHandlerLogs.getInstance().sendErrorBack(
                        ErrorLogsModel(
                            "error", "Помилка: " + e.message, e.message
                        ), context
                    )
                }
                e.printStackTrace()
                liveData.postValue(Event.error(null))
                this.cancel()
            }
        }
    }

}
