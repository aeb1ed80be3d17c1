/*
 * Holds the mutable state of one chat session: ids, tokens, endpoint URLs, configuration, and the
 * flags for agent, bot and survey handling. Each lateinit property must be assigned before it is
 * read, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.welnolor.mobilechat.models

import java.util.Date
import java.util.HashSet
import java.util.UUID

import org.json.JSONObject

data class ADPChatSession(@Volatile var nextPosition: Int = 1) {
    /**
     * A random UUID followed by the date string, so each session gets its own id.
     */
    var chatId = UUID.randomUUID().toString() + Date().toString()
    lateinit var chatName: String
    lateinit var genesysChatId: String
    lateinit var token: String
    var availability: Availability? = null
    var chatConfig: ChatConfig? = null
    var orchNotificationSession: Boolean? = null
    var updatedSubjectChatConfig:ChatConfig? = null
    var liveAgentJoined:Boolean = false
    var textInputEnabled:Boolean = true
    var alias:Int = 0
    lateinit var userId: String
    var agentNames = HashSet<String>()
    var chatEnded = false
    lateinit var nickname: String
    var channels: Channels? = null
    var queueStats:QueueStats? = null
    lateinit var secureKey: String
    var survey: Survey? = null
    var numberOfMessages = 0
    var shouldShowSurvey = true
    lateinit var chatbotConversationId: String
    var chatBotConfiguration:String = ""
    var chatBotContextConfiguration:JSONObject? = null
    /**
     * Starts as a JSON object whose attachData entry is an empty object.
     */
    var chatBotContext:JSONObject = JSONObject("{\"attachData\": {}}")
    var chatBotOutput:String = "{}"
    var transferToAgent:Boolean = false
    lateinit var chatAPIBaseUrl: String
    lateinit var jwtAPIUrl: String
    var chatContextConfig:JSONObject? = null

    /**
     * Returns true only while transferToAgent is false and chatConfig is non-null with a non-null
     * chatBotServiceName. A null chatConfig gives false, and once transferToAgent is set to true
     * the result is false whatever the config holds.
     */
    fun isChatBot(): Boolean {
        return !transferToAgent && this.chatConfig?.chatBotServiceName != null
    }
}
