package com.welnolor.mobilechat.viewmodels

// Wrapper function for chatRepository.getToken()
internal fun ChatViewModel.loadToken() {
    // Called without suspending, and any result from getToken is not used.
    chatRepository.getToken()
}
