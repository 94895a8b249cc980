package helpers

import android.os.Parcel
import android.os.Parcelable

/**
 * The list loops the hand-written Parcelables share: a list is written as its size then its items
 * (after a presence flag when the list is nullable), and read back one item per call.
 */
object ParcelHelper {
    fun iterateFlaggedList(parcel: Parcel, flag: Int, list: List<*>): Iterable<Any?> {
        parcel.writeInt(flag)
        return iterateList(list, parcel)
    }

    fun iterateList(list: List<*>, parcel: Parcel): Iterable<Any?> {
        parcel.writeInt(list.size)
        return list
    }

    fun <T> readInto(creator: Parcelable.Creator<T>, parcel: Parcel, list: MutableList<T>, count: Int, step: Int): Int {
        list.add(creator.createFromParcel(parcel))
        return count + step
    }
}
