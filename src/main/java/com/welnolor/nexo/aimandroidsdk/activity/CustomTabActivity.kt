/*
 * Shows the custom tab sign-in and passes its redirect back. With no intent data, onCreate asks
 * AimSdk to open the tab. A redirect URI from onCreate or onNewIntent goes to SchemeActivity
 * through a result launcher, and a RESULT_OK result finishes this activity. The redirected flag is
 * read by onResume and pushed to the helper in onStart; it finishes the activity when it resumes
 * with no redirect since the last resume.
 */
package com.welnolor.nexo.aimandroidsdk.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import app.result.IntentResultContract
import aim.sdk.AimSdk
import aim.sdk.BiometricLayouts
import aim.sdk.BiometricThemes

class CustomTabActivity : AppCompatActivity() {

    /**
     * Clearing the flag here stops the onResume that follows onNewIntent from finishing the
     * activity before SchemeActivity's result arrives.
     */
    private fun redirect(uri: Uri) {
        redirected = false
        val data = SchemeActivity.createIntent(context = this, uri = uri)
        Log.d("AIM-SDK", "Redirecting intent data.")
        resultLauncher.launch(data)
    }

    private fun handleActivityResult(activity: CustomTabActivity, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data
            Log.d("AIM-SDK", "Finishing custom tab activity when resut is OK.")
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(BiometricThemes.transparentTheme)
        setContentView(BiometricLayouts.customTabLayout)
        if (intent?.data != null) {
            redirect(intent.data!!)
        } else {
            Log.d("AIM-SDK", "Opening custom tab.")
            AimSdk.getInstance().customTabActivityHelper.setRedirected(false)
            AimSdk.getInstance().launchCustomTab()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.data != null) {
            redirect(intent.data!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // The resume after onCreate only arms the flag. A later resume with no redirect in
        // between, such as after closing the tab, finishes the activity.
        if (redirected) {
            Log.d("AIM-SDK", "Finishing custom tab activity when resume.")
            finish()
        }
        redirected = true
    }

    override fun onStart() {
        super.onStart()
        AimSdk.getInstance().customTabActivityHelper.setRedirected(redirected)
    }
    private var redirected: Boolean = false

    /**
     * Registered at construction, because registerForActivityResult must be called before the
     * activity reaches STARTED.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        IntentResultContract(),
    ) { handleActivityResult(this, it) }
}
