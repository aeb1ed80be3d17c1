package com.welnolor.mobilechat.viewmodels

import com.welnolor.mobilechat.models.ADPChatMessage
import org.json.JSONArray
import org.json.JSONObject

// Clear the selections in the message body and store the updated message
internal suspend fun ChatViewModel.completeEditSelectionList(message: ADPChatMessage) {
    // A null body skips the update entirely, and a body that is not a JSON object makes JSONObject
    // throw.
    val bodyJsonObject = message.body?.let { JSONObject(it) }
    if (bodyJsonObject != null) {
        bodyJsonObject.put("selections", JSONArray())
        message.body = bodyJsonObject.toString()
        chatRepository.updateMessage(message)
    }
}
