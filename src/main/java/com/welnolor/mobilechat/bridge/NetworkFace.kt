package com.welnolor.mobilechat.bridge

import com.welnolor.mobilechat.ADPChat

/**
 * The host's network stack as the chat uses it (ADPNetworkManager in the app): one HTTP call to the
 * chat server, answered with the body stream or an error.
 */
interface NetworkFace {
    fun doChatRequest(
        url: String,
        headerFields: Map<String, String>,
        method: ADPChat.HTTPMethod,
        body: String
    ): ADPChat.NetworkRequestResult
}
