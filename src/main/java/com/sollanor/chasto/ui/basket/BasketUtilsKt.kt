/*
 * Top-level helpers for integer codes, string joining, logging, view inflation, resource text and
 * null guards. The integer helpers work on 1-based codes and treat 0 as missing. Unknown codes end
 * one of two ways: isOnlineStatus and mapCode throw NullPointerException, while describeLocation
 * and stateName return the text "null". The guard functions throw NullPointerException when given
 * 0, each with a different message.
 */
package com.sollanor.chasto.ui.basket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.sollanor.chasto.ui.profile_delivery_create.CreateDeliveryDialog

import kotlin.jvm.internal.Intrinsics

import org.apache.commons.logging.Log

// Codes start at 1; any other value, including 0, stands for a missing value.
fun Int.isOnlineStatus(): Boolean = when (this) {
    // Codes 1 and 6 to 8 give false, and codes 2 to 5 give true.
    1 -> false

    2, 3, 4, 5 -> true

    6, 7, 8 -> false

    else -> throw NullPointerException()
}

/**
 * Shifts codes 1 to 5 down by one and sends 6 to 99. For example, 3 gives 2. Codes 7 and 8 fall
 * through and throw.
 */
fun Int.mapCode(): Int = when (this) {
    1 -> 0
    2 -> 1
    3 -> 2
    4 -> 3
    5 -> 4
    6 -> 99

    else -> throw NullPointerException()
}

/**
 * Uses the LayoutInflater of this activity. When attachToRoot is true and container is non-null,
 * the returned view is the container, not the inflated child.
 */
fun FragmentActivity.inflateView(
    layoutResId: Int, container: ViewGroup?, attachToRoot: Boolean, tag: String?
): View {
    return LayoutInflater.from(this).inflate(layoutResId, container, attachToRoot)
}

/**
 * Logs at trace level and only builds the exception. The caller must throw it.
 */
fun Log.logAndCreateException(message: String, exceptionMessage: String): RuntimeException {
    trace(message)
    return RuntimeException(exceptionMessage)
}

/**
 * For example, "id=".concatLong(42) gives "id=42".
 */
fun String.concatLong(value1: Long): String {
    val builder = StringBuilder(this)
    builder.append(value1)
    return builder.toString()
}

fun String.concat(suffix: String): String {
    return this + suffix
}

fun String.concat(suffix1: String, suffix2: String): String = this + suffix1 + suffix2

/**
 * Returns the builder rather than a String, so the caller can keep appending.
 */
fun String.joinToBuilder(suffix1: String, suffix2: String): StringBuilder {
    val builder = StringBuilder(this)
    builder.append(suffix1).append(suffix2)
    return builder
}

// A value of 0 stands for a missing value.
fun requireNotNullParameter(value: Int, paramName: String) {
    if (value == 0) {
        // The Kotlin intrinsic throws a NullPointerException whose message names paramName.
        Intrinsics.checkNotNullParameter(null, paramName)
    }
}

/**
 * For example, 5.logDebug("count=", "Basket") writes "count=5" under the tag "Basket".
 */
fun Int.logDebug(prefix: String, tag: String) {
    val builder = StringBuilder(prefix)
    builder.append(this)
    android.util.Log.d(tag, builder.toString())
}

fun CreateDeliveryDialog.setTextFromResource(resId: Int, view: TextView) {
    // Looks up the string through the dialog's fragmentContext, so that context must be set before
    // this is called.
    view.text = this.fragmentContext.resources.getString(resId)
}

fun equalsWithBundle(value: String?, valueName: String, extras: Bundle?, extrasName: String, other: String?): Boolean {
    Intrinsics.areEqual(valueName, value)
    Intrinsics.areEqual(extrasName, extras)
    // The result is the null-aware equality of value and other, so two nulls count as equal.
    return value == other
}

fun requireNonNullValue(value: Int) {
    if (value == 0) {
        // Throws a NullPointerException with no message, unlike requireParameter.
        Intrinsics.throwNpe()
    }
}

fun requireParameter(value: Int, paramName: String) {
    if (value == 0) throw NullPointerException("The parameter '$paramName' must not be null.")
}

fun Int.describeLocation(): String = when (this) {
    1 -> "LOCAL"
    2 -> "REMOTE"
    3 -> "DATA_DISK_CACHE"
    4 -> "RESOURCE_DISK_CACHE"
    5 -> "MEMORY_CACHE"
    else -> "null"
}

fun Int.stateName(): String = when (this) {
    1 -> "INITIALIZE"
    2 -> "RESOURCE_CACHE"
    3 -> "DATA_CACHE"
    4 -> "SOURCE"
    5 -> "ENCODE"
    6 -> "FINISHED"
    else -> "null"
}
