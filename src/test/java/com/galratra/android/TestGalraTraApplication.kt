package com.galratra.android

import android.content.Context
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import keystore.AndroidKeyStoreStandIn

/**
 * Robolectric runs this in place of the manifest's GalraTraApplication (its rule: "Test" + the
 * application's name). It only adds what a device's platform gives the app before it starts: the
 * AndroidKeyStore provider (stand-in from stubs/) and the device's ANDROID_ID, and WorkManager's
 * start-up, which androidx.startup's provider does from the merged manifest of a Gradle build; and the
 * platform's default crash handler, which the app's own handler hands a crash on to (on a device it ends
 * the app; here it prints the crash, so that one test's stray thread does not end the whole test VM).
 */
class TestGalraTraApplication : GalraTraApplication() {
    override fun attachBaseContext(base: Context) {
        AndroidKeyStoreStandIn.install()
        if (Settings.Secure.getString(base.contentResolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(base.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        }
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        // A test JVM makes one Application per test: each gets its own WorkManager, as a new process would.
        // Firebase keeps its apps per process: the previous test's app goes too.
        com.google.firebase.FirebaseApp.clearInstancesForTest()
        // FileProvider keeps each authority's roots per process; this test's data folder is new.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val configuration = Configuration.Builder().build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(this, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("Uncaught in ${thread.name}:")
                e.printStackTrace()
            }
        }
        super.onCreate()
    }
}
