/*
 * Parcelable holder for a delivery type's title, which may be null.
 */
package com.sollanor.chasto.api.models.delivery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryType(
    val title: String?,
): Parcelable
