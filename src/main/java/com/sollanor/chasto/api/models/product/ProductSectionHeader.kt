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
     * Restores the list, text and type in the order they are written by writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        childList = parcel.createTypedArrayList(OptionalAttributes.CREATOR)
        sectionText = parcel.readString()
        type = parcel.readValue(ChooseTypeProduct::class.java.classLoader) as ChooseTypeProduct?
    }

    constructor(childList: List<OptionalAttributes>?, sectionText: String?, type: ChooseTypeProduct) : this() {
        this.childList = childList
        this.sectionText = sectionText
        this.type = type
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a count of -1, and createTypedArrayList then returns null. The
        // order, list then text then type, must match the Parcel constructor.
        parcel.writeTypedList(childList)
        parcel.writeString(sectionText)
        parcel.writeValue(type)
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
