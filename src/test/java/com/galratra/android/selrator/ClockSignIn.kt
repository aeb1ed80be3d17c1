package com.galratra.android.selrator

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.util2.PreferenceHelper
import com.galratra.android.GalraTraApplication
import com.galratra.android.auth.model.AuthModel
import com.galratra.android.models.journey.ServerSession
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import java.time.Duration
import java.util.Locale

/**
 * Signs a clock user in as the sign-in screen does (AuthModel.fetchUser/loginUser, then the user
 * response, "save user id", the punch encryption key and the clock token's user of handleServerSession), through the app's
 * own network manager against the stand-in server, and registers the user's worker clock there.
 */
object ClockSignIn {
    const val USER = "clockuser"
    const val PASSWORD = "clock-pass"

    fun signIn(server: StandInServer, session: com.google.gson.JsonObject = com.google.gson.JsonObject()): ServerSession {
        server.addUser(USER, PASSWORD, realmId = "ISI", tncAccepted = true, session = session)
        val graph = GalraTraApplication.getAppComponent()
        val network = graph.getRemoteConfigClient()
        val sessionManager = graph.getNetworkStore()
        val prefs = graph.getSessionStore()
        val session = offMain {
            val user = network.fetchUserAuth(server.apiUrl + "/public/user/" + USER)
            sessionManager.setUserResponse(user)
            runBlocking { network.loginUser(user, USER, PASSWORD) }
        } ?: error("the stand-in refused the clock user")
        sessionManager.setServerSession(session)
        prefs.putString("user_id", USER.uppercase(Locale.getDefault()))
        prefs.putBoolean("saveUserIdFlag", true)
        // The user's "save user id" switch on the sign-in screen; the clock needs it.
        PreferenceHelper.setSaveUserIdEnabled(RuntimeEnvironment.getApplication(), true)
        AuthModel.saveEncryptedPunchKey(USER, prefs, null)
        graph.getSelraTorStore().tokenAuth.setUserId(session.userID!!)
        server.clock.worker(session.associateOID)
        return session
    }

    /**
     * Runs [block] off the main thread while the main looper runs: the app's Volley calls deliver
     * their answers on the main thread.
     */
    fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.start()
        await(30000) { result != null }
        return (result ?: error("no answer in time")).getOrThrow()
    }

    /**
     * Runs the main looper until [done] holds or [millis] pass. The looper's clock moves on with
     * real time, so the clock screen's animations (the punch ring sweeps while a punch is sent)
     * end as they do on a device.
     */
    fun await(millis: Long = 8000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }
}
