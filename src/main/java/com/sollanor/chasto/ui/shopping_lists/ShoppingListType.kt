/*
 * Marks a shopping list as one of two kinds and makes that value parcelable by constant name:
 * writeToParcel writes name, and CREATOR reads it back through valueOf.
 */
package com.sollanor.chasto.ui.shopping_lists

import android.os.Parcel
import android.os.Parcelable

enum class ShoppingListType: Parcelable {
    BASE,
    CHOOSE;



    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ShoppingListType> {
        override fun createFromParcel(parcel: Parcel): ShoppingListType {
            // The string read must match a constant exactly; any other string makes valueOf throw
            // IllegalArgumentException.
            return ShoppingListType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ShoppingListType?> {
            return arrayOfNulls(size)
        }
    }


}
