/*
 * Shows a form with last, first and middle name fields plus a phone field, checks each field as
 * the user types, and hands a FIOWithPhoneModel to the activity-scoped DeliveryCreateViewModel
 * once all checks pass. onCreateView reads the optional model and nickname from the arguments and
 * fills the fields. It then installs the focus and text listeners and sets the button state once.
 * setupUpdateValue runs before setupTextChange, so the prefilled text fires no watcher. After
 * that, every edit re-runs the field checks and activeCreateButton. activeCreateButton switches
 * the button's click handler between success, which builds and submits the model, and
 * successError, which marks every field that fails its check.
 */
package com.sollanor.chasto.ui.profile_delivery_create

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.FieldValidation
import com.sollanor.chasto.databinding.FioFragmentBinding
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.profile_delivery_create.view_models.DeliveryCreateViewModel
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.CustomFragment

class FIOFragment : CustomFragment() {

    /**
     * newInstance stores the model and the nickname in the fragment arguments, so onCreateView can
     * read them back when the fragment is recreated. Either value may be null.
     */
    companion object {
        private const val DELIVERY_OBJECT = "delivery_object"
        private const val DELIVERY_NICKNAME = "delivery_nickname"
        val TAG = FIOFragment::class.java.simpleName
        fun newInstance(delivery: FIOWithPhoneModel?, deliveryNickname: String?) =
            FIOFragment().apply {
                arguments =
                    Bundle().apply {
                        // A null model is stored as null. onCreateView then reads null, and
                        // setupUpdateValue falls back to the phone number saved in
                        // SharedPrefManager.
                        putParcelable(DELIVERY_OBJECT, delivery)
                        putString(DELIVERY_NICKNAME, deliveryNickname)
                    }
            }
    }

    private var nickName: String? = null
    private lateinit var binding: FioFragmentBinding
    /**
     * activityViewModels scopes the view model to the host activity, so the model passed to
     * chooseContact outlives this fragment's dismissal.
     */
    private val viewModel: DeliveryCreateViewModel by activityViewModels()
    private var profileDelivery: FIOWithPhoneModel? = null
    /**
     * Maps each EditText to its clear icon, container and error label. It stays empty until
     * setupTextChange assigns it, and successError iterates it.
     */
    private var textView: HashMap<EditText, FieldValidation> = hashMapOf()

    // Method click Button create
    private fun activeCreateButton() {
        // For example, a blank middle name makes allFieldNotEmpty return false, which gives the
        // inactive drawable and muted text colour. A tap then calls successError instead of
        // submitting.
        if (allFieldNotEmpty()) {
            binding.btnCreateDelivery.isEnabled = true
            binding.btnCreateDelivery.setBackgroundResource(R.drawable.drawable_button_create_amount)
            binding.btnCreateDelivery.setTextColor(
                fragmentContext.resources.getColor(
                    R.color.colorInverseSurface,
                    fragmentContext.theme,
                ),
            )

            // Each call replaces the previous click listener, so only the handler that matches the
            // latest validation result runs.
            binding.btnCreateDelivery.setOnClickListener {
                setupAnalytics(hashMapOf(), "add_contact_data")
                success()
            }
        } else {
            binding.btnCreateDelivery.isEnabled = true
            binding.btnCreateDelivery.setBackgroundResource(R.drawable.drawable_button_create_amount_inactive)
            binding.btnCreateDelivery.setTextColor(
                fragmentContext.resources.getColor(
                    R.color.colorOnSurfaceVariant,
                    fragmentContext.theme,
                ),
            )
            binding.btnCreateDelivery.setOnClickListener {
                successError()
            }
        }
    }

