/*
 * Drives the biometric prompt and a progress dialog through a singleton that keeps its state
 * between calls. start launches BiometricActivity and stores the callback, the main-thread
 * executor and the prompt info; show then builds and runs the prompt on the activity it is given.
 * show must come after start, because the !! checks on executor, authCallback and promptInfo throw
 * otherwise. stateListener turns BrokerAction values into dialog updates.
 */
package analytics

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import aim.sdk.R
import broker.auth.BrokerAction
import com.welnolor.nexo.aimandroidsdk.activity.BiometricActivity
import java.util.concurrent.Executor

internal object BiometricLauncher {

    private var progressDialog: ProgressDialog? = null

    private fun Context.updateDialog(action: BrokerAction?) {
        when (action) {
            BrokerAction.SHOW -> {
                // Each SHOW replaces the stored reference with a new cancelable, indeterminate
                // dialog, so an earlier dialog that was never closed can no longer be dismissed
                // through this object.
                progressDialog = ProgressDialog.show(this,"Login", "${getString(R.string.login_dialog_message)} \n ${getString(R.string.login_dialog_detail)}", true, true);
            }
            // CLOSE tolerates a missing dialog, but any other value, including null, dismisses
            // through !! and throws if no dialog was ever shown.
            BrokerAction.CLOSE -> progressDialog?.dismiss();
            else -> progressDialog!!.dismiss();
        }
    }

    private var activity: AppCompatActivity? = null
    private var prompt: BiometricPrompt? = null
    private var promptInfo : BiometricPrompt.PromptInfo? = null
    private var authCallback: BiometricPrompt.AuthenticationCallback? = null
    private var executor: Executor? = null

    @JvmStatic
    fun show(activity: AppCompatActivity) {
        this.activity = activity
        // The prompt is bound to the given activity, and the activity is stored so that dismiss
        // can finish it later.
        prompt = BiometricPrompt(activity, executor!!, authCallback!!)
        prompt!!.authenticate(promptInfo!!)
    }

    fun dismiss() {
        // If show never ran, activity is null and dismiss does nothing. Otherwise it finishes the
        // activity and cancels any running authentication.
        activity?.let {
            it.finish();
            prompt?.cancelAuthentication()
        }
    }

    fun start(clientActivityContext: Context, callback: BiometricPrompt.AuthenticationCallback?) {
        clientActivityContext.startActivity(Intent(clientActivityContext, BiometricActivity::class.java))
        this.authCallback = callback
        this.executor = ContextCompat.getMainExecutor(clientActivityContext)
        // The prompt title is the device id, and its subtitle and negative-button text come from
        // string resources.
        this.promptInfo = BiometricPrompt.PromptInfo.Builder().setAllowedAuthenticators(15).setTitle(DeviceIdProvider.getDeviceId(clientActivityContext)).setSubtitle(clientActivityContext.getString(R.string.prompt_message)).setNegativeButtonText(clientActivityContext.getString(R.string.prompt_detail)).build()
    }

    @JvmStatic
    fun stateListener(clientActivityContext: Context): Consumer<BrokerAction> {
        // The returned Consumer captures the context, so each BrokerAction shows or dismisses the
        // dialog on that context.
        return Consumer { clientActivityContext.updateDialog(it) }
    }

}
