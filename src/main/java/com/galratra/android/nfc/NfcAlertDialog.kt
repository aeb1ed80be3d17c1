/*
 * Shows a non-cancellable NFC scan dialog with the given message and a looping animation, and
 * later swaps in a success animation before closing itself. onCreate must run, meaning the dialog
 * must already be shown, before showSuccessAndDismiss is called, since that method reads the
 * lateinit imageView.
 */
package com.galratra.android.nfc

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.welnolor.wiselymobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NfcAlertDialog(context: Context, private val displayMessage: String) : AlertDialog(context) {
    lateinit var textView: TextView
    lateinit var imageView: ImageView
    private val job = Job()
    /**
     * Coroutines launched in this scope run on the main thread, so the delayed dismiss happens on
     * the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onCreate(savedInstanceState: Bundle?) {
        val view = LayoutInflater.from(context).inflate(R.layout.nfc_dialog, null)
        textView = view.requireViewById<TextView>(R.id.nfc_dialog_text)
        textView.text = displayMessage
        imageView = view.requireViewById<ImageView>(R.id.nfc_icon_image)

        // Initialize and start the looping animation immediately
        val animation = AnimatedVectorDrawableCompat.create(context, R.drawable.nfc_scan)
        if (animation != null) {
            imageView.setImageDrawable(animation)

            // Keep the animation running indefinitely
            animation.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                // Posting the restart defers it until this end callback has returned, instead of
                // starting the drawable again from inside the callback.
                override fun onAnimationEnd(drawable: android.graphics.drawable.Drawable?) {
                    // Restart the animation whenever it ends
                    imageView.post {
                        animation.start()
                    }
                }
            })

            animation.start()
        }

        // setView must come before super.onCreate, which builds the dialog content from the view
        // set here.
        setView(view)
        setCancelable(false)
        super.onCreate(savedInstanceState)

    }

    // Call this method when you want to switch from looping to success animation
    fun showSuccessAndDismiss() {
        val successAnimation =
            AnimatedVectorDrawableCompat.create(context, R.drawable.nfc_success_animation)

        if (successAnimation != null) {
            imageView.setImageDrawable(successAnimation)
            successAnimation.start()
        }

        // Dismiss the dialog after a two-second delay
        scope.launch {
            // Waits 2000 ms without blocking the main thread, giving the success animation time to
            // play before the dialog closes.
            delay(2000)
            this@NfcAlertDialog.dismiss()
        }
    }
}
