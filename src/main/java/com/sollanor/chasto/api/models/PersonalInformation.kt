/*
 * Holds a user profile that Gson fills from snake_case JSON keys and that Android can pass between
 * components as a Parcel. writeToParcel writes fields in a fixed order and createFromParcel reads
 * them back in that same order, so the two must change together.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PersonalInformation(
	@field:SerializedName("phone_number")
	var phoneNumber: String?,

	var id: Int,

	var photo: String?,

	@field:SerializedName("created_at")
	var createdAt: String?,

	@field:SerializedName("updated_at")
	var updatedAt: String?,

	var name: String?,

	@field:SerializedName("is_test")
	var isTest: Boolean?,

	@field:SerializedName("firebase_tokens")
	var firebaseTokens: ArrayList<String>?


) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PersonalInformation> = Creator()
	}

	class Creator : Parcelable.Creator<PersonalInformation> {
		/**
		 * Reads the arguments in writeToParcel's order; for isTest, a first int of 0 gives null,
		 * while 1 followed by 1 gives true.
		 */
		override fun createFromParcel(source: Parcel) = PersonalInformation(
			source.readString(),
			source.readInt(),
			source.readString(),
			source.readString(),
			source.readString(),
			source.readString(),
			if (source.readInt() == 0) null else source.readInt() != 0,
			source.createStringArrayList()
		)

		override fun newArray(size: Int): Array<PersonalInformation?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
		dest.writeString(phoneNumber)
		dest.writeInt(id)
		dest.writeString(photo)
		dest.writeString(createdAt)
		dest.writeString(updatedAt)
		dest.writeString(name)
		// Null is written as a lone 0 with no value after it, matching the reader's single read.
		if (isTest == null) {
			dest.writeInt(0)
		} else {
			// Presence marker followed by the boolean value
			dest.writeInt(1)
			dest.writeInt(if (isTest!!) 1 else 0)
		}
		dest.writeStringList(firebaseTokens)
	}

}
