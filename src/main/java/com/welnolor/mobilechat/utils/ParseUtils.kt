/*
 * Gson round-trip helpers for the Availability, Channels and ChatConfig models. Each helper takes
 * the caller's Gson instance, so that instance's configuration applies to both reading and
 * writing.
 */
package com.welnolor.mobilechat.utils

import com.welnolor.mobilechat.models.Availability
import com.welnolor.mobilechat.models.Channels
import com.welnolor.mobilechat.models.ChatConfig
import com.google.gson.Gson

//DeSerialization start

fun deserializeAvailability(gson: Gson, responseJson: String): Availability {
    // Malformed JSON raises Gson's JsonSyntaxException to the caller rather than being logged and
    // turned into null as in JSONUtils.
    return gson.fromJson(responseJson, Availability::class.java)
}

fun deserializeChannels(gson: Gson, responseJson: String): Channels {
    return gson.fromJson(responseJson, Channels::class.java)
}

fun deserializeChatConfig(gson: Gson, responseJson: String): ChatConfig {
    return gson.fromJson(responseJson, ChatConfig::class.java)
}


//DeSerialization ends

//Serialization starts

fun serializeAvailability(gson: Gson, availability: Availability): String {
    // Passing the class serializes by the declared type rather than the runtime type of a subclass
    // instance.
    return gson.toJson(availability, Availability::class.java)
}

fun serializeChannels(gson: Gson, channels: Channels): String {
    return gson.toJson(channels, Channels::class.java)
}

fun serializeChatConfig(gson: Gson, chatConfig: ChatConfig): String {
    return gson.toJson(chatConfig, ChatConfig::class.java)
}

//Serialization ends
