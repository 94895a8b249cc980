/*
 * Parcelable holder carrying only a phone number, which is required.
 */
package com.sollanor.chasto.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateAccount(
        var phone_number: String
) : Parcelable
