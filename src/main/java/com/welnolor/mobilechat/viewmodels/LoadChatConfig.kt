package com.welnolor.mobilechat.viewmodels

// Wrapper function for chatRepository.getChatConfig()
internal fun ChatViewModel.loadChatConfig() {
    // Passes null as the argument, and any return value is discarded.
    chatRepository.getChatConfig(null)
}
