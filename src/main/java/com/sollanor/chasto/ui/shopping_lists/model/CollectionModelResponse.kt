/*
 * Carries only a collection id and can be written to a Parcel.
 */
package com.sollanor.chasto.ui.shopping_lists.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CollectionModelResponse(var id: Int) : Parcelable
