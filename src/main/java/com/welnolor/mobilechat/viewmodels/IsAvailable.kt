package com.welnolor.mobilechat.viewmodels

import com.welnolor.mobilechat.models.ChatConfig

/**
 * Forward the LiveAgent availability status.
 *
 * @param subject The chat config to check availability for.
 * @return true if LiveAgent is available, false otherwise.
 */
internal suspend fun ChatViewModel.isAvailable(subject: ChatConfig): Boolean =
    chatRepository.checkAvailability(subject)
