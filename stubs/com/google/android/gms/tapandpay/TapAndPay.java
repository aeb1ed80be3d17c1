/*
 * Stand-in for Google Pay push provisioning (play-services-tapandpay, not on any public registry). 
 * The entry point: a client bound to an activity, and the status codes the app names.
 */
package com.google.android.gms.tapandpay;

import android.app.Activity;

public final class TapAndPay {
    public static final int TAP_AND_PAY_NO_ACTIVE_WALLET = 15002;
    public static final int TAP_AND_PAY_TOKEN_NOT_FOUND = 15003;
    public static final int TAP_AND_PAY_INVALID_TOKEN_STATE = 15004;
    public static final int TAP_AND_PAY_ATTESTATION_ERROR = 15005;
    public static final int TAP_AND_PAY_UNAVAILABLE = 15009;

    private TapAndPay() {
    }

    public static TapAndPayClient getClient(Activity activity) {
        return new TapAndPayClient(activity);
    }
}
