/*
 * Holds three LiveData streams of Event wrappers. Each getter fills its own stream through
 * BaseViewModel's requestWithLiveData, passing the target LiveData, the activity and a lambda that
 * makes the matching api call with the given key.
 */
package com.sollanor.chasto.ui.term_of_uses_or_policy.view_model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.sollanor.chasto.api.models.AppConfigModel
import com.sollanor.chasto.api.models.AppVersion
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.legal.Legal
import com.sollanor.chasto.ui.BaseViewModel

class TermOfUsesOrPolicyViewModel : BaseViewModel() {

    companion object {
        val TAG = "TermOfUsesOrPolicyViewModel"
    }

    /**
     * The fragment observes this one; getSetting fills it with the Legal for the given key.
     */
    val setting = MutableLiveData<Event<Legal>>()
    val appVersion = MutableLiveData<Event<AppVersion>>()
    val appConfig = MutableLiveData<Event<AppConfigModel>>()


    fun getSetting(context: FragmentActivity, key: String) {
        requestWithLiveData(setting, context) { api.getSetting(key) }
    }

    fun getAppVersion(key: String, fragmentActivity: FragmentActivity) {
        requestWithLiveData(appVersion, fragmentActivity) { api.getAppVersion(key) }
    }

    fun getAppConfigInfo(key: String, fragmentActivity: FragmentActivity) {
        requestWithLiveData(appConfig, fragmentActivity) { api.getAppConfig(key) }
    }
}
