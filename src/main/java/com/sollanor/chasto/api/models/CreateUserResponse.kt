/*
 * Parcelable holder of a single integer id, which is required.
 */
package com.sollanor.chasto.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateUserResponse(
    var id : Int
) : Parcelable
