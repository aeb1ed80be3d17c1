package com.solsaren.network

import android.util.Base64
import com.google.gson.Gson
import dosh.auth.interceptor.TokenCallback
import dosh.core.authentication.PoweredBySessionCredentials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The user's session token given to the SDK reaches the token listener and the credentials the
 * calls carry; clearing the session drops the user and the token but keeps the app's id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionHolderTest {

    @Test
    fun tokenReachesListenerAndCredentialsUntilCleared() {
        val payload = Base64.encodeToString("{\"exp\":${System.currentTimeMillis() / 1000 + 3600}}".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        val raw = "eyJhbGciOiJIUzI1NiJ9.$payload.sig"
        val holder = SessionHolder()
        var heard: JwtToken? = null
        holder.setListener(object : TokenCallback {
            override fun onToken(token: JwtToken) { heard = token }
        })
        holder.setAppId("partner-app")
        holder.setDoshUserId("user-1")
        val token = JwtToken(Gson(), raw)

        holder.setToken(token)

        assertSame(token, heard)
        val credentials = holder.sessionCredentials as PoweredBySessionCredentials
        assertEquals(raw, credentials.token)
        assertEquals("user-1", credentials.doshUserId)

        holder.clearSession()
        val cleared = holder.sessionCredentials as PoweredBySessionCredentials
        assertEquals("", cleared.token)
        assertEquals("", cleared.doshUserId)
        assertEquals("partner-app", cleared.appId)
    }
}
