package com.galratra.android.nfc

import android.net.Uri

/**
 * Told by an [NfcController] of what a tag gave: the URI read from it, or how writing went.
 */
interface NfcListener {
    fun onNfcRead(uri: Uri?)

    fun onNfcWriteResult(success: Boolean, error: String)
}
