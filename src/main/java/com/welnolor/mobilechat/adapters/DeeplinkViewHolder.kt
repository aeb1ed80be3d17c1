/*
 * Reads a link and a title from a deeplink message's JSON body and passes both to the row's data
 * binding.
 */
package com.welnolor.mobilechat.adapters

import androidx.databinding.ViewDataBinding
import com.welnolor.mobilechat.BR
import com.welnolor.mobilechat.models.ADPChatMessage
import com.welnolor.mobilechat.utils.parseJSONObject

/**
 * This class binds data to DeeplinkWidget
 */
class DeeplinkViewHolder(private val binding: ViewDataBinding) : ChatViewHolder(binding.root) {
    override fun bind(message: ADPChatMessage) {
        // Both stay empty when the body is null or fails to parse; optString also yields an empty
        // string for a missing key.
        var link: String? = ""
        var title: String? = ""
        message.body?.run {
            parseJSONObject(this, tag = "ChatViewHolders")?.run {
                link = this.optString("link")
                title = this.optString("title")
            }
        }
        binding.setVariable(BR.title, title)
        binding.setVariable(BR.link, link)
    }
}
