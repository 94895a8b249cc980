/*
 * Models one order entry whose JSON keys map through Gson annotations, and makes it Parcelable so
 * it can travel between Android components. writeToParcel writes every field in a fixed order, and
 * CREATOR reads them back in that same order. Each nullable field except the strings is preceded
 * by an int flag, 0 for null and 1 for present. Lists also carry their size after the flag. Any
 * change to one method's order must be mirrored exactly in the other.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

import com.sollanor.chasto.ui.basket.model.CurrentBasket

import com.google.gson.annotations.SerializedName

data class OrderResponse(
	val id: Int,
	val uid: String,
	val quantity: Int,
	@SerializedName("cancel_reason") var cancelReason: String?,
	@SerializedName("basket_id") var basketId: Int,
	@SerializedName("product_id") val productId: Int,
	@SerializedName("created_at") val createdAt: String?,
	@SerializedName("updated_at") val updatedAt: String?,
	val history: ArrayList<History>?,
	@SerializedName("delivery_id") val deliveryId: Int?,
	val product: Product?,
	val basket: CurrentBasket?,
	var status: String,
	val images: List<Images>?,
	val shop: ShopBasketProduct?,
	val order: OrderModel?,
	val price: Float?,
	@SerializedName("search_out_count") val searchOutCount: Int?,
	@SerializedName("search_outs") val searchOuts: ArrayList<SearchOut>?,
	@SerializedName("ask_is_buy") val askIsBuy: Boolean?,
) : Parcelable {
	/**
	 * No-argument constructor filling zeros and empty strings, with history as an empty list
	 * rather than null and every other object field null.
	 */
	constructor() : this(0, "", 0, "", 0, 0, null, null, arrayListOf(), 0, null, null, "", null, null, null, null, null, null, null)

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			writeInt(id)
			writeString(uid)
			writeInt(quantity)
			writeString(cancelReason)
			writeInt(basketId)
			writeInt(productId)
			writeString(createdAt)
			writeString(updatedAt)
			// Lists are written as flag, count, then each element through its own writeToParcel.
			// For example, two History entries give 1, 2, then two records. An empty list writes
			// 1, 0 and reads back as empty, not null.
			if (history == null) writeInt(0) else {
				writeInt(1)
				writeInt(history.size)
				history.forEach {
					it.writeToParcel(dest, flags)
				}
			}
			if (deliveryId == null) writeInt(0) else {
				writeInt(1)
				writeInt(deliveryId)
			}
			if (product == null) writeInt(0) else {
				writeInt(1)
				product.writeToParcel(dest, flags)
			}
			if (basket == null) writeInt(0) else {
				writeInt(1)
				basket.writeToParcel(dest, flags)
			}
			// status is written as a plain string with no flag, like uid. The reader applies !! to
			// both, so a null read back there throws.
			writeString(status)
			if (images == null) writeInt(0) else {
				writeInt(1)
				dest.writeInt(images.size)
				images.forEach {
					it.writeToParcel(dest, flags)
				}
			}
			if (shop == null) writeInt(0) else {
				writeInt(1)
				shop.writeToParcel(dest, flags)
			}
			if (order == null) writeInt(0) else {
				writeInt(1)
				order.writeToParcel(dest, flags)
			}
			if (price == null) writeInt(0) else {
				writeInt(1)
				writeFloat(price)
			}
			if (searchOutCount == null) writeInt(0) else {
				writeInt(1)
				writeInt(searchOutCount)
			}
			if (searchOuts == null) writeInt(0) else {
				writeInt(1)
				writeInt(searchOuts.size)
				searchOuts.forEach {
					it.writeToParcel(dest, flags)
				}
			}
			if (askIsBuy == null) writeInt(0) else {
				writeInt(1)
				// The Boolean becomes an int after its flag; the reader treats any nonzero value
				// as true.
				writeInt(if (askIsBuy) 1 else 0)
			}
		}
	}

	/**
	 * Returns 0, declaring no special contents such as file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<OrderResponse> {
		/**
		 * Each readInt() == 0 test consumes a presence flag before the value is read. Mismatching
		 * the write order shifts every later field.
		 */
		override fun createFromParcel(parcel: Parcel) = OrderResponse(
			id = parcel.readInt(),
			uid = parcel.readString()!!,
			quantity = parcel.readInt(),
			cancelReason = parcel.readString(),
			basketId = parcel.readInt(),
			productId = parcel.readInt(),
			createdAt = parcel.readString(),
			updatedAt = parcel.readString(),
			history = if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<History>(size).apply { repeat(size) { add(History.CREATOR.createFromParcel(parcel)) } } },
			deliveryId = if (parcel.readInt() == 0) null else parcel.readInt(),
			product = if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel),
			basket = if (parcel.readInt() == 0) null else CurrentBasket.CREATOR.createFromParcel(parcel),
			status = parcel.readString()!!,
			images = if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<Images>(size).apply { repeat(size) { add(Images.CREATOR.createFromParcel(parcel)) } } },
			shop = if (parcel.readInt() == 0) null else ShopBasketProduct.CREATOR.createFromParcel(parcel),
			order = if (parcel.readInt() == 0) null else OrderModel.CREATOR.createFromParcel(parcel),
			price = if (parcel.readInt() == 0) null else parcel.readFloat(),
			searchOutCount = if (parcel.readInt() == 0) null else parcel.readInt(),
			searchOuts = if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<SearchOut>(size).apply { repeat(size) { add(SearchOut.CREATOR.createFromParcel(parcel)) } } },
			askIsBuy = if (parcel.readInt() == 0) null else parcel.readInt() != 0
		)

		/**
		 * Supplies a typed array of nulls for arrays of this Parcelable.
		 */
		override fun newArray(size: Int): Array<OrderResponse?> = arrayOfNulls(size)
	}
}
