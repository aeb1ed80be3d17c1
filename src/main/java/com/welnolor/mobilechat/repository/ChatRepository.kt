/*
 * Runs a chat session against remote chat services and a local message store. It fetches channel
 * URLs, a token and the chat configuration, then either trades turns with a bot endpoint or polls
 * a live-agent transcript, and it turns each server item into a stored message that the UI reads
 * through getAllMessage. All session state lives in the shared chatSession object: each request
 * reads its URLs, ids and credentials there, and each response rewrites them. Calls therefore
 * depend on order; for example, getChannels stores the URLs that getToken and the chat requests
 * build on. Lifecycle and analytics callbacks report the start, transfer, end and survey steps.
 */
package com.welnolor.mobilechat.repository

import android.os.Build
import android.os.Handler
import android.os.Looper
import com.welnolor.mobilechat.ADPChat.BackgroundMessageHandler
import com.welnolor.mobilechat.ADPChat.ChatInteractionHandler
import com.welnolor.mobilechat.ADPChat.ChatLifecycleHandler
import com.welnolor.mobilechat.ADPChat.Configuration
import com.welnolor.mobilechat.ADPChat.HTTPMethod
import com.welnolor.mobilechat.ADPChat.NetworkRequestResult.Error
import com.welnolor.mobilechat.ADPChat.NetworkRequestResult.Success
import com.welnolor.mobilechat.analytics.ClickEvent
import com.welnolor.mobilechat.bridge.StaticConfiguration
import com.welnolor.mobilechat.database.MessageDao
import com.welnolor.mobilechat.models.ADPChatMessage
import com.welnolor.mobilechat.models.ADPChatSession
import com.welnolor.mobilechat.models.Availability
import com.welnolor.mobilechat.models.ChatConfig
import com.welnolor.mobilechat.models.MessageType
import com.welnolor.mobilechat.models.QueueStats
import com.welnolor.mobilechat.utils.ChatLog
import com.welnolor.mobilechat.utils.deserializeAvailability
import com.welnolor.mobilechat.utils.deserializeChannels
import com.welnolor.mobilechat.utils.deserializeChatConfig
import com.welnolor.mobilechat.utils.parseJSONObject
import com.welnolor.mobilechat.utils.serializeChatConfig
import com.google.gson.Gson
import java.io.InputStream
import java.net.URLEncoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the handlers, session, store and Gson instance that every method shares. The
 * non-suspending network methods block the calling thread while the interaction handler answers.
 * The suspending ones move their own work to Dispatchers.IO. Only refresh takes a lock.
 */
