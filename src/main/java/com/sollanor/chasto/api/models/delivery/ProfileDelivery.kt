/*
 * Holds a delivery profile record that Gson fills from JSON using the snake_case keys in
 * SerializedName, and that Android components can pass to each other as a Parcelable.
 * writeToParcel writes the fields in a fixed sequence, and Creator.createFromParcel reads them
 * back in exactly that sequence, so the two methods must always change together. Every nullable
 * Int, Boolean and nested object is preceded by a presence int, and nested objects hand the rest
 * of the parcel to their own parcel code.
 */
package com.sollanor.chasto.api.models.delivery

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.sollanor.chasto.api.models.PersonalInformation

import com.google.gson.annotations.SerializedName

data class ProfileDelivery(
    var id: Int,
    var userId: Int,
    @SerializedName(value = "created_at") var createdAt: String?,
    @SerializedName(value = "updated_at") var updatedAt: String?,
    var title: String?,
    @SerializedName(value = "first_name") var firstName: String?,
    @SerializedName(value = "last_name") var lastName: String?,
    var patronymic: String?,
    @SerializedName(value = "phone_number") var phoneNumber: String?,
    @SerializedName(value = "is_deleted") var isDeleted: Boolean,
    var agency: String?,
    var agencyTemp: Agency?,
    @SerializedName(value = "agency_id") val agencyId: Int?,
    @SerializedName(value = "by_courier") var byCourier: Boolean?,
    @SerializedName(value = "city_id") var cityId: Int,
    @SerializedName(value = "street_id") var streetId: Int,
    @SerializedName(value = "warehouse_id") var warehouseId: Int,
    var house: String?,
    var flat: String?,
    var note: String?,
    var user: PersonalInformation?,
    var city: City?,
    var warehouse: Warehouse?,
    var street: Street?
) : Parcelable {
    /**
     * Android reaches this class through CREATOR. Each read below consumes the next bytes that
     * writeToParcel produced, so reordering, adding or dropping a read shifts every later field.
     */
    class Creator : Parcelable.Creator<ProfileDelivery> {
        override fun newArray(size: Int): Array<ProfileDelivery?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ProfileDelivery {
            val id = parcel.readInt()
            val userId = parcel.readInt()
            val createdAt = parcel.readString()
            val updatedAt = parcel.readString()
            val title = parcel.readString()
            val firstName = parcel.readString()
            val lastName = parcel.readString()
            val patronymic = parcel.readString()
            val phoneNumber = parcel.readString()
            // The boolean travels as an int: any nonzero value reads as true, matching the 1 or 0
            // written by writeToParcel.
            val isDeleted = parcel.readInt() != 0
            val agency = parcel.readString()
            // A flag of 0 means null, and no further data is read for this field. Otherwise the
            // Agency body follows and is consumed by Agency's own creator.
            val agencyTemp = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<Agency>().createFromParcel(parcel)
            }
            // A present value takes two ints, the flag and then the value, so 1, 42 yields 42,
            // while a lone 0 yields null.
            val agencyId = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            // Three states fit into at most two ints: 0 gives null, 1, 0 gives false, and 1, 1
            // gives true.
            val byCourier = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            // These non-null ids are read directly, with no presence flag in front of them.
            val cityId = parcel.readInt()
            val streetId = parcel.readInt()
            val warehouseId = parcel.readInt()
            val house = parcel.readString()
            val flat = parcel.readString()
            val note = parcel.readString()
            // Nested objects use whichever creator each type exposes, but each one still follows
            // the same flag-then-body layout.
            val user = if (parcel.readInt() == 0) {
                null
            } else {
                PersonalInformation.CREATOR.createFromParcel(parcel)
            }
            val city = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<City>().createFromParcel(parcel)
            }
            val warehouse = if (parcel.readInt() == 0) {
                null
            } else {
                Warehouse.CREATOR.createFromParcel(parcel)
            }
            val street = if (parcel.readInt() == 0) {
                null
            } else {
                Street.CREATOR.createFromParcel(parcel)
            }
            return ProfileDelivery(
                id,
                userId,
                createdAt,
                updatedAt,
                title,
                firstName,
                lastName,
                patronymic,
                phoneNumber,
                isDeleted,
                agency,
                agencyTemp,
                agencyId,
                byCourier,
                cityId,
                streetId,
                warehouseId,
                house,
                flat,
                note,
                user,
                city,
                warehouse,
                street
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileDelivery> = Creator()
    }

    /**
     * Builds an empty profile: the ids are 0, isDeleted is false and every nullable field is null.
     */
    constructor() : this(0,
        0, null, null,
        null, null,
        null, null,
        null, false,
        null, null,
        null, null,
        0, 0, 0,
        null, null, null,
        null, null, null,
        null
    ) {
    }

    /**
     * Only lists, Strings and nullable Strings are written without a flag, because writeString
     * encodes null on its own. Any field added here needs a matching read at the same position in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(userId)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        dest.writeString(title)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(patronymic)
        dest.writeString(phoneNumber)
        dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeString(agency)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (agencyTemp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The safe call is needed because agencyTemp is a mutable property, so the compiler
            // cannot smart-cast it after the null check.
            agencyTemp?.writeToParcel(dest, flags)
        }
        if (agencyId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // This works without a safe call because agencyId is a val, which allows the smart
            // cast to Int.
            dest.writeInt(agencyId)
        }
        // Copying the property into a local allows the smart cast to Boolean used below.
        val byCourier = this.byCourier
        if (byCourier == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (byCourier) 1 else 0)
        }
        dest.writeInt(cityId)
        dest.writeInt(streetId)
        dest.writeInt(warehouseId)
        dest.writeString(house)
        dest.writeString(flat)
        dest.writeString(note)
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user?.writeToParcel(dest, flags)
        }
        if (city == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            city?.writeToParcel(dest, flags)
        }
        if (warehouse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            warehouse?.writeToParcel(dest, flags)
        }
        if (street == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            street?.writeToParcel(dest, flags)
        }
    }

    /**
     * Returns 0 because none of the written values carry file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