    private fun successError() {
        textView.forEach {
            // The phone field is recognised by view id and gets the phone check; the other fields
            // get the letter check. isFocusable is passed as false, so valid fields fall back to
            // the plain background.
            if (it.key.id == binding.icPhone.etTextPhone.id) {
                isErrorFieldPhone(
                    it.value.fieldView,
                    it.value.errorText as TextView,
                    it.key.text.toString(),
                    false,
                    it.key.text.trim().isEmpty(),
                )
            } else {
                isErrorField(
                    it.value.fieldView,
                    it.value.errorText as TextView,
                    it.key.text.toString(),
                    false,
                    it.key.text.trim().isEmpty(),
                )
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // The prefill model is cleared on both cancel and dismiss, so this instance does not keep
        // it after the dialog closes.
        profileDelivery = null
        super.onCancel(dialog)
    }

    private fun success() {
        val lastName: String = binding.icLastName.etText.text.toString()
        val firstName: String = binding.icFirstName.etText.text.toString()
        val middleName: String = binding.icMiddleName.etText.text.toString()
        // The phone is the country code label followed by the digits with spaces removed. For
        // example, a label of "+1" and the field text "555 12 34" give "+15551234".
        val phone =
            "${binding.icPhone.tvCountryCode.text}${binding.icPhone.etTextPhone.text.toString().replace(" ", "")}"
        val deliveryModel =
            FIOWithPhoneModel(
                lastName = lastName,
                firstName = firstName,
                middleName = middleName,
                phone = phone,
            )
        // The view model receives the new model; the fragment keeps no reference to it. The
        // dismiss is a safe call, so nothing is dismissed when dialog is null.
        viewModel.chooseContact(deliveryModel)
        hideKeyboard()
        dialog?.dismiss()
    }

    // Method check all field
    private fun allFieldNotEmpty(): Boolean {
        // The checks run in order and the first failure returns false. trim makes text that is
        // only whitespace count as empty. The phone check joins the country code label to the raw
        // field text.
        if (binding.icLastName.etText.text.trim().isEmpty()) {
            return false
        } else if (binding.icFirstName.etText.text.trim().isEmpty()) {
            return false
        } else if (binding.icMiddleName.etText.text.trim().isEmpty()) {
            return false
        } else if (!Utils().isValidPhoneLogin(binding.icPhone.tvCountryCode.text.toString() + binding.icPhone.etTextPhone.text.toString())) {
            return false
        } else if (!Utils().isOnlyCyrillicLetters(binding.icFirstName.etText.text.toString()) ||
            !Utils().isOnlyCyrillicLetters(binding.icLastName.etText.text.toString()) ||
            !Utils().isOnlyCyrillicLetters(binding.icMiddleName.etText.text.toString())
        ) {
            return false
        }
        return true
    }

    /**
     * When state is true, the icon appears and a tap empties the field. Emptying the field fires
     * afterTextChanged, which re-validates the field and the button. INVISIBLE keeps the icon's
     * layout space, and the listener is removed so a hidden icon does nothing.
     */
    private fun clearView(
        view: ImageView,
        state: Boolean,
        editText: View,
    ) {
        if (state) {
            view.visibility = View.VISIBLE
            view.setOnClickListener {
                (editText as TextView).setText("")
            }
        } else {
            view.visibility = View.INVISIBLE
            view.setOnClickListener(null)
        }
    }

    /**
     * isFocusable only picks the background of a valid field: the filled drawable for the focused
     * look, the plain one otherwise. A true isEmpty forces the error state whatever the text is.
     */
    private fun isErrorField(
        view: View,
        tvError: TextView,
        it: String,
        isFocusable: Boolean,
        isEmpty: Boolean = false,
        error: String = resources.getString(R.string.dont_used_ill_chars),
    ) {
        // Text must pass isOnlyCyrillicLetters and not be flagged empty; a failure shows the given
        // message in error colour.
        if (Utils().isOnlyCyrillicLetters(it) && !isEmpty) {
            view.setBackgroundResource(
                if (isFocusable) {
                    R.drawable.drawable_simple_edit_text_fill
                } else {
                    R.drawable.drawable_simple_edit_text
                },
            )
            tvError.visibility = View.GONE
        } else {
            view.setBackgroundResource(R.drawable.drawable_simple_edit_text_error)
            tvError.text = error
            tvError.visibility = View.VISIBLE
            tvError.setTextColor(
                fragmentContext.resources.getColor(
                    R.color.colorErrorPrimary,
                    fragmentContext.theme,
                ),
            )
        }
    }

    private fun isErrorFieldPhone(
        view: View,
        tvError: TextView,
        it: String,
        isFocusable: Boolean,
        isEmpty: Boolean = false,
        error: String = "Введіть номер повністю",
    ) {
        // Validates the country code label joined to the given text, using the same rule as
        // allFieldNotEmpty. A true isEmpty overrides a valid number. The default message is a
        // fixed string rather than a resource.
        if (Utils()
                .isValidPhoneLogin(binding.icPhone.tvCountryCode.text.toString() + it) &&
            !isEmpty
        ) {
            view.setBackgroundResource(
                if (isFocusable) {
                    R.drawable.drawable_simple_edit_text_fill
                } else {
                    R.drawable.drawable_simple_edit_text
                },
            )
            tvError.visibility = View.GONE
        } else {
            view.setBackgroundResource(R.drawable.drawable_simple_edit_text_error)
            tvError.text = error
            tvError.visibility = View.VISIBLE
            tvError.setTextColor(
                fragmentContext.resources.getColor(
                    R.color.colorErrorPrimary,
                    fragmentContext.theme,
                ),
            )
        }
    }

    // Method initialize focus All field
    private fun setupAllFocus() {
        // A tap anywhere on a field's container moves focus into its EditText. That fires the
        // focus listener installed in setupTextChange.
        binding.icPhone.root.setOnClickListener {
            binding.icPhone.etTextPhone.requestFocus()
        }
        binding.icFirstName.root.setOnClickListener {
            binding.icFirstName.etText.requestFocus()
        }
        binding.icLastName.root.setOnClickListener {
            binding.icLastName.etText.requestFocus()
        }
        binding.icMiddleName.root.setOnClickListener {
            binding.icMiddleName.etText.requestFocus()
        }
    }

    // Method setup Current Phone user
    private fun setupCurrentPhoneUser() {
        // Removes spaces from the stored number before showing it. apply runs even when the chain
        // yields null, and setText receives whatever the chain produced.
        SharedPrefManager.getInstance(fragmentContext).numberPhone?.replace(" ", "")?.trim().apply {
            binding.icPhone.etTextPhone.setText(this)
        }
    }

    private fun setupImeAction() {
        // Only the DONE action on the phone field is handled, with the same branch as the create
        // button. Returning true consumes the action, and false leaves other actions to the
        // default handling.
        binding.icPhone.etTextPhone.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    if (allFieldNotEmpty()) {
                        success()
                    } else {
                        successError()
                    }
                    true
                }

                else -> {
                    false
                }
            }
        }
    }

    // Method initialize TextChanged field
    private fun setupTextChange() {
        // Each EditText is paired with its clear icon, container and error label. The same map
        // becomes textView, so successError and these listeners work on identical pairs.
        val allInputLastName =
            hashMapOf(
                binding.icPhone.etTextPhone to FieldValidation(
                    binding.icPhone.ivClearPhone,
                    binding.icPhone.root,
                    binding.icPhone.tvErrorPhone,
                ),
                binding.icLastName.etText to FieldValidation(
                    binding.icLastName.ivClear,
                    binding.icLastName.root,
                    binding.icLastName.tvError,
                ),
                binding.icFirstName.etText to FieldValidation(
                    binding.icFirstName.ivClear,
                    binding.icFirstName.root,
                    binding.icFirstName.tvError,
                ),
                binding.icMiddleName.etText to FieldValidation(
                    binding.icMiddleName.ivClear,
                    binding.icMiddleName.root,
                    binding.icMiddleName.tvError,
                ),
            )
        textView = allInputLastName
        allInputLastName.forEach { (editText, view) ->
            editText.setOnFocusChangeListener { v, hasFocus ->
                clearView(view.clearView, hasFocus && editText.text.isNotEmpty(), editText)
                // The background first follows the focus state. The check below can replace it
                // with the error drawable, so an invalid field shows as an error even while it has
                // focus.
                view.fieldView.setBackgroundResource(
                    if (hasFocus) {
                        R.drawable.drawable_simple_edit_text_fill
                    } else {
                        R.drawable.drawable_simple_edit_text
                    },
                )
                // isEmpty is not passed here, so its default of false applies. Empty text fails
                // only if the letter or phone check itself rejects it.
                when (editText) {
                    binding.icFirstName.etText -> {
                        isErrorField(
                            binding.icFirstName.root,
                            binding.icFirstName.tvError,
                            editText.text.toString(),
                            hasFocus,
                        )
                    }
                    binding.icLastName.etText -> {
                        isErrorField(
                            binding.icLastName.root,
                            binding.icLastName.tvError,
                            editText.text.toString(),
                            hasFocus,
                        )
                    }
                    binding.icMiddleName.etText -> {
                        isErrorField(
                            binding.icMiddleName.root,
                            binding.icMiddleName.tvError,
                            editText.text.toString(),
                            hasFocus,
                        )
                    }
                    binding.icPhone.etTextPhone -> {
                        isErrorFieldPhone(
                            binding.icPhone.root,
                            binding.icPhone.tvErrorPhone,
                            editText.text.toString(),
                            hasFocus,
                        )
                    }
                }
            }

            editText.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(text: Editable?) {
                        // The clear icon shows when the field has text and is focusable.
                        // isFocusable is a property of the view, not its current focus.
                        clearView(
                            view.clearView,
                            !text.isNullOrEmpty() && editText.isFocusable,
                            editText,
                        )

                        view.fieldView.setBackgroundResource(
                            R.drawable.drawable_simple_edit_text_fill,
                        )
                        // There is no phone branch here. The phone error label updates only on
                        // focus change or in successError, while activeCreateButton below still
                        // uses the phone check.
                        when (editText) {
                            binding.icFirstName.etText -> {
                                isErrorField(
                                    binding.icFirstName.root,
                                    binding.icFirstName.tvError,
                                    text.toString(),
                                    editText.isFocusable,
                                )
                            }
                            binding.icLastName.etText -> {
                                isErrorField(
                                    binding.icLastName.root,
                                    binding.icLastName.tvError,
                                    text.toString(),
                                    editText.isFocusable,
                                )
                            }
                            binding.icMiddleName.etText -> {
                                isErrorField(
                                    binding.icMiddleName.root,
                                    binding.icMiddleName.tvError,
                                    text.toString(),
                                    editText.isFocusable,
                                )
                            }
                        }
                        // The create button's style and click listener follow each edit; they
                        // are also set once for the prefilled values when the view is created.
                        activeCreateButton()
                    }

                    // These two empty methods are required by the TextWatcher interface; only
                    // afterTextChanged does any work.
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }
                },
            )
        }
    }

    // Method initialize text always use in Fragment
    private fun setupTitle() {
        // The field titles come from string resources, since all four fields reuse shared input
        // layouts.
        binding.icLastName.tvTitle.text = fragmentContext.resources.getString(R.string.last_name)
        binding.icFirstName.tvTitle.text = fragmentContext.resources.getString(R.string.first_name)
        binding.icMiddleName.tvTitle.text =
            fragmentContext.resources.getString(R.string.middle_name)
        binding.icPhone.tvTitlePhone.text =
            fragmentContext.resources.getString(R.string.phone_number_all)
    }

    private fun setupUpdateValue() {
        // Any exception while prefilling is printed and swallowed, so onCreateView still finishes
        // building the view.
        try {
            binding.icFirstName.etText.setText(profileDelivery?.firstName)
            binding.icLastName.etText.setText(profileDelivery?.lastName)
            binding.icMiddleName.etText.setText(profileDelivery?.middleName)
            // let also runs on a null result. A null or empty phone in the model loads the saved
            // user phone instead, and any other value is shown trimmed.
            profileDelivery
                ?.phone
                ?.replace(
                    " ",
                    "",
                )
                .let {
                    if (it.isNullOrEmpty()) {
                        setupCurrentPhoneUser()
                    } else {
                        binding.icPhone.etTextPhone.setText(it.trim())
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FioFragmentBinding.inflate(inflater, container, false)
        val list = requireArguments()
        // API 33 and later use the typed getParcelable overload; older versions use the untyped
        // call and a nullable cast.
        profileDelivery =
            if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.TIRAMISU
            ) {
                list.getParcelable(DELIVERY_OBJECT, FIOWithPhoneModel::class.java)
            } else {
                list.getParcelable(DELIVERY_OBJECT) as FIOWithPhoneModel?
            }
        nickName = list.getString(DELIVERY_NICKNAME)

        // Method initialize edit text
        setupUpdateValue()
        setupTitle()
        setupTextChange()
        activeCreateButton()
        setupAllFocus()
        setupImeAction()
        // Focus goes to the last name field last, after its focus listener exists, so that field
        // starts with the filled background and a fresh validation.
        binding.icLastName.etText.requestFocus()
        return binding.root
    }

    /**
     * Clears the prefill model on dismiss as well as on cancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        profileDelivery = null
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // The title and nickname counter are set again on every resume. The counter is shown only
        // for a non-empty nickname.
        tvTitle?.text = fragmentContext.resources.getString(R.string.contact_data)
        binding.icTitle.tvCount.visible(!nickName.isNullOrEmpty())
        binding.icTitle.tvCount.text = nickName
    }
}
