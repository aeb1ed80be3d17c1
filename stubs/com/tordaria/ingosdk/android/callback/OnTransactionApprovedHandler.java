/*
 * Stand-in for the Ingo Money SDK (not served). 
 * Told when a transaction the SDK ran is approved; the default does nothing.
 */
package com.tordaria.ingosdk.android.callback;

public interface OnTransactionApprovedHandler {
    default void onTransactionApproved(String transactionId) {
    }
}
