package com.galratra.android.auth

import android.app.AlertDialog
import android.app.Application
import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/** Job 4: the server's remote config asks for a newer app: the upgrade dialog, which opens the store. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ForceUpgradeTest {

    @Test
    fun aNewerMinimumVersionShowsTheUpgradeDialog() {
        val prefs = GalraTraApplication.getAppComponent().getSessionStore()
        // A user id is saved before launch so the test can prove afterwards that the dialog left
        // it in place.
        prefs.putString("user_id", "JDOE")
        val activity = AppStart.launch().get()
        val dialog = AppStart.topDialog() as AlertDialog
        assertTrue(AppStart.visibleTexts(activity).containsAll(listOf(
            "A new version of the app is required. Please update to continue.", "Update now")))
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it and skip the
        // update.
        assertTrue(!shadowOf(dialog).isCancelable)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Settling lets the click's activity start be recorded before it is read from the shadow
        // application.
        AppStart.settle(500)
        val market = shadowOf(RuntimeEnvironment.getApplication() as Application).nextStartedActivity
        assertEquals("market://details?id=com.welnolor.wiselymobile", market.dataString)
        // The dialog's analytics only read whether a session is active: the saved user id stays.
        assertEquals("JDOE", prefs.getString("user_id", null))
    }

    /** Firebase Remote Config lives on in the test JVM: the next tests fetch no minimum version. */
    @After
    fun noMinimumVersion() {
        server.putJson("/remoteconfig", "{}")
        // The fetch runs on its own thread while the test thread keeps settling the app in 50 ms
        // steps until the thread ends.
        val fetch = Thread { runBlocking { GalraTraApplication.appComponent().remoteConfigRepository.fetchMobileConfig() } }
        fetch.start()
        while (fetch.isAlive) AppStart.settle(50)
    }

    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            // The Android settings are a JSON string nested inside the JSON, hence the escaped
            // quotes.
            server.putJson("/remoteconfig", """{"wisely_native_config_android": "{\"minForceContainerVersion\": \"99.0.0\"}"}""")
            Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
