/*
 * Stand-in for the Ingo Money SDK (not served). 
 * initIngoSdk() starts the SDK with the app's callbacks; checkIngoSystemStatus() answers whether it
 * is started; begin() opens a transaction for a customer and its SSO token, whose approval would
 * come from the user's cheque deposit in the SDK's own screens (not part of this stand-in). No
 * service is called.
 */
package com.tordaria.ingosdk.android;

import android.app.Activity;
import android.app.Application;

import com.tordaria.ingosdk.android.callback.IsSystemAvailableCallback;
import com.tordaria.ingosdk.android.callback.OnTransactionApprovedHandler;
import com.tordaria.ingosdk.android.ingo_image_processor_video.IngoVideoImageCaptureExperience;

import java.util.UUID;

public final class IngoSdkManager {
    private static final IngoSdkManager INSTANCE = new IngoSdkManager();
    private static volatile boolean initialized;

    private String customerId;
    private String lastTransactionId;
    private OnTransactionApprovedHandler approvalHandler;

    private IngoSdkManager() {
    }

    public static IngoSdkManager getInstance() {
        return INSTANCE;
    }

    public static boolean initIngoSdk(Application application, IngoSdkCallbacks.Delegate delegate,
                                      IngoSdkCallbacks.Listener listener, IngoSdkCallbacks.Provider provider,
                                      IngoSdkCallbacks.Handler handler, IngoVideoImageCaptureExperience experience) {
        initialized = application != null && delegate != null && listener != null && provider != null
                && handler != null && experience != null;
        return initialized;
    }

    public static void checkIngoSystemStatus(IsSystemAvailableCallback callback) {
        callback.onIngoSystemAvailableDetermined(initialized);
    }

    public void begin(Activity activity, String customerId, String ssoToken, OnTransactionApprovedHandler handler) {
        if (!initialized) {
            throw new IllegalStateException("Ingo SDK is not initialised");
        }
        this.customerId = customerId;
        this.lastTransactionId = UUID.randomUUID().toString();
        this.approvalHandler = handler;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getLastTransactionId() {
        return lastTransactionId;
    }
}
