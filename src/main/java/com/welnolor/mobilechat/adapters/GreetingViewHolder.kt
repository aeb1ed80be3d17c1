/*
 * Turns a greeting message's JSON body into three binding variables: whether to show the intro
 * text, the greeting text, and the intro text.
 */
package com.welnolor.mobilechat.adapters

import androidx.databinding.ViewDataBinding
import com.welnolor.mobilechat.BR
import com.welnolor.mobilechat.models.ADPChatMessage
import org.json.JSONObject

/**
 * This class binds data to GreetingWidget
 */
class GreetingViewHolder(private val binding: ViewDataBinding) : ChatViewHolder(binding.root) {
    override fun bind(message: ADPChatMessage) {
        // A null body becomes an empty object, so each lookup below falls back to its default of
        // false or an empty string.
        val jsonObject = if (message.body == null) JSONObject() else JSONObject(message.body!!)
        binding.setVariable(BR.show_intro_text, jsonObject.optBoolean("show_intro_text", false))
        binding.setVariable(BR.greeting_text, jsonObject.optString("greetingText", ""))
        binding.setVariable(BR.intro_text, jsonObject.optString("introText", ""))
    }
}
