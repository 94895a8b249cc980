/*
 * Runs the user account flows (sign-up, SMS resend, activation, phone update, logout and
 * current-basket lookup) and keeps login details in SharedPrefManager. Each network call goes
 * through requestWithLiveData from BaseViewModel, and each result lands in its own private
 * MutableLiveData, which screens reach through the getters. The stored login flag is read with
 * RxJava on the io scheduler and delivered on the main thread. saveTokenInputCode takes a
 * ResponseLoginAccount, the type activateAccount publishes, and stores its token and the user id
 * taken from that token, then reports the outcome through saveSuccessToken.
 */
package com.sollanor.chasto.ui.user.view_model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollanor.chasto.api.models.ActivateAccount
import com.sollanor.chasto.api.models.CreateAccount
import com.sollanor.chasto.api.models.CreateUserResponse
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.ResponseLoginAccount
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.BaseViewModel
import com.sollanor.chasto.ui.basket.model.CurrentBasket
import com.sollanor.chasto.api.models.user.Logout
import com.sollanor.chasto.utils.Utils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Locale

class UserViewModel : BaseViewModel() {

    /**
     * Holds the subscription created by getIsLoginAccount.
     */
    private val disposables = CompositeDisposable()
    private val createUser: MutableLiveData<Event<CreateUserResponse>> = MutableLiveData()
    private val isLoginAccount: MutableLiveData<Boolean> = MutableLiveData()
    private val resendSMS: MutableLiveData<Event<CreateUserResponse>> = MutableLiveData()
    private val responseLogin: MutableLiveData<Event<ResponseLoginAccount>> = MutableLiveData()
    /**
     * Event<Void> carries no payload; observers only learn that the request finished.
     */
    private val logout: MutableLiveData<Event<Void>> = MutableLiveData()
    private val updateUserPhone: MutableLiveData<Event<Void>> = MutableLiveData()
    private val saveSuccessToken: MutableLiveData<Boolean> = MutableLiveData()
    private val currentBasket: MutableLiveData<Event<CurrentBasket>> = MutableLiveData()

    private fun saveUserID(
        integer: Int?,
        activity: FragmentActivity,
    ): Boolean {
        // The Boolean from saveUserId is returned so saveTokenInputCode can combine it with the
        // token save result.
        return SharedPrefManager.getInstance(activity)
            .saveUserId(integer)
    }

    /*call activate account*/
    fun activateAccount(context: FragmentActivity, activateAccount: ActivateAccount) {
        requestWithLiveData(responseLogin, context) {
            // The stored token becomes the header: a null or empty token gives a null header, and
            // a token "abc" gives "Bearer abc".
            val language = context.let { SharedPrefManager.getInstance(it).token }?.token
            val languageHeader = language?.isNotEmpty()?.let { if (it) "Bearer $language" else null }
            api.activateAccount(
                languageHeader,
                activateAccount
            )

        }
    }
    /* activate Account Update Phone*/

    fun activateAccountUpdatePhone(context: FragmentActivity, activateAccount: ActivateAccount) {
        // Uses the requestWithLiveData overload with an extra true argument, as logout does.
        requestWithLiveData(updateUserPhone, true, context) {
            api.activateAccountUpdatePhone(activateAccount)
        }
    }

    /**
     * Returns true only when expiresAt converts to a Calendar lying more than 10 minutes after
     * now. With now at 12:00 the cutoff is 12:10, so 12:15 gives true and 12:05 gives false. A
     * null expiresAt, or a conversion that yields null, gives false.
     */
    fun checkLimitExceeded(expiresAt: String?): Boolean {
        val currentDateCal: Calendar = Calendar.getInstance(Locale.UK).apply {
            add(Calendar.MINUTE, 10)
        }
        val dateUpdate = expiresAt?.let { Utils().convertUtcToCalendar(it) }
        if (dateUpdate != null) {
            if (dateUpdate.timeInMillis > currentDateCal.timeInMillis) {
                return true
            }
        }
        return false
    }

    /*call api create  user */
    fun createUser(context: FragmentActivity, createAccount: CreateAccount) {
        requestWithLiveData(createUser, context) {
            val language = context.let { SharedPrefManager.getInstance(it).token }?.token
            val languageHeader =
                language?.isNotEmpty()?.let { if (it) "Bearer $language" else null }
            api.createUser(languageHeader, createAccount)
        }
    }

    fun getCreateUser(): MutableLiveData<Event<CreateUserResponse>> {
        return createUser
    }

    fun getCurrentBasket(context: FragmentActivity, token: String?) {
        requestWithLiveData(currentBasket, context) {
            // The token is inserted as given, so a null token becomes the text "Bearer null".
            return@requestWithLiveData api.getCurrentBasket("Bearer $token")
        }
    }

