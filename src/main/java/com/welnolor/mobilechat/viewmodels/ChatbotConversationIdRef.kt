package com.welnolor.mobilechat.viewmodels

import com.welnolor.mobilechat.models.ADPChatSession

/**
 * A wrapper class around [ADPChatSession] that reads and writes the chatbotConversationId property.
 *
 * @property session The current [ADPChatSession].
 */

internal class ChatbotConversationIdRef(private val session: ADPChatSession) {

    /**
     * Nothing is cached here; every read and write goes straight to the wrapped session.
     */
    var chatbotConversationId: String
        get() = session.chatbotConversationId
        set(value) {
            session.chatbotConversationId = value
        }
}
