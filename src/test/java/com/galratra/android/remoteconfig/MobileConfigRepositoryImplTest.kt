package com.galratra.android.remoteconfig

import com.galratra.android.GalraTraApplication
import com.galratra.android.SignedInApp
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The network-backed config repository (the one the app builds without Firebase Remote Config):
 * the native config fetched from the static server is cached; an answer that is not JSON keeps
 * the cached copy.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MobileConfigRepositoryImplTest {

    @Test
    fun anAnswerThatIsNotJsonKeepsTheCachedConfig() {
        val component = GalraTraApplication.getAppComponent()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rc_native_test", 0)
        val repo = MobileConfigRepositoryImpl(component.remoteConfigClient, component.appSettings, component.gson, prefs)

        server.putJson(CONFIG_PATH, """{"android": {"welcomeScreenTimeMS": 1234}, "androidOLPConfigs": []}""")
        assertEquals(1234, SignedInApp.offMain { runBlocking { repo.fetchMobileConfig() } }.androidSettings.welcomeScreenTimeMS)

        // An error page in place of the config: the fetch falls back to the defaults, the cache stays.
        server.putJson(CONFIG_PATH, "<html><body>Service unavailable</body></html>")
        assertEquals(4000, SignedInApp.offMain { runBlocking { repo.fetchMobileConfig() } }.androidSettings.welcomeScreenTimeMS)
        assertEquals(1234, repo.getCachedMobileConfig()!!.androidSettings.welcomeScreenTimeMS)
    }

    companion object {
        private const val CONFIG_PATH = "/app/main/assets/native-config.json"
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
