package com.welnolor.mobilechat.bridge

/**
 * The host's document viewer as the chat uses it (app/flutter's FlutterManager in the app): opens a
 * document link from a chat message.
 */
interface FlutterFace {
    fun openDocumentRequest(url: String, mimeType: String, filename: String?)
}
