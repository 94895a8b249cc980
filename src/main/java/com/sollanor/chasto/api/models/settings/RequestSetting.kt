/*
 * Bundles optional settings (a nested `AuthoConfirmation`, a nested `NotificationTime`, two
 * integer settings, a token and a time zone) and moves them through an Android Parcel. The nested
 * objects write their fields inline into the same parcel after a presence marker, so the whole
 * stream is one flat sequence. `createFromParcel` must read that sequence in exactly the order
 * `writeToParcel` wrote it.
 */
package com.sollanor.chasto.api.models.settings

import android.os.Parcel
import android.os.Parcelable

data class RequestSetting (
    var authoconfirmation_orders : AuthoConfirmation?, //* nullable
    var notification_time : NotificationTime?, //* nullable
    var theme_app : Int?, //* nullable number
    var language_app : Int?, //* nullable
    var fb_token : String?, //* nullable
    var time_zone : String? //* nullable
) : Parcelable {
    /**
     * Leaves the four settings fields null, so parceling such an instance writes four 0 markers
     * before the two strings.
     */
    constructor(fb_token: String?, time_zone: String?) : this(null, null, null, null, fb_token, time_zone)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.authoconfirmation_orders == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The nested object writes its fields straight into this parcel with no length prefix,
            // so the reader must call the matching `createFromParcel` right after this marker.
            this.authoconfirmation_orders!!.writeToParcel(parcel, flags)
        }
        if (this.notification_time == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            this.notification_time!!.writeToParcel(parcel, flags)
        }
        if (this.theme_app == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(this.theme_app!!)
        }
        if (this.language_app == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(this.language_app!!)
        }
        parcel.writeString(this.fb_token)
        parcel.writeString(this.time_zone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestSetting> {
        override fun createFromParcel(parcel: Parcel): RequestSetting {
            // Example: `authoconfirmation_orders` with value 3 and a null flag appears as 1, 1, 3,
            // 0, and reading it consumes all four ints before the notification marker.
            val localAuthoconfirmation_orders = if (parcel.readInt() == 0) null else AuthoConfirmation.createFromParcel(parcel)
            val localNotification_time = if (parcel.readInt() == 0) null else NotificationTime.createFromParcel(parcel)
            val localTheme_app = if (parcel.readInt() == 0) null else parcel.readInt()
            val localLanguage_app = if (parcel.readInt() == 0) null else parcel.readInt()
            // The strings come last because they were written last; `readString` returns null
            // where null was written.
            val localFb_token = parcel.readString()
            val localTime_zone = parcel.readString()
            return RequestSetting(localAuthoconfirmation_orders, localNotification_time, localTheme_app, localLanguage_app, localFb_token, localTime_zone)
        }

        override fun newArray(size: Int): Array<RequestSetting?> {
            return arrayOfNulls(size)
        }
    }
}
