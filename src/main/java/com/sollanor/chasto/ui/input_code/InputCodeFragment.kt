/*
 * Verifies the SMS code sent to a phone number and then finishes either a sign-in or a
 * phone-number change. Creation reads the arguments, wires LiveData observers, starts a resend
 * countdown and prepares an SMS retriever receiver that fills the code field. A complete code
 * fetches a Firebase messaging token, stores it with the time zone in requestSetting, and asks the
 * view model to activate the account. A saved login token loads the basket and then calls
 * successLogin, whose settings update ends in saveUser, which rebuilds the main screen and
 * dismisses the dialogs. A 429 on resend, or the limit-exceeded argument, shows the limits dialog
 * and stops the countdown.
 */
package com.sollanor.chasto.ui.input_code

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import android.content.DialogInterface
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.messaging.FirebaseMessaging
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.ActivateAccount
import com.sollanor.chasto.api.models.CreateAccount
import com.sollanor.chasto.api.models.ErrorLogsModel
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.PersonalInformation
import com.sollanor.chasto.api.models.ResponseLoginAccount
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.api.models.UpdatePersonalInformation
import com.sollanor.chasto.api.models.settings.ResponseSetting
import com.sollanor.chasto.databinding.FragmentInputCodeBinding
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.managers.LoadBasketCache
import com.sollanor.chasto.services.SMSReceiver
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.create_user.CreateUserFragment
import com.sollanor.chasto.ui.input_code.view_model.SettingsModel
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.ui.user.view_model.UserViewModel
import com.sollanor.chasto.utils.ErrorHandlerLogs
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.views.ASSnackBar
import com.sollanor.chasto.views.CustomFragment
import java.util.TimeZone

/**
 * Shown as a dialog fragment; dialog, dismiss, fragmentContext and tvTitle come from
 * CustomFragment.
 */
class InputCodeFragment : CustomFragment() {

    private var analyticsManager: AnalyticsManager? = null
    private var isMainView: Boolean = false
    /**
     * Screen that saveUser refreshes or replaces after login. It is set only by newInstance and is
     * not stored in the arguments bundle, so it is null when the fragment is created any other
     * way.
     */
    private var fragment: CustomFragment? = null

    private var timer: CountDownTimer? = null

    /**
     * May contain spaces; they are stripped before activation and resend requests, but
     * saveNumberPhone stores the value as typed.
     */
    var phone: String = ""
    var isChangeNumber: Boolean = false
    private var isLimitExceeded: Boolean = false

    private var smsReceiver: SMSReceiver? = null
    private var intentFilter: IntentFilter? = null

    /**
     * Remaining countdown time, overwritten on every tick and reset to the full length when
     * setupTimer restarts an existing timer.
     */
    var millisWait = START_TIME_IN_MILLIS
    var token: String = ""

    /**
     * Filled in the Firebase token callback of activateAccount before any activation request, and
     * read later by successLogin.
     */
    private val requestSetting = ResponseSetting()

