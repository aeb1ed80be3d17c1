package com.galratra.android

import android.content.Context
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.WorkManager
import keystore.AndroidKeyStoreStandIn

/**
 * Robolectric runs this in place of the manifest's GalraTraApplication (its rule: "Test" + the
 * application's name). It only adds what a device's platform gives the app before it starts: the
 * AndroidKeyStore provider (stand-in from stubs/) and the device's ANDROID_ID, and WorkManager's
 * start-up, which androidx.startup's provider does from the merged manifest of a Gradle build.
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
        // One process runs many tests, each with a new Application: the previous one's WorkManager goes.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        com.google.firebase.FirebaseApp.clearInstancesForTest()
        WorkManager.initialize(this, Configuration.Builder().build())
        super.onCreate()
    }
}
