/*
 * Holds a record of ids, price, score, status, timestamps and nested shop, dialog and search-in
 * objects, filled from JSON through the SerializedName keys, and flattens it into an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must touch fields in the same order; nullable
 * numbers and the dialog get an int flag first, while shop and searchIn nest their own layouts
 * inline.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchOut (
	var id: Int,
	var price: Float?,
	var score: Float,
	@SerializedName("search_in_id") var searchInId: Int,
	@SerializedName("shop_id") var shopId: Int,
	@SerializedName("basket_product_id") var basketProductId: Int,
	var priority: Int,
	@SerializedName("dialog_id") var dialogId: Int,
	var status: String,
	@SerializedName("created_at") var createdAt: String?,
	@SerializedName("updated_at") var updatedAt: String?,
	var shop: Shop,
	@SerializedName("delivery_at") val deliveryAt: String?,
	val dialog: DialogBasketProduct?,
	@SerializedName("search_in") var searchIn: SearchIn,
	@SerializedName("search_out_count") var searchOutCount: Int?
) : Parcelable {
	/**
	 * Builds an entry tied only to the given shop: ids and priority are -1, score 0, status and
	 * timestamps empty strings, searchIn built from null.
	 */
	constructor(shop: Shop) : this (
		-1,
		null,
        0f,
		-1,
		-1,
		-1,
		-1,
		-1,
		"",
        "",
        "",
		shop,
		null,
		null,
		SearchIn(null),
        null
	)

	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		// Presence flag: 1 then the float when price is set, else only 0; the reader checks the
		// flag to pick null or readFloat.
		price?.let {
			parcel.writeInt(1)
			parcel.writeFloat(it)
		} ?: run {
			parcel.writeInt(0)
		}
		parcel.writeFloat(score)
		parcel.writeInt(searchInId)
		parcel.writeInt(shopId)
		parcel.writeInt(basketProductId)
		parcel.writeInt(priority)
		parcel.writeInt(dialogId)
		parcel.writeString(status)
		parcel.writeString(createdAt)
		parcel.writeString(updatedAt)
		// Written with no flag, so shop is read back at this exact spot by Shop.CREATOR.
		shop.writeToParcel(parcel, flags)
		parcel.writeString(deliveryAt)
		// Same flag scheme, but the flag precedes the whole nested dialog layout.
		dialog?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, flags) } ?: run { parcel.writeInt(0) }
		searchIn.writeToParcel(parcel, flags)
		searchOutCount?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: run {
			parcel.writeInt(0)
		}
	}

	companion object CREATOR : Parcelable.Creator<SearchOut> {
		/**
		 * Any field added to writeToParcel must be read here at the same position, or every later
		 * field shifts.
		 */
		override fun createFromParcel(parcel: Parcel) = SearchOut(
			id = parcel.readInt(),
			price = if (parcel.readInt() == 0) null else parcel.readFloat(),
			score = parcel.readFloat(),
			searchInId = parcel.readInt(),
			shopId = parcel.readInt(),
			basketProductId = parcel.readInt(),
			priority = parcel.readInt(),
			dialogId = parcel.readInt(),
			status = parcel.readString()!!,
			createdAt = parcel.readString(),
			updatedAt = parcel.readString(),
			shop = Shop.CREATOR.createFromParcel(parcel),
			deliveryAt = parcel.readString(),
			dialog = if (parcel.readInt() == 0) null else DialogBasketProduct.CREATOR.createFromParcel(parcel),
			searchIn = SearchIn.CREATOR.createFromParcel(parcel),
			searchOutCount = if (parcel.readInt() == 0) null else parcel.readInt()
		)

		override fun newArray(size: Int) = arrayOfNulls<SearchOut?>(size)
	}
}
