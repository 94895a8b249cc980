/*
 * Carries a department's id, two descriptions and its city as four strings, which are parcelled in
 * declaration order and rebuilt by Creator in that same order.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class Department(
    var department_id: String,

    var description_ru: String,

    var description_ua: String,

    var department_city: String,
) : Parcelable {
    /**
     * This no-argument constructor sets every field to an empty string.
     */
    constructor() : this("", "", "", "")

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Department> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(department_id)
            writeString(description_ru)
            writeString(description_ua)
            writeString(department_city)
        }
    }

    class Creator : Parcelable.Creator<Department> {
        /**
         * Each read is asserted non-null with !!, so a null string in any slot throws instead of
         * building a Department.
         */
        override fun createFromParcel(parcel: Parcel): Department =
            Department(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<Department?> = arrayOfNulls(size)
    }
}
