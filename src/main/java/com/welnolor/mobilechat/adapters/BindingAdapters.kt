/*
 * Data-binding adapters for chat rows. One decodes a Base64 contact image off the main thread,
 * crops it round, and falls back to a generated initials avatar when there is no image data. The
 * other sets a movement method on a TextView so the links in its text respond to taps.
 */
package com.welnolor.mobilechat.adapters

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.method.LinkMovementMethod
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welnolor.mobilechat.utils.ChatLog
import com.welnolor.mobilechat.utils.buildDefaultAvatar
import com.welnolor.mobilechat.utils.getRoundedCroppedBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BindingAdapters {

    private const val TAG = "BindingAdapters"

    // Set contact thumbnail for agent/contact marker
    @BindingAdapter("contactImageBitmap", "contactName")
    @JvmStatic
    fun setContactImageBitmap(view: ImageView, userInitials: String, imageData: String?) {
        // The work is tied to the view's lifecycle scope, so it is cancelled when that owner is
        // destroyed. If no lifecycle owner is found, nothing is launched and the image stays as it
        // was.
        view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            try {
                // Decoding and cropping run on the IO dispatcher, and the result is set on the
                // view after the coroutine returns to the scope's main-thread context.
                val decodedBitmap: Bitmap? = withContext(Dispatchers.IO) {
                    if (!imageData.isNullOrBlank()) {
                        val decodedString: ByteArray = Base64.decode(imageData, Base64.DEFAULT)
                        // decodeByteArray returns null for bytes that are not a valid image, so
                        // decodedBitmap becomes null and setImageBitmap clears the view.
                        val bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                        bitmap?.getRoundedCroppedBitmap()
                    } else {
                        view.context.buildDefaultAvatar(userInitials)
                    }
                }
                view.setImageBitmap(decodedBitmap)
            } catch (e: IllegalArgumentException) {
                // Base64.decode throws IllegalArgumentException on malformed input such as bad
                // padding; only that exception is caught here and logged.
                ChatLog.e(TAG, "error setting bitmap: "+e.message)
            }
        }
    }
    @BindingAdapter("linkMovementMethod")
    @JvmStatic
    fun setLinkMovementMethod(view: TextView, linkMovementMethod: LinkMovementMethod?) {
        // A null argument leaves the view's existing movement method unchanged.
        linkMovementMethod?.let {
            view.movementMethod = it
        }
    }
}
