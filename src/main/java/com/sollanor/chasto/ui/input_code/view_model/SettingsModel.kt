/*
 * Settings view model: each public method builds an api call from a Bearer header, made from the
 * stored token, and the stored user id. It then hands that call to requestWithLiveData, which
 * delivers the outcome into one of four LiveData fields wrapped in Event. Uploading and removing a
 * photo both post to personalInfoImage, so one observer there sees the results of both. Screens
 * observe these fields and trigger the methods with their FragmentActivity, which also supplies
 * the SharedPrefManager instance.
 */
package com.sollanor.chasto.ui.input_code.view_model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.PersonalInformation
import com.sollanor.chasto.api.models.UpdatePersonalInformation
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.BaseViewModel
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SettingsModel : BaseViewModel() {
    /**
     * Each field receives the outcome of one kind of request; deleteAccount carries Event<Void>,
     * so only its arrival matters.
     */
    var personalInfo = MutableLiveData<Event<PersonalInformation>>()
    var personalInfoImage = MutableLiveData<Event<PersonalInformation>>()
    var personalInfoUpdate = MutableLiveData<Event<PersonalInformation>>()
    var deleteAccount = MutableLiveData<Event<Void>>()

    fun getPersonalInformation(activity: FragmentActivity) {
        // The header is built by string templating, so a null stored token yields the text "Bearer
        // null".
        this.requestWithLiveData(personalInfo, activity, {
            api.getCurrentUser(
                "Bearer ${SharedPrefManager.getInstance(activity).token?.token}",
                SharedPrefManager.getInstance(activity).userId,
            )
        })
    }

    fun updatePhoto(activity: FragmentActivity, file: File) {
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        // The file name is used as both the form field name and the filename, e.g. photo.jpg gives
        // field "photo.jpg" with filename "photo.jpg".
        val body = MultipartBody.Part.createFormData(file.name, file.name, requestFile)

        this.requestWithLiveData(personalInfoImage, activity, {
            api.updatePhoto(
                "Bearer ${SharedPrefManager.getInstance(activity).token?.token}",
                SharedPrefManager.getInstance(activity).userId,
                body
            )
        })
    }

    fun removePhoto(activity: FragmentActivity) {
        // An empty image part is sent to clear the current photo
        val requestFile = "".toRequestBody("image/*".toMediaTypeOrNull())
        // The part has an empty name, an empty filename and a zero-length body, and it is sent
        // through the same updatePhoto endpoint as an upload.
        val body = MultipartBody.Part.createFormData("", "", requestFile)

        this.requestWithLiveData(personalInfoImage, activity, {
            api.updatePhoto(
                "Bearer ${SharedPrefManager.getInstance(activity).token?.token}",
                SharedPrefManager.getInstance(activity).userId,
                body
            )
        })
    }

    fun updatePersonalInformation(
        activity: FragmentActivity,
        information: UpdatePersonalInformation
    ) {
        // The given information object is sent as the request body, and the result arrives in
        // personalInfoUpdate.
        this.requestWithLiveData(personalInfoUpdate, activity, {
            api.updatePassword(
                "Bearer ${SharedPrefManager.getInstance(activity).token?.token}",
                SharedPrefManager.getInstance(activity).userId,
                information
            )
        })

    }

    fun deleteAccount(activity: FragmentActivity) {
        // Unlike the other requests, this one passes an extra true flag to requestWithLiveData,
        // whose effect is decided there.
        this.requestWithLiveData(deleteAccount, true, activity, {
            api.deleteAccount(
                "Bearer ${SharedPrefManager.getInstance(activity).token?.token}",
                SharedPrefManager.getInstance(activity).userId,
            )
        })

    }
}
