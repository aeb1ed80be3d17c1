package com.galratra.android.auth

import android.app.Application
import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import com.galratra.android.networking.AppCookieStore
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.net.CookieHandler
import java.net.CookieManager

/** Job 1: Application.onCreate runs whole, then the launcher shows the sign-in page. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ApplicationStartTest {

    @Test
    fun onCreateRunsWholeAndTheLauncherShowsTheSignInPage() {
        val app = RuntimeEnvironment.getApplication() as GalraTraApplication
        val activity = AppStart.launch().get()
        val component = GalraTraApplication.appComponent()

        // Crash handler: the app's own, handing the crash on to the handler that was there.
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!
        handler.uncaughtException(Thread.currentThread(), IllegalStateException("crash"))
        assertEquals("crash", handed?.message)
        // Cookies: java.net's store is the app's and starts empty.
        val cookies = (CookieHandler.getDefault() as CookieManager).cookieStore
        assertTrue(cookies is AppCookieStore && cookies.cookies.isEmpty())
        assertTrue(GalraTraApplication.userAgent.toString().startsWith("WISELY/23.40.0"))
        // The lifecycle handler follows the activities.
        val callbacks = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks")
            .apply { isAccessible = true }.get(app) as Collection<*>
        assertTrue(component.lifecycleHandler in callbacks)
        // Remote config fetched from the server.
        assertEquals(1234, component.remoteConfigRepository.getCachedMobileConfig()!!.androidSettings.welcomeScreenTimeMS)

        // The sign-in mini-app's page, downloaded from the server, once the page says it has rendered.
        AppStart.pageRendered(SignInPage(activity).webView)
        assertTrue(AppStart.visibleTexts(activity).containsAll(listOf("Wisely", "User ID", "Password")))
    }

    companion object {
        lateinit var server: StandInServer
        @Volatile var handed: Throwable? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            server.putJson("/remoteconfig", """{"wisely_native_config_android": "{\"welcomeScreenTimeMS\": 1234}"}""")
            Thread.setDefaultUncaughtExceptionHandler { _, e -> handed = e }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
