/*
 * Builds single-record NDEF URI messages and reports whether the device's NFC adapter is switched
 * on.
 */
package com.galratra.android.nfc

import android.app.Activity
import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter

class NfcMessages {

    companion object {
        fun createUriMessage(uri: Uri): NdefMessage {
            val record = NdefRecord.createUri(uri);
            val nfcMessageRecords = arrayOf(record)
            return NdefMessage(nfcMessageRecords)
        }

        /**
         * A device without NFC has no default adapter; comparing with == true turns that null into
         * false.
         */
        fun isNfcEnabled(activity: Activity) = NfcAdapter.getDefaultAdapter(activity)?.isEnabled == true
    }
}
