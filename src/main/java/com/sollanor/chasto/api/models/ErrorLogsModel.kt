/*
 * Describes one error or timing log entry with device details, and is carried between components
 * as a Parcelable. Its secondary constructors fix user_id at -1, device_type at "Android" and
 * device_info at Build.MODEL. writeToParcel writes each nullable number or Boolean as a 0/1
 * presence int followed by the value, and writes strings directly. Creator.createFromParcel reads
 * the same eleven slots in the same order.
 */
package com.sollanor.chasto.api.models

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

data class ErrorLogsModel(
    var type: String,
    var message: String?,
    var transaction_duration: Long?,
    var user_id: Int,
    var device_type: String,
    var device_info: String,
    var basket_product_id: Int?,
    var is_dev: Boolean?,
    var kind: String?,
    var code: Int?,
    var v: String = "115"
) : Parcelable {
    /**
     * The group argument is stored in kind, while is_dev and transaction_duration stay null.
     */
    constructor(
        type: String,
        message: String?,
        basketId: Int?,
        group: String?,
        code: Int?,
    ) : this(type, message, null, -1, "Android", Build.MODEL, basketId, null, group, code)

    constructor(type: String, message: String?) : this(
        type, message, null, -1, "Android", Build.MODEL, null, null, null, null
    )

    constructor(type: String, message: String?, group: String?) : this(
        type, message, null, -1, "Android", Build.MODEL, null, null, group, null
    )

    /**
     * This timing variant is the only secondary constructor that sets transaction_duration.
     */
    constructor(
        type: String,
        message: String?,
        transactionDuration: Long,
        basketId: Int?
    ) : this(
        type, message, transactionDuration, -1, "Android", Build.MODEL, basketId, null, null, null
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(type)
            writeString(message)
            if (transaction_duration == null) writeInt(0)
            else {
                writeInt(1)
                writeLong(transaction_duration!!)
            }
            writeInt(user_id)
            writeString(device_type)
            writeString(device_info)
            if (basket_product_id == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(basket_product_id!!)
            }
            if (is_dev == null) writeInt(0)
            else {
                writeInt(1)
                // is_dev takes two ints, a presence marker and then 1 for true or 0 for false, so
                // true is written as 1, 1 and false as 1, 0.
                writeInt(if (is_dev!!) 1 else 0)
            }
            writeString(kind)
            if (code == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(code!!)
            }
            writeString(v)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorLogsModel> = Creator()
    }

    class Creator : Parcelable.Creator<ErrorLogsModel> {
        /**
         * Arguments are evaluated left to right, so each presence int is read just before its
         * value. The code slot tests != 0 rather than == 0 but takes the same branches as the
         * other slots.
         */
        override fun createFromParcel(parcel: Parcel): ErrorLogsModel =
            ErrorLogsModel(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<ErrorLogsModel?> = arrayOfNulls(size)
    }
}
