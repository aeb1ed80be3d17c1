/*
 * Shows the fingerprint prompt and lets the auth flow switch it between hint, error, success,
 * password-fallback and new-enrolment looks. onCreate binds the lateinit views and fills them with
 * localized text chosen by confirmation, so every show method must run after the dialog has been
 * created or it throws. showError turns the status red and posts errorResetRunnable on the status
 * view, which restores the hint after 1600 ms. The state field decides whether the second button
 * dismisses or cancels.
 */
package biometric

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.util2.AppLog
import com.welnolor.wiselymobile.R
import localization.LocalizationManager

internal class FingerprintDialog(
    context: Context,
    private var confirmation: Boolean,
    private var allowDisableButton: Boolean,
    private val localizationManager: LocalizationManager
) : Dialog(
    context,
    android.R.style.Theme_Material_Light_Dialog
) {

    /**
     * Changed only by showNewFingerprintEnrolled; read in onCreate and by the second button's
     * click handler.
     */
    private var state = DialogState.FINGERPRINT

    enum class DialogState {
        FINGERPRINT, NEW_FINGERPRINT_ENROLLED
    }

    /**
     * Undoes showError: it restores the hint colour, the touch-sensor text and the starting icon.
     */
    private var errorResetRunnable: Runnable = Runnable {
        mErrorTextView.setTextColor(
            mErrorTextView.resources
                .getColor(R.color.hint_color, null)
        )
        mErrorTextView.text = localizationManager
            .getLocalizedStringById(
                "AND_touchSensor",
                R.string.fingerprint_hint
            )
        // icon shown before any error
        mIcon.setImageResource(2131231391)
    }
    private lateinit var mCancelButton: Button
    private lateinit var mSecondDialogButton: Button
    private lateinit var mDisableButton: Button
    private lateinit var mIcon: ImageView
    private lateinit var mErrorTextView: TextView
    private lateinit var mDescription: TextView

    fun showSecondDialogButton(error: CharSequence) {
        showError(error)
        // The isShown check limits the swap to the first failure. In confirmation mode the second
        // button is never revealed here, so the disable button stays as onCreate left it.
        if (!mSecondDialogButton.isShown && !confirmation) {
            mSecondDialogButton.visibility = View.VISIBLE
            mDisableButton.visibility = View.GONE
        }
    }

    fun showSuccess(message: String) {
        // Both buttons are disabled so the user cannot cancel while the success state stays on
        // screen before dismissal.
        mCancelButton.isEnabled = false
        mSecondDialogButton.isEnabled = false
        mIcon.setImageResource(R.drawable.ic_fingerprint_success)
        mErrorTextView.setTextColor(mErrorTextView.resources.getColor(R.color.success, null))
        mErrorTextView.text = message
    }

    fun showError(error: CharSequence) {
        mIcon.setImageResource(R.drawable.ic_fingerprint_error)
        mErrorTextView.text = error
        mErrorTextView.setTextColor(
            mErrorTextView.resources
                .getColor(
                    R.color.error,
                    null
                )
        )
        // Removing the pending reset first restarts the timer. For example, errors at 0 ms and
        // 1000 ms keep the red state until 2600 ms instead of clearing it at 1600 ms.
        mErrorTextView.removeCallbacks(errorResetRunnable)
        mErrorTextView.postDelayed(errorResetRunnable, 1600)
    }

    fun showNewFingerprintEnrolled() {
        state = DialogState.NEW_FINGERPRINT_ENROLLED
        mDescription.text = localizationManager
            .getLocalizedStringById(
                "AND_newFingerprintEnrolled",
                R.string.new_fingerprint_enrolled_description
            )
        // Only the description and the second button stay visible, and in this state the second
        // button dismisses instead of cancelling.
        mCancelButton.visibility = View.GONE
        mSecondDialogButton.visibility = View.VISIBLE
        mIcon.visibility = View.GONE
        mErrorTextView.visibility = View.GONE
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.fingerprint_dialog_container)
        val title: String
        val description: String
        if (confirmation) {
            title = localizationManager
                .getLocalizedStringById(
                    "AND_fingerprintConfrimation",
                    R.string.fingerprint_confirmation
                )
            description = localizationManager
                .getLocalizedStringById(
                    "AND_fingerprintConfirmationDialogueDescription",
                    R.string.fingerprint_confirmation_description
                )
        } else {
            title = localizationManager
                .getLocalizedStringById(
                    "AND_fingerprintLogin",
                    R.string.fingerprint_sign_in
                )
            description = localizationManager
                .getLocalizedStringById(
                    "AND_fingerprintDialogueDescription",
                    R.string.fingerprint_description
                )
        }
        this.setTitle(title)
        // requireViewById throws if the layout lacks the id, so a layout change fails here rather
        // than later.
        mCancelButton = requireViewById<Button>(R.id.cancel_button)
        mCancelButton.setOnClickListener { cancel() }
        mSecondDialogButton = requireViewById<Button>(R.id.second_dialog_button)
        mSecondDialogButton.visibility = View.GONE
        // Only cancel runs the cancel listener; both paths end in dismissal.
        mSecondDialogButton.setOnClickListener {
            if (state == DialogState.NEW_FINGERPRINT_ENROLLED) {
                dismiss()
            } else {
                cancel()
            }
        }
        mDescription = requireViewById<TextView>(R.id.fingerprint_description)
        mIcon = requireViewById<ImageView>(R.id.fingerprint_icon)
        mErrorTextView = requireViewById<TextView>(R.id.fingerprint_status)
        mDescription.text = description
        mErrorTextView.text = localizationManager.getLocalizedStringById("AND_touchSensor", R.string.fingerprint_hint)
        mCancelButton.text = localizationManager.getLocalizedStringById("AND_cancel", dosh.core.arch.R.string.cancel)
        mSecondDialogButton.text = localizationManager.getLocalizedStringById("M03-GLB-30-enterPassword", R.string.enter_password)
        // This runs before the disable-button check, so the enrolled layout, which shows the
        // second button, also hides the disable button.
        if (state == DialogState.NEW_FINGERPRINT_ENROLLED) {
            showNewFingerprintEnrolled()
        }
        // Its click only logs.
        mDisableButton = requireViewById<Button>(R.id.disable_button)
        mDisableButton.setOnClickListener {
            AppLog.debug(tag, "Disable selected on fingerprint entry dialog")
        }
        //Show the disable button only when allowed, outside confirmation and while the second button is hidden.
        if (allowDisableButton && !confirmation && mSecondDialogButton.visibility != View.VISIBLE) {
            mDisableButton.visibility = View.VISIBLE
        } else {
            mDisableButton.visibility = View.GONE
        }
    }

    companion object {
        private const val tag = "FingerprintAuthDialogFragment"
    }

}
