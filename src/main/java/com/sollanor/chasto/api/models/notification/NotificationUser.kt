/*
 * Holds one user notification, which Gson can fill from JSON, with the basket_product key mapped
 * to basketProduct. It also writes to and rebuilds from a Parcel. Each nullable Int or object
 * field is written as a flag int (1 present, 0 null) followed by its value only when present. The
 * Parcel constructor reads each flag and then decides whether to read a value, so both methods
 * must keep the same order and flag scheme.
 */
package com.sollanor.chasto.api.models.notification

import android.os.Parcel
import android.os.Parcelable

import com.sollanor.chasto.api.models.PersonalInformation

import com.google.gson.annotations.SerializedName

data class NotificationUser(
    var id: Int = -1,
    var kind: String? = null,
    var subj: Int? = null,
    var user_id: Int? = null,
    var is_checked: Boolean = false,
    var is_deleted: Boolean = false,
    var created_at: String? = null,
    var updated_at: String? = null,
    var user: PersonalInformation? = null,
    var title: String? = null,
    var body: String? = null,
    var image: String? = null,
    @SerializedName("basket_product")
    var basketProduct: NotificationBasketProduct? = null
) : Parcelable {
    /**
     * Each `if (parcel.readInt() == 0)` consumes the flag, and the following readInt is reached
     * only when the flag is nonzero. For example, subj = 7 is stored as 1, 7 and read back as 7,
     * while a null subj is stored as a lone 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else PersonalInformation.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.run {
            // h is the presence flag that writeToParcel puts before basketProduct. The nested
            // product is read only when h is nonzero.
            val h = readInt()
            if (h == 0) null
            else NotificationBasketProduct.CREATOR.createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(kind)
        // When subj is null, let is skipped and the elvis branch writes the single 0 flag.
        subj?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        user_id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (is_checked) 1 else 0)
        parcel.writeInt(if (is_deleted) 1 else 0)
        // Nullable strings are written directly with no flag, because Parcel.writeString accepts
        // null and readString returns it.
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
        // The user object is written inline after its 1 flag, using its own writeToParcel.
        user?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(image)
        basketProduct?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationUser> {
        override fun createFromParcel(parcel: Parcel): NotificationUser {
            return NotificationUser(parcel)
        }

        override fun newArray(size: Int): Array<NotificationUser?> {
            return arrayOfNulls(size)
        }
    }
}
