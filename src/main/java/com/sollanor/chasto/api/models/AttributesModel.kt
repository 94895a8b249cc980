package com.sollanor.chasto.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An attribute a subcategory offers (Category.attributes).
 */
@Parcelize
data class AttributesModel(
    var id: Int = 0,
    var title: String? = null
) : Parcelable
