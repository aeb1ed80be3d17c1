package com.galratra.android.remoteconfig

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.welnolor.wiselymobile.R
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * Job 6 of the network part: the settings flags and notification categories of the remote config,
 * fetched from the stand-in server (on a fresh install the repository fetches at once).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FirebaseRemoteConfigRepoTest {
    private val server = StandInServer().start()

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("remoteconfig.url")
    }

    @Test
    fun settingsAndNotificationCategoriesComeFromTheServer() {
        val context = RuntimeEnvironment.getApplication()
        // The Firebase registry is static: an earlier test in this JVM may have started the app already.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context, FirebaseOptions.Builder()
            .setApplicationId("1:1:android:1").setApiKey("key").setProjectId("wisely").build())
        server.putJson("/remoteconfig", """
            {"wisely_native_config_android": "{\"disablePendoAPI\": true}",
             "android_notifications": "{\"channels\": [], \"targets\": {}}",
             "android_olp_config": "[]"}""")
        System.setProperty("remoteconfig.url", server.baseUrl + "/remoteconfig")
        val remoteConfig = FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(R.xml.remote_config_defaults) }
        val prefs = context.getSharedPreferences("rc_test", 0)
        val repo = FirebaseRemoteConfigRepo(remoteConfig, Gson(), prefs)

        val result = CompletableFuture<MobileConfig>()
        Thread { result.complete(runBlocking { repo.fetchMobileConfig() }) }.start()
        // The config tasks report on the main thread.
        while (!result.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val config = result.get()

        assertEquals(true, config.androidSettings.disablePendoAPI)
        assertTrue(config.notifications!!.channels.isEmpty())
        assertFalse(prefs.getBoolean("rc_urgent_update", true))
    }
}
