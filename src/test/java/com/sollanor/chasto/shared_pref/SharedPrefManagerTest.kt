/*
 * Runs one SharedPrefManager round trip. A cleared store has no token, userId -1 and no login;
 * saving a token, id and phone turns the login on; a second clearLogOut brings back the empty
 * state.
 */
package com.sollanor.chasto.shared_pref

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sollanor.chasto.api.models.ResponseLoginAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPrefManagerTest {

    @Test
    fun keepsTheLoginUntilLogout() {
        val prefs = SharedPrefManager.getInstance(ApplicationProvider.getApplicationContext<Context>())
        // The store outlives earlier tests, so it is cleared before the empty-state checks.
        prefs.clearLogOut()
        assertNull(prefs.token)
        // -1 is what userId reports when no user is stored.
        assertEquals(-1, prefs.userId)
        assertFalse(prefs.isLoginAccount)

        prefs.saveToken(ResponseLoginAccount("header.payload.signature"))
        prefs.saveUserId(42)
        prefs.saveNumberPhone("+38 067 123 45 67")
        assertEquals("header.payload.signature", prefs.token?.token)
        assertEquals(42, prefs.userId)
        assertTrue(prefs.isLoginAccount)

        prefs.clearLogOut()
        assertNull(prefs.token)
        assertEquals(-1, prefs.userId)
        assertFalse(prefs.isLoginAccount)
    }
}
