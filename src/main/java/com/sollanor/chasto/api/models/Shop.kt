/*
 * Holds one shop record and moves it across Android parcels. The primary constructor carries every
 * field, and the single-name constructor builds a placeholder with id -1 and all other fields
 * null. writeToParcel and createFromParcel must agree on the order of fields field for field,
 * because a Parcel holds no field names. Nullable floats and integer lists carry a leading 0/1
 * flag, so any field added later has to be written and read at the same place in both.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class Shop(
    var id: Int,
    var name: String?,
    var url: String?,
    var status: String?,
    var interaction: String?,
    var postpaid: String?,
    var postpaid_price: Float?,
    var min_price: Float?,
    var discount: Float?,
    var max_dialogs: Float?,
    var comment: String?,
    var deliveries: ArrayList<String>?,
    var tags_ids: ArrayList<Int>?,
    var subcategories_ids: ArrayList<Int>?,
    var created_at: String?,
    var updated_at: String?
) : Parcelable {
    /**
     * Builds a shop known only by name: id -1 and every other field null, all of which survive a
     * parcel round trip.
     */
    constructor(name: String?) : this(
        id = -1,
        name = name,
        url = null,
        status = null,
        interaction = null,
        postpaid = null,
        postpaid_price = null,
        min_price = null,
        discount = null,
        max_dialogs = null,
        comment = null,
        deliveries = null,
        tags_ids = null,
        subcategories_ids = null,
        created_at = null,
        updated_at = null
    )

    /**
     * The write order here is the read order in createFromParcel; moving or adding a field in one
     * and not the other shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(status)
        parcel.writeString(interaction)
        parcel.writeString(postpaid)
        // A null price writes only 0; a value such as 12.5 writes 1 then 12.5, so the reader
        // checks the flag before reading a float.
        postpaid_price?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        min_price?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        discount?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        max_dialogs?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(comment)
        // writeStringList encodes a null list itself with a -1 length, which createStringArrayList
        // turns back into null, so this field needs no flag.
        parcel.writeStringList(deliveries)
        // Nullable lists: presence flag, then size, then the values
        tags_ids?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (value in it) {
                parcel.writeInt(value)
            }
        } ?: parcel.writeInt(0)
        subcategories_ids?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (value in it) {
                parcel.writeInt(value)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Shop> {
        /**
         * Each readInt flag check reads the presence flag before the value, in the same order
         * writeToParcel used.
         */
        override fun createFromParcel(parcel: Parcel): Shop {
            return Shop(
                id = parcel.readInt(),
                name = parcel.readString(),
                url = parcel.readString(),
                status = parcel.readString(),
                interaction = parcel.readString(),
                postpaid = parcel.readString(),
                postpaid_price = if (parcel.readInt() == 0) null else parcel.readFloat(),
                min_price = if (parcel.readInt() == 0) null else parcel.readFloat(),
                discount = if (parcel.readInt() == 0) null else parcel.readFloat(),
                max_dialogs = if (parcel.readInt() == 0) null else parcel.readFloat(),
                comment = parcel.readString(),
                deliveries = parcel.createStringArrayList(),
                tags_ids = if (parcel.readInt() == 0) null else {
                    // For tags_ids [4, 9] the parcel holds 1, 2, 4, 9: the flag was read just
                    // above, so this reads 2 and then two ints.
                    val size = parcel.readInt()
                    ArrayList<Int>(size).apply {
                        repeat(size) { add(parcel.readInt()) }
                    }
                },
                subcategories_ids = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Int>(size).apply {
                        repeat(size) { add(parcel.readInt()) }
                    }
                },
                created_at = parcel.readString(),
                updated_at = parcel.readString()
            )
        }

        /**
         * Gives the platform an empty typed array to fill when it unparcels arrays of shops.
         */
        override fun newArray(size: Int): Array<Shop?> {
            return arrayOfNulls(size)
        }
    }
}
