/*
 * One Parcelable error detail: a list of location strings and a message.
 */
package com.sollanor.chasto.ui

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalError(
    var loc: ArrayList<String>?,
    var msg: String?
) : Parcelable
