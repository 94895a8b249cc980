/*
 * Pairs a host string with a list of TemplatesQueryList entries and parcels them as the host, the
 * list size, then each query's own layout. createFromParcel reads them back in that order.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class SearchSource(
    var host: String,
    var queries: ArrayList<TemplatesQueryList>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(host)
        // Query count followed by each query, without null markers
        parcel.writeInt(queries.size)
        for (query in queries) {
            query.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchSource> {
        override fun createFromParcel(parcel: Parcel): SearchSource {
            // The !! fits only because writeToParcel always writes host from a non-null field at
            // this position.
            val host = parcel.readString()!!
            // The count sizes the list and sets how many TemplatesQueryList layouts follow.
            val size = parcel.readInt()
            val queries = ArrayList<TemplatesQueryList>(size)
            repeat(size) {
                queries.add(TemplatesQueryList.CREATOR.createFromParcel(parcel))
            }
            return SearchSource(host, queries)
        }

        override fun newArray(size: Int): Array<SearchSource?> {
            return arrayOfNulls(size)
        }
    }

}
