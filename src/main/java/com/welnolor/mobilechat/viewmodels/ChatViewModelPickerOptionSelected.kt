/*
 * Removes the "options" key from a message's JSON body and saves the updated message through the
 * repository; a null or unparsable body changes nothing.
 */
package com.welnolor.mobilechat.viewmodels

import com.welnolor.mobilechat.models.ADPChatMessage
import com.welnolor.mobilechat.utils.parseJSONObject

internal suspend fun pickerOptionSelected(
    msg: ADPChatMessage,
    viewModel: ChatViewModel
) {
    msg.body?.let { body ->
        parseJSONObject(body, "ChatViewModel")?.let { json ->
            json.remove("options")
            msg.body = json.toString()
            viewModel.chatRepository.updateMessage(msg)
        }
    }
}
