// Stand-in for the card issuer's in-app core SDK (Visa In-App, not served): keeps the
// configuration that PushProvisioningPlugin gives it, for the push-provisioning stand-in to read.
package com.pelvinex.mobileEnablement.inAppCore

import android.content.Context
import androidx.lifecycle.LifecycleObserver

enum class VisaInAppEnvironment { Production, Sandbox }

class VisaInAppConfig(val environment: VisaInAppEnvironment, val clientAppId: String)

/** Registered on the process lifecycle by the plugin; the stand-in has nothing to follow. */
class VisaInAppCoreApplicationObserver : LifecycleObserver

object VisaInAppCore {
    var config: VisaInAppConfig? = null
        private set
    var applicationContext: Context? = null
        private set

    fun configure(context: Context, config: VisaInAppConfig) {
        this.applicationContext = context.applicationContext
        this.config = config
    }
}
