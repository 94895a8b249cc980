package com.sollanor.chasto.api.models.product

import android.os.Parcel
import android.os.Parcelable
import com.sollanor.chasto.api.models.OptionalAttributes
import com.sollanor.chasto.utils.ChooseTypeProduct

class ProductSectionHeader() : Parcelable {

    var childList: List<OptionalAttributes>? = null
    var sectionText: String? = null
    var type: ChooseTypeProduct? = null

    /**
     * type is never written to the Parcel, so an instance restored from a Parcel always has a null
     * type.
     */
    constructor(parcel: Parcel) : this() {
        childList = parcel.createTypedArrayList(OptionalAttributes.CREATOR)
        sectionText = parcel.readString()
    }

    constructor(childList: List<OptionalAttributes>?, sectionText: String?, type: ChooseTypeProduct) : this() {
        this.childList = childList
        this.sectionText = sectionText
        this.type = type
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a count of -1, and createTypedArrayList then returns null. The
        // order, list then text, must match the Parcel constructor.
        parcel.writeTypedList(childList)
        parcel.writeString(sectionText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductSectionHeader> {
        override fun createFromParcel(parcel: Parcel): ProductSectionHeader {
            return ProductSectionHeader(parcel)
        }

        override fun newArray(size: Int): Array<ProductSectionHeader?> {
            return arrayOfNulls(size)
        }
    }
}
