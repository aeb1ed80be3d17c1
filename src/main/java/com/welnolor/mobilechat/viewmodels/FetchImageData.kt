/*
 * Fetches an image stream on the IO dispatcher and passes it, or null on failure, to a callback.
 */
package com.welnolor.mobilechat.viewmodels

import com.welnolor.mobilechat.utils.ChatLog
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Retrieve the image data stream with the given image URL
internal suspend fun ChatViewModel.fetchImageData(
    imageUrl: String,
    resultCallback: ((InputStream?) -> Unit)
) {
    // The repository fetch runs on the IO dispatcher, off the caller's thread.
    val result = withContext(Dispatchers.IO) { fetchImage(imageUrl) }
    if (result.isSuccess) {
        val imageData = if (result.isFailure) null else result.getOrNull()
        resultCallback(imageData)
    } else {
        ChatLog.e("ChatViewModel", "Error retrieving image!  " + result.exceptionOrNull())
        // A failed fetch still calls the callback, so the caller always gets an answer.
        resultCallback(null)
    }
}
