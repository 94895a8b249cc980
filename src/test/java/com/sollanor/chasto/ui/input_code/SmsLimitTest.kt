/*
 * Checks UserViewModel.checkLimitExceeded directly. It takes retry_at as a UTC timestamp with no
 * zone suffix and reports the SMS limit only when that moment is more than ten minutes away.
 */
package com.sollanor.chasto.ui.input_code

import com.sollanor.chasto.ui.user.view_model.UserViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class SmsLimitTest {

    // A 429's retry_at more than 10 minutes ahead is the SMS limit that shows AppLimitsDialog.
    @Test
    fun limitHoldsOnlyForARetryMoreThanTenMinutesAhead() {
        // Formats in UTC with no zone letter, matching the retry_at shape of the 429 body.
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val inMinutes = { minutes: Int -> utc.format(Date(System.currentTimeMillis() + minutes * 60_000L)) }
        val model = UserViewModel()

        // 15 minutes ahead is past the ten-minute bound, 5 minutes is inside it, and a missing
        // retry_at never counts as the limit.
        assertTrue(model.checkLimitExceeded(inMinutes(15)))
        assertFalse(model.checkLimitExceeded(inMinutes(5)))
        assertFalse(model.checkLimitExceeded(null))
    }
}
