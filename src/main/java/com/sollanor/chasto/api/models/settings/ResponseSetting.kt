/*
 * Holds a user's settings record and flattens it into an Android Parcel so it can move between
 * components, then rebuilds it from that Parcel. writeToParcel and the Parcel constructor must
 * handle the twelve fields in the same order with the same encoding, because a Parcel carries no
 * field names and any reordering on one side shifts every later read. Nullable numbers, nested
 * objects and the widget list get a 0/1 presence flag first, while strings and the token list rely
 * on Parcel's own null encoding.
 */
package com.sollanor.chasto.api.models.settings

import android.os.Parcel
import android.os.Parcelable

data class ResponseSetting(
    var authoconfirmation_orders: AuthoConfirmation? = null,
    var notification_time: NotificationTime? = null,
    var widgets: ArrayList<Int>? = null,
    var theme_app: Int? = null,
    var language_app: Int? = null,
    var fb_token: String? = null,
    var firebase_tokens: ArrayList<String>? = null,
    var time_zone: String? = null,
    var id: Int? = null,
    var user_id: Int? = null,
    var created_at: String? = null,
    var updated_at: String? = null
) : Parcelable {
    // Each nullable value is preceded by a 0/1 presence flag.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else AuthoConfirmation.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else NotificationTime.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The size written before the elements drives this loop, so widgets [3, 5] arrive as
            // flag 1, size 2, then 3 and 5.
            val size = parcel.readInt()
            val list = ArrayList<Int>(size)
            var index = 0
            while (index != size) {
                list.add(parcel.readInt())
                index++
            }
            list
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val confirmation = authoconfirmation_orders
        if (confirmation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its own fields right after the flag, so the constructor
            // must call its creator at the same point to consume exactly those values.
            confirmation.writeToParcel(parcel, flags)
        }
        val time = notification_time
        if (time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            time.writeToParcel(parcel, flags)
        }
        val widgetList = widgets
        if (widgetList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(widgetList.size)
            for (widget in widgetList) {
                parcel.writeInt(widget)
            }
        }
        val theme = theme_app
        if (theme == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(theme)
        }
        val language = language_app
        if (language == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(language)
        }
        // No presence flag here, since writeString encodes null itself and readString returns it.
        parcel.writeString(fb_token)
        parcel.writeStringList(firebase_tokens)
        parcel.writeString(time_zone)
        // Copying the property into a local lets Kotlin smart-cast it to a non-null Int for
        // writeInt.
        val settingId = id
        if (settingId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(settingId)
        }
        val userId = user_id
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseSetting> {
        override fun createFromParcel(parcel: Parcel): ResponseSetting {
            return ResponseSetting(parcel)
        }

        override fun newArray(size: Int): Array<ResponseSetting?> {
            return arrayOfNulls(size)
        }
    }

}
