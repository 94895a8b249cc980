/*
 * Checks MaskPhoneView's grouping: ten typed digits become a leading space followed by groups of
 * 3, 3, 2 and 2 digits. A full +380 number set at once loses its country code and takes the same
 * layout.
 */
package com.sollanor.chasto.views

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaskPhoneViewTest {

    @Test
    fun typedNumberIsGroupedForTheCountryCode() {
        val field = MaskPhoneView(ApplicationProvider.getApplicationContext<Context>())

        "0501234567".forEach { field.append(it.toString()) }
        assertEquals(" 050 123 45 67", field.text.toString())

        // The profile sets the full number back, country code included.
        field.setText("+380671112233")
        assertEquals(" 067 111 22 33", field.text.toString())
    }
}
