package com.solsaren.network

import android.util.Base64
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The host's session token is checked before a call: a token that expires within five minutes
 * counts as expired, one that cannot be read as malformed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JwtTokenTest {
    private fun jwt(expSeconds: Long): String {
        val payload = Base64.encodeToString("{\"exp\":$expSeconds}".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        return "eyJhbGciOiJIUzI1NiJ9.$payload.sig"
    }

    @Test
    fun statusFollowsExpiryWithItsMargin() {
        val now = System.currentTimeMillis() / 1000
        assertEquals(JwtToken.TokenStatus.Valid, JwtToken(Gson(), jwt(now + 3600)).status)
        assertEquals(JwtToken.TokenStatus.Expired, JwtToken(Gson(), jwt(now + 120)).status)
        assertEquals(JwtToken.TokenStatus.Malformed, JwtToken(Gson(), "not-a-jwt").status)
        assertEquals(JwtToken.TokenStatus.Empty, JwtToken(Gson(), "").status)
    }
}
