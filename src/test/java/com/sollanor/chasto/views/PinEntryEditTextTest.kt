/*
 * Checks that PinEntryEditText calls its listener only when the fourth digit arrives, passing all
 * four digits. It also checks that a fifth appended digit is dropped, so the text stays at four.
 */
package com.sollanor.chasto.views

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinEntryEditTextTest {

    @Test
    fun fourthDigitSendsTheCode() {
        val field = PinEntryEditText(ApplicationProvider.getApplicationContext<Context>())
        var entered: String? = null
        field.setOnPinEnteredListener { entered = it.toString() }

        "123".forEach { field.append(it.toString()) }
        assertNull(entered)
        field.append("4")
        assertEquals("1234", entered)
        field.append("5")
        assertEquals("1234", field.text.toString())
    }
}
