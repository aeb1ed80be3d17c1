/*
 * Binds an image message by showing a progress indicator, asking the view model for the image
 * named by the body's "source", and then showing the decoded bitmap, or a not-supported icon, when
 * the reply arrives. The holder remembers which source it is waiting for, so replies meant for an
 * earlier binding of a recycled row are dropped.
 */
package com.welnolor.mobilechat.adapters

import android.graphics.BitmapFactory
import android.view.View
import androidx.databinding.ViewDataBinding
import com.welnolor.mobilechat.R
import com.welnolor.mobilechat.databinding.ChatrowImageBinding
import com.welnolor.mobilechat.models.ADPChatMessage
import com.welnolor.mobilechat.utils.parseJSONObject
import com.welnolor.mobilechat.viewmodels.ChatViewModel

/**
 * This class binds data to LazyImage widget
 */
class LazyImageHolder(private val binding: ViewDataBinding, private val viewModel: ChatViewModel) : ChatViewHolder(binding.root) {
    /**
     * Source of the current binding, compared inside the fetch callback.
     */
    private var boundSource: String? = null

    override fun bind(message: ADPChatMessage) {
        // Cleared first so that a late reply for the previous message is ignored even when this
        // body yields no source.
        boundSource = null
        message.body?.run {
            parseJSONObject(this, tag = "ChatViewHolders")?.run {
                (binding as ChatrowImageBinding).apply {
                    imageView.visibility = View.GONE
                    progressIndicator.visibility = View.VISIBLE
                    optString("source")?.let { source ->
                        boundSource = source
                        viewModel.fetchImageData(source) {
                            // A reply for a source this holder no longer shows is ignored.
                            if (boundSource != source) return@fetchImageData
                            // A null stream shows the placeholder icon; otherwise the background
                            // is cleared before the bitmap is set.
                            it?.run {
                                imageView.background = null
                                imageView.setImageBitmap(BitmapFactory.decodeStream(this))
                            } ?: imageView.setBackgroundResource(R.drawable.ic_image_not_supported)

                            imageView.visibility = View.VISIBLE
                            progressIndicator.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
