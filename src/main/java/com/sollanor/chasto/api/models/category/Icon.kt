/*
 * Holds an icon record and turns it into an Android Parcel and back. writeToParcel writes path,
 * description, id and the two timestamps in a fixed order, and the nested Creator reads them back
 * in that same order.
 */
package com.sollanor.chasto.api.models.category

import android.os.Parcel
import android.os.Parcelable

data class Icon (var path: String,
                 var description: String,
                 var id: Int,
                 var created_at: String,
                 var updated_at: String) : Parcelable {

    /**
     * The field order here must match the reads in createFromParcel, so a new field goes in at the
     * same position in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.path)
        parcel.writeString(this.description)
        parcel.writeInt(this.id)
        parcel.writeString(this.created_at)
        parcel.writeString(this.updated_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Icon> {
        /**
         * The !! on each readString throws if a null string is read.
         */
        override fun createFromParcel(parcel: Parcel): Icon {
            return Icon(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Icon?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Icon> = Creator()
    }

}
