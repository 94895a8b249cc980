/*
 * Carries a user's delivery details with Gson snake_case field names, and moves them through an
 * Android Parcel. writeToParcel and the secondary constructor must use the same field order.
 * Strings are written directly. Each nullable Int or Boolean gets a presence flag, followed by its
 * value only when the value is present.
 */
package com.sollanor.chasto.api.models.delivery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProfileDeliveryRequest (
        @SerializedName("user_id")
        var userId: Int = 0,
        var title: String? = null,
        @SerializedName("first_name")
        var firstName: String? = null,
        @SerializedName("last_name")
        var lastName: String? = null,
        var patronymic: String? = null,
        @SerializedName("phone_number")
        var phoneNumber: String? = null,
        @SerializedName("agency_id")
        var agencyId: Int? = null,
        @SerializedName("by_courier")
        var byCourier: Boolean? = null,
        @SerializedName("city_id")
        var cityId: Int? = null,
        @SerializedName("street_id")
        var streetId: Int? = null,
        @SerializedName("warehouse_id")
        var warehouseId: Int? = null,
        var house: String? = null,
        var flat: String? = null,
        var note: String? = null
        ) : Parcelable {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        ) {
        }

        /**
         * Order here must mirror the constructor's reads one for one. Adding, removing or
         * reordering a field on only one side makes every later read take the wrong value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(userId)
                parcel.writeString(title)
                parcel.writeString(firstName)
                parcel.writeString(lastName)
                parcel.writeString(patronymic)
                parcel.writeString(phoneNumber)
                // Copied to a local because a mutable property cannot be smart-cast to non-null
                // after the null check.
                val agencyId = this.agencyId
                if (agencyId == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(agencyId)
                }
                // Uses two ints when set: for example, true writes 1 then 1, false writes 1 then
                // 0, and null writes only 0. The constructor maps the second int back with "!= 0".
                val byCourier = this.byCourier
                if (byCourier == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (byCourier) 1 else 0)
                }
                // cityId, streetId and warehouseId use the same flag-then-value layout as
                // agencyId. For example, a cityId of 12 writes 1 then 12, and a null cityId writes
                // just 0.
                val cityId = this.cityId
                if (cityId == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(cityId)
                }
                val streetId = this.streetId
                if (streetId == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(streetId)
                }
                val warehouseId = this.warehouseId
                if (warehouseId == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(warehouseId)
                }
                // These three strings are written after all flagged fields, so the constructor
                // reads them last.
                parcel.writeString(house)
                parcel.writeString(flat)
                parcel.writeString(note)
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<ProfileDeliveryRequest> {
                override fun createFromParcel(parcel: Parcel): ProfileDeliveryRequest {
                        return ProfileDeliveryRequest(parcel)
                }

                override fun newArray(size: Int): Array<ProfileDeliveryRequest?> {
                        return arrayOfNulls(size)
                }
        }


}
