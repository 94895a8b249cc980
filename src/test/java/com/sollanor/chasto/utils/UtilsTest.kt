/*
 * Unit checks of Utils helpers: reading the user id from a JWT, formatting prices and dates, and
 * validating phone input and Cyrillic names.
 */
package com.sollanor.chasto.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    /**
     * Builds a three-part token with the header and payload base64url-encoded without padding and
     * a literal third part, so only the payload can supply the id.
     */
    private fun jwt(payload: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return encoder.encodeToString("{\"alg\":\"HS256\"}".toByteArray()) + "." +
                encoder.encodeToString(payload.toByteArray()) + ".signature"
    }

    @Test
    fun readsTheUserIdFromTheToken() {
        // The id may be a JSON number or a numeric string; a payload without userId, or text that
        // is not a token, gives -1.
        assertEquals(42, Utils().getUserIdFromToken(jwt("{\"userId\":42}")))
        assertEquals(7, Utils().getUserIdFromToken(jwt("{\"userId\":\"7\"}")))
        assertEquals(-1, Utils().getUserIdFromToken(jwt("{\"sub\":42}")))
        assertEquals(-1, Utils().getUserIdFromToken("not a token"))
    }

    @Test
    fun formatsPricesAndDates() {
        // Prices use comma thousands and drop a zero fraction, e.g. 10f becomes "10 ₴"; null and 0
        // both give the same no-price text.
        assertEquals("1,234.5 ₴", Utils().getPrice(1234.5f))
        assertEquals("10 ₴", Utils().getPrice(10f))
        assertEquals("Немає ціни", Utils().getPrice(null))
        assertEquals("Немає ціни", Utils().getPrice(0f))
        assertEquals("0", Utils().getPriceRange(null))
        // Noon UTC is the same calendar day in every time zone the device may use.
        assertEquals("31 січня 2025", Utils().convertToDayMonthYear("2025-01-31T12:00:00Z"))
        // Fractional seconds are accepted, and this format upper-cases the month.
        assertEquals("31 СІЧНЯ", Utils().convertToDayMonth("2025-01-31T12:00:00.123Z"))
        assertEquals("31.01.2025", Utils().convertUtcToDateSecond("2025-01-31T12:00:00"))
        // Text that is not an ISO timestamp gives an empty string rather than an exception.
        assertEquals("", Utils().convertToDayMonthYear("31.01.2025"))
    }

    @Test
    fun validatesPhoneAndName() {
        // Only the spaced form with a leading plus passes; the unspaced number and the one without
        // a plus fail.
        assertTrue(Utils().isValidPhoneLogin("+38 067 123 45 67"))
        assertFalse(Utils().isValidPhoneLogin("+380671234567"))
        assertFalse(Utils().isValidPhoneLogin("38 067 123 45 67"))
        // Hyphens and apostrophes are allowed between Cyrillic letters, while Latin letters and a
        // blank string are rejected.
        assertTrue(Utils().isOnlyCyrillicLetters("Олена-Марія"))
        assertTrue(Utils().isOnlyCyrillicLetters("Ґудзь'ї"))
        assertFalse(Utils().isOnlyCyrillicLetters("Olena"))
        assertFalse(Utils().isOnlyCyrillicLetters("   "))
    }
}
