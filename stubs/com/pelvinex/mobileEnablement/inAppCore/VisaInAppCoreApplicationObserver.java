/*
 * Stand-in for the Visa In-App / Push Provisioning SDK (not served). 
 * Follows the app's process lifecycle (foreground or background) for the SDK.
 */
package com.pelvinex.mobileEnablement.inAppCore;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class VisaInAppCoreApplicationObserver implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        VisaInAppCore.setForeground(true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        VisaInAppCore.setForeground(false);
    }
}
