package com.welnolor.mobilechat.viewmodels

// Start the chatbot service for continueChatBotService()
internal suspend fun ChatViewModel.continueChatBotServiceSuccess(): Boolean {
    // The repository's Boolean result is returned to the caller unchanged.
    return chatRepository.startChatBotService()
}
