/*
 * Mutable name-and-phone holder; @Parcelize generates the Parcelable code so it can pass through a
 * Bundle.
 */
package com.sollanor.chasto.ui.profile_delivery_create

import kotlinx.parcelize.Parcelize

@Parcelize
data class FIOWithPhoneModel(
    var lastName: String,
    var firstName: String,
    var middleName: String,
    var phone: String,
) : android.os.Parcelable
