// Stand-in for the Ingo check-cashing SDK (not served), with the members PaycardPlugin calls.
// It loads when given its hooks, reports the service as available once loaded, and begin() records
// the session the plugin opens (the SDK's own screens are not rebuilt).
package com.tordaria.ingosdk.android

import android.app.Activity
import android.app.Application
import com.tordaria.ingosdk.android.callback.IsSystemAvailableCallback
import com.tordaria.ingosdk.android.callback.OnTransactionApprovedHandler
import com.tordaria.ingosdk.android.ingo_image_processor_video.IngoVideoImageCaptureExperience
import ingo.IngoSdkDelegate
import ingo.IngoSdkHandler
import ingo.IngoSdkListener
import ingo.IngoSdkProvider

class IngoSdkManager private constructor() {

    /** The session begin() opened last: the two arguments of openIngo, and where approvals go. */
    class Session(val activity: Activity, val firstArg: String, val secondArg: String, val handler: OnTransactionApprovedHandler)

    var session: Session? = null
        private set

    fun begin(activity: Activity, firstArg: String, secondArg: String, handler: OnTransactionApprovedHandler) {
        check(application != null) { "IngoSdkManager.initIngoSdk was not called" }
        session = Session(activity, firstArg, secondArg, handler)
    }

    companion object {
        private val instance = IngoSdkManager()
        private var application: Application? = null

        @JvmStatic
        fun initIngoSdk(
            application: Application,
            delegate: IngoSdkDelegate,
            listener: IngoSdkListener,
            provider: IngoSdkProvider,
            handler: IngoSdkHandler,
            captureExperience: IngoVideoImageCaptureExperience
        ): Boolean {
            this.application = application
            return true
        }

        @JvmStatic
        fun checkIngoSystemStatus(callback: IsSystemAvailableCallback) {
            callback.onIngoSystemAvailableDetermined(application != null)
        }

        @JvmStatic
        fun getInstance(): IngoSdkManager = instance
    }
}
