/*
 * Builds ChatViewModel instances for a ViewModelProvider and hands each one the factory's
 * ChatRepository; any other requested class makes create throw IllegalStateException.
 */
package com.welnolor.mobilechat.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welnolor.mobilechat.repository.ChatRepository

class ChatViewModelFactory(
    private val chatRepository: ChatRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for any supertype of ChatViewModel also passes this check.
        if (modelClass.isAssignableFrom(ChatViewModel::class.java)) {
            return ChatViewModel(chatRepository) as T
        }
        throw IllegalStateException("Unrecognized ViewModel in ChatViewModelFactory.create()")
    }
}
