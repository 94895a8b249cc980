/*
 * Edits the signed-in user's profile: phone number, nickname and a circular profile photo.
 * Loading, updating, photo and account-deletion results arrive as Event objects from SettingsModel
 * LiveData, and each handler updates the views and the shared user data in UserViewModel. The
 * previousPhone and previousNickName baselines, refreshed by those handlers, are what the confirm
 * button compares the fields against, so it only enables when something actually changed. Photo
 * work is chained through fragment-result keys from the chooser dialogs into the image cropper,
 * whose output file is uploaded through modelSettings.updatePhoto.
 */
package com.sollanor.chasto.ui.user

import com.squareup.picasso.Picasso
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.firebase.messaging.FirebaseMessaging
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.FieldValidation
import com.sollanor.chasto.api.models.PersonalInformation
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.api.models.UpdatePersonalInformation
import com.sollanor.chasto.databinding.FragmentPersonalInformationBinding
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.input_code.InputCodeFragment
import com.sollanor.chasto.ui.input_code.view_model.SettingsModel
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.ui.main.view_model.MainViewModel
import com.sollanor.chasto.ui.menu.MenuDialog
import com.sollanor.chasto.ui.orders.OrdersFragment
import com.sollanor.chasto.ui.user.view_model.UserViewModel
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.noSpaceFilter
import kotlin.jvm.internal.Ref
import com.sollanor.chasto.utils.setDisabledStatus
import com.sollanor.chasto.views.ASPopUpDialog
import com.sollanor.chasto.views.ASSnackBar
import com.sollanor.chasto.views.CircleTransform
import com.sollanor.chasto.views.CustomFragment
import java.io.File

class PersonalInformationFragment : CustomFragment() {
    private lateinit var binding: FragmentPersonalInformationBinding
    lateinit var modelSettings: SettingsModel
    private lateinit var modelMain: MainViewModel
    /**
     * Last profile received from a load or update; updatePersonalInformation reads its phone as
     * the comparison baseline.
     */
    private var personalInformation: PersonalInformation? = null
    /**
     * Set before an update request to remember whether it carried a new phone, so the result
     * handler knows to go to code entry instead of showing the success snackbar.
     */
    private var isChangeNumber: Boolean = false
    private lateinit var userViewModel: UserViewModel

    /**
     * Baselines for the change check in allFieldNotEmpty; a missing value becomes the text "null"
     * where toString() is used, so any typed value then differs from it.
     */
    private var previousPhone: String = ""
    private var previousNickName: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPersonalInformationBinding.inflate(inflater, container, false)
        setupMenu()
        binding.btnConfirm.setOnClickListener {
            updatePersonalInformation()
        }
        binding.icPhone.tvTitlePhone.text = getFragmentContext().resources.getString(R.string.mobile_number)
        binding.icNickName.tvTitle.text = getFragmentContext().resources.getString(R.string.first_name)

