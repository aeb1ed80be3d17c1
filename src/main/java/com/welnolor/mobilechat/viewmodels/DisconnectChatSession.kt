package com.welnolor.mobilechat.viewmodels

/* Disconnect the current chat session through the repository */
internal fun ChatViewModel.disconnectChatSession() {
    // This is not a suspend call, so it runs on the caller's thread without a dispatcher switch.
    chatRepository.disconnectChatSession()
}