    companion object {
        val TAG: String = "InputCodeFragment"

        private const val IS_MAIN_VIEW = "is_main_view"
        private const val INPUT_PHONE = "input_phone"
        private const val INPUT_IS_CHANGE_NUMBER = "input_is_change_number"
        private const val INPUT_IS_LIMIT_EXCEEDED = "input_is_limit_exceeded"


        // With the 1000 ms interval the counter shows whole seconds, counting down from 180.
        const val START_TIME_IN_MILLIS: Long = 180000
        const val INTERVAL: Long = 1000


        // Only the flags and phone go into the arguments bundle; onCreateView reads them back with
        // the same keys.
        fun newInstance(
            isMainView: Boolean,
            fragment: CustomFragment?,
            phone: String,
            isChangeNumber: Boolean,
            isLimitExceeded: Boolean,
        ) =
            InputCodeFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_MAIN_VIEW, isMainView)
                    putString(INPUT_PHONE, phone)
                    putBoolean(INPUT_IS_CHANGE_NUMBER, isChangeNumber)
                    putBoolean(INPUT_IS_LIMIT_EXCEEDED, isLimitExceeded)

                }
                this.fragment = fragment
            }

    }

    lateinit var binding: FragmentInputCodeBinding
    lateinit var model: UserViewModel
    private lateinit var modelSettings: SettingsModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentInputCodeBinding.inflate(inflater, container, false)
        analyticsManager = AnalyticsManager(fragmentContext)

        // requireArguments throws when the fragment was not built through newInstance.
        requireArguments().let {
            isMainView = it.getBoolean(IS_MAIN_VIEW)
            phone = it.getString(INPUT_PHONE) ?: ""
            isChangeNumber = it.getBoolean(INPUT_IS_CHANGE_NUMBER)
            isLimitExceeded = it.getBoolean(INPUT_IS_LIMIT_EXCEEDED)
        }

        binding.tvTitlePhone.text = phone
        // Observers are registered before anything can start a request. checkLimitExceeded runs
        // last because it cancels the timer started just before and overwrites the resend text.
        setupModelView()
        setupCodeListener()
        setupTimer()
        initSmsListener()
        initBroadCast()
        checkLimitExceeded()

        return binding.root
    }

    private fun setupModelView() {
        modelSettings = ViewModelProvider(this)[SettingsModel::class.java]
        model = ViewModelProvider(this)[UserViewModel::class.java]
        model.getResponseLogin().observe(this) { event -> handleLoginEvent(event) }
        model.getUpdateUserPhone().observe(this) { event -> handleConfirmLoginEvent(event) }
        modelSettings.personalInfo.observe(this) { event ->
            when (event.status) {
                Status.LOADING -> {
                    /* no-op */
                }

                // Saves the name, photo and test flag, then logs the login analytics event; a null
                // payload saves nulls and a false test flag.
                Status.SUCCESS -> {
                    val info = event.data as PersonalInformation?
                    model.saveUserImageNickName(
                        info?.name,
                        info?.photo,
                        info?.updatedAt,
                        fragmentContext
                    )
                    SharedPrefManager.getInstance(fragmentContext)
                        .saveIsTest((event.data as PersonalInformation?)?.isTest ?: false)
                    setupAnalyticsConfirmLogin()
                }

                Status.ERROR -> {
                    Log.i(javaClass.simpleName, "user_id " + event.error)
                }
            }
        }
        modelSettings.personalInfoUpdate.observe(this) { event ->
            when (event.status) {
                Status.LOADING -> {
                    /* no-op */
                }

                // Both outcomes call saveUser, so a failed settings update does not keep the user
                // on the code screen.
                Status.SUCCESS, Status.ERROR -> {
                    saveUser()
                }
            }
        }
        model.getResendSMS().observe(this) { event ->
            when (event.status) {
                Status.LOADING -> {
                    /* no-op */
                }

                Status.SUCCESS -> {
                    setupLoginResendSMS()
                }

                Status.ERROR -> {
                    // HTTP 429: the daily SMS limit has been reached
                    val error = event.error
                    if (error != null && error.code == 429) {
                        // The flag is recomputed from the server's retry_at, and
                        // checkLimitExceeded shows the dialog only when that comes back true.
                        isLimitExceeded = model.checkLimitExceeded(error.error?.retry_at)
                        checkLimitExceeded()
                    }
                }
            }
        }
        // A saved token loads the current basket and then calls successLogin, whatever value the
        // basket listener reports.
        model.getSaveSuccessToken().observe(this) { isSaved ->
            if (isSaved) {
                LoadBasketCache(fragmentContext, object : LoadBasketCache.Listener {
                    override fun isSuccess(z: Boolean) {
                        successLogin()
                    }
                }).getCurrentBasket()
            }
        }
    }

    /**
     * Reloads the main activity views, reopens the pending screen, dismisses any
     * CreateUserFragment and finally closes this dialog, which in turn runs onDismiss and cancels
     * the timer.
     */
    private fun saveUser() {
        (requireActivity() as? MainActivity)?.loadMainView()
        (requireActivity() as? MainActivity)?.setupBadge()
        (requireActivity() as? MainActivity)?.updateNotificationNew()
        try {
            fragment?.let {
                // From the main view the pending screen is refreshed in place; otherwise it
                // replaces the current one.
                if (isMainView) {
                    Utils().refreshFragment(fragmentContext, it)
                } else {
                    Utils().replaceFragment(it, fragmentContext)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        for (item in fragmentContext.supportFragmentManager.fragments) {
            if (item is CreateUserFragment) {
                item.dismiss()
            }
        }
        (requireActivity() as? MainActivity)?.loadHello()
        dialog?.dismiss()
    }


    /**
     * Result of activating the account. On success it starts a basket fetch with the returned
     * token, closes dialogs for a number change, and hands the response to checkConfirmLogin.
     */
    private fun handleLoginEvent(event: Event<*>) {
        when (event.status) {
            Status.LOADING -> {
                binding.progressBar.visibility = View.VISIBLE
            }

            Status.SUCCESS -> {
                token = (event.data as ResponseLoginAccount?)?.token ?: ""
                model.getCurrentBasket(
                    fragmentContext,
                    (event.data as ResponseLoginAccount?)?.token
                )

                if (isChangeNumber) {
                    successChangeNumber()
                }
                checkConfirmLogin(event.data as ResponseLoginAccount?)
            }

            Status.ERROR -> {
                binding.progressBar.visibility = View.INVISIBLE
                ASSnackBar.Builder(fragmentContext)
                    .setTextTitle(fragmentContext.resources.getString(R.string.error_fetch_data))
                    .setGravity(Gravity.TOP)
                    .build()
                    .show()
            }
        }
    }

    private fun checkConfirmLogin(response: ResponseLoginAccount?) {
        try {
            // Without a usable token, or during a number change, login finishes at once; for
            // example a token of "" goes straight to successLogin. Otherwise the token is saved
            // first and the getSaveSuccessToken observer continues the flow.
            if (response?.token == null || response.token == "" || isChangeNumber) {
                successLogin()
            } else {
                model.saveTokenInputCode(fragmentContext, response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Result of the phone-update request. It always passes null to checkConfirmLogin, so success
     * always goes straight to successLogin.
     */
    private fun handleConfirmLoginEvent(event: Event<*>) {
        when (event.status) {
            Status.LOADING -> {
                binding.progressBar.visibility = View.VISIBLE
            }

            Status.SUCCESS -> {
                if (isChangeNumber) {
                    successChangeNumber()
                }
                checkConfirmLogin(null)
            }

            Status.ERROR -> {
                binding.progressBar.visibility = View.INVISIBLE
                ASSnackBar.Builder(fragmentContext)
                    .setTextTitle(fragmentContext.resources.getString(R.string.error_fetch_data))
                    .setGravity(Gravity.TOP)
                    .build()
                    .show()
            }
        }
    }

    /**
     * Stores the new number and dismisses every CustomFragment in the activity's manager, which
     * includes this one.
     */
    private fun successChangeNumber() {
        val fragmentManager = fragmentContext.supportFragmentManager.fragments
        SharedPrefManager.getInstance(fragmentContext).saveNumberPhone(phone)

        for (item in fragmentManager) {
            if (item is CustomFragment) {
                item.dismiss()
            }
        }
        binding.progressBar.visibility = View.INVISIBLE
    }


    /**
     * Marks the account as logged in, then starts two requests whose results arrive through the
     * personalInfoUpdate and personalInfo observers; the snackbar appears before either completes.
     */
    fun successLogin() {
        try {
            model.saveNumberPhone(phone, fragmentContext)
            model.setIsLoginAccount(fragmentContext, true)

            // Sends the Firebase token and time zone that activateAccount put into requestSetting.
            // When the update ends, whether it succeeds or fails, the personalInfoUpdate observer
            // calls saveUser.
            modelSettings.updatePersonalInformation(
                fragmentContext, UpdatePersonalInformation(
                    requestSetting.firebase_tokens,
                    requestSetting.time_zone,
                    null
                )
            )
            modelSettings.getPersonalInformation(fragmentContext)

            ASSnackBar.Builder(requireActivity())
                .setTextTitle(fragmentContext.resources.getString(R.string.success_title))
                .setTextDescription(fragmentContext.resources.getString(R.string.success_desc))
                .build()
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The first call builds and starts the timer. Later calls, made from the resend click, cancel
     * and restart that same timer object instead of building a new one.
     */
    private fun setupTimer() {
        if (this.timer != null) {
            this.timer?.cancel()
            millisWait = START_TIME_IN_MILLIS
            this.timer?.start()
            return
        }
        this.timer = object : CountDownTimer(millisWait, INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                millisWait = millisUntilFinished
                // Integer division decides the branch. For example, 800 ms left gives 800 / 1000 =
                // 0, so the counter is hidden and the resend text changes.
                if ((millisUntilFinished / 1000) > 0) {
                    binding.tvResendSms.setTextColor(fragmentContext.getColor(R.color.secondary_100))
                    binding.tvResendSms.text = fragmentContext.getString(R.string.send_sms_again)
                    binding.tvCounter.visibility = View.VISIBLE
                    binding.tvCounter.text = (millisUntilFinished / 1000).toString()
                } else {
                    binding.tvCounter.visibility = View.GONE
                    binding.tvCounter.text = ""
                    binding.tvResendSms.setTextColor(fragmentContext.getColor(R.color.text_secondary))
                    binding.tvResendSms.text = fragmentContext.getString(R.string.send_sms)
                }
            }

            override fun onFinish() {
                // The resend click is only armed once the countdown ends. It clears itself after
                // one press and restarts the countdown, allowing one resend per cycle; no request
                // is sent for an invalid phone or a number change.
                binding.tvResendSms.setOnClickListener {
                    if (Utils().isValidPhoneLogin(phone) && !isChangeNumber) {
                        model.resendSMS(fragmentContext, CreateAccount(phone.replace(" ", "")))
                    }
                    binding.tvResendSms.setOnClickListener(null)
                    setupTimer()
                }
            }
        }.start()
    }

    private fun setupLoginResendSMS() {
        analyticsManager?.customEvent(
            HashMap<String, Any>(),
            "send_sms_again",
            true
        )
    }

    /**
     * Only builds the receiver and filter. Registration happens in onResume and unregistration in
     * onPause.
     */
    private fun initBroadCast() {
        intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        smsReceiver = SMSReceiver()
        smsReceiver?.setOTPListener(object : SMSReceiver.OTPReceiveListener {
            override fun onOTPReceived(otp: String) {
                try {
                    val first = otp?.get(0)
                    val second = otp?.get(1)
                    val third = otp?.get(2)
                    val fourth = otp?.get(3)
                    // Joins the first four characters of the received code into the pin field. A
                    // code shorter than four characters throws, and the catch below leaves the
                    // field unchanged.
                    binding.etCodeOne.setText("" + first + second + third + fourth)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun initSmsListener() {
        // A matching SMS arrives as an SMS_RETRIEVED_ACTION broadcast, which the receiver built in
        // initBroadCast handles.
        SmsRetriever.getClient(fragmentContext).startSmsRetriever()
    }

    private fun activateAccount() {
        val task =
            FirebaseMessaging.getInstance().token

        // Activation runs only inside this completion callback, so it always waits for the token
        // request to end, whether or not it succeeded.
        task.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                // The failure is reported, but the flow continues with the fallback token below.
                val error = ErrorLogsModel(
                    "error",
                    "Створення firebase token \n message: " + task.exception?.localizedMessage
                )
                ErrorHandlerLogs.getInstance().sendErrorBack(error, fragmentContext)
            }

            // Fallback value when no token could be obtained
            val token = if (!task.isSuccessful || task.result.isNullOrEmpty()) {
                "FIREBASE_TOKEN_PLACEHOLDER"
            } else {
                task.result
            }
            // Stored here so successLogin can send the same token and time zone later.
            requestSetting.firebase_tokens = arrayListOf(token)
            requestSetting.time_zone = TimeZone.getDefault().id

            SharedPrefManager.getInstance(fragmentContext).saveFirebaseToken(token)

            val number = phone
            // The code is read from the field when the token task completes. Spaces are removed
            // from the phone, so "12 34" is sent as "1234".
            val user = ActivateAccount(number.replace(" ", ""), binding.etCodeOne.text.toString())
            (requireActivity() as? MainActivity)?.closeWebSocket()
            // A number change calls the phone-update activation; otherwise the ordinary account
            // activation is called.
            if (isChangeNumber) {
                model.activateAccountUpdatePhone(fragmentContext, user)
            } else {
                model.activateAccount(fragmentContext, user)
            }
        }
    }

    private fun confirmCreateAccount() {
        // The progress bar is shown before the asynchronous token fetch; the result handlers hide
        // it on error.
        binding.progressBar.visibility = View.VISIBLE
        activateAccount()
    }

    private fun setupCodeListener() {
        // Fires once the pin view reports a complete code, so no separate submit button is needed.
        binding.etCodeOne.setOnPinEnteredListener { sendConfirm() }
    }

    private fun sendConfirm() {
        confirmCreateAccount()
    }

    /**
     * Does nothing unless the limit flag is set. Otherwise it shows the limits dialog, cancels the
     * countdown so the resend click is never armed, and replaces the resend text.
     */
    private fun checkLimitExceeded() {
        if (!isLimitExceeded) {
            return
        }
        val okTitle = fragmentContext.resources.getString(R.string.ok_clear)
        val laterTitle = fragmentContext.resources.getString(R.string.resume_while)

        AppLimitsDialog(
            true,
            "Ліміт надсилання SMS вичерпано",
            "Ви перевищили добовий ліміт надсилання\n коду через SMS. Ви\u00A0зможете повторити\n спробу завтра",
            okTitle,
            laterTitle,
            object : AppLimitsDialog.Listener {
                override fun turnUpdate() {
                    /* no-op */
                }
            }
        ).show(fragmentContext.supportFragmentManager, "AppLimitsDialog")

        timer?.cancel()
        binding.tvResendSms.text = ("Ліміт надсилання SMS вичерпано")
        binding.tvCounter.visibility = (View.GONE)
    }

    /**
     * The receiver is registered on every resume, paired with the unregister in onPause.
     * RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
     */
    override fun onResume() {
        super.onResume()
        binding.etCodeOne.focus()
        showKeyboard(binding.etCodeOne)
        tvTitle?.text = fragmentContext.resources.getString(R.string.code)

        try {
            intentFilter?.let {
                ContextCompat.registerReceiver(
                    fragmentContext,
                    smsReceiver,
                    it,
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        fragmentContext.unregisterReceiver(smsReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        smsReceiver = null
    }

    /**
     * Stops the countdown and removes the resend click so no resend can fire after the dialog
     * closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        timer?.cancel()
        binding.tvResendSms.setOnClickListener(null)
    }

    override fun onStart() {
        super.onStart()
        // Only the key-up of Back closes the dialog and consumes the event; every other key
        // returns false and keeps default handling.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                closeView()
                true
            } else {
                false
            }
        }
    }

    private fun setupAnalyticsConfirmLogin() {
        setupAnalytics(HashMap<String, Any>(), "log_in_to_account", true)
    }

    private fun closeView() {
        dialog?.dismiss()
    }
}
