package com.galratra.android.nfc

import android.app.Activity
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NfcA
import android.os.Parcelable
import app.util2.AppLog
import java.io.IOException

/**
 * Abstraction of an NFC controller.
 */
interface NfcController {

    val tag: Tag?
    var ndefMessage: NdefMessage?
    var nfcListener: NfcListener?
    var dialog: NfcAlertDialog?

    /**
     * Called when an NFC tag is discovered.
     */
    fun onTagDiscovered(tag: Tag)

    /**
     * Enables NFC reading while the app is in the foreground. Sets the text for the
     * NFC scan dialog.
     */
    fun enableForeground(activity: Activity, displayText: String?)

    /**
     * Enables NFC reading while the app is in the foreground. Does not set any text for
     * the NFC scan dialog.
     */
    fun enableForegroundDefault(activity: Activity) = enableForeground(activity, null)

    /**
     * Sets the text for the NFC scan dialog.
     */
    fun setDisplayText(activity: Activity, displayText: String)

    /**
     * Enables NFC writing to an NFC tag. An NfcListener must be provided in order to get
     * notified of a failure.
     */
    fun enableWriting(activity: Activity, content: String, displayText: String)

    /**
     * Handles an intent after the app has been brought back into the foreground.
     */
    fun handleNfcIntent(intent: Intent): Boolean {
        // Returns true only for NFC discovery intents handled here; any other intent is left to
        // the caller.
        return when (intent.action) {
            NfcAdapter.ACTION_NDEF_DISCOVERED -> {
                // NDEF dispatch already puts the parsed URI in intent.data, so no tag I/O is
                // needed on this path.
                nfcListener?.onNfcRead(intent.data)
                dialog?.showSuccessAndDismiss()
                true
            }
            NfcAdapter.ACTION_TAG_DISCOVERED, NfcAdapter.ACTION_TECH_DISCOVERED -> {
                // Tag and tech intents are expected to carry EXTRA_TAG; the cast throws if it is
                // missing.
                onTagDiscovered(intent.getParcelableExtra<Parcelable>(NfcAdapter.EXTRA_TAG) as Tag)
                true
            }
            else -> false
        }
    }

    /**
     * Default implementation of enabling foreground NFC reading.
     */
    fun enableNfcForeground(activity: Activity, displayText: String?)
    {
        // Nothing is registered when NFC is off or the device has no adapter.
        if (NfcMessages.isNfcEnabled(activity)) {
            NfcAdapter.getDefaultAdapter(activity)?.let { adapter ->
                val intent = Intent(activity, this::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                val pendingIntent = PendingIntent.getActivity(
                    activity, 0, intent, PendingIntent.FLAG_IMMUTABLE)

                // Null filters and tech lists send every discovered tag to this activity while it
                // is in the foreground.
                adapter.enableForegroundDispatch(activity, pendingIntent, null, null)
                displayText?.let {
                    this.setDisplayText(activity, it)
                }

            }
        }
    }

    /**
     * Default implementation of enabling writing to an NFC tag.
     */
    fun enableTagWriting(activity: Activity, content: String, displayText: String) {

        NfcAdapter.getDefaultAdapter(activity)?.let { adapter ->
            val intent = Intent(activity, this::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            val pendingIntent = PendingIntent.getActivity(
                activity, 0, intent, PendingIntent.FLAG_IMMUTABLE)

            // While writing, dispatch is narrowed to TAG_DISCOVERED intents from NfcA tags.
            val ndef = IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
            }
            adapter.enableForegroundDispatch(
                activity,
                pendingIntent,
                arrayOf(ndef),
                arrayOf(arrayOf(NfcA::class.java.name)))

            // The message is stored so writeTag can use it once a tag is available.
            ndefMessage = NfcMessages.createUriMessage(Uri.parse(content))
            setDisplayText(activity,displayText)
        }
    }

    /**
     * Default implementation of disabling reading/writing from/to NFC tags.
     */
    fun disableForeground(activity: Activity) {
        NfcAdapter.getDefaultAdapter(activity)?.let {
            // Android requires this before the activity leaves the foreground, paired with the
            // enable call.
            it.disableForegroundDispatch(activity)
        }
    }

    /**
     * Default implementation of writing to an NFC tag.
     */
    fun writeTag() {

        // Does nothing unless both a tag and a message to write are present.
        if (tag != null && ndefMessage != null) {

            try {
                // Ndef.get is null for a tag that is not NDEF formatted.
                val ndef = Ndef.get(tag)
                if (ndef == null) {
                    AppLog.debug("NfcActions", "Tag is not NDEF formatted")
                    nfcListener?.onNfcWriteResult(false, "Tag is not NDEF formatted")
                    return
                }
                ndef.connect()

                if (!ndef.isWritable) {
                    AppLog.debug("NfcActions", "Tag is not writable")
                    nfcListener?.onNfcWriteResult(false, "Tag is not writable")
                    return
                }

                // Writing replaces whatever NDEF content the tag already holds.
                ndef.writeNdefMessage(ndefMessage)
                ndef.close()
            } catch (e: IOException) {
                AppLog.warningWithObject("NfcActions", "Exception writing NFC Tag", e)
                nfcListener?.onNfcWriteResult(false, "IOException writing to tag")
                return
            }

            dialog?.showSuccessAndDismiss()

            nfcListener?.onNfcWriteResult(true, "")
        }
    }

    /**
     * Implementation of handling the creation and display of the contextual NFC dialog.
     */
    fun showScanDialog(activity: Activity, displayText: String) {
        dialog = NfcAlertDialog(activity, displayText)
        // Cancel stops foreground dispatch so no further tags reach the activity.
        dialog?.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", null) { _, _ ->
            NfcAdapter.getDefaultAdapter(activity).disableForegroundDispatch(activity)
        }
        dialog?.show()
    }

    companion object {

        /**
         * Uses both device NFC state and [SharedPreferences] for NFC enabled state to determine
         * if it should show in the user application
         */
        fun isNfcEnabledForUser(activity: Activity, sharedPreferences: SharedPreferences): Boolean =
            run {
                // A device with no NFC adapter counts as disabled.
                val deviceEnabled = NfcAdapter.getDefaultAdapter(activity)?.isEnabled ?: false

                // The preference stores an opt-out, so it is negated; when it is absent NFC stays
                // enabled.
                val appEnabled = !sharedPreferences.getBoolean(
                    "disableOnlineTimeTransferNFC",
                    false
                )

                deviceEnabled && appEnabled
            }
    }
}
