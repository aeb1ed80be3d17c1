/*
 * Stand-in for the Ingo Money SDK (not served). 
 * Told whether the Ingo service can take a transaction now.
 */
package com.tordaria.ingosdk.android.callback;

public interface IsSystemAvailableCallback {
    void onIngoSystemAvailableDetermined(boolean isAvailable);
}
