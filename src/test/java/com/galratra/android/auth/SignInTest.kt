package com.galratra.android.auth

import android.content.Intent
import android.net.Uri
import app.util2.PreferenceHelper
import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import org.apache.cordova.PluginResult
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * Job 2: the sign-in screen: wizard slides, the app's error for an empty user ID, and the
 * app's own alert when the identity provider of a federated sign-in refuses it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SignInTest {

    @Test
    fun aReturningFederatedUserSeesTheLoginWizardSlides() {
        PreferenceHelper.saveLastLoginUserType(GalraTraApplication.appComponent().sharedPreferences, PreferenceHelper.LoginType.FEDERATED)
        val texts = AppStart.visibleTexts(AppStart.launch().get())
        assertTrue(texts.toString(), texts.containsAll(listOf("Welcome", "Sign in", "With your user ID and password", "Privacy")))
    }

    @Test
    fun anEmptyUserIdGetsTheAppsError() {
        val empty = SignInPage(AppStart.launch().get()).fetchUser("")
        assertEquals(PluginResult.Status.ERROR.ordinal, empty.status)
        assertEquals("Error, could not obtain user object", empty.strMessage)
    }

    @Test
    fun aSignInTheIdentityProviderRefusesComesBackAsTheAppsOwnAlert() {
        val screen = AppStart.launch()
        // The federated sign-in's redirect to the app, with the identity provider's error codes instead of a session.
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("wisadpsso://sso?GroupErrorCode=02&ErrorCode=105")))
        AppStart.settle(300)
        val texts = AppStart.visibleTexts(screen.get())
        assertTrue(texts.toString(), texts.containsAll(listOf("Network Error", "An unknown error occurred. Please try again. (105)", "OK")))
    }

    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
