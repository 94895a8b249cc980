/*
 * Lets the user enter a phone number and request an account, then moves to InputCodeFragment. The
 * text watcher enables the button once enough characters are typed. A button tap or the keyboard's
 * Done key both run sendConfirm, which builds the number, validates it and calls
 * UserViewModel.createUser. The LiveData observer set up in setupModelView reacts to the request
 * state. On success, or on a 429 reply, it opens the code-entry screen with the same number
 * rebuilt from the views.
 */
package com.sollanor.chasto.ui.create_user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.ViewModelProvider

import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.CreateAccount
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.databinding.FragmentLoginOrCreateAccountBinding
import com.sollanor.chasto.ui.input_code.InputCodeFragment
import com.sollanor.chasto.ui.term_of_uses_or_policy.TermOfUsesOrPolicy
import com.sollanor.chasto.ui.user.view_model.UserViewModel
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.views.CustomFragment

class CreateUserFragment : CustomFragment() {

    private lateinit var binding: FragmentLoginOrCreateAccountBinding
    private lateinit var model: UserViewModel
    /**
     * Read from the arguments in onCreateView and passed on to InputCodeFragment.
     */
    private var isMainView = false
    /**
     * Set directly by newInstance rather than stored in the arguments bundle. It is handed on
     * unchanged to InputCodeFragment.
     */
    private var fragment: CustomFragment? = null

    companion object {
        val TAG = CreateUserFragment::class.java.simpleName
        private const val IS_MAIN_VIEW = "is_main_view"
        fun newInstance(isMainView: Boolean, fragment: CustomFragment?) =
            CreateUserFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_MAIN_VIEW, isMainView)
                }
                this.fragment = fragment
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginOrCreateAccountBinding.inflate(inflater, container, false)
        isMainView = requireArguments().getBoolean(IS_MAIN_VIEW)
        setupModelView()
        setupKeyBoardListener()
        binding.btnCreateAccount.setOnClickListener { sendConfirm() }
        binding.tvUsagePolicy.setOnClickListener {
            Utils().replaceFragment(
                TermOfUsesOrPolicy.newInstance(false),
                fragmentContext
            )
        }
        binding.tvTermsOfUse.setOnClickListener {
            Utils().replaceFragment(
                TermOfUsesOrPolicy.newInstance(true),
                fragmentContext
            )
        }
        binding.etLoginCreateAccount.requestFocus()
        binding.etLoginCreateAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {

                if (s.toString().replace("\u2022","").replace(" ", "").replace(")", "")
                        .trim().length >= 10
                ) {
                    binding.btnCreateAccount.isEnabled = true
                    binding.btnCreateAccount.setBackgroundResource(R.drawable.bg_green_btn)
                    binding.btnCreateAccount.setTextColor(
                        fragmentContext.getColor(
                            R.color.white
                        )
                    )

                } else {
                    binding.btnCreateAccount.isEnabled = false
                    binding.btnCreateAccount.setBackgroundResource(R.drawable.bg_grey_btn)
                    binding.btnCreateAccount.setTextColor(
                        fragmentContext.getColor(
                            R.color.grey
                        )
                    )
                }
            }
        })
        return binding.root
    }

    private fun setupKeyBoardListener() {
        // Done on the keyboard runs the same path as the button and consumes the event. Any other
        // action returns false and is left to default handling.
        binding.etLoginCreateAccount.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sendConfirm()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun setupModelView() {
        model = ViewModelProvider(this)[UserViewModel::class.java]

        // The observer is tied to the fragment's lifecycle. The progress bar is shown on LOADING
        // and hidden on SUCCESS with data or on ERROR.
        model.getCreateUser().observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    binding.progressBar.visibility = View.VISIBLE
                }
                Status.SUCCESS -> {
                    // A SUCCESS with null data leaves the progress bar visible and does not
                    // navigate.
                    it.data?.let {
                        binding.progressBar.visibility = View.GONE
                        successSendCode(false)
                    }
                }
                Status.ERROR -> {
                    binding.progressBar.visibility = View.GONE
                    it.error?.let {
                        // Only the 429 code leads to the next screen. The analytics event is
                        // logged, and checkLimitExceeded decides from retry_at whether
                        // InputCodeFragment opens in its limit-exceeded state. Any other error
                        // code only hides the progress bar.
                        if (it.code == 429) {
                            setupAnalytics(HashMap(), "sms_limit_exceeded")
                            val limit = it.error?.retry_at
                            val isLimitExceeded = model.checkLimitExceeded(limit)
                            successSendCode(isLimitExceeded)
                        }
                    }
                }
            }
        }
    }

    private fun sendConfirm() {
        setupAnalytics(HashMap(), "login_continue")
        confirmCreateAccount()
    }

    private fun confirmCreateAccount() {
        val code = binding.tvCountryCode.text
        val number = binding.etLoginCreateAccount.text
        // Joins the country code and typed text, then strips every ')'. For example, "+7" and
        // "900) 123" give "+7900 123".
        val phone = "$code$number".replace(")", "")
        createAccount(phone)
    }


    private fun createAccount(number: String) {

        // An invalid number returns silently with no request and no message. A valid one is sent
        // with its spaces removed, so "+7900 123" is sent as "+7900123".
        if (Utils().isValidPhoneLogin(number)) {
            model.createUser(
                fragmentContext, CreateAccount(
                    number.replace(" ", "")
                )
            )
        } else return
    }

    private fun successSendCode(isLimitExceeded: Boolean) {
        val code = binding.tvCountryCode.text
        val number = binding.etLoginCreateAccount.text
        // The number is rebuilt from the views rather than taken from the request. Unlike
        // createAccount, spaces are kept here.
        val phone = "$code$number".replace(")", "")
        Utils().replaceFragment(
            InputCodeFragment.newInstance(
                isMainView,
                fragment,
                phone,
                false,
                isLimitExceeded
            ), fragmentContext
        )
    }

    override fun onStart() {
        super.onStart()
        // The Back key dismisses the dialog only on key release (ACTION_UP) and consumes the
        // event. Other keys return false.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if ((keyCode ==  android.view.KeyEvent.KEYCODE_BACK) && event?.action == android.view.KeyEvent.ACTION_UP) {
                closeView()
                return@setOnKeyListener true
            }
            false
        }
    }

    private fun closeView() {
        dialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // The shared title view is set on every resume, so the title is restored when returning to
        // this screen.
        tvTitle?.text = fragmentContext.resources.getString(R.string.create_account)

    }
}
