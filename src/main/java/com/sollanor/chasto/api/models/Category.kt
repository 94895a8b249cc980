/*
 * Parcelable category record built from snake_case properties that all have defaults, so it can be
 * created with no arguments; unset lists and title stay null, while text fields fall back to empty
 * strings and numbers to 0.
 */
package com.sollanor.chasto.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so the nested MainCategory and AttributesModel values
 * must also be parcelable types.
 */
@Parcelize
data class Category(
	var title: String? = null,
	var title_ru: String = "",
	var is_active: Boolean = false,
	var created_at: String? = null,
	var updated_at: String? = null,
	var category_id: Int = 0,
	var category: MainCategory? = null,
	var id: Int = 0,
	var note: String = "",
	var attributes_ids: ArrayList<Int>? = null,
	var attributes_ru_ids: ArrayList<Int>? = null,
	var priority: Int = 0,
	var attributes: ArrayList<AttributesModel>? = null,
	var attributes_ru: ArrayList<AttributesModel>? = null,
	var parser: String = ""
) : Parcelable
