package dosh.core

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * Gives the device's id for this app (ANDROID_ID).
 */
class DeviceIdRetriever(context: Context) {

    @SuppressLint("HardwareIds")
    val id: String? = Settings.Secure.getString(context.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
}
