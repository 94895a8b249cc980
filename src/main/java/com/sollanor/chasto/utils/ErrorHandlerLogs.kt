/*
 * Sends an error log model through TempErrorLogsNetwork after filling in the user id kept by
 * SharedPrefManager; callers share one instance via getInstance.
 */
package com.sollanor.chasto.utils

import android.content.Context
import com.sollanor.chasto.api.TempErrorLogsNetwork
import com.sollanor.chasto.api.models.ErrorLogsModel
import com.sollanor.chasto.shared_pref.SharedPrefManager

/**
 * Класс отправки логов
 */
class ErrorHandlerLogs {
    fun sendErrorBack(model: ErrorLogsModel, context: Context){
        // Replaces any user_id already set on the model.
        model.user_id = SharedPrefManager.getInstance(context).userId
        TempErrorLogsNetwork.sendError(model)
    }


    companion object{
        private val instance = ErrorHandlerLogs()
        fun getInstance() = instance
    }
}
