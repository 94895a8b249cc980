/*
 * Holds the nullable fields sent for basket operations and lets the object travel through an
 * Android Parcel. Each secondary constructor fills one subset of fields and leaves the others
 * null. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order,
 * because the reader gets back only the plain sequence of ints and strings it consumes.
 */
package com.sollanor.chasto.ui.basket.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each property under its own name, except hasCaptcha, which the annotation binds to the
 * has_captcha key.
 */
data class BasketRequestModel(
    var basket_id : Int?,
    var product_id : Int?,
    var quantity : Int?,
    var delivery_id : Int?,
    var status : String?,
    @field:SerializedName("has_captcha")
    var hasCaptcha : Boolean?
) : Parcelable {
    /**
     * Overloads are told apart by parameter types, so a call with (Int, Int) picks this
     * constructor, while a call with (Int, String?) picks the delivery_id and status form.
     */
    constructor(quantity : Int, delivery_id : Int) : this(
        null, null, quantity, delivery_id, null, null
    )

    constructor(quantity : Int) : this(
        null, null, quantity, null, null, null
    )

    constructor(delivery_id : Int, status : String?) : this(
        null, null, null, delivery_id, status, null
    )

    constructor(status : String) : this(
        null, null, null, null, status, null
    )

    constructor(has_captcha : Boolean?) : this(
        null, null, null, null, null, has_captcha
    )

    constructor(basket_id: Int?, product_id: Int?, quantity: Int?) : this(
        basket_id, product_id, quantity, null, null, null
    )

    // Each nullable value is preceded by 0 (absent) or 1 (present).
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        val basketId = basket_id
        if (basketId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(basketId)
        }
        val productId = product_id
        if (productId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(productId)
        }
        val quantityValue = quantity
        if (quantityValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(quantityValue)
        }
        val deliveryId = delivery_id
        if (deliveryId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(deliveryId)
        }
        // status needs no presence flag here, because writeString records null itself.
        writeString(status)
        val captcha = hasCaptcha
        if (captcha == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // A Boolean takes two ints: true is written as 1,1, false as 1,0 and null as a single
            // 0.
            writeInt(if (captcha) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketRequestModel> {
        override fun createFromParcel(parcel: Parcel): BasketRequestModel {
            // Arguments are evaluated left to right, matching the write order, so moving a field
            // here or in writeToParcel would shift every later value.
            return parcel.run { BasketRequestModel(
                basket_id = if (readInt() == 0) null else readInt(),
                product_id = if (readInt() == 0) null else readInt(),
                quantity = if (readInt() == 0) null else readInt(),
                delivery_id = if (readInt() == 0) null else readInt(),
                status = readString(),
                hasCaptcha = if (readInt() != 0) readInt() != 0 else null
            ) }
        }

        override fun newArray(size: Int): Array<BasketRequestModel?> {
            return arrayOfNulls(size)
        }
    }
}
