/*
 * Refreshes the chat by delegating to the view model's repository.
 */
package com.welnolor.mobilechat.viewmodels

internal suspend fun refreshChat(viewModel: ChatViewModel) {
    viewModel.chatRepository.refresh()
}