        // Providers are scoped to this fragment, so each new instance of the screen gets its own
        // models.
        modelSettings = ViewModelProvider(this)[SettingsModel::class.java]
        modelMain = ViewModelProvider(this)[MainViewModel::class.java]
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        // Must run after the three models are assigned, since it starts the profile load and
        // subscribes to their LiveData.
        setupModelView()
        analytics()
        setupResultFragmentListener()
        return binding.root
    }

    companion object {
        fun newInstance(): PersonalInformationFragment {
            return PersonalInformationFragment()
        }

        /**
         * Called from DeferredAction with a non-zero action when its delay ends.
         */
        internal fun resetMenuClickGuard(state: Ref.BooleanRef) {
            // Writes false into the shared holder, so a guard that tests element lets the next
            // click through.
            state.element = false
        }
    }

    private fun analytics() {
        setupAnalytics(hashMapOf(), "edit_profile")
    }


    /**
     * Passes true to setDisabledStatus when at least one field holds a real change, false
     * otherwise.
     */
    internal fun activeConfirmButton() {
        if (allFieldNotEmpty()) {
            binding.btnConfirm.setDisabledStatus(getFragmentContext(), true)
        } else {
            binding.btnConfirm.setDisabledStatus(getFragmentContext(), false)
        }
    }

    private fun allFieldNotEmpty(): Boolean {
        // The phone is validated with its spaces kept but compared with them removed: country code
        // "+1" and field "555 0100" validate "+1555 0100" and compare "+15550100".
        val phone = binding.icPhone.tvCountryCode.text.toString() + binding.icPhone.etTextPhone.text
        val phoneFull =
            (binding.icPhone.tvCountryCode.text.toString() + binding.icPhone.etTextPhone.text.toString().replace(" ", ""))

        // Either a valid, changed phone or a non-empty, changed nickname is enough; clearing the
        // nickname alone never enables the button.
        return if (Utils().isValidPhoneLogin(phone) && previousPhone != phoneFull) {
            true
        } else if (previousNickName != binding.icNickName.etText.text.toString() && binding.icNickName.etText.text.isNotEmpty()) {
            true
        } else false
    }


    /**
     * Hidden uses INVISIBLE so the field keeps its layout space, and the click listener is removed
     * so the invisible icon cannot still clear the text.
     */
    internal fun clearView(imageView: ImageView, show: Boolean, editText: View) {
        if (show) {
            imageView.visibility = View.VISIBLE

            imageView.setOnClickListener {
                (editText as TextView).text = ""
            }
        } else {
            imageView.visibility = View.INVISIBLE
            imageView.setOnClickListener(null)
        }
    }

    private fun loadImage(information: PersonalInformation?) {
        when {
            // With no photo, tapping the avatar goes straight to the camera-or-gallery chooser
            // instead of the change/remove dialog.
            information?.photo == null || information.photo == "" -> {
                binding.profileImage.setImageDrawable(null)
                binding.profileImage.setOnClickListener {
                    onChooseGallery()
                }
            }
            else -> {
                // Appending updatedAt as a query value makes the URL string change whenever the
                // profile is updated, so a new photo is not served from Picasso's cache under the
                // old address.
                val url = StringBuilder("https://static.example/")
                    .append(information.photo).append("?t="+information.updatedAt)
                val glideUrl = Picasso.get()
                    .load(url.toString())
                glideUrl.transform(CircleTransform())
                // The image_no_found drawable is shown if the download or decoding fails.
                glideUrl.error(getFragmentContext().resources.getDrawable(R.drawable.image_no_found, getFragmentContext().theme))
                glideUrl.into(binding.profileImage)

                // With a photo present, tapping opens ChangeImageDialog, whose update or remove
                // choice comes back through setupResultFragmentListener.
                binding.profileImage.setOnClickListener {
                    setupAnalytics(hashMapOf(), "edit_photo")
                    Utils().replaceFragment(
                        ChangeImageDialog.newInstance(),
                        getFragmentContext()
                    )
                }
            }
        }
    }

    private fun onChooseGallery() {
        setupAnalytics(hashMapOf(), "edit_photo")
        Utils().replaceFragment(ChooseCameraOrGalleryDialog.newInstance(), getFragmentContext())
    }

    private fun setupModelView() {
        // Starts the load; the result reaches onPersonalInfoLoaded through the personalInfo
        // observer registered just below.
        modelSettings.getPersonalInformation(getFragmentContext())
        modelSettings.personalInfoImage.observe(this, Observer {
            observePersonalInfoImage(it)
        })
        modelSettings.personalInfoUpdate.observe(this, Observer {
            onPersonalInfoUpdated(it)
        })
        modelSettings.personalInfo.observe(this, Observer {
            onPersonalInfoLoaded(it)
        })
        modelSettings.deleteAccount.observe(this, Observer {
            onLogOutEvent(it)
        })
    }

    // The menu shows this same screen each time, and a launcher lives for one attach (the screen
    // unregisters it when it closes), so each attach registers its own with this callback.
    private lateinit var cropImage: ActivityResultLauncher<CropImageContractOptions>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach so the launcher exists before any fragment result can call
        // startCameraWithoutUri.
        cropImage = registerForActivityResult(CropImageContract(), onCropped)
    }

    /**
     * Only error-free results are used; the file path has its "file:" prefix removed before
     * parsing so saveImage can turn the Uri's path into a File.
     */
    private val onCropped = ActivityResultCallback<CropImageView.CropResult> { result ->
        if (result.error == null) {
            try {
                val myUri = Uri.parse(result.getUriFilePath(getFragmentContext())?.replace("file:", ""))
                if (myUri != null) {
                    saveImage(myUri)
                }
            } catch (e: Exception) {
                // Any failure while reading the result path is printed and the upload is skipped,
                // leaving the current photo unchanged.
                e.printStackTrace()
            }
        }
    }

    /**
     * Unregisters the crop launcher when the dialog is dismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        cropImage.unregister()
        super.onDismiss(dialog)
    }

    private fun startCameraWithoutUri(isCamera: Boolean, gallery: Boolean) {
        // Without a source Uri the cropper itself offers camera and/or gallery per the two flags;
        // output is requested at 720 by 720 with a fixed-aspect oval crop.
        val conf =
            CropImageContractOptions(
                uri = null,
                cropImageOptions = CropImageOptions(
                    imageSourceIncludeCamera = isCamera,
                    imageSourceIncludeGallery = gallery,
                    cropShape = CropImageView.CropShape.OVAL,
                    fixAspectRatio = true,
                    outputRequestWidth = 720,
                    outputRequestHeight = 720
                )
            )

        cropImage.launch(conf)

    }


    private fun setupMenu() {
        binding.icTitle.tvArchive.visibility = View.VISIBLE
        binding.icTitle.tvArchive.text = ""
        binding.icTitle.tvArchive.setBackgroundResource(R.drawable.ic_menu)
        // Local flag captured by the listener: a second tap within 500 ms is ignored, so taps at 0
        // and 300 ms open one delete prompt, while a tap at 600 ms opens another.
        var clickEnabled = false
        binding.icTitle.tvArchive.setOnClickListener {
            if (!clickEnabled) {
                clickEnabled = true

                checkDeleteAccount()
                Handler(Looper.getMainLooper()).postDelayed({
                    clickEnabled = false
                }, 500)
            }
        }
    }

    /**
     * Only a phone that passes isValidPhoneLogin moves on to InputCodeFragment with the combined
     * number; otherwise an invalid-phone snackbar is shown and isChangeNumber stays as it was.
     */
    private fun checkChangeNumber(phone: String) {
        if (
            Utils().isValidPhoneLogin(binding.icPhone.tvCountryCode.text.toString() + binding.icPhone.etTextPhone.text)
        ) {
            Utils().replaceFragment(
                InputCodeFragment.newInstance(true, null, phone, true, false),
                getFragmentContext()
            )
            // Cleared once code entry is opened, so later updates are not treated as number
            // changes.
            isChangeNumber = false
        } else {
            ASSnackBar.Builder(getFragmentContext())
                .setTextTitle(getFragmentContext().resources.getString(R.string.invalid_phone))
                .setGravity(Gravity.TOP)
                .build()
                .show()
        }
    }

    private fun setupTextChange() {
        // Maps each input to its clear icon and its outer container, so both fields share the same
        // focus and text handling below.
        val fieldsTexts = hashMapOf(
            binding.icPhone.etTextPhone to FieldValidation(
                binding.icPhone.ivClearPhone,
                binding.icPhone.root
            ),
            binding.icNickName.etText to FieldValidation(
                binding.icNickName.ivClear,
                binding.icNickName.root
            )
        )
        
        // The noSpaceFilter is applied to the nickname field only, not to the phone field.
        binding.icNickName.etText.noSpaceFilter()

        fieldsTexts.forEach { field ->
            field.key.setOnFocusChangeListener { _, b ->
                if (b){
                    // On gaining focus the clear icon appears only if there is text to clear;
                    // losing focus always hides it.
                    if (field.key.text.isNotEmpty()){
                        clearView(field.value.clearView, true, field.key)
                    } else {
                        clearView(field.value.clearView, false, field.key)
                    }
                } else {
                    clearView(field.value.clearView, false, field.key)
                }

                if (b){
                    field.value.fieldView.setBackgroundResource(R.drawable.round_white_border)
                } else {
                    field.value.fieldView.setBackgroundResource(R.drawable.round_grey_light_border)
                }
            }

            field.key.doAfterTextChanged {
                // The clear icon also depends on isFocusable, and every edit marks the field as
                // active and rechecks the confirm button.
                if (it?.isNotEmpty() == true && field.key.isFocusable)
                    clearView(field.value.clearView, true, field.key)
                else
                    clearView(field.value.clearView, false, field.key)

                field.value.fieldView.setBackgroundResource(R.drawable.round_white_border)
                activeConfirmButton()
            }
        }
    }

    /**
     * Called by the confirm button; the phone is built as in allFieldNotEmpty with spaces removed.
     */
    private fun updatePersonalInformation() {
        val name = binding.icNickName.etText.text.toString()
        val phone = binding.icPhone.tvCountryCode.text.toString() + binding.icPhone.etTextPhone.text.toString().replace(" ", "")
        // Refreshed from the stored profile, so the comparison uses the server's last number
        // rather than a value left over from editing.
        previousPhone = (personalInformation?.phoneNumber).toString()
        setupAnalytics(hashMapOf(), "edit_profile_info")
        // An unchanged phone is sent as null so only the name is updated; with previousPhone
        // "+15550100" and the same typed number, UpdatePersonalInformation(null, name) is sent.
        if (phone != previousPhone) {
            isChangeNumber = true
            modelSettings.updatePersonalInformation(
                getFragmentContext(),
                UpdatePersonalInformation(phone, name)
            )
        } else {
            isChangeNumber = false
            modelSettings.updatePersonalInformation(
                getFragmentContext(),
                UpdatePersonalInformation(null, name)
            )
        }
    }

    private fun onPersonalInfoLoaded(it: Event<*>) {
        when (it.status) {
            Status.SUCCESS -> {
                // Each data access is cast separately to PersonalInformation?; a null profile
                // still clears the image and leaves the fields empty.
                personalInformation = it.data as PersonalInformation?
                userViewModel.saveUserImageNickName((it.data as PersonalInformation?)?.name, (it.data as PersonalInformation?)?.photo, (it.data as PersonalInformation?)?.updatedAt, getFragmentContext())
                loadImage(it.data as PersonalInformation?)
                binding.icPhone.etTextPhone.setText(
                    (it.data as PersonalInformation?)?.phoneNumber?.trim()
                )
                binding.icNickName.etText.setText((it.data as PersonalInformation?)?.name)

                // Baselines are set to the loaded values so the confirm button starts disabled
                // until the user changes something.
                previousPhone = (it.data as PersonalInformation?)?.phoneNumber.toString()
                previousNickName =
                    (it.data as PersonalInformation?)?.name.toString()
                // Listeners are attached after the fields are filled, so filling them from the
                // server does not itself run the change check.
                setupTextChange()
            }
            Status.ERROR -> {
                // Load errors are passed with their code to exceptionDontLogin together with this
                // fragment.
                exceptionDontLogin(it.error?.code, this)
            }
            Status.LOADING -> {

            }
        }
    }

    /**
     * Reacts to photo upload or removal results: reloads the avatar, stores the new name, photo
     * and timestamp, and asks any open MenuDialog to refresh its header.
     */
    private fun observePersonalInfoImage(it: Event<*>) {
        when (it.status) {
            Status.SUCCESS -> {
                loadImage(it.data as PersonalInformation?)
                userViewModel.saveUserImageNickName((it.data as PersonalInformation?)?.name, (it.data as PersonalInformation?)?.photo, (it.data as PersonalInformation?)?.updatedAt, getFragmentContext())
                // Every fragment in the activity's manager is scanned, so any open menu picks up
                // the new photo.
                val list = getFragmentContext().supportFragmentManager.fragments
                list.forEach { fragment ->
                    if (fragment is MenuDialog) {
                        fragment.setupMenuTop()
                    }
                }
                ASSnackBar.Builder(getFragmentContext())
                    .setTextTitle(getFragmentContext().resources.getString(R.string.photo_has_been_changed))
                    .setGravity(Gravity.TOP)
                    .build()
                    .show()
            }
            Status.ERROR -> {
                it.error
            }
            Status.LOADING -> {

            }
        }
    }

    private fun saveImage(myUri: Uri?) {
        // Only a Uri with a path is uploaded; a null Uri or path sends nothing.
        val file = myUri?.path?.let { File(it) }
        if (file != null) {
            modelSettings.updatePhoto(
                getFragmentContext(),
                file
            )
        }
    }

    /**
     * Stores the returned profile first, then either moves on to phone verification or confirms
     * the change with a snackbar.
     */
    private fun onPersonalInfoUpdated(it: Event<*>) {
        when (it.status) {
            Status.SUCCESS -> {
                userViewModel.saveUserImageNickName((it.data as PersonalInformation?)?.name, (it.data as PersonalInformation?)?.photo, (it.data as PersonalInformation?)?.updatedAt, getFragmentContext())
                personalInformation = it.data as PersonalInformation?
                if (isChangeNumber) {
                    val phone = binding.icPhone.tvCountryCode.text.toString() + binding.icPhone.etTextPhone.text.toString().replace(" ", "")
                    checkChangeNumber(phone)
                } else {
                    // orEmpty here, unlike the toString() in the load path, makes a missing number
                    // the empty string.
                    previousPhone = (it.data as PersonalInformation?)?.phoneNumber.orEmpty()
                    binding.icPhone.etTextPhone.setText(
                        (it.data as PersonalInformation?)?.phoneNumber?.trim()
                    )
                    ASSnackBar.Builder(getFragmentContext())
                        .setTextTitle(getFragmentContext().resources.getString(R.string.personal_information_has_been_changed))
                        .setGravity(Gravity.TOP)
                        .build()
                        .show()
                }

                // The name baseline is set before the field is rewritten, so the text watcher
                // triggered by setText compares against the new value.
                previousNickName =
                    (it.data as PersonalInformation?)?.name.toString()
                binding.icNickName.etText.setText((it.data as PersonalInformation?)?.name)

                // Rechecks once both baselines and both fields hold the server's values; with no
                // pending change the button ends up disabled.
                activeConfirmButton()

                val list = getFragmentContext().supportFragmentManager.fragments
                list.forEach { fragment ->
                    if (fragment is MenuDialog) {
                        fragment.setupMenuTop()
                    }
                }
            }
            Status.ERROR -> {
                // An error with code 429 on a phone change still leads to the code-entry screen
                // for that number; other errors are not handled here.
                if (isChangeNumber && it.error?.code == 429) {
                    val phone = binding.icPhone.tvCountryCode.text.toString() + binding.icPhone.etTextPhone.text.toString().replace(" ", "")
                    checkChangeNumber(phone)
                }
            }
            Status.LOADING -> {

            }
        }
    }

    /**
     * Handles the account-deletion result: on success it clears stored preferences and the
     * messaging token, returns to the main view, and closes the menu and this dialog.
     */
    private fun onLogOutEvent(it: Event<*>) {
        when (it.status) {
            Status.SUCCESS -> {
                setupAnalytics(hashMapOf(), "log_out")
                SharedPrefManager.getInstance(getFragmentContext()).clearLogOut()
                try {
                    // loadMainView runs whether token deletion succeeds, fails or throws, so the
                    // user always leaves the profile screen after a successful deletion.
                    FirebaseMessaging.getInstance().deleteToken()
                        .addOnSuccessListener {
                            (getFragmentContext() as? MainActivity)?.loadMainView()
                        }
                        .addOnFailureListener {
                            (getFragmentContext() as? MainActivity)?.loadMainView()
                        }
                } catch (e: Exception) {
                    (getFragmentContext() as? MainActivity)?.loadMainView()
                }

                // Open MenuDialogs are dismissed explicitly because they belong to the activity's
                // fragment manager, not to this fragment.
                getFragmentContext().supportFragmentManager.fragments.forEach { fragment ->
                    if (fragment is MenuDialog)
                        fragment.dialog?.dismiss()
                }
                dialog?.dismiss()
            }
            Status.ERROR -> {

            }
            Status.LOADING -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        tvTitle?.text = getFragmentContext().resources.getString(R.string.profile_title)
    }

    override fun onDetach() {
        // Unregisters the launcher that onAttach registered.
        cropImage.unregister()
        super.onDetach()
    }

    private fun setupResultFragmentListener() {
        // The chooser dialog reports its pick under one of two keys: camera-only or gallery-only
        // cropping.
        setFragmentResultListener("choose_camera_key") { requestKey, _ ->
            if (requestKey == "choose_camera_key") {
                startCameraWithoutUri(true, false)
            }
        }
        setFragmentResultListener("choose_gallery_key") { requestKey, _ ->
            if (requestKey == "choose_gallery_key") {
                startCameraWithoutUri(false, true)
            }
        }
        // "Update" from ChangeImageDialog goes back through the camera-or-gallery chooser, which
        // then reports through the two keys above.
        setFragmentResultListener("change_image_update_key") { requestKey, bundle ->
            if (requestKey == "change_image_update_key") {
                Utils().replaceFragment(ChooseCameraOrGalleryDialog.newInstance(), getFragmentContext())
            }
        }
        // Removing the photo goes to the model; its result comes back through
        // observePersonalInfoImage.
        setFragmentResultListener("change_image_remove_key") { requestKey, bundle ->
            if (requestKey == "change_image_remove_key") {
                modelSettings.removePhoto(getFragmentContext())
            }
        }
    }

    /**
     * Reached from the menu icon in setupMenu; only the positive button does anything, and the
     * negative button's handler is empty.
     */
    private fun checkDeleteAccount() {
        ASPopUpDialog.Builder()
            .setTitle(getFragmentContext().resources.getString(R.string.caution))
            .setMessage(getFragmentContext().resources.getString(R.string.are_you_sure_you_want_to_delete_the_account))
            .setPositiveButton(
                getFragmentContext().resources.getString(R.string.delete_account)
            ) {
                // The outcome arrives through the deleteAccount observer, handled in
                // onLogOutEvent.
                modelSettings.deleteAccount(getFragmentContext())
            }
            .setNegativeButton(
                getFragmentContext().resources.getString(R.string.no)
            ) {

            }
            .build()
            .show(getFragmentContext().supportFragmentManager, OrdersFragment.TAG)
    }
}
