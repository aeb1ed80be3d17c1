/*
 * Snapshot of device conditions read once when the object is built from an Activity and a
 * lifecycle handler. Nothing here refreshes the values later, so all fields stay mutable for
 * callers to update.
 */
package com.galratra.android.models

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import androidx.annotation.Keep
import app.util2.isDeviceLocked
import app.util2.isLocationEnabled
import com.galratra.android.ADPLifecycleHandler

@Keep
class DeviceState(activity: Activity, lifecycleHandler: ADPLifecycleHandler) {
    /**
     * Not probed at construction; stays false until a caller sets it, as do recording and
     * screenMirroring.
     */
    var blueTooth: Boolean = false
    var locked: Boolean = isDeviceLocked(activity)
    /**
     * Auto-rotate counts as on only when the system setting equals 1; a missing setting falls back
     * to 0, giving false.
     */
    var allowRotation: Boolean = (Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1)
    var locationServices: Boolean = isLocationEnabled(activity)
    /**
     * Only silent mode counts as muted; vibrate mode and any lookup failure yield false.
     */
    var muted: Boolean = try { (activity.getSystemService (Context.AUDIO_SERVICE) as AudioManager).ringerMode == AudioManager.RINGER_MODE_SILENT } catch (ignore:Exception) { false }
    var foreground: Boolean = lifecycleHandler.isResumed()
    /**
     * Copies foreground as read at construction; later changes to either field do not affect the
     * other.
     */
    var focus: Boolean = foreground
    var recording: Boolean = false

    var screenMirroring: Boolean = false
}
