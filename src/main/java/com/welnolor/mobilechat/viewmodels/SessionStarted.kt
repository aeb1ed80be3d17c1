package com.welnolor.mobilechat.viewmodels

import com.welnolor.mobilechat.models.ChatConfig

// Start the LiveAgent service for continueLiveAgentService()
internal suspend fun ChatViewModel.sessionStarted(subject: ChatConfig): Boolean =
    chatRepository.startLiveAgentService(subject)
