/*
 * Carries a single status string, which is parcelled as one string and read back by Creator.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class BasketProductConfirmResponse(
    val status: String
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(status)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<BasketProductConfirmResponse> {
		override fun createFromParcel(parcel: Parcel): BasketProductConfirmResponse =
			BasketProductConfirmResponse(parcel.readString()!!)

		override fun newArray(size: Int): Array<BasketProductConfirmResponse?> =
				arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BasketProductConfirmResponse> = Creator()
	}
}
