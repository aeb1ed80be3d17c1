/*
 * Sends user text as an outgoing message: it is stored, counted in the session, and then routed to
 * either the live chat or the chatbot. After a chatbot reply, input enablement is copied from the
 * session, and an ended session ends the chat.
 */
package com.welnolor.mobilechat.viewmodels

import com.welnolor.mobilechat.models.ADPChatMessage
import com.welnolor.mobilechat.models.MessageType
import com.welnolor.mobilechat.utils.ChatLog
import java.util.Date

internal suspend fun sendUserMessage(
    message: String?,
    viewModel: ChatViewModel,
    option: String?
) {
    ChatLog.d("ChatViewModel","sendUserMessage($message)")

    // An explicit message takes priority over the input field's text; a null or blank result stops
    // here.
    var messageToSend = message ?: viewModel.messageText.value
    ChatLog.d("ChatViewModel","sendUserMessage() messageToSend = $messageToSend")

    if (messageToSend.isNullOrBlank()) return
    messageToSend = messageToSend.ifBlank { null } ?: return

    val repository = viewModel.chatRepository
    if (!viewModel.messageText.value.isNullOrBlank()) {
        viewModel.messageText.value = ""
    }

    val newMessage = ADPChatMessage(
        null,
        true,
        false,
        repository.chatSession.chatId,
        MessageType.BASIC_OUTGOING,
        Date(),
        messageToSend,
    )
    repository.insertMessage(newMessage)

    repository.chatSession.numberOfMessages = repository.chatSession.numberOfMessages.plus(1)

    if (!repository.chatSession.isChatBot()) {
        ChatLog.d("ChatViewModel", "isChatBot is false")
        repository.sendMessage(messageToSend)
        return
    } else {
        ChatLog.d("ChatViewModel", "isChatBot is true")
        // Double quotes are stripped before the text goes to the chatbot
        repository.chatBotMessages(
            messageToSend.filter { it != '\"' },
            option
        )
        viewModel._textInputEnabled.value = repository.chatSession.textInputEnabled
        if (repository.chatSession.chatEnded) viewModel.endChat()
    }

    // Reached only from the chatbot branch, and it continues only if the chatbot call left the
    // session no longer a chatbot session; the chat service then starts with a one-second refresh.
    if (repository.chatSession.isChatBot()) return

    ChatViewModel.refreshInterval = 1000L
    repository.chatbotKeepAlive(true)
    viewModel.initializeChatService()
}
