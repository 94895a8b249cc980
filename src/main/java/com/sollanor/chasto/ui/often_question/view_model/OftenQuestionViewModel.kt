/*
 * Backs the FAQ screen with two LiveData streams, each wrapped in Event. The question list comes
 * from the API through the base class's requestWithLiveData, with a bearer token read from shared
 * preferences. A fixed two-entry menu for changing or removing an image is emitted through an Rx
 * pipeline held in disposables.
 */
package com.sollanor.chasto.ui.often_question.view_model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.ChangeImage
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.OftenQuestionsResponse
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.BaseViewModel
import com.sollanor.chasto.ui.ErrorBackModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class OftenQuestionViewModel : BaseViewModel() {

    val oftenQuestion = MutableLiveData<Event<OftenQuestionsResponse>>()
    val changeImage = MutableLiveData<Event<ArrayList<ChangeImage>>>()
    private val disposables = CompositeDisposable()

    /**
     * The entry labels are resolved from resources on the calling thread. Only the list emission
     * goes through the io and main-thread schedulers.
     */
    fun getChangeImage(context: FragmentActivity) {
        val list = arrayListOf(
            ChangeImage(context.resources.getString(R.string.change_image), "change_img"),
            ChangeImage(context.resources.getString(R.string.remove_image), "remove_img"),
        )
        disposables.add(
            Observable.fromCallable { list }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    changeImage.postValue(Event.success(it))
                }, {
                    // Errors are reported as an ErrorBackModel with code 403 and no second value.
                    changeImage.postValue(Event.error(ErrorBackModel(403, null)))
                })
        )

    }

    fun getOftenQuestion(context: FragmentActivity) {
        requestWithLiveData(oftenQuestion, context) {
            // The token is read again on every call, so a refresh of the stored token applies to
            // the next request.
            val token = SharedPrefManager.getInstance(context).token
            api.getOftenQuestions("Bearer ${token?.token}", "priority")
        }
    }
}
