package com.welnolor.mobilechat.viewmodels

// Wrapper function for chatRepository.getChannels()
internal fun ChatViewModel.loadChannels() {
    // This is not a suspend call, and whatever getChannels returns is discarded.
    chatRepository.getChannels()
}