    /*get isLoginAccount saved*/
    fun getIsLoginAccount(context: FragmentActivity) {
        // The flag is read off the main thread, and the value is set back on the main thread. Any
        // error goes to ignoreError, so isLoginAccount keeps its previous value.
        disposables.add(
            Observable.fromCallable { fetchIsLoginAccount(context) }
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setLoginAccountValue, ::ignoreError)
        )
    }

    private fun fetchIsLoginAccount(context: FragmentActivity): Boolean {
        return SharedPrefManager.getInstance(context).isLoginAccount
    }

    private fun setLoginAccountValue(isLoginAccount: Boolean) {
        this.isLoginAccount.value = isLoginAccount
    }

    private fun ignoreError(throwable: Throwable) {
    }

    fun getLogout(): MutableLiveData<Event<Void>> {
        return logout
    }

    fun getResendSMS(): MutableLiveData<Event<CreateUserResponse>> {
        return resendSMS
    }

    fun getResponseLogin(): MutableLiveData<Event<ResponseLoginAccount>> {
        return responseLogin
    }

    fun getSaveSuccessToken(): MutableLiveData<Boolean> {
        return saveSuccessToken
    }

    fun getUpdateUserPhone(): MutableLiveData<Event<Void>> {
        return updateUserPhone
    }

    fun logout(context: FragmentActivity) {
        requestWithLiveData(logout, true, context) {
            val token = context.let { SharedPrefManager.getInstance(it).token }
            // A missing Firebase token is sent as an empty string. A missing auth token yields
            // "Bearer null" in the header.
            val fcmToken = context.let { SharedPrefManager.getInstance(it).firebaseToken } ?: ""
            api.logout(
                "Bearer ${token?.token}",
                Logout(fcmToken)
            )
        }
    }

    /**
     * Calls the same createUser endpoint as createUser but publishes into resendSMS, so the two
     * results reach different observers.
     */
    fun resendSMS(context: FragmentActivity, createAccount: CreateAccount) {
        requestWithLiveData(resendSMS, context) {
            val language = context.let { SharedPrefManager.getInstance(it).token }?.token
            val languageHeader =
                language?.isNotEmpty()?.let { if (it) "Bearer $language" else null }
            api.createUser(languageHeader, createAccount)
        }
    }

    /*save User Number*/
    fun saveNumberPhone(phone: String?, fragmentActivity: FragmentActivity) {
        try {
            // Any exception from the preference write is printed and not rethrown.
            fragmentActivity.let { SharedPrefManager.getInstance(it) }.saveNumberPhone(phone)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*save Token input code*/
    fun saveTokenInputCode(context: FragmentActivity, responseTempAccount: ResponseLoginAccount?) {
        try {
            // The surrounding try only catches exceptions thrown while launching the coroutine;
            // failures inside the coroutine do not reach it.
            viewModelScope.launch(Dispatchers.IO) {
                var hasSavedToken = false
                var hasSavedUserId = false
                withContext(Dispatchers.IO) {
                    hasSavedToken =
                        context.let { SharedPrefManager.getInstance(it).saveToken(responseTempAccount) }
                }
                withContext(Dispatchers.Default) {
                    // A null response or token reaches the parser as the text "null", because
                    // toString is called on the nullable value.
                    val userId = Utils().getUserIdFromToken(responseTempAccount?.token.toString())
                    hasSavedUserId = saveUserID(userId, context)
                }
                // Success needs both saves to return true. postValue is used because this runs on
                // a background dispatcher, and cancel ends this coroutine after the value is
                // posted.
                if (hasSavedToken && hasSavedUserId) {
                    saveSuccessToken.postValue(true)
                    cancel()
                } else {
                    saveSuccessToken.postValue(false)
                    cancel()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveUserImageNickName(
        nickName: String?,
        image: String?,
        updatedAtImage: String?,
        fragmentActivity: FragmentActivity
    ) {
        // All three values are written in order; the third write sits inside the second let block
        // but still always runs.
        fragmentActivity.let { SharedPrefManager.getInstance(it).saveUserImage(image) }
        fragmentActivity.let { SharedPrefManager.getInstance(it).saveUserNickName(nickName)
        fragmentActivity.let { SharedPrefManager.getInstance(it).saveUpdateAtImage(updatedAtImage) }

        }
    }

    /*set isLoginAccount*/
    fun setIsLoginAccount(
        context: FragmentActivity,
        state: Boolean,
    ): Boolean {
        // Returns what SharedPrefManager reports and does not touch the isLoginAccount LiveData.
        // Observers see the new state only after getIsLoginAccount runs again.
        return SharedPrefManager.getInstance(context).setIsLoginAccount(state)
    }

    companion object {

        private val TAG = "FeedBackViewModel"

        fun getTAG(): String {
            return TAG
        }
    }

}
