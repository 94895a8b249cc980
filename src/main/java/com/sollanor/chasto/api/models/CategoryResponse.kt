/*
 * Parcelable wrapper holding a list of Category items with a separate total_count.
 */
package com.sollanor.chasto.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Nothing here ties total_count to items.size, and both values are required.
 */
@Parcelize
data class CategoryResponse(
		var items: ArrayList<Category>,
		var total_count: Int
) : Parcelable