class ChatRepository(
    var interactionHandler: ChatInteractionHandler,
    var lifecycleHandler: ChatLifecycleHandler,
    var chatConfiguration: Configuration,
    private val messageHandler: BackgroundMessageHandler,
    val chatSession: ADPChatSession,
    private val messageDao: MessageDao,
    private val gson: Gson,
) {

    /**
     * Built once, at construction, from the profile and label; for example, profile P and label L
     * give "P/L". Later changes to chatConfiguration.chatProfile or chatLabel, such as the subject
     * switch in chatBotMessages, do not reach this analytics label.
     */
    private val profileDescription = analyticsProfileDescription(
        profile = chatConfiguration.chatProfile,
        label = chatConfiguration.chatLabel
    )

    // BOT MESSAGE VARIABLES
    val staticBox_Test_1 =
        "{\n                \"item_id\": 0,\n                \"response_type\": \"selectionlist\",\n                \"title\": \"Here's a component for TAM:\",\n                \"style\": \"selectable_box\",\n                \"remove_after_selection\": true,\n                \"selections\": [\n                    {\n                        \"selection_type\": \"option\",\n                        \"label\": \"Learn more\",\n                        \"value\": {\n                            \"input\": {\n                                \"text\": \"Adoption - Post Placement, approved\"\n                            }\n                        },\n                        \"box_settings\": {\n                            \"heading\": \"Adoption - Post Placement\",\n                            \"body\": \"12 Dec - 13 Dec 2022\",\n                            \"alert_type\": \"success\",\n                            \"alert_message\": \"Approved\"\n                        }\n                    },\n                    {\n                        \"selection_type\": \"option\",\n                        \"label\": \"Learn more\",\n                        \"value\": {\n                            \"input\": {\n                                \"text\": \"Example of Another Tile, cancelled\"\n                            }\n                        },\n                        \"box_settings\": {\n                            \"heading\": \"Example of Another Tile\",\n                            \"body\": \"28 Dec 2022 - 10 Jan 2023\",\n                            \"alert_type\": \"error\",\n                            \"alert_message\": \"Cancelled\"\n                        }\n                    },\n                    {\n                        \"selection_type\": \"option\",\n                        \"label\": \"Learn more\",\n                        \"value\": {\n                            \"input\": {\n                                \"text\": \"Here's Another Example of a Title, pending\"\n                            }\n                        },\n                        \"box_settings\": {\n                            \"heading\": \"Here's Another Example of a Title\",\n                            \"body\": \"25 Jan - 1 Feb 2023\",\n                            \"alert_type\": \"informational\",\n                            \"alert_message\": \"Pending\"\n                        }\n                    },\n                    {\n                        \"selection_type\": \"option\",\n                        \"label\": \"Learn more\",\n                        \"value\": {\n                            \"input\": {\n                                \"text\": \"This is the 4th and Final Request With a Very Very Long Title, pending\"\n                            }\n                        },\n                        \"box_settings\": {\n                            \"heading\": \"This is the 4th and Final Request With a Very Very Long Title\",\n                            \"body\": \"7 Mar - 8 Mar 2023\",\n                            \"alert_type\": \"informational\",\n                            \"alert_message\": \"Pending\"\n                        }\n                    }\n                ]\n            }"
    /**
     * Same shape as staticBox_Test_1, with longer texts, a warning alert, and a fifth selection
     * that has no box_settings, so it covers long content and an entry without a box.
     */
    val staticBox_Test_2 =
        "            {\n                \"item_id\": 0,\n                \"response_type\": \"selectionlist\",\n                \"title\": \"To learn more about the status of a particular request, select its title. You can view all other leave requests on your 'Time Off Dashboard'.\",\n                \"style\": \"selectable_box\",\n                \"remove_after_selection\": true,\n                \"selections\": [\n                    {\n                        \"selection_type\": \"option\",\n                        \"label\": \"Learn more\",\n                        \"value\": {\n                            \"input\": {\n                                \"text\": \"Adoption - Post Placement, approved\"\n                            }\n                        },\n                        \"box_settings\": {\n                            \"heading\": \"Adoption - Post Placement\",\n                            \"body\": \"12 Dec - 13 Dec 2022\",\n                            \"alert_type\": \"success\",\n                            \"alert_message\": \"Approved\"\n                        }\n                    },\n                    {\n                        \"selection_type\": \"option\",\n                        \"label\": \"Learn more\",\n                        \"value\": {\n                            \"input\": {\n                                \"text\": \"Example of Another Tile, cancelled\"\n                            }\n                        },\n                        \"box_settings\": {\n                            \"heading\": \"Example of Another Tile\",\n                            \"body\": \"28 Dec 2022 - 10 Jan 2023\",\n                            \"alert_type\": \"error\",\n                            \"alert_message\": \"Cancelled\"\n                        }\n                    },\n                    {\n                        \"selection_type\": \"option\",\n                        \"label\": \"Learn more\",\n                        \"value\": {\n                            \"input\": {\n                                \"text\": \"Here's Another Example of a Title, pending\"\n                            }\n                        },\n                        \"box_settings\": {\n                            \"heading\": \"Here's Another Example of a Title\",\n                            \"body\": \"25 Jan - 1 Feb 2023\",\n                            \"alert_type\": \"informational\",\n                            \"alert_message\": \"Pending\"\n                        }\n                    },\n                    {\n                        \"selection_type\": \"option\",\n                        \"label\": \"Learn more of a very longer message to take full length\",\n                        \"value\": {\n                            \"input\": {\n                                \"text\": \"This is the 4th and Final Request With a Very Very Long Title, pending\"\n                            }\n                        },\n                        \"box_settings\": {\n                            \"heading\": \"This is the 4th and Final Request With a Very Very Long Title\",\n                            \"body\": \"7 Mar - 8 Mar 2023 - longer date even dater\",\n                            \"alert_type\": \"warning\",\n                            \"alert_message\": \"Denied - Final Request With a Very Very Long Title\"\n                        }\n                    },\n                    {\n                        \"selection_type\": \"option\",\n                        \"label\": \"Time off dashboard\",\n                        \"value\": {\n                            \"input\": {\n                                \"text\": \"Time off dashboard\"\n                            }\n                        }\n                    }\n                ]\n            }\n"
    /**
     * Sample text item in the shape that the text branch of chatBotMessages reads.
     */
    val staticBox_Test_3 =
        "  {\n            \"response_type\": \"text\",\n            \"text\":\"This is a text message placed before the selection list object.\"\n        }"

    /**
     * Seconds since the epoch when chatStarted ran. It stays null until then, and while it is null
     * the closing analytics report an elapsed time of 0.
     */
    private var chatTimeStarted: Long? = null
    /**
     * Seconds since the epoch when surveyStarted ran. surveyIgnored and surveySubmitted subtract
     * it from the current second, and report 0 when it was never set.
     */
    private var surveyTimeStarted: Long? = null
    /**
     * Survey duration read from the chat config by isDurationHonored. While it is null,
     * isDurationMet returns true without asking the interaction handler.
     */
    var surveyDuration: Int? = null

    // Delayed messages are inserted in order on one background thread: Room refuses the main thread.
    private val delayedInserts = java.util.concurrent.Executors.newSingleThreadScheduledExecutor()

    /**
     * This method adds a message created by the SDK to the database.
     * delay is an accepted param if we want to add some delay in the message being added to the list, pass the delay in milliseconds.
     * A delay of -1 inserts the message right away without removing the typing messages.
     */
    private fun addMessage(message: ADPChatMessage, delay: Long = 0L) {

        // Positive delays run later on the single scheduler thread, so the delayed messages from
        // one response come out in delay order. For example, delays 0, 1500 and 3000 insert one
        // message now and the others 1.5 s and 3 s later. The call returns at once, so the caller
        // never waits for the delayed inserts.
        if (delay > 0L) {

            delayedInserts.schedule(
                Runnable {
                    // Deleting typing rows just before the insert removes the typing indicator at
                    // the moment its replacement appears. A typing message scheduled this way is
                    // itself deleted by the next delayed insert.
                    messageDao.deleteAllMessagesOfType(MessageType.TYPING.value)

                    // At the end insert the message to the database and the UI will be updated
                    messageDao.insert(message)
                }, delay, java.util.concurrent.TimeUnit.MILLISECONDS
            )
        } else if (delay == -1L) {
            // This is the only path that inserts without deleting typing rows already in the
            // store.
            messageDao.insert(message)
        } else {
            // Zero, and any negative delay other than -1, land here. Stored typing rows are
            // deleted and the message is inserted on the calling thread right away.
            messageDao.deleteAllMessagesOfType(MessageType.TYPING.value)

            // At the end insert the message to the database and the UI will be updated
            messageDao.insert(message)
        }
    }

    /**
     * This method is being use on the chatBotMessages method.
     * This method takes the last message (only basic text for now), add the inline control (the link) and
     * append it to the message. When there is no message yet, a new message holding the control is added.
     */
    private fun appendInlineControl(
        addingMessages: ArrayList<Pair<ADPChatMessage, Long>>,
        control: JSONObject,
        delay: Long
    ): ArrayList<Pair<ADPChatMessage, Long>> {
        // When earlier messages exist, only the last one can take the control, and only if it is
        // BASIC_INCOMING with a body that parses as a JSON object. Otherwise the list comes back
        // unchanged and the control is not shown anywhere.
        if (addingMessages.size > 0) {
            val message = addingMessages[addingMessages.size - 1].first
            // The last entry's delay is kept, so rewriting the pair does not change when that
            // message is inserted.
            val longValue = addingMessages[addingMessages.size - 1].second

            if (message.type == MessageType.BASIC_INCOMING) {
                val body = message.body
                if (body != null) {
                    val json = parseJSONObject(body, TAG)
                    if (json != null) {
                        // An existing inlineControls array is extended, so several links in one
                        // response pile up on the same message in arrival order; two appends give
                        // an array of two controls.
                        if (json.has("inlineControls")) {
                            val inlineControls = json.getJSONArray("inlineControls")
                            inlineControls.put(control)
                            json.put("inlineControls", inlineControls)
                        } else {
                            val inlineControls = JSONArray()
                            inlineControls.put(control)
                            json.put("inlineControls", inlineControls)
                        }
                        // The message object is the same one the list entry holds, so the new body
                        // is already in place. Writing the pair back keeps the list entry in step
                        // either way.
                        message.body = json.toString()
                        addingMessages[addingMessages.size - 1] = Pair(message, longValue)
                        return addingMessages
                    }
                }
            }
        } else {
            // With no earlier message in this response, a carrier message with an empty body holds
            // the control. It uses the caller's delay, so it lines up with the pause timer.
            val body = JSONObject()
            body.put("body", "")
            body.put("inlineControls", JSONArray().put(control))
            val linkMsg = ADPChatMessage(
                messageId = null,
                isMine = false,
                chatId = chatSession.chatId,
                type = MessageType.BASIC_INCOMING,
                date = Date(),
                body = body.toString()
            )
            // The list is changed in place, which is why the callers in chatBotMessages ignore the
            // return value.
            addingMessages.add(Pair(linkMsg, delay))
        }
        return addingMessages
    }

    /**
     * This method put the SDK on a "not processing messages" state (but the messages will still be displayed on the chat)
     */
    private fun endChat(presentSurvey: Boolean) {
        // Marks the session as ended and records whether a survey should be offered. Nothing is
        // sent to the server, and shouldShowSurvey still applies its own checks on top of this
        // flag.
        chatSession.chatEnded = true
        chatSession.shouldShowSurvey = presentSurvey
    }

    /**
     * Adds the greeting message and a typing message when no message has been counted yet
     */
    private fun generateGreetingMessage() {
        // numberOfMessages is the guard: the greeting is built only while it is below 1. The
        // increment at the end makes later calls from chatBotMessages and refresh skip this block.
        if (chatSession.numberOfMessages < 1) {
            val body = JSONObject()


            val displayName = interactionHandler.chatAppInfo.displayName
            // greetingText is filled only when at least one greeting key exists in the static
            // configuration; otherwise it is empty. The name form is used when displayName has
            // text, and the no-name form otherwise. Each falls back to a translated default when
            // its own key is missing. For example, displayName D with the template "Hi
            // {{firstName}}!" gives "Hi D!".
            val greetingText: String =

                if (chatConfiguration.staticConfiguration.containsKey(StaticConfiguration.Key.GREETINGS_NO_NAME_TEXT) ||
                    chatConfiguration.staticConfiguration.containsKey(StaticConfiguration.Key.GREETINGS_NAME_TEXT)
                ) {
                    if (displayName.isNullOrEmpty()) {
                        "${
                            chatConfiguration.staticConfiguration.getConfigurationForKey(
                                StaticConfiguration.Key.GREETINGS_NO_NAME_TEXT,
                                interactionHandler.translate(
                                    "CHAT_GREETINGS_NO_NAME",
                                    "Hi!"
                                )
                            )
                        }"
                    } else {
                        "${
                            chatConfiguration.staticConfiguration.getConfigurationForKey(
                                StaticConfiguration.Key.GREETINGS_NAME_TEXT,
                                interactionHandler.translate(
                                    "CHAT_GREETINGS",
                                    "Hi {{firstName}}!"
                                )
                            )
                        }".replace("{{firstName}}", displayName)
                    }

                } else {
                    ""
                }

            // show_intro_text starts as true. It is turned off only when AVA_GREETING_TEXT is
            // configured with a null or blank value.
            body.put("greetingText", greetingText)
            body.put("show_intro_text", true)

            // Without the AVA_GREETING_TEXT key, the intro comes from GREETINGS_INTRODUCTION or
            // its translated default. With the key present, its value replaces the intro entirely,
            // and a blank value hides the intro instead of showing the default.
            if (!chatConfiguration.staticConfiguration.containsKey(StaticConfiguration.Key.AVA_GREETING_TEXT)) {
                val introText: String = "${
                    chatConfiguration.staticConfiguration.getConfigurationForKey(
                        StaticConfiguration.Key.GREETINGS_INTRODUCTION,
                        interactionHandler.translate(
                            "CHAT_INTRODUCTIONS",
                            "I'm A.V.A.,\nyour ADP Virtual Assistant."
                        )
                    )
                }"

                body.put("introText", introText)
            } else {
                val introText: String? =
                    chatConfiguration.staticConfiguration.getConfigurationForKey(
                        StaticConfiguration.Key.AVA_GREETING_TEXT
                    )
                if (introText.isNullOrBlank()) {
                    body.put("show_intro_text", false)
                } else {
                    body.put("introText", introText)
                }
            }

            // Delay -1 stores the greeting at once without deleting typing rows. The typing row
            // inserted right after it then shows while the first reply is awaited, and the first
            // reply item that goes through addMessage deletes it.
            addMessage(
                message = ADPChatMessage(
                    messageId = null,
                    isMine = false,
                    chatId = chatSession.chatId,
                    type = MessageType.GREETING,
                    date = Date(),
                    body = body.toString()
                ),
                delay = -1L
            )

            val typing = ADPChatMessage(
                messageId = null,
                isMine = false,
                chatId = chatSession.chatId,
                type = MessageType.TYPING,
                date = Date(),
                body = ""
            )
            // Inserted directly, so no typing-row deletion runs between the greeting and the
            // indicator.
            messageDao.insert(typing)
            chatSession.numberOfMessages += 1
        }
    }

    /**
     * Fills the caller's object and returns that same object. It adds the platform, app and
     * library version strings, plus the list of item types this client renders. Both bot calls
     * rely on this change to their object and ignore the return value.
     */
    private fun getAppInfoJSON(appsettings: JSONObject): JSONObject {
        appsettings.put("platform", "Android")
        appsettings.put("version", "${interactionHandler.chatAppInfo.appVersionStr}")
        appsettings.put("build", "${interactionHandler.chatAppInfo.buildNumStr}")
        appsettings.put("frameworkVersion", "${interactionHandler.chatAppInfo.chatLibVersionStr}")

        // Nine component names are sent, and the JSON array keeps the order of the put calls.
        val components = JSONArray()
        components.put("table")
            .put("selectionlist")
            .put("datetimepicker")
            .put("option")
            .put("text")
            .put("contact")
            .put("link")
            .put("image")
            .put("selectionlist2")
        appsettings.put("components", components)

        return appsettings
    }

    /**
     * This method should be called right before the chat is effectively started.
     * Here we store the start time of the chat and send the start analytics.
     */
    fun chatStarted() {
        // Stored in whole seconds, so the elapsed times derived from it in chatClosing and
        // chatEnded are in seconds. The lifecycle handler is told before the start analytics are
        // sent.
        chatTimeStarted = System.currentTimeMillis() / 1000
        lifecycleHandler.chatStarted()

        // The start event has elapsedTime 0. Every analytics call in this class sends DIMENSION_13
        // as "tap" and DIMENSION_14 as the profile/label description.
        lifecycleHandler.sendChatAnalytics(
            event = ANALYTICS_CHAT_START_EVENT,
            category = ANALYTICS_CHAT_CATEGORY,
            action = ANALYTICS_CHAT_START_ACTION,
            label = profileDescription,
            elapsedTime = 0L,
            isImpression = false,
            customMetrics = mapOf(
                DIMENSION_13 to "tap",
                DIMENSION_14 to profileDescription
            )
        )
    }

    /**
     * This method should be called after the [chatStarted] is called.
     * It sends the time between the call of [chatStarted] and the start of the service
     */
    fun chatStartedAnalytics(timeToStart: Long) {

        // chatSession.isChatBot decides which start event is reported. timeToStart is passed on
        // unchanged as elapsedTime, in whatever unit the caller measured.
        if (chatSession.isChatBot()) {
            lifecycleHandler.sendChatAnalytics(
                event = ANALYTICS_CHAT_BOT_START_EVENT,
                category = ANALYTICS_CHAT_CATEGORY,
                action = ANALYTICS_BOT_STARTED_ACTION,
                label = profileDescription,
                elapsedTime = timeToStart,
                isImpression = false,
                customMetrics = mapOf(
                    DIMENSION_13 to "tap",
                    DIMENSION_14 to profileDescription
                )
            )
        } else {
            lifecycleHandler.sendChatAnalytics(
                event = ANALYTICS_CHAT_LIVE_START_EVENT,
                category = ANALYTICS_CHAT_CATEGORY,
                action = ANALYTICS_AGENT_STARTED_ACTION,
                label = profileDescription,
                elapsedTime = timeToStart,
                isImpression = false,
                customMetrics = mapOf(
                    DIMENSION_13 to "tap",
                    DIMENSION_14 to profileDescription
                )
            )
        }
    }

    /**
     * Checks live-agent availability by one of two paths. Queue statistics already received in the
     * bot context are converted locally with no request; otherwise the CheckAvailability2 endpoint
     * is asked. Both paths return the open flag, which is false for a missing answer, a failed
     * request or a response that cannot be deserialized.
     */
    fun checkAvailability(subject: ChatConfig): Boolean {
        // queueStats is set by chatBotMessages when the bot context carries a queueStats object.
        if (chatSession.queueStats != null) {
            var availability: Availability? =
                chatSession.queueStats?.convertToAvailability()
            // When the conversion gives null, processAvailability is skipped. The session's
            // availability and the lifecycle callback are then left untouched, and false is
            // returned.
            if (availability != null) {
                availability = processAvailability(availability)
            }

            return availability?.open ?: false
        } else {
            // The last URL segment prefers the chat name from the loaded ChatConfig and falls back
            // to the session's chatName. For example, base B, profile P and config name N give
            // BCheckAvailability2/P/N. No slash is added after the base, so the base URL must end
            // with its own slash.
            val chatName = chatSession.chatAPIBaseUrl + "CheckAvailability2/" +
                    chatConfiguration.chatProfile + "/" + (getChatConfig()?.chatName
                ?: chatSession.chatName)
            // The subject config is serialized with Gson and sent as the JSON body of the POST.
            val data = serializeChatConfig(gson, subject)
            val headers = HashMap<String, String>()
            headers["Content-Type"] = "application/json"

            return when (val result =
                interactionHandler.handleRequest(chatName, headers, HTTPMethod.POST, data)) {
                is Success -> {
                    ChatLog.d(TAG, "Success() result = ${result.resultString}")
                    try {
                        val availability: Availability? =
                            deserializeAvailability(gson, result.resultString)
                        // processAvailability also stores the result on the session and reports it
                        // to the lifecycle handler. Its open flag becomes the answer here.
                        processAvailability(availability)?.open ?: false
                    } catch (e: Exception) {
                        // Any exception from deserializing or processing is logged with the raw
                        // response, and the method answers false.
                        ChatLog.e(
                            TAG,
                            "Error() JSON response = ${result.resultString}"
                        )
                        false
                    }
                }
                is Error -> {
                    ChatLog.e(TAG, "Error() response = ${result.message}")
                    false
                }
            }
        }
    }

    /**
     * Asks the live-chat proxy to disconnect, identifying the session by userId, alias and
     * secureKey in a form body. The outcome is only logged, and no session field changes here.
     */
    fun disconnectChatSession() {
        val chatName =
            "${chatSession.chatAPIBaseUrl}ChatProxy/${chatSession.chatName}/${chatSession.genesysChatId}/disconnect"
        val headers = HashMap<String, String>()

        headers["Content-Type"] = "application/x-www-form-urlencoded"
        val data =
            "userId=${chatSession.userId}&alias=${chatSession.alias}&secureKey=${chatSession.secureKey}"

        when (val result = interactionHandler.handleRequest(chatName, headers, HTTPMethod.POST, data)) {
            is Success -> {
                // A body that does not parse as a JSON object makes the method return quietly. A
                // parsed body without chatEnded counts as ended, because the optBoolean default
                // here is true.
                ChatLog.d(TAG, "Success() result = ${result.resultString}")
                // get json result object
                val root = parseJSONObject(result.resultString, TAG) ?: return
                // grab the chat ended variable
                val chatEnded = root.optBoolean("chatEnded", true)
                // log when the chat has ended
                if (chatEnded) ChatLog.w(TAG, "Chat Ended: $chatEnded")
            }
            is Error -> {
                ChatLog.e(TAG, "Error() response = ${result.message}")
            }
        }
    }

    /**
     * Wraps the interaction handler's image download in a Result. A failed request becomes a
     * failure that carries the handler's cause. A success may still hold a null stream if the
     * handler supplied none.
     */
    fun fetchImage(imageUrl: String): Result<InputStream?> {
        ChatLog.d(TAG, "fetchImage() url = $imageUrl")

        var image: InputStream? = null

        when (val result = interactionHandler.handleRequest(imageUrl)) {
            is Success -> {
                ChatLog.d(TAG, "fetchImage() SUCCESS!!!")
                image = result.resultInputStream
            }
            is Error -> {
                ChatLog.e(TAG, result.message)
                return Result.failure(result.cause)
            }
        }

        return Result.success(image)
    }

    /**
     * Looks up the channel endpoints for the configured profile and label. It must succeed before
     * getToken and the chat calls, because they build their URLs from the two values it stores.
     */
    fun getChannels(): Boolean {
        val chatName =
            "${chatConfiguration.baseURL}/REST/LaAPIs/v1/GetChannels/${chatConfiguration.chatProfile}/${chatConfiguration.chatLabel}/"
        val headers = HashMap<String, String>()

        headers["Content-Type"] = "application/json"
        // A fixed JSON body with initialPageID -1 goes with the GET request; the handler decides
        // how a GET body is transmitted.
        val data = "{ \"sessionData\" : { \"initialPageID\" : -1 } } "

        when (val result = interactionHandler.handleRequest(chatName, headers, HTTPMethod.GET, data)) {
            is Success -> {
                try {
                    val channels = deserializeChannels(gson, result.resultString)
                    // The parsed channels are kept on the session even when the check below fails.
                    chatSession.channels = channels

                    // True only when both the chat API base URL and the token URL are present. If
                    // either is missing, neither session URL is updated and false is returned.
                    return if (channels.chatAPIBaseUrl != null && channels.jwtAPIUrl != null) {
                        chatSession.chatAPIBaseUrl = channels.chatAPIBaseUrl
                        chatSession.jwtAPIUrl = channels.jwtAPIUrl
                        true
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    // A response that does not deserialize into channels is logged and reported as
                    // false.
                    ChatLog.e(TAG, "Error deserializeChannels ${e}")
                    return false
                }
            }
            is Error -> {
                ChatLog.e(TAG, result.message)
                return false
            }
        }
    }

    /**
     * Returns what the last successful getChatConfig stored, which is null until then.
     */
    fun getChatConfig(): ChatConfig? {
        return chatSession.chatConfig
    }

    /**
     * Obtains the bearer token used by the bot, keep-alive, send, live-agent and survey requests.
     * A token already set on chatConfiguration wins, and no request is made. Otherwise the
     * jwtAPIUrl stored by getChannels is called.
     */
    fun getToken(): Boolean {
        // pull from chatConfiguration to check for token
        val token = chatConfiguration.token

        // if token is in hand then
        if (token != null) {
            // store that into our local variable
            chatSession.token = token
            // and let them know it was successful
            return true
        }

        // grab the api url from chatApi variables
        val chatName = chatSession.jwtAPIUrl

        // build up the user info json
        val jsonUserInfo = chatConfiguration.userInfo
        // The names are written into chatConfiguration.userInfo itself, so that object keeps them
        // after this call, and repeated calls overwrite the same keys.
        jsonUserInfo.put("firstName", chatConfiguration.firstName)
        jsonUserInfo.put("lastName", chatConfiguration.lastName)

        // get that json as string
        val data = jsonUserInfo.toString()
        val headers = HashMap<String, String>()

        headers["Content-Type"] = "application/json"

        // The user info JSON travels as the body of a GET request.
        when (val result = interactionHandler.handleRequest(chatName, headers, HTTPMethod.GET, data)) {
            is Success -> {
                ChatLog.d(TAG, "Success() token received")
                // An unparseable body returns false. A parsed body without a token key makes
                // getString throw, and that exception propagates out of this method.
                val root = parseJSONObject(result.resultString, TAG) ?: return false

                // get our token
                chatSession.token = root.getString("token")
                // check success is it was
                root.getBoolean("Success")

                // return true no matter what since we got a token
                return true
            }
            is Error -> {
                ChatLog.e(TAG, "Error() response = ${result.message}")
                return false
            }
        }
    }

    /**
     * Accepts a JSON boolean or a string, and compares the value's text with "true" ignoring case.
     * So true and "TRUE" give true, while 1 or "yes" give false. A missing key gives false.
     */
    fun getTransferToAgentBool(json: JSONObject): Boolean {
        return if (json.has("transferToAgent")) {
            json.get("transferToAgent").toString().toBoolean()
        } else {
            false
        }
    }

    /**
     * Fetches the chat config for the configured profile and label only to read surveyDuration;
     * the rest of the parsed config is discarded. A parsed config counts as success even when it
     * carries no duration.
     */
    fun isDurationHonored(): Boolean {
        val chatName =
            "${chatConfiguration.baseURL}/REST/LaAPIs/v1/GetChatConfig/${chatConfiguration.chatProfile}/${chatConfiguration.chatLabel}"
        ChatLog.d("DDDD", chatName)
        when (val result = interactionHandler.handleRequest(chatName)) {
            is Success -> {
                ChatLog.d(TAG, "Success() result = ${result.resultString}")
                try {
                    // wrap into ChatConfig object
                    val config = deserializeChatConfig(gson, result.resultString)
                    // Overwrites any earlier value. If the config carries no duration, this is
                    // null, which makes isDurationMet return true.
                    surveyDuration = config.surveyDuration

                    ChatLog.d(TAG, "Duration = $surveyDuration")

                    // return true no matter what
                    return true


                } catch (e: Exception) {
                    ChatLog.e(TAG, "Exception getChatConfig deserialize   = $e")
                    return false
                }
            }
            is Error -> {
                ChatLog.e(TAG, "Error() response = ${result.message}")
                return false
            }
        }
    }

    /**
     * This method examine the JSON object and return a boolean if the user should be able to freely type or not.
     * It returns false when the key "disable_typing" is true and true when it is false.
     * The parameter defaultEnabledState is the result when the key "disable_typing" don't exist on the JSON object.
     */
    private fun isTextInputEnabled(
        genericJsonItem: JSONObject,
        defaultEnabledState: Boolean
    ): Boolean {
        // The default is negated on the way in and the result is negated on the way out. Example:
        // with default false and no key, optBoolean returns true and the result is false. With
        // disable_typing false the result is true, whatever the default.
        return !genericJsonItem.optBoolean("disable_typing", !defaultEnabledState)
    }

    /**
     * Only sets the flag. startLiveAgentService reads it to attach conversation_id and attachData
     * to the transfer request.
     */
    private fun transferToLiveAgent() {
        chatSession.transferToAgent = true
    }

    /**
     * Reports a click event to the bot endpoint without touching the stored conversation. It
     * builds the request on a copy of the bot context and only logs the response, so the session's
     * output, context and messages stay as they were.
     */
    suspend fun chatBotEventMessages(clickEvent: ClickEvent?): Boolean {
        return withContext(Dispatchers.IO) {
            val chatName = chatSession.chatAPIBaseUrl + "ChatBotMessages/"
            val headers = HashMap<String, String>()

            headers["Content-Type"] = "application/json"
            headers["Authorization"] = "Bearer ${chatSession.token}"

            val sessionData = JSONObject()
            // The round trip through a string gives an independent copy. The fields put below and
            // the removal of the system key never reach chatSession.chatBotContext.
            val contextConfig = JSONObject(chatSession.chatBotContext.toString())
            contextConfig.put("initialPageID", chatConfiguration.initialPageID)
            contextConfig.put("sessionData", sessionData)
            contextConfig.put("userTimeZone", TimeZone.getDefault().id)

            val appsettings = JSONObject()
            appsettings.put("Lang-Locale", chatConfiguration.langLocale)
            getAppInfoJSON(appsettings)
            contextConfig.put("appSettings", appsettings)

            contextConfig.remove("system")

            // The body is assembled as text. Configuration and output are inserted as their stored
            // JSON strings, and the click event through its toString, so a null event becomes the
            // JSON literal null.
            val data =
                "{\"configuration\": ${chatSession.chatBotConfiguration},\"context\": $contextConfig" +
                        ",\"output\": ${chatSession.chatBotOutput},\"input\": $clickEvent }"

            when (val result =
                this@ChatRepository.interactionHandler.handleRequest(chatName, headers, HTTPMethod.POST, data)) {
                is Success -> {
                    ChatLog.d(TAG, "chatBotEventMessages Success() result = ${result.resultString}")
                    return@withContext true
                }
                is Error -> {
                    ChatLog.e(TAG, "chatBotEventMessages Error() response = ${result.message}")
                    return@withContext false
                }
            }
        }
    }

    /**
     * Sends one user turn to the bot and turns the reply into stored messages. A typing row and
     * the greeting are stored before the request. The reply's generic items are then converted in
     * order, with pause-driven delays. Next, the context, queue stats, subject switch and
     * notification state are updated, and the messages are inserted. Last, transfer or end state
     * is set. Returns true for any successful HTTP result.
     */
    suspend fun chatBotMessages(msgInputText: String, msgInputValue: String?): Boolean {
        return withContext(Dispatchers.IO) {
            val chatName = chatSession.chatAPIBaseUrl + "ChatBotMessages/"
            val headers = HashMap<String, String>()

            headers["Content-Type"] = "application/json"
            headers["Authorization"] = "Bearer ${chatSession.token}"
            var userInput: String

            // msgInputValue is spliced in raw after the text, so it must be one or more JSON
            // members without braces. For example, text hi with value "intent":"x" produces
            // {"text": "hi" , "intent":"x" }. A null or empty value closes the object right after
            // the text.
            if (msgInputValue.isNullOrEmpty()) {
                userInput = " }"
            } else {
                userInput = ", $msgInputValue }"
            }
            userInput = "{\"text\": ${JSONObject.quote(msgInputText)} $userInput"

            val sessionData = JSONObject()
            // Unlike in chatBotEventMessages, these puts change the stored session context itself.
            // The fields stay there until the reply's context replaces the stored one.
            chatSession.chatBotContext.put("initialPageID", chatConfiguration.initialPageID)
            chatSession.chatBotContext.put("sessionData", sessionData)
            chatSession.chatBotContext.put("userTimeZone", TimeZone.getDefault().id)

            val appsettings = JSONObject()
            appsettings.put("Lang-Locale", chatConfiguration.langLocale)
            getAppInfoJSON(appsettings)
            chatSession.chatBotContext.put("appSettings", appsettings)

            val data =
                "{\"configuration\": ${chatSession.chatBotConfiguration},\"context\": ${chatSession.chatBotContext}" +
                        ",\"output\": ${chatSession.chatBotOutput},\"input\": $userInput }"

            // The typing placeholder is inserted here only once the greeting has been counted. On
            // the first turn, generateGreetingMessage below inserts it instead.
            if (chatSession.numberOfMessages > 0) {
                val typing = ADPChatMessage(
                    messageId = null,
                    isMine = false,
                    chatId = chatSession.chatId,
                    type = MessageType.TYPING,
                    date = Date(),
                    body = ""
                )
                messageDao.insert(typing)
            }

            // Runs before the request, so the greeting and typing row show while the bot replies;
            // after the first call it does nothing.
            generateGreetingMessage()

            when (val result =
                this@ChatRepository.interactionHandler.handleRequest(chatName, headers, HTTPMethod.POST, data)) {
                is Success -> {
                    ChatLog.d(TAG, "Success() result = ${result.resultString}")
                    val track = parseJSONObject(result.resultString, TAG)

                    // A body that is not a JSON object re-enables typing and returns false,
                    // leaving the stored context and output as they were.
                    if (track == null) {
                        chatSession.textInputEnabled = true
                        return@withContext false
                    }

                    val output = track.optJSONObject("output")
                    ChatLog.d(TAG, "chatBotMessage() output response = ${output?.toString(4)}")
                    val addingMessages = ArrayList<Pair<ADPChatMessage, Long>>()

                    // textInputEnabled ends up with the value from the last item that sets it;
                    // datetimepicker and pause items leave it alone. timerInText adds up pause
                    // times, so each later item is inserted that much later. inlineFlag carries
                    // link placement from a link item to the text items after it.
                    var textInputEnabled = true
                    var timerInText = 0L
                    var inlineFlag: String? = null
                    val generic = output.optJSONArray("generic")

                    // Worked example: text A, then a pause of 1500 with typing true, then text B.
                    // This gives A at delay 0, a typing row at 0 and B at 1500. A and the typing
                    // row are stored at once, and B replaces the typing row 1.5 s later.
                    for (i in 0 until generic.length()) {
                        val genericJson = generic.optJSONObject(i)

                        val responseType = genericJson.optString("response_type")
                        // Item types are matched after lowercase, so the match ignores case. Any
                        // type not listed is logged and skipped.
                        when (responseType.lowercase()) {
                            "option" -> {
                                // Unpacking parameters
                                textInputEnabled = isTextInputEnabled(genericJson, false)
                                val optionTitle = genericJson.optString("title")
                                val options = genericJson.optJSONArray("options")
                                val isBubbled = genericJson.optBoolean("bubbled", true)

                                // More than five options become one picker message holding the
                                // title and options. Five or fewer become a label message followed
                                // by a button message. For example, 6 options give one
                                // PICKER_SELECT, and 3 options give two messages.
                                if (options.length() > 5) {
                                    val chatInfo = JSONObject()
                                        .put("title", optionTitle)
                                        .put("options", options)

                                    val pickerMsg = ADPChatMessage(
                                        messageId = null,
                                        isMine = false,
                                        chatId = chatSession.chatId,
                                        type = MessageType.PICKER_SELECT,
                                        date = Date(),
                                        body = chatInfo.toString()
                                    )

                                    addingMessages.add(Pair(pickerMsg, timerInText))
                                } else {
                                    val chatInfo = JSONObject().put("body", optionTitle)
                                    chatInfo.put("nickname", genericJson.optString("nickname", ""))

                                    // bubbled defaults to true, which gives a normal incoming
                                    // bubble. With bubbled false, the title becomes an ACTIVITY
                                    // line with the same body fields.
                                    val optionMsg = if (isBubbled)
                                        ADPChatMessage(
                                            messageId = null,
                                            isMine = false,
                                            chatId = chatSession.chatId,
                                            type = MessageType.BASIC_INCOMING,
                                            date = Date(),
                                            body = chatInfo.toString()
                                        )
                                    else {
                                        val body = JSONObject()
                                        body.put("body", optionTitle)
                                        body.put("nickname", genericJson.optString("nickname", ""))
                                        ADPChatMessage(
                                            messageId = null,
                                            isMine = false,
                                            chatId = chatSession.chatId,
                                            type = MessageType.ACTIVITY,
                                            date = Date(),
                                            body = body.toString()
                                        )
                                    }

                                    addingMessages.add(Pair(optionMsg, timerInText))

                                    // The raw options array is the button message's body. It
                                    // shares the label's delay, so both appear together.
                                    val buttonMsg = ADPChatMessage(
                                        messageId = null,
                                        isMine = false,
                                        chatId = chatSession.chatId,
                                        type = MessageType.BUTTON_SELECT,
                                        date = Date(),
                                        body = options.toString()
                                    )

                                    addingMessages.add(Pair(buttonMsg, timerInText))
                                }
                            }
                            "link" -> {
                                textInputEnabled = isTextInputEnabled(
                                    genericJson,
                                    true
                                )
                                // inline defaults to append. append attaches the link to the last
                                // message built so far. prepend_append does the same and then sets
                                // the flag to append, so the text items after it are attached as
                                // inline controls instead of becoming messages. Any other value
                                // stays in the flag, and later text items in this response are
                                // then skipped.
                                inlineFlag =
                                    genericJson.optString("inline", "append")
                                when (inlineFlag.lowercase()) {
                                    "append" -> {
                                        // appendInlineControl changes addingMessages in place. A
                                        // link with nothing before it gets its own carrier message
                                        // at the current delay.
                                        appendInlineControl(addingMessages, genericJson, timerInText)
                                        inlineFlag = null
                                    }
                                    "prepend_append" -> {
                                        appendInlineControl(addingMessages, genericJson, timerInText)
                                        inlineFlag =
                                            "append" // Alter to append to delete in the next text object.
                                    }
                                }
                            }
                            "table" -> {
                                // Tables, images, contacts and date-time pickers are stored with
                                // the whole item JSON as their body, and the renderer reads the
                                // fields from there.
                                val tableMsg = ADPChatMessage(
                                    messageId = null,
                                    isMine = false,
                                    chatId = chatSession.chatId,
                                    type = MessageType.TABLE,
                                    date = Date(),
                                    body = genericJson.toString()
                                )

                                addingMessages.add(Pair(tableMsg, timerInText))

                                textInputEnabled = isTextInputEnabled(genericJson, true)
                            }
                            "selectionlist" -> {
                                // Unpacking parameters
                                textInputEnabled = isTextInputEnabled(genericJson, true)
                                val listTitle = genericJson.optString("title")
                                val listStyle = genericJson.optString("style")
                                val listSelection = genericJson.optJSONArray("selections")
                                val listRemoveAfterSel = genericJson.optBoolean("remove_after_selection", false)

                                val chatInfo = JSONObject()
                                    .put("title", listTitle)
                                    .put("style", listStyle)
                                    .put("selections", listSelection)
                                    .put("remove_after_selection", listRemoveAfterSel)

                                // The style selectable_box, compared ignoring case, picks the box
                                // variant. Any other style, including a missing one, gives the
                                // plain selection list. remove_after_selection defaults to false.
                                val selMsg = ADPChatMessage(
                                    messageId = null,
                                    isMine = false,
                                    chatId = chatSession.chatId,
                                    type = if (listStyle.equals(
                                            "selectable_box",
                                            true
                                        )
                                    ) MessageType.SELECTION_BOX_LIST else MessageType.SELECTION_LIST,
                                    date = Date(),
                                    body = chatInfo.toString()
                                )

                                addingMessages.add(Pair(selMsg, timerInText))
                            }
                            "image" -> {
                                textInputEnabled = isTextInputEnabled(genericJson, true)

                                val imageMsg = ADPChatMessage(
                                    messageId = null,
                                    isMine = false,
                                    chatId = chatSession.chatId,
                                    type = MessageType.IMAGE,
                                    date = Date(),
                                    body = genericJson.toString()
                                )

                                addingMessages.add(Pair(imageMsg, timerInText))
                            }
                            "contact" -> {
                                textInputEnabled = isTextInputEnabled(genericJson, true)

                                val contactMsg = ADPChatMessage(
                                    messageId = null,
                                    isMine = false,
                                    chatId = chatSession.chatId,
                                    type = MessageType.CONTACT,
                                    date = Date(),
                                    body = genericJson.toString()
                                )

                                addingMessages.add(Pair(contactMsg, timerInText))
                            }
                            "datetimepicker" -> {
                                val contactMsg = ADPChatMessage(
                                    messageId = null,
                                    isMine = false,
                                    chatId = chatSession.chatId,
                                    type = MessageType.DATETIME,
                                    date = Date(),
                                    body = genericJson.toString()
                                )

                                addingMessages.add(Pair(contactMsg, timerInText))
                            }
                            "text" -> {
                                textInputEnabled = isTextInputEnabled(genericJson, true)

                                // While inlineFlag is set, this item does not become its own
                                // message. With append it is attached to the last message as an
                                // inline control. The flag is not cleared here, so every later
                                // text item in the response is attached the same way.
                                if (inlineFlag != null) {
                                    if (inlineFlag.lowercase() == "append") {
                                        appendInlineControl(
                                            addingMessages,
                                            genericJson,
                                            timerInText
                                        )
                                    }
                                } else {
                                    // The text and nickname go into a BASIC_INCOMING body, the
                                    // form that appendInlineControl can later extend.
                                    val textToSend = genericJson.optString("text")
                                    val textMsgObj = JSONObject()

                                    textMsgObj.put("body", textToSend)
                                    textMsgObj.put("nickname", genericJson.optString("nickname", ""))

                                    val textMsg = ADPChatMessage(
                                        messageId = null,
                                        isMine = false,
                                        chatId = chatSession.chatId,
                                        type = MessageType.BASIC_INCOMING,
                                        date = Date(),
                                        body = textMsgObj.toString()
                                    )

                                    addingMessages.add(Pair(textMsg, timerInText))
                                }
                            }
                            "pause" -> {
                                // optLong and optBoolean default to 0 and false. A pause without a
                                // time adds no delay, and a pause without typing adds no
                                // indicator.
                                val pauseTime = genericJson.optLong("time")
                                val isTyping = genericJson.optBoolean("typing")

                                // The typing row takes the delay reached before this pause. It
                                // appears together with the items before it, and the first item
                                // scheduled after the pause deletes it.
                                if (isTyping) {
                                    val typingMsg = ADPChatMessage(
                                        messageId = null,
                                        isMine = false,
                                        chatId = chatSession.chatId,
                                        type = MessageType.TYPING,
                                        date = Date(),
                                        body = ""
                                    )

                                    addingMessages.add(Pair(typingMsg, timerInText))
                                }

                                // Delays add up: pauses of 1000 and 2000 put the items after the
                                // second pause at 3000 ms.
                                timerInText += pauseTime
                            }
                            else -> ChatLog.d("chat manager", "could not parse message type")
                        }
                    }

                    // The reply's context replaces the stored one and is sent with the next turn.
                    // The output is kept as JSON text for the same purpose.
                    chatSession.chatBotContext = track.optJSONObject("context")
                    chatSession.chatBotContextConfiguration =
                        chatSession.chatBotContext.optJSONObject("configuration")
                    chatSession.chatBotOutput = output.toString()

                    // The queueStats stored here let checkAvailability answer without a network
                    // request.
                    if (chatSession.chatBotContext.has("queueStats")) {
                        chatSession.queueStats = gson.fromJson(
                            chatSession.chatBotContext.getJSONObject("queueStats").toString(),
                            QueueStats::class.java
                        )
                    }

                    var isSwitchConfig = false

                    // Runs only when the loaded config lists subjects and the context asks for a
                    // transfer. The subject named in the context's configuration picks the
                    // matching subject config, and startLiveAgentService later uses that config to
                    // choose its endpoint.
                    if (chatSession.chatConfig?.subjectList != null && getTransferToAgentBool(chatSession.chatBotContext)) {
                        try {
                            val config =
                                (chatSession.chatConfig?.subjectList ?: ArrayList<ChatConfig>())
                                    .firstOrNull { config ->
                                        config.subject.equals(chatSession.chatBotContextConfiguration?.optString("subject"))
                                    }

                            if (config != null) {
                                chatSession.updatedSubjectChatConfig = config

                                // If a context configuration is already stored and the subject's
                                // chatName differs from the loaded config's, chatConfiguration
                                // switches to the profile and label of that stored configuration.
                                // getString throws when either key is missing, and the catch below
                                // logs it. isSwitchConfig then keeps the config fetch further down
                                // from running.
                                if (chatSession.chatContextConfig != null) {
                                    if (!chatSession.chatConfig?.chatName.equals(config.chatName)) {
                                        chatConfiguration.chatProfile =
                                            chatSession.chatContextConfig?.getString("profile")
                                                ?: chatConfiguration.chatProfile
                                        chatConfiguration.chatLabel =
                                            chatSession.chatContextConfig?.getString("label")
                                                ?: chatConfiguration.chatLabel
                                    }
                                    isSwitchConfig = true
                                }
                            }
                        } catch (e: Exception) {
                            ChatLog.e(TAG, "Exception getChatConfig = $e")
                        }
                    }

                    try {
                        // The first turn that has more than one counted message and carries a
                        // context configuration stores that configuration as chatContextConfig.
                        // Because the condition requires chatContextConfig to be null, this block
                        // no longer runs once the value is stored.
                        if (chatSession.numberOfMessages > 1 &&
                            chatSession.chatContextConfig == null &&
                            chatSession.chatBotContext != null &&
                            chatSession.chatBotContext.optJSONObject("configuration") != null
                        ) {
                            val contextOptions = chatSession.chatBotContext.optJSONObject("configuration")
                            chatSession.chatContextConfig = contextOptions

                            // Unless a subject switch just happened, the chat config for the
                            // context's profile and label is fetched. withContext waits for the
                            // launched child to finish, so the new config is in place before the
                            // method continues.
                            if (!isSwitchConfig) {
                              val chatName = "${chatConfiguration.baseURL}/REST/LaAPIs/v1/GetChatConfig/" +
                                              "${contextOptions.getString("profile")}/${contextOptions.getString("label")}/"

                                ChatLog.d(TAG, "contextConfiguration $chatName")

                                withContext(Dispatchers.IO) {
                                    launch {
                                        getChatConfig(chatName)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A missing profile or label, or any failure in that fetch, is logged, and
                        // the turn carries on.
                        ChatLog.e(TAG, "Error() response = ${e}")
                    }

                    // orch_notification drives one automatic follow-up turn. Trace: a first reply
                    // with true, while the session value is null, sets the value to true and
                    // disables typing. The call at the end then sends an empty turn, whose reply
                    // finds true and sets false. A false value stays false while the key keeps
                    // arriving. A reply without the key resets the value to null and arms the
                    // cycle again.
                    if (chatSession.chatBotContext != null && chatSession.chatBotContext.has("orch_notification")) {
                        val orchNotification = chatSession.chatBotContext.getBoolean("orch_notification")

                        if (chatSession.orchNotificationSession == null) {
                            if (orchNotification) {
                                chatSession.orchNotificationSession = orchNotification
                                textInputEnabled = false
                            }
                        } else {
                            if (chatSession.orchNotificationSession == true) {
                                chatSession.orchNotificationSession = false
                            }
                        }
                    } else {
                        chatSession.orchNotificationSession = null
                    }

                    // msgGroupIndex records each message's position in this reply's batch. Each
                    // message then goes through addMessage with its accumulated delay.
                    for (i in addingMessages.indices) {
                        val pair = addingMessages[i]
                        pair.first.msgGroupIndex = i
                        addMessage(pair.first, pair.second)
                    }

                    // A reply that produced no messages always re-enables typing, whatever its
                    // items asked for.
                    if (addingMessages.size > 0) {
                        chatSession.textInputEnabled = textInputEnabled
                    } else {
                        chatSession.textInputEnabled = true
                    }

                    // Storing information about conversation_id
                    if (chatSession.chatBotContext != null) {
                        // The stored conversation id is used by chatbotKeepAlive and submitSurvey.
                        // A JSON null value falls back to the session's chatId.
                        if (chatSession.chatBotContext.has("conversation_id")) {
                            chatSession.chatbotConversationId = chatSession.chatBotContext.optString("conversation_id", chatSession.chatId)
                        }
                        // Transfer takes priority over the survey. When transferToAgent is true,
                        // the session is flagged for transfer and any survey key is ignored.
                        // Otherwise a survey key ends the chat, and a value that getBoolean cannot
                        // read counts as false.
                        if (getTransferToAgentBool(chatSession.chatBotContext)) {
                            transferToLiveAgent()
                        } else if (chatSession.chatBotContext.has("survey")) {
                            var showSurvey: Boolean = false
                            try {
                                showSurvey = chatSession.chatBotContext.getBoolean("survey")
                            } catch (e: Exception) {
                                // keep the default of false
                            }
                            endChat(showSurvey)
                        }
                    }

                    // This recursive call runs on the same dispatcher. Its result is not used, and
                    // this turn still returns true.
                    if (chatSession.orchNotificationSession == true) {
                        chatBotMessages("", null)
                    }

                    // The background handler is told that a bot message was sent only once the
                    // greeting has been counted.
                    if (chatSession.numberOfMessages > 0) {
                        this@ChatRepository.messageHandler.messageSent(true)
                    }

                    // return true no matter what if got a success back
                    return@withContext true
                }
                is Error -> {
                    // On a failed request typing is re-enabled and false is returned. The stored
                    // output stays the one from the previous turn.
                    ChatLog.e(TAG, "Error() response = ${result.message}")
                    chatSession.textInputEnabled = true
                    return@withContext false
                }
            }
        }
    }

    /**
     * Shows a closing notice, then waits three seconds with a suspending delay that blocks no
     * thread. After that it tells the lifecycle handler the chat ended and sends the complete and
     * close analytics.
     */
    suspend fun chatClosing(surveySubmitted: Boolean) {
        withContext(Dispatchers.IO) {
            val currentTime: Long = System.currentTimeMillis() / 1000
            // Seconds since chatStarted, or 0 when it never ran. For example, a start at 1000 s
            // and a close at 1090 s report 90.
            val elapsedTime: Long = chatTimeStarted?.let { currentTime - it } ?: 0L
            val msgBody = interactionHandler.translate(
                "CHAT_ENDED_WARNING",
                "Chat ended. This window will close in 3 seconds."
            )

            // create msg
            val message = JSONObject()
            message.put("body", msgBody)
            // use the first agent name as nickname
            if (!chatSession.agentNames.isNullOrEmpty()) {
                // Only the first recorded name is used as the nickname. With an empty name list,
                // no nickname field is written.
                message.put("nickname", chatSession.agentNames.elementAtOrNull(0))
            }

            // create the final message to user
            val chatEndedMsg = ADPChatMessage(
                messageId = null,
                isMine = false,
                chatId = chatSession.chatId,
                type = MessageType.RESPONSE_LABEL_ONLY,
                date = Date(),
                body = message.toString()
            )
            // add message and insert
            messageDao.insert(chatEndedMsg)

            // pause for 3 sec
            delay(3000)
            // chatEnded gets the surveySubmitted flag only after the pause, so the notice is
            // visible before the host reacts.
            lifecycleHandler.chatEnded(surveySubmitted)

            // send analytics
            lifecycleHandler.sendChatAnalytics(
                event = ANALYTICS_CHAT_COMPLETE_EVENT,
                category = ANALYTICS_CHAT_CATEGORY,
                action = ANALYTICS_CHAT_COMPLETE_ACTION,
                label = profileDescription,
                elapsedTime = 1L,
                isImpression = false,
                customMetrics = mapOf(
                    DIMENSION_13 to "tap",
                    DIMENSION_14 to profileDescription
                )
            )

            // The complete event above always reports elapsedTime 1, while this close event
            // reports the session length in seconds.
            lifecycleHandler.sendChatAnalytics(
                event = ANALYTICS_CHAT_CLOSE_EVENT,
                category = ANALYTICS_CHAT_CATEGORY,
                action = ANALYTICS_CHAT_END_ACTION,
                label = profileDescription,
                elapsedTime = elapsedTime,
                isImpression = false,
                customMetrics = mapOf(
                    DIMENSION_13 to "tap",
                    DIMENSION_14 to profileDescription
                )
            )
        }
    }

    /**
     * Same end sequence as chatClosing, but without the translated notice, the pause or the
     * lifecycle chatEnded call. A fixed "Chat ended." ACTIVITY line is stored, and both analytics
     * events are sent.
     */
    suspend fun chatEnded() {
        withContext(Dispatchers.IO) {
            val currentTime: Long = System.currentTimeMillis() / 1000
            val elapsedTime: Long = chatTimeStarted?.let { currentTime - it } ?: 0L

            // create msg
            val message = JSONObject()
            message.put("body", "Chat ended.")
            // use the first agent name as nickname
            if (!chatSession.agentNames.isNullOrEmpty()) {
                message.put("nickname", chatSession.agentNames.elementAtOrNull(0))
            }

            // create the final message to user
            val chatEndedMsg = ADPChatMessage(
                messageId = null,
                isMine = false,
                chatId = chatSession.chatId,
                type = MessageType.ACTIVITY,
                date = Date(),
                body = message.toString()
            )
            // add message and insert
            messageDao.insert(chatEndedMsg)

            // send analytics
            lifecycleHandler.sendChatAnalytics(
                event = ANALYTICS_CHAT_COMPLETE_EVENT,
                category = ANALYTICS_CHAT_CATEGORY,
                action = ANALYTICS_CHAT_COMPLETE_ACTION,
                label = profileDescription,
                elapsedTime = 1L,
                isImpression = false,
                customMetrics = mapOf(
                    DIMENSION_13 to "tap",
                    DIMENSION_14 to profileDescription
                )
            )

            // elapsedTime here is the session length in seconds computed at the top of this
            // method.
            lifecycleHandler.sendChatAnalytics(
                event = ANALYTICS_CHAT_CLOSE_EVENT,
                category = ANALYTICS_CHAT_CATEGORY,
                action = ANALYTICS_CHAT_END_ACTION,
                label = profileDescription,
                elapsedTime = elapsedTime,
                isImpression = false,
                customMetrics = mapOf(
                    DIMENSION_13 to "tap",
                    DIMENSION_14 to profileDescription
                )
            )
        }
    }

    /**
     * Pings the keep-alive endpoint for the bot conversation id stored by chatBotMessages. The
     * body sends whether the chat was transferred, together with the current profile and label.
     * Returns whether the request succeeded.
     */
    suspend fun chatbotKeepAlive(transferred: Boolean): Boolean {
        return withContext(Dispatchers.IO) {
            val chatName = chatSession.chatAPIBaseUrl + "keep-alive/" + chatSession.chatbotConversationId
            val headers = HashMap<String, String>()

            headers["Content-Type"] = "application/json"
            headers["Authorization"] = "Bearer ${chatSession.token}"
            // IMPORTANT. When keep-alive connection is created, then connection needs to be as "keep-alive"
            headers["Connection"] = "keep-alive"

            val data =
                "{\"transferred\": $transferred," +
                        "\"profile\": \"${chatConfiguration.chatProfile}\"," +
                        "\"label\": \"${chatConfiguration.chatLabel}\"}"

            when (val result =
                this@ChatRepository.interactionHandler.handleRequest(chatName, headers, HTTPMethod.POST, data)) {
                is Success -> {
                    ChatLog.d(TAG, "Chatbot keep alive success. response = ${result.resultString}")
                    return@withContext true
                }
                is Error -> {
                    ChatLog.e(TAG, "Error with chatbot keep alive. response = ${result.message}")
                    return@withContext false
                }
            }
        }
    }

    /**
     * Moves the DAO delete onto Dispatchers.IO; insertMessage and updateMessage below do the same
     * for their own calls.
     */
    suspend fun deleteMessage(chatMessage: ADPChatMessage) {
        withContext(Dispatchers.IO) {
            messageDao.delete(chatMessage)
        }
    }

    /**
     * The chat id is read once, at call time, so the returned flow keeps following that id even if
     * startChatBotService later assigns a new chatId.
     */
    fun getAllMessage(): Flow<List<ADPChatMessage>> {
        return messageDao.getAllByChatId(chatSession.chatId)
    }

    /**
     * Null until a chat config with a subject list has been loaded by getChatConfig.
     */
    fun getSubjectList(): List<ChatConfig>? {
        return chatSession.chatConfig?.subjectList
    }

    /**
     * Stores the message as given, with no typing-row deletion, unlike the private addMessage.
     */
    suspend fun insertMessage(message: ADPChatMessage) {
        withContext(Dispatchers.IO) {
            messageDao.insert(message)
        }
    }

    suspend fun updateMessage(message: ADPChatMessage) {
        withContext(Dispatchers.IO) {
            messageDao.update(message)
        }
    }

    /**
     * Posts one user message to the live-chat proxy as a form body, with the message URL-encoded
     * and the transcript position reached so far. The reply's chatId, alias, secureKey, userId and
     * nextPosition replace the session values, and only then is the background handler notified
     * with false.
     */
    suspend fun sendMessage(message: String) {
        withContext(Dispatchers.IO) {
            val chatName = chatSession.chatAPIBaseUrl + "ChatProxy/" + chatSession.chatName + "/" +
                    chatSession.genesysChatId + "/send"
            val headers = HashMap<String, String>()

            headers["Content-Type"] = "application/x-www-form-urlencoded"
            headers["Authorization"] = "Bearer " + chatSession.token
            val data = "userId=" + chatSession.userId + "&alias=" + chatSession.alias +
                    "&secureKey=" + chatSession.secureKey + "&messageType=text&message=" +
                    URLEncoder.encode(message, "UTF-8") + "&transcriptPosition=" + chatSession.nextPosition

            when (val result = interactionHandler.handleRequest(chatName, headers, HTTPMethod.POST, data)) {
                is Success -> {
                    ChatLog.d(TAG, "Success() result = ${result.resultString}")
                    val root = parseJSONObject(result.resultString, TAG)

                    if (root != null) {
                        chatSession.genesysChatId = root.getString("chatId")
                        chatSession.alias = root.getInt("alias")
                        chatSession.secureKey = root.getString("secureKey")
                        chatSession.userId = root.getString("userId")
                        // The reply's nextPosition becomes the transcriptPosition that the next
                        // send and the next refresh send.
                        chatSession.nextPosition = root.getInt("nextPosition")

                        this@ChatRepository.messageHandler.messageSent(false)
                    }
                }
                is Error -> {
                    ChatLog.e(TAG, "Error() response = ${result.message}")
                }
            }
        }
    }

    /**
     * Prepares the bot session and sends the first, empty turn. The configuration becomes a JSON
     * object with the profile and label. chatId becomes a random UUID with the current date text
     * appended, so every start gets a new id, and the stored messages are looked up by that id.
     */
    suspend fun startChatBotService(): Boolean {
        chatSession.chatBotConfiguration =
            "{\"profile\": \"${chatConfiguration.chatProfile}\", \"label\": \"${chatConfiguration.chatLabel}\"}"
        val uuid = UUID.randomUUID()
        chatSession.chatId = uuid.toString() + Date()

        return chatBotMessages("", null)
    }

    /**
     * Opens a live-agent chat through the proxy and stores the ids it returns. The endpoint uses
     * the subject's chatName only when a subject switch stored a config with a chatName and the
     * subject has no bot service name; otherwise it uses the session's chatName.
     */
    fun startLiveAgentService(subject: ChatConfig): Boolean {
        val chatName = if (chatSession.updatedSubjectChatConfig != null && chatSession.updatedSubjectChatConfig?.chatName
                != null && subject.chatBotServiceName == null
        ) {
            "${chatSession.chatAPIBaseUrl}ChatProxy/${subject.chatName}"
        } else {
            "${chatSession.chatAPIBaseUrl}ChatProxy/${chatSession.chatName}"
        }

        val headers = HashMap<String, String>();

        headers["Content-Type"] = "application/x-www-form-urlencoded"
        headers["Authorization"] = "Bearer ${chatSession.token}"
        // The subject sent comes from the bot context configuration when one exists, and from the
        // passed subject otherwise. If that context configuration lacks a subject, optString
        // yields an empty value and no fallback happens. The subject is URL-encoded.
        val data =
            "subject=${URLEncoder.encode((chatSession.chatBotContextConfiguration?.optString("subject") ?: subject.subject).toString(), "UTF-8")}" +
                    "&userData[profile]=${chatConfiguration.chatProfile}" +
                    "&userData[label]=${chatConfiguration.chatLabel}" +
                    "&userData[TOKEN]=${chatSession.token}"

        var requestBody = data

        // After a bot transfer, the conversation id is added, and each attachData entry becomes
        // userData[key]=value with the value URL-encoded. For example, {"dept":"HR team"} adds
        // &userData[dept]=HR+team.
        if (chatSession.transferToAgent) {
            requestBody = "${requestBody}&userData[conversation_id]=${chatSession.chatbotConversationId}"
            if (chatSession.chatBotContext.has("attachData")) {
                val attachData = chatSession.chatBotContext.optJSONObject("attachData")

                if (attachData != null) {
                    attachData.keys().forEach{ key ->
                        val value: Any = attachData.opt(key) ?: return@forEach
                        requestBody = "${requestBody}&userData[$key]=${URLEncoder.encode(value.toString(), "UTF-8")}"
                    }
                }
            }
        }

        when (val result = interactionHandler.handleRequest(chatName, headers, HTTPMethod.POST, requestBody)) {
            is Success -> {
                ChatLog.d(TAG, "Success() result = ${result.resultString}")
                // A non-JSON body returns false. The five session fields set below are the ones
                // sendMessage, refresh and disconnectChatSession send back later.
                val root = parseJSONObject(result.resultString, TAG) ?: return false

                chatSession.genesysChatId = root.getString("chatId")
                chatSession.alias = root.getInt("alias")
                chatSession.secureKey = root.getString("secureKey")
                chatSession.userId = root.getString("userId")
                chatSession.nextPosition = root.getInt("nextPosition")

                return true
            }
            is Error -> {
                ChatLog.e(TAG, "Error() response = ${result.message}")
                return false
            }
        }
    }

    /**
     * Posts the survey answers only when a chat config is loaded. With no config, or on a failed
     * request, it returns false.
     */
    suspend fun submitSurvey(answers: List<String>, comments: String?): Boolean {
        return withContext(Dispatchers.IO) {
            if (chatSession.chatConfig != null) {
                val chatName = chatSession.chatAPIBaseUrl + "PostSurvey/"
                val headers = HashMap<String, String>()

                headers["Content-Type"] = "application/json"
                headers["Authorization"] = "Bearer ${chatSession.token}"

                // Bot chats are identified by the bot conversation id, and live chats by the chat
                // id the proxy returned.
                val chatId = if (chatSession.isChatBot()) {
                    chatSession.chatbotConversationId
                } else {
                    chatSession.genesysChatId
                }

                val profile = chatSession.chatConfig?.chatName

                // The answers array always starts with the number 0, followed by the quoted
                // answers; for example, answers Yes and 5 give [0, "Yes", "5"].
                val answersFormatted = StringBuilder("[0")
                answers.forEach { answer ->
                    answersFormatted.append(", ").append(JSONObject.quote(answer))
                }
                answersFormatted.append("]")

                // Live-chat agent names are joined with no separator, so A and B give AB. Bot
                // chats send ChatBot.
                val agentName =
                    if (chatSession.isChatBot()) "ChatBot" else chatSession.agentNames.joinToString("")
                // Each string value is quoted with JSONObject.quote. A null profile, chat id or
                // comments value is sent as the quoted text null, because toString on null gives
                // "null".
                val data = "{\"AgentName\": " + JSONObject.quote(agentName) +
                        ",\"ChatName\": ${JSONObject.quote(profile.toString())}," +
                        "\"chatId\": ${JSONObject.quote(chatId.toString())},\"answers\": " +
                        "$answersFormatted,\"comments\": ${JSONObject.quote(comments.toString())}}"

                when (val result =
                    this@ChatRepository.interactionHandler.handleRequest(chatName, headers, HTTPMethod.POST, data)) {
                    is Success -> {
                        ChatLog.d(TAG, "posted survey successfully. response = ${result.resultString}")
                        return@withContext true
                    }
                    is Error -> {
                        ChatLog.e(TAG, "Error() response = ${result.message}")
                    }
                }
            }
            return@withContext false
        }
    }

    /**
     * Stores the survey start in seconds for surveyIgnored and surveySubmitted and notifies the
     * lifecycle handler. Then it sends the survey start event with elapsed time 0.
     */
    fun surveyStarted() {
        surveyTimeStarted = System.currentTimeMillis() / 1000
        lifecycleHandler.surveyStarted()

        lifecycleHandler.sendChatAnalytics(
            event = ANALYTICS_CHAT_SURVEY_START_EVENT,
            category = ANALYTICS_CHAT_CATEGORY,
            action = ANALYTICS_SURVEY_START_ACTION,
            label = profileDescription,
            elapsedTime = 0L,
            isImpression = false,
            customMetrics = mapOf(
                DIMENSION_13 to "tap",
                DIMENSION_14 to profileDescription
            )
        )
    }

    /**
     * Reports a dismissed survey. The lifecycle handler gets surveyEnded(false), followed by a
     * dismiss impression with elapsed time 0 and an end event with the seconds since
     * surveyStarted.
     */
    fun surveyIgnored() {
        val currentTime: Long = System.currentTimeMillis() / 1000
        val elapsedTime: Long = surveyTimeStarted?.let { currentTime - it } ?: 0L
        lifecycleHandler.surveyEnded(false)

        // send analytics to show survey was dismissed
        lifecycleHandler.sendChatAnalytics(
            event = ANALYTICS_CHAT_SURVEY_DISMISS_EVENT,
            category = ANALYTICS_CHAT_CATEGORY,
            action = ANALYTICS_SURVEY_DISMISS_ACTION,
            label = profileDescription,
            elapsedTime = 0L,
            isImpression = true,
            customMetrics = mapOf(
                DIMENSION_13 to "tap",
                DIMENSION_14 to profileDescription
            )
        )

        // send analytics to show end
        lifecycleHandler.sendChatAnalytics(
            event = ANALYTICS_CHAT_SURVEY_END_EVENT,
            category = ANALYTICS_CHAT_CATEGORY,
            action = ANALYTICS_SURVEY_END_ACTION,
            label = profileDescription,
            elapsedTime = elapsedTime,
            isImpression = false,
            customMetrics = mapOf(
                DIMENSION_13 to "tap",
                DIMENSION_14 to profileDescription
            )
        )
    }

    /**
     * Sends the transfer event only. timeToStart is passed through as the elapsed time, and no
     * session state changes.
     */
    fun transferredToAgent(timeToStart: Long) {
        lifecycleHandler.sendChatAnalytics(
            event = ANALYTICS_CHAT_LIVE_AGENT_TRANSFER_EVENT,
            category = ANALYTICS_CHAT_CATEGORY,
            action = ANALYTICS_AGENT_TRANSFER_ACTION,
            label = profileDescription,
            elapsedTime = timeToStart,
            isImpression = false,
            customMetrics = mapOf(
                DIMENSION_13 to "tap",
                DIMENSION_14 to profileDescription
            )
        )
    }

    /**
     * Completes the survey flow. A translated thank-you ACTIVITY line is stored and the lifecycle
     * handler gets surveyEnded(true). Then the complete impression, with elapsed time 1, and the
     * end event, with the seconds since surveyStarted, are sent in that order.
     */
    suspend fun surveySubmitted() {
        withContext(Dispatchers.IO) {
            val currentTime: Long = System.currentTimeMillis() / 1000
            val elapsedTime: Long = surveyTimeStarted?.let { currentTime - it } ?: 0L

            // create msg
            val message = JSONObject()
            message.put(
                "body",
                interactionHandler.translate(
                    "CHAT_THANK_FOR_FEEDBACK",
                    "Thank you for your answering our survey and helping A.V.A. getting better."
                )
            )
            // use the first agent name as nickname
            if (!chatSession.agentNames.isNullOrEmpty()) {
                message.put("nickname", chatSession.agentNames.elementAtOrNull(0))
            }

            // create the final message to user
            val surveyEndedMsg = ADPChatMessage(
                messageId = null,
                isMine = false,
                chatId = chatSession.chatId,
                type = MessageType.ACTIVITY,
                date = Date(),
                body = message.toString()
            )
            // add message and insert
            messageDao.insert(surveyEndedMsg)

            lifecycleHandler.surveyEnded(true)

            // send analytics to show survey was completed
            lifecycleHandler.sendChatAnalytics(
                event = ANALYTICS_CHAT_SURVEY_COMPLETE_EVENT,
                category = ANALYTICS_CHAT_CATEGORY,
                action = ANALYTICS_SURVEY_COMPLETE_ACTION,
                label = profileDescription,
                elapsedTime = 1L,
                isImpression = true,
                customMetrics = mapOf(
                    DIMENSION_13 to "tap",
                    DIMENSION_14 to profileDescription
                )
            )

            // send analytics to show end
            lifecycleHandler.sendChatAnalytics(
                event = ANALYTICS_CHAT_SURVEY_END_EVENT,
                category = ANALYTICS_CHAT_CATEGORY,
                action = ANALYTICS_SURVEY_END_ACTION,
                label = profileDescription,
                elapsedTime = elapsedTime,
                isImpression = false,
                customMetrics = mapOf(
                    DIMENSION_13 to "tap",
                    DIMENSION_14 to profileDescription
                )
            )
        }
    }

    /**
     * Decides whether to offer the survey after endChat set the flag. The message count must reach
     * the SURVEY_FREQUENCY_COUNT threshold, 6 by default. The matching survey, chatbot or live
     * chat, must also have at least one question. Example: a threshold of 6 with 5 counted
     * messages gives false.
     */
    fun shouldShowSurvey(): Boolean {
        if (!chatSession.shouldShowSurvey) {
            return false
        } else {
            val surveyFrequencyCount =
                chatConfiguration.staticConfiguration.getConfigurationForKey(
                    StaticConfiguration.Key.SURVEY_FREQUENCY_COUNT,
                    "6"
                )
            // toInt throws on a configured value that is not a whole number. The 6 after ?:
            // applies only when the lookup returns null.
            val surveyNumToShowAt = surveyFrequencyCount?.toInt() ?: 6

            //  if chatbot
            if (chatSession.isChatBot()) {
                // if must have at least number of param from chatConfiguration.surveyFrequencyCount to show
                if (chatSession.numberOfMessages < surveyNumToShowAt) {
                    return false
                }
                // if you do have survey and have questions!!! you will show
                return if (getChatConfig()?.chatbotSurvey != null &&
                    getChatConfig()?.chatbotSurvey?.questions != null &&
                    getChatConfig()?.chatbotSurvey?.questions?.isNotEmpty() == true
                ) {
                    true
                } else {
                    // no survey to show
                    false
                }
            } else {
                // else you are did livechat
                if (getChatConfig()?.livechatSurvey != null &&
                    getChatConfig()?.livechatSurvey?.questions != null
                ) {
                    // For live chat, numberOfMessages grows in refresh by one per agent message
                    // once a live agent has joined, so the threshold counts agent replies.
                    if (chatSession.numberOfMessages < surveyNumToShowAt) {
                        return false
                    }
                    // if you do have survey and have questions!!! you will show
                    return if (getChatConfig()?.livechatSurvey?.questions?.isNotEmpty() == true) {
                        true
                    } else {
                        // no survey to show
                        false
                    }
                } else {
                    return false
                }
            }
        }
    }

    /**
     * With a duration loaded, the decision goes to the interaction handler along with the current
     * time in milliseconds. Without a duration, it counts as met.
     */
    fun isDurationMet(): Boolean {
        return if (surveyDuration != null) {
            interactionHandler.surveyDurationOff(System.currentTimeMillis(), surveyDuration)
        } else {
            true
        }

    }

    /**
     * API call to get all Chat related info from API
     */
    fun getChatConfig(uri: String?): Boolean {
        // uses the desired url if it exists
        val chatName = uri ?: "${chatConfiguration.baseURL}/REST/LaAPIs/v1/GetChatConfig/" +
                "${chatConfiguration.chatProfile}/${chatConfiguration.chatLabel}/"

        // A null uri means the configured profile and label. chatBotMessages passes a URL built
        // from the context configuration instead.
        when (val result = interactionHandler.handleRequest(chatName)) {
            is Success -> {
                ChatLog.d(TAG, "Success() result = ${result.resultString}")

                try {
                    // wrap into ChatConfig object
                    val config = deserializeChatConfig(gson, result.resultString)
                    // The config replaces the stored one. When it names a chat, the session's
                    // chatName, used in the proxy URLs, follows it.
                    chatSession.chatConfig = config

                    if (config.chatName != null) {
                        chatSession.chatName = config.chatName
                    }
                } catch (e: Exception) {
                    ChatLog.e(TAG, "Exception getChatConfig deserialize   = $e")
                    return false
                }

                // isDurationHonored makes a second request, always for the configured profile and
                // label rather than for uri, and its result is only logged. This method returns
                // true once the config has parsed.
                ChatLog.d(TAG, "Call Status = ${isDurationHonored()}")
                return (true)
            }
            is Error -> {
                ChatLog.e(TAG, "Error() response = ${result.message}")
                return false
            }
        }
    }

    /**
     * This method process the json given in the Availability object and make some inportant changes before returning the object
     */
    fun processAvailability(availability: Availability?): Availability? {
        // Fills in the availability's waiting-room texts, stores it on the session and reports
        // whether it is open. The queue message uses the singular template with the position set
        // to 0, so "You are currently number {{position}} in queue." becomes "You are currently
        // number 0 in queue.". refresh later rewrites it with positions from CustomNotice items.
        availability?.queueMessage = chatConfiguration.staticConfiguration.getConfigurationForKey(
            StaticConfiguration.Key.WAITING_ROOM_QUEUE_SINGULAR_TEXT,
            interactionHandler.translate(
                "CHAT_QUEUEMESSAGE_SINGULAR",
                "You are currently number {{position}} in queue."
            )
        )
        availability?.queueMessage =
            availability?.queueMessage?.replace("{{position}}", "0")

        // Stored even when null, which clears any earlier availability; the safe calls then skip
        // the two texts below.
        this@ChatRepository.chatSession.availability = availability

        chatSession.availability?.whileYouWaitMessage =
            chatConfiguration.staticConfiguration.getConfigurationForKey(
                StaticConfiguration.Key.WAITING_ROOM_WHILE_YOU_WAIT,
                interactionHandler.translate("CHAT_WHILE_YOU_WAIT", "While You Wait...")
            )

        chatSession.availability?.transferMessage =
            chatConfiguration.staticConfiguration.getConfigurationForKey(
                StaticConfiguration.Key.WAITING_ROOM_TITLE_TEXT,
                interactionHandler.translate(
                    "CHAT_TRANSFER_TO_AGENT",
                    "You are being transferred to a live agent."
                )
            )

        // The lifecycle handler always gets the result, with false for a null availability.
        lifecycleHandler.didCheckLiveAgentAvailability(availability?.open ?: false)

        return availability
    }

    @Synchronized
    fun refresh() {
        ChatLog.d(TAG, "refresh")
        // create url for refresh call
        val chatName = chatSession.chatAPIBaseUrl + "ChatProxy/" + chatSession.chatName + "/" +
                chatSession.genesysChatId + "/refresh"
        val headers = HashMap<String, String>()

        // add data to header
        headers["Content-Type"] = "application/x-www-form-urlencoded"
        // The stored nextPosition is sent as transcriptPosition. The reply's nextPosition is
        // stored below and sent by the next poll.
        val data = "userId=" + chatSession.userId + "&alias=" +
                chatSession.alias + "&secureKey=" + chatSession.secureKey +
                "&transcriptPosition=" + chatSession.nextPosition

        // add greeting message
        generateGreetingMessage()

        when (val result =
            this@ChatRepository.interactionHandler.handleRequest(chatName, headers, HTTPMethod.POST, data)) {
            is Success -> {
                // A non-JSON body ends the poll quietly. Otherwise the opt reads below turn
                // missing fields into empty text, 0 or false instead of throwing.
                ChatLog.d(TAG, "Success() result = ${result.resultString}")

                // parse json of the response
                val root = parseJSONObject(result.resultString, TAG) ?: return

                // store data back into local vars
                chatSession.genesysChatId = root.optString("chatId")
                chatSession.alias = root.optInt("alias")
                chatSession.secureKey = root.optString("secureKey")
                chatSession.userId = root.optString("userId")
                chatSession.nextPosition = root.optInt("nextPosition")
                chatSession.chatEnded = root.optBoolean("chatEnded")
                // getJSONArray throws when messages is missing. Each entry adds at most one
                // pending message, except TypingStopped, which removes typing entries.
                val messages = root.getJSONArray("messages")
                val addingMessages = ArrayList<Pair<ADPChatMessage, Long>>()

                if (messages.length() > 0) {
                    // go though each item inside of the messages array
                    for (i in 0 until messages.length()) {
                        val message = messages.getJSONObject(i)
                        ChatLog.d(TAG, "messages ($i) : ${message.optLong("utcTime")}")
                        val from = message.getJSONObject("from")
                        // participantId 1 marks the user's own entries, and only the other
                        // participants' entries produce messages.
                        val isMine = from.getInt("participantId") == 1
                        if (!message.has("type")) {
                            // go to next item in array
                            continue
                        }

                        // Types are compared exactly, including case, and unknown types are
                        // ignored.
                        when (message.optString("type", null)) {
                            "Message" -> {
                                // if it was from a agent then
                                if (!isMine) {
                                    // grab the message body and store
                                    val text = message.getString("text")
                                    // utcTime is later given to Date, which reads it as
                                    // milliseconds since the epoch.
                                    val time = message.getLong("utcTime")
                                    val chatInfo = JSONObject()
                                    chatInfo.put("body", text)
                                    chatInfo.put("nickname", from.optString("nickname", ""))

                                    val type = MessageType.AGENT_INCOMING

                                    // Agent replies count toward the survey threshold only after a
                                    // live agent has joined.
                                    if (chatSession.liveAgentJoined) {
                                        chatSession.numberOfMessages += 1
                                    }

                                    // The handler is told once per agent message, before the
                                    // message is stored.
                                    this@ChatRepository.messageHandler.agentReplied()

                                    // create obj and add into message to show
                                    val chatMessage = ADPChatMessage(
                                        messageId = null,
                                        isMine = isMine,
                                        chatId = chatSession.chatId,
                                        type = type,
                                        date = Date(time),
                                        body = chatInfo.toString()
                                    )

                                    addingMessages.add(Pair(chatMessage, 0L))
                                }
                            }
                            "TypingStarted" -> {
                                if (!isMine) {
                                    val time = message.getLong("utcTime")
                                    val type = MessageType.TYPING
                                    val chatMessage = ADPChatMessage(
                                        messageId = null,
                                        isMine = isMine,
                                        chatId = chatSession.chatId,
                                        type = type,
                                        date = Date(time),
                                        body = ""
                                    )

                                    addingMessages.add(Pair(chatMessage, 0L))
                                }
                            }
                            "TypingStopped" -> {
                                if (!isMine) {
                                    // Typing rows are removed both from this batch and from the
                                    // store, so a TypingStarted earlier in the same reply never
                                    // shows.
                                    addingMessages.removeAll { it.first.type == MessageType.TYPING }
                                    messageDao.deleteAllMessagesOfType(MessageType.TYPING.value)
                                }
                            }
                            "ParticipantLeft" -> {
                                if (!isMine) { // don't show message from user
                                    val agentType = from.optString("type").lowercase()
                                    // The role label is Supervisor for supervisors, and otherwise
                                    // the CHAT_AGENT translation, whose default here is empty. For
                                    // example, type supervisor with nickname N gives "Supervisor N
                                    // has left the chat.".
                                    val agent = if (agentType == "supervisor") {
                                        interactionHandler.translate(
                                            "CHAT_SUPERVISOR",
                                            "Supervisor"
                                        )
                                    } else {
                                        interactionHandler.translate("CHAT_AGENT", "")
                                    }
                                    val leftText = interactionHandler.translate(
                                        "CHAT_AGENT_LEFT",
                                        "{{agent}} {{nickname}} has left the chat."
                                    )
                                    val msg = leftText
                                        .replace("{{agent}}", agent)
                                        .replace("{{nickname}}", from.getString("nickname"))

                                    val time = message.getLong("utcTime")
                                    val chatInfo = JSONObject()
                                    chatInfo.put("body", msg)
                                    chatInfo.put("nickname", from.getString("nickname"))
                                    val chatMessage = ADPChatMessage(
                                        messageId = null,
                                        isMine = isMine,
                                        chatId = chatSession.chatId,
                                        type = MessageType.RESPONSE_LABEL_ONLY,
                                        date = Date(time),
                                        body = chatInfo.toString()
                                    )

                                    addingMessages.add(Pair(chatMessage, 0L))
                                }
                            }
                            "ParticipantJoined" -> {
                                ChatLog.d(TAG, "ParticipantJoined message($i): $message")
                                // the message was not sent by the user
                                if (!isMine) {
                                    val agentType = from.optString("type")
                                        .lowercase()
                                    // Participant types are compared after lowercase, telling
                                    // agent, supervisor and external apart. Only agent sets
                                    // liveAgentJoined and the transfer text.
                                    val isAgent = agentType == "agent"
                                    val isSupervisor =
                                        agentType == "supervisor"
                                    val isQueue = agentType == "external"
                                    val agent = if (isSupervisor) {
                                        interactionHandler.translate(
                                            "CHAT_SUPERVISOR",
                                            "Supervisor"
                                        )
                                    } else {
                                        interactionHandler.translate("CHAT_AGENT", "Agent")
                                    }
                                    val joinedText = interactionHandler.translate(
                                        "CHAT_AGENT_JOINED",
                                        "{{agent}} {{nickname}} has joined the chat."
                                    )

                                    if (isAgent) {
                                        chatSession.availability?.transferMessage =
                                            interactionHandler.translate(
                                                "CHAT_TRANSFER_TO_AGENT",
                                                "You are being transferred to a live agent..."
                                            )
                                    }
                                    val msg = joinedText
                                        .replace("{{agent}}", agent)
                                        .replace("{{nickname}}", from.getString("nickname"))
                                    val chatInfo = JSONObject()
                                    chatInfo.put("body", msg)
                                    chatInfo.put("nickname", from.getString("nickname"))

                                    val time = message.getLong("utcTime")
                                    // Every joining nickname is recorded, including the queue
                                    // statistics participant whose join message is hidden below.
                                    // chatClosing, chatEnded, surveySubmitted and submitSurvey
                                    // read this list.
                                    chatSession.agentNames.add(from.getString("nickname"))
                                    // if it was from queue and nickname is queuestats then don't add message
                                    if (!(isQueue && from.optString("nickname", "")
                                            .equals("queuestats", true))
                                    ) {
                                        // liveAgentJoined turns true on the first agent join and
                                        // is never reset here. From then on, the Message branch
                                        // counts agent replies.
                                        if (isAgent && !chatSession.liveAgentJoined) {
                                            chatSession.liveAgentJoined = true
                                        }
                                        val chatMessage = ADPChatMessage(
                                            messageId = null,
                                            isMine = isMine,
                                            chatId = chatSession.chatId,
                                            type = MessageType.RESPONSE_LABEL_ONLY,
                                            date = Date(time),
                                            body = chatInfo.toString()
                                        )

                                        addingMessages.add(Pair(chatMessage, 0L))
                                    }
                                }
                            }
                            "CustomNotice" -> {
                                // CustomNotice text carries queue data. When it mentions position
                                // and not ewt, the part after the first colon, minus its last
                                // character, is the position. Example: text position:3; gives 3,
                                // which is above 1, so the plural template is used and gives "You
                                // are currently number 3 in queue.".
                                ChatLog.d(TAG, "CustomNotice message($i): $message")
                                if (!isMine) {
                                    val agentType = from.optString("type")
                                    val nickName = from.getString("nickname")
                                    val text = message.optString("text", "")
                                    val result = text.contains("ewt")
                                    val queuePosResult = text.contains("position")
                                    // The default 1 is used when the text is empty. With no colon
                                    // in the text, substringAfter returns the whole text, which
                                    // then loses its last character.
                                    var nodeValue = "1" // set default to 1
                                    // if text length greater than 0
                                    if (text.isNotEmpty()) {
                                        // parse out position number and store
                                        nodeValue = text.substringAfter(":")
                                        // shorten to remove the last character in string
                                        nodeValue = nodeValue.substring(0, nodeValue.length - 1)
                                    }

                                    // if there is no ewt and there is a queue position then parse
                                    if (!result && queuePosResult) {
                                        // flag that will test if value is valid
                                        var isPosNumber = false
                                        // position you are in queue.
                                        try {
                                            // try to parse for int
                                            isPosNumber = nodeValue.toInt() <= 1
                                        } catch (e: NumberFormatException) {}


                                        // if the position is singular
                                        val queueString = if (isPosNumber) {
                                            // grab the message of your at 1 position
                                            chatConfiguration.staticConfiguration.getConfigurationForKey(
                                                StaticConfiguration.Key.WAITING_ROOM_QUEUE_SINGULAR_TEXT,
                                                interactionHandler.translate(
                                                    "CHAT_QUEUEMESSAGE_SINGULAR",
                                                    "You are currently number {{position}} in queue."
                                                )
                                            )
                                            // else it means you are in a position greater than 1
                                        } else {
                                            // grab the message of your at greater than 1 position
                                            chatConfiguration.staticConfiguration.getConfigurationForKey(
                                                StaticConfiguration.Key.WAITING_ROOM_QUEUE_POSITION_TEXT,
                                                interactionHandler.translate(
                                                    "CHAT_QUEUEMESSAGE",
                                                    "You are currently number {{position}} in queue."
                                                )
                                            )
                                        }?.replace("{{position}}", nodeValue, true)
                                        // The parsed position replaces {{position}} ignoring case,
                                        // and the result overwrites the queue message set by
                                        // processAvailability. A position that does not parse as
                                        // an integer uses the plural template with the raw text.
                                        chatSession.availability?.queueMessage = queueString
                                        // save store nickname to agentnames
                                        chatSession.agentNames.add(nickName)
                                    }
                                }
                            }
                        }
                    }
                }

                // Each entry of the batch is inserted with delay 0, so every insert first deletes
                // the stored typing rows. A TypingStarted entry therefore survives only when it is
                // the last entry in the batch.
                for (i in addingMessages.indices) {
                    val pair = addingMessages[i]
                    pair.first.msgGroupIndex = i
                    addMessage(pair.first, pair.second)
                }
            }
            is Error -> {
                ChatLog.e(TAG, "Error() response = ${result.message}")
            }
        }
    }

    companion object {
        private const val TAG = "ChatRepository"

        private const val DIMENSION_13 = "CustomDimension_13"
        private const val DIMENSION_14 = "CustomDimension_14"

        private const val ANALYTICS_CHAT_CATEGORY = "Chat"
        private const val ANALYTICS_CHAT_START_ACTION = "Start"
        private const val ANALYTICS_CHAT_END_ACTION = "End"
        private const val ANALYTICS_CHAT_COMPLETE_ACTION = "Complete"
        private const val ANALYTICS_BOT_STARTED_ACTION = "BotStarted"
        private const val ANALYTICS_AGENT_STARTED_ACTION = "LiveStarted"
        private const val ANALYTICS_AGENT_TRANSFER_ACTION = "LiveAgentTransfer"

        private const val ANALYTICS_CHAT_START_EVENT = "ChatStarting"
        private const val ANALYTICS_CHAT_CLOSE_EVENT = "ChatClosing"
        private const val ANALYTICS_CHAT_COMPLETE_EVENT = "ChatComplete"
        private const val ANALYTICS_CHAT_BOT_START_EVENT = "ChatBotStart"
        private const val ANALYTICS_CHAT_LIVE_START_EVENT = "ChatLiveStart"
        private const val ANALYTICS_CHAT_LIVE_AGENT_TRANSFER_EVENT = "ChatLiveAgentTransfer"

        private const val ANALYTICS_CHAT_SURVEY_DISMISS_EVENT = "ChatSurveyDismiss"
        private const val ANALYTICS_CHAT_SURVEY_START_EVENT = "ChatSurveyStart"
        private const val ANALYTICS_CHAT_SURVEY_END_EVENT = "ChatSurveyEnd"
        private const val ANALYTICS_CHAT_SURVEY_COMPLETE_EVENT = "ChatSurveyComplete"

        private const val ANALYTICS_SURVEY_DISMISS_ACTION = "SurveyDismiss"
        private const val ANALYTICS_SURVEY_START_ACTION = "SurveyStart"
        private const val ANALYTICS_SURVEY_END_ACTION = "SurveyEnd"
        private const val ANALYTICS_SURVEY_COMPLETE_ACTION = "SurveyComplete"

        /**
         * Joins the profile and label with a slash; for example, P and L give P/L.
         */
        private fun analyticsProfileDescription(profile: String, label: String): String {
            return "$profile/$label"
        }

        /**
         * Makes string replacements of specific values in the string input.
         *
         * On API levels below 26 only today's date formatted as MM/dd/yyyy is returned.
         *
         * @param input String to have data replace virtual "keys" with real values
         * @return String
         */
        private fun makeReplacements(input: String): String {
            // Beyond API level of 26, java.time api can be used to manipulate dates which is much more powerful
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // get the current date to be displayed in the upcoming messages
                val target = LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))

                // store values that need to switched out and switch them out with value in their respective string
                val values: MutableMap<String, String> = mutableMapOf<String, String>().apply {
                    // Each placeholder key is replaced by fixed text, $currentDate by today's
                    // date, and </br> by two newlines, so "A</br>B" becomes A, a blank line, then
                    // B. mutableMapOf keeps put order, so the replacements run in the order
                    // listed.
                    put("\$QQ.data.data.response.vacation", "78:00 hours")
                    put("\$QQ.data.data.response.sick", "08:00 hours")
                    put("\$QQ.data.data.response.float", "04:00 hours")
                    put("\$QQ.data.data.response.voluntary", "12:00 hours")
                    put("\$currentDate", target)
                    put("</br>", "\n\n")
                }

                var toChangeStr = input
                values.forEach { (oldValue, newValue) ->
                    toChangeStr = toChangeStr.replace(oldValue, newValue)
                }

                toChangeStr
            } else {
                // format today's date with slashes in between
                val calendar = Calendar.getInstance(Locale.US)
                // Zeroing the time fields leaves the formatted text unchanged, since the pattern
                // shows only month, day and year.
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                val dateFormat: DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                dateFormat.format(calendar.time)
            }
        }

        /**
         * Html parse utility function for removing html from a string.
         *
         * Remove <a></a> <u></u> <p></p> <font></font> <div></div> <br><img> <i></i> but preserve the tag body.
         *
         * @param input String to have all html tags removed.
         * @return String
         */
        private fun removeHTML(input: String) =
            Regex("<[/]*(div|a|p|font|u|br|img|i|b)[^>]*>*").replace(input, "")
    }
}
