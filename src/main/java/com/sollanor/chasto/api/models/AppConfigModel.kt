/*
 * Holds the app configuration that Gson parses from snake_case keys, and lets it travel between
 * Android components as a Parcelable. writeToParcel and the parcel constructor must handle the
 * fields in exactly the same order. Each nullable field is preceded by an Int flag, 0 for absent
 * and 1 for present. Nested models write and read their own fields inline. A second constructor
 * builds a minimal config from a daily search limit alone.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppConfigModel(
    @SerializedName("setting_filter")
    val settingFilter: ArrayList<String>,

    @SerializedName("sms_life_time")
    val smsLifeTime: Int,

    @SerializedName("message_box_before_order")
    val messageBoxBeforeOrder: AppConfigChildModel?,

    @SerializedName("max_searches_per_day_for_user")
    val maxSearchesPerDayForUser: Int,

    @SerializedName("message_box_before_order_one_attempt")
    val messageBoxBeforeOrderOneAttempt: AppConfigChildModel?,

    @SerializedName("message_box_before_order_limit_reached")
    val messageBoxBeforeOrderLimitReached: AppConfigChildModel?,

    @SerializedName("working_hours")
    val workingHours: WorkingHours?,

    @SerializedName("off_days")
    val offDays: ArrayList<Int>?,

    val information: AppConfigInformation?,

    @SerializedName("min_order_cost")
    val minOrderCost: Float?,

    @SerializedName("max_search_basket")
    var maxSearchBasket: Int?
) : Parcelable {

    /**
     * Leaves every nullable field null, settingFilter empty and smsLifeTime zero, so only
     * maxSearchesPerDayForUser carries a value.
     */
    constructor(maxSearchesPerDay: Int) : this(
        arrayListOf<String>(),
        0,
        null,
        maxSearchesPerDay,
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )

    /**
     * Each argument consumes the parcel in turn, so the argument order here is the wire format. A
     * flag of 0 skips the value entirely, while any other flag reads it.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else AppConfigChildModel.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else AppConfigChildModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else AppConfigChildModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else WorkingHours.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The element count comes before the elements; for example, offDays [5, 6] is read as
            // flag 1, size 2, then 5 and 6.
            val size = parcel.readInt()
            ArrayList<Int>(size).apply {
                repeat(size) {
                    add(parcel.readInt())
                }
            }
        },
        if (parcel.readInt() == 0) null else AppConfigInformation.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
    )

    /**
     * Mirrors the parcel constructor field for field, so a new field must be inserted at the same
     * position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(settingFilter)
        parcel.writeInt(smsLifeTime)

        // For example, a null message box writes just 0, while a present one writes 1 followed by
        // its title and body strings.
        if (messageBoxBeforeOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            messageBoxBeforeOrder.writeToParcel(parcel, flags)
        }

        parcel.writeInt(maxSearchesPerDayForUser)

        if (messageBoxBeforeOrderOneAttempt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            messageBoxBeforeOrderOneAttempt.writeToParcel(parcel, flags)
        }

        if (messageBoxBeforeOrderLimitReached == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            messageBoxBeforeOrderLimitReached.writeToParcel(parcel, flags)
        }

        if (workingHours == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            workingHours.writeToParcel(parcel, flags)
        }

        if (offDays == null) {
            parcel.writeInt(0)
        } else {
            // presence flag, then size, then the elements
            parcel.writeInt(1)
            parcel.writeInt(offDays.size)
            offDays.forEach { parcel.writeInt(it) }
        }

        if (information == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            information.writeToParcel(parcel, flags)
        }

        if (minOrderCost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(minOrderCost)
        }

        if (maxSearchBasket == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because maxSearchBasket is a var, so Kotlin cannot smart-cast it
            // after the null check.
            parcel.writeInt(maxSearchBasket!!)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppConfigModel> {
        override fun createFromParcel(parcel: Parcel): AppConfigModel = AppConfigModel(parcel)
        override fun newArray(size: Int): Array<AppConfigModel?> = arrayOfNulls(size)
    }
}
