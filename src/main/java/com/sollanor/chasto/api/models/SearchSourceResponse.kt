/*
 * Makes a list of search sources parcelable by writing its size and then each source through that
 * source's own writeToParcel. The Parcel constructor reads them back in that same order through
 * SearchSource.CREATOR.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class SearchSourceResponse(
    var sources: ArrayList<SearchSource>
) : Parcelable {

    // Sources are stored as a count followed by each source's fields, without null markers
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<SearchSource>(size).apply {
                repeat(size) { add(SearchSource.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written first so the reading constructor knows how many sources to rebuild; an empty
        // list writes just 0.
        parcel.writeInt(sources.size)
        for (source in sources) {
            source.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchSourceResponse> {
        override fun createFromParcel(parcel: Parcel): SearchSourceResponse {
            return SearchSourceResponse(parcel)
        }

        override fun newArray(size: Int): Array<SearchSourceResponse?> {
            return arrayOfNulls(size)
        }
    }
}
