package com.galratra.android.ui

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Asks the user to confirm who they are (the device's lock screen credential) before a request
 * that needs elevated access: a PDF (ActionPlugin, request 1111) or a REST call (RESTPlugin). On
 * success the caller's extras come back with RESULT_OK, so it can go on with the same request;
 * a device without a lock screen, or a cancel, answers RESULT_CANCELED.
 */
class ElevatedAuthActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            return
        }
        val keyguard = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        val confirm = if (keyguard?.isDeviceSecure == true) {
            @Suppress("DEPRECATION")
            keyguard.createConfirmDeviceCredentialIntent(
                localizedStrings.getLocalizedString("AND_ElevatedAuth_Title", "Confirm it's you"),
                localizedStrings.getLocalizedString("AND_ElevatedAuth_Message", "This content needs you to sign in again.")
            )
        } else {
            null
        }
        if (confirm == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else {
            startActivityForResult(confirm, REQUEST_CONFIRM_CREDENTIAL)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CONFIRM_CREDENTIAL) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, Intent().putExtras(intent))
            } else {
                setResult(Activity.RESULT_CANCELED, Intent().putExtras(intent))
            }
            finish()
        }
    }

    companion object {
        private const val REQUEST_CONFIRM_CREDENTIAL = 41
    }
}
