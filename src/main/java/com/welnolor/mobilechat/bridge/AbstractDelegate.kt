/*
 * Connects the ADPChat SDK to a host activity. It implements the SDK's interaction, lifecycle and
 * background-message handlers, shows the chat fragment inside a bottom-sheet container, and
 * reports state to the host through ChatEventCallback. startChat stores the configuration, shows
 * and expands the sheet, initializes the SDK and adds its fragment. SDK callbacks such as
 * messageReceived, agentReplied, sendAnalytics and chatEnded then update counters, one-shot flags
 * and host parameters. stopChat or chatEnded lead to dismissChatFragment, which removes the
 * fragment and deinitializes the SDK when the SDK allows closing. Subclasses supply networking,
 * SSO, analytics, localization and logging.
 */
package com.welnolor.mobilechat.bridge

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.welnolor.mobilechat.ADPChat
import com.welnolor.mobilechat.ADPChat.BackgroundMessageHandler
import com.welnolor.mobilechat.ADPChat.ChatInteractionHandler
import com.welnolor.mobilechat.ADPChat.ChatLifecycleHandler
import com.welnolor.mobilechat.ADPChat.Configuration
import com.welnolor.mobilechat.ADPChat.HTTPMethod
import com.welnolor.mobilechat.ADPChat.NetworkRequestResult
import com.welnolor.mobilechat.R
import com.welnolor.mobilechat.bridge.ChatEventCallback.Action.END
import com.welnolor.mobilechat.bridge.ChatEventCallback.Action.REPORT_CRASHLYTICS
import com.welnolor.mobilechat.bridge.ChatEventCallback.Action.REPORT_WAIT_TIME
import com.welnolor.mobilechat.bridge.ChatEventCallback.Action.START
import com.welnolor.mobilechat.bridge.ChatEventCallback.Key.AGENT_REPLIED
import com.welnolor.mobilechat.bridge.ChatEventCallback.Key.CALL_CENTER_OPEN
import com.welnolor.mobilechat.bridge.ChatEventCallback.Key.FIREBASE_LOG
import com.welnolor.mobilechat.bridge.ChatEventCallback.Key.FIRST_MESSAGE_RECEIVED
import com.welnolor.mobilechat.bridge.ChatEventCallback.Key.HAS_NOTIFICATION
import com.welnolor.mobilechat.bridge.ChatEventCallback.Key.IS_CHAT_STARTED
import com.welnolor.mobilechat.bridge.ChatEventCallback.Key.MINIMIZED
import com.welnolor.mobilechat.bridge.ChatEventCallback.Key.REACTIVE_EMIT_EVENT
import com.welnolor.mobilechat.bridge.ChatEventCallback.Key.START_TIME_MILLIS
import com.welnolor.mobilechat.bridge.ChatEventCallback.Key.TIME_CONNECTED_TO_AGENT
import com.welnolor.mobilechat.bridge.ChatEventCallback.Key.WAIT_EVENT
import com.welnolor.mobilechat.bridge.StaticConfiguration.Key.GREETINGS_INTRODUCTION
import com.welnolor.mobilechat.bridge.StaticConfiguration.Key.GREETINGS_NAME_TEXT
import com.welnolor.mobilechat.bridge.StaticConfiguration.Key.GREETINGS_NO_NAME_TEXT
import com.welnolor.mobilechat.bridge.StaticConfiguration.Key.SURVEY_FREQUENCY_COUNT
import com.welnolor.mobilechat.bridge.StaticConfiguration.Key.WAITING_ROOM_QUEUE_POSITION_TEXT
import com.welnolor.mobilechat.bridge.StaticConfiguration.Key.WAITING_ROOM_QUEUE_SINGULAR_TEXT
import com.welnolor.mobilechat.bridge.StaticConfiguration.Key.WAITING_ROOM_TITLE_TEXT
import com.welnolor.mobilechat.bridge.StaticConfiguration.Key.WAITING_ROOM_WHILE_YOU_WAIT
import com.welnolor.mobilechat.ui.ADPChatFragment
import com.welnolor.mobilechat.utils.ChatLog
import com.welnolor.mobilechat.utils.isPackageInstalledOnDevice
import com.welnolor.mobilechat.utils.openExternalBrowser
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Locale

/**
 * An abstraction to export client code functionality to SDK and act on SDK callback
 * method calls. The overridden methods are class responsibility. For e.g. chatEnded()
 * to close a chat fragment launched from client implementation of AbstractDelegate class.
 * This class subclasses from ChatInteractionHandler, ChatLifecycleHandler and
 * BackgroundMessageHandler.
 */
abstract class AbstractDelegate(private val parent: ParentActivityFace,
                                private val scope: CoroutineScope,
                                private val callback: ChatEventCallback): ChatInteractionHandler,
    ChatLifecycleHandler, BackgroundMessageHandler {

    companion object {
        private const val LOGTAG = "AbstractDelegate"
        /**
         * The tag links the fragment added in startChat to the lookup in dismissChatFragment, so
         * both must use this same value or the fragment is never removed.
         */
        private const val TAG_CHAT_FRAGMENT = "chat_fragment"
    }

    /**
     * Read once at construction, so a host whose bottomSheet is null makes the constructor throw.
     * setBottomSheet can swap the container later.
     */
    private var bottomSheet: FrameLayout = parent.bottomSheet!!
    /**
     * The parent must be an Activity for this cast. Several methods also cast it to
     * FragmentActivity to reach its fragment manager.
     */
    private val mADPChat: ADPChat = ADPChat.getInstance(parent as Activity)
    /**
     * CLOSED means no chat is shown, OPEN_MAXIMIZED means the sheet is expanded, and
     * OPEN_MINIMIZED means it is collapsed while the session lives. The sheet callback and
     * shouldMiniChatForState read this value to decide the MINIMIZED parameter.
     */
    enum class ChatVisibleIndicate {
        CLOSED,
        OPEN_MAXIMIZED,
        OPEN_MINIMIZED,
    }
    private var chatVisibleIndicate = ChatVisibleIndicate.CLOSED
    /**
     * Stored and returned only through its accessors. Nothing else in this class reads it.
     */
    private var automaticallyLaunchChat = false
    /**
     * Set true in startChat. Cleared by stopChat, dismissChatFragment and surveyEnded.
     */
    private var isStarted = false
    /**
     * Set by chatEnded before it calls stopChat, so stopChat skips the confirmation dialog and
     * dismissChatFragment does not send END a second time. startChat clears it.
     */
    private var isChatEnded = false
    /**
     * Holds the fragment returned by the SDK in startChat. messageSent casts it to
     * ADPChatFragment, so it must be of that type when the chatbot path runs.
     */
    private var chatFragment: Fragment? = null
    private var chatConfig: Configuration? = null
    /**
     * When set before startChat, its chatLabel and chatProfile query parameters override the
     * matching configuration fields.
     */
    private var launchURL: Uri? = null
    /**
     * Taken from the configuration's userInfo in startChat. handleRequest reads its URL-rewrite
     * keys on every request.
     */
    private var journeyObject: org.json.JSONObject? = null
    /**
     * SCREEN_ORIENTATION_UNSPECIFIED (-1) means no orientation was saved, and hideChat
     * maps it to SCREEN_ORIENTATION_SENSOR.
     */
    private var savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    /**
     * One-shot guards so the Chat.Complete statistics and the Chat.End duration are each sent at
     * most once per session. startChat resets both.
     */
    private var haveSentChatCompleteAnalyticsAlready = false
    private var haveSentEndChatAnalyticsAlready = false
    /**
     * Counts every message sent through messageSent. It is reported next to the agent count when
     * Chat.Complete arrives.
     */
    private var messagesFromAlexCount = 0
    /**
     * Counts agent replies. Only the first reply triggers the wait-time analytics, and a zero
     * count makes the "Yes" path of stopChat request REPORT_CRASHLYTICS.
     */
    private var messagesFromAgentCount = 0
    /**
     * Set by the first incoming message and never cleared in this class. It gates the
     * empty-response path in messageSent.
     */
    private var firstMessageReceived = false

    init {
        ChatLog(this)
    }

    /**
     * Maps bottom-sheet drags and state changes to chatVisibleIndicate and the host's MINIMIZED
     * parameter. onSlide records whether the sheet sits at an end, and onStateChanged acts only on
     * those recorded positions.
     */
    private var chatBottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // The last MINIMIZED value sent. It is repeated whenever a state change happens away from
        // both ends.
        var lastStateNoChange: Boolean = false
        var isAbsoluteTopPos: Boolean = false
        var isAbsoluteBottomPos: Boolean = false

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            ChatLog.i("bottomSheetCallback", "onSlide " +
                    "slideOffset: $slideOffset")
            // For BottomSheetBehavior, an offset of 0 is the collapsed position and 1 is fully
            // expanded. Exact float equality means only those resting values set the flags.
            isAbsoluteBottomPos = 0.0f == slideOffset
            isAbsoluteTopPos = 1.0f == slideOffset
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Both flags start false, so before any slide, and while the sheet rests mid-way (for
            // example at offset 0.4), the previous value is re-sent and the state mapping below is
            // skipped.
            if (!isAbsoluteBottomPos && !isAbsoluteTopPos) {
                callback.onUpdateChatParams(MINIMIZED, lastStateNoChange)
                return
            }
            // A collapse or hide marks an open chat as minimized. CLOSED is left alone, so the
            // collapse done by chatEnded does not reopen the indicator.
            if ((newState == BottomSheetBehavior.STATE_COLLAPSED
                        || newState == BottomSheetBehavior.STATE_HIDDEN)
                && chatVisibleIndicate != ChatVisibleIndicate.CLOSED) {
                chatVisibleIndicate =
                    ChatVisibleIndicate.OPEN_MINIMIZED
            }

            // An expanded sheet always counts as maximized, even if the indicator was CLOSED.
            if (newState == BottomSheetBehavior.STATE_EXPANDED) chatVisibleIndicate =
                ChatVisibleIndicate.OPEN_MAXIMIZED

            // only report a minimized change once the sheet rests at the bottom or top
            if (isAbsoluteBottomPos) {
                // At the bottom, CLOSED reports false and OPEN_MINIMIZED reports true.
                // OPEN_MAXIMIZED resting at the bottom sends nothing.
                if (chatVisibleIndicate == ChatVisibleIndicate.CLOSED) {
                    lastStateNoChange = false
                    callback.onUpdateChatParams(MINIMIZED, lastStateNoChange)
                } else if (chatVisibleIndicate == ChatVisibleIndicate.OPEN_MINIMIZED) {
                    lastStateNoChange = true
                    callback.onUpdateChatParams(MINIMIZED, lastStateNoChange)
                }
            } else if (isAbsoluteTopPos) {
                // At the top the chat is never minimized, so false is always sent.
                lastStateNoChange = false
                callback.onUpdateChatParams(MINIMIZED, lastStateNoChange)
            }
        }
    }

    /**
     * Registers chatBottomSheetCallback each time the behavior is fetched this way.
     * openInternalLink and startChat set the state through BottomSheetBehavior.from directly and
     * do not register it.
     */
    private fun getBottomSheetBehavior(): BottomSheetBehavior<FrameLayout> {
        return BottomSheetBehavior.from(bottomSheet).apply {
            addBottomSheetCallback(chatBottomSheetCallback)
        }
    }

    /**
     * These overloads wrap a token and its fallback (a resource id or a literal) into
     * ChatLocaleInfo for the subclass's localeHelper.
     */
    private fun getLocaleValueForToken(token: String, fallbackResID: Int) =
        localeHelper(ChatLocaleInfo(token, fallbackResID))

    private fun getLocaleValueForToken(token: String, fallbackString: String) =
        localeHelper(ChatLocaleInfo(token, fallbackString))

    /**
     * Convenience wrappers that build ChatAnalyticsInfo with or without a numeric value.
     */
    private fun analyticsHelper(message: String) =
        analyticsHelper(ChatAnalyticsInfo(message))

    private fun analyticsHelper(message: String, value: Long) =
        analyticsHelper(ChatAnalyticsInfo(message, value))

    /**
     * Runs the wait-time logic only on the first reply of a session, and only when a nonzero
     * connection time is stored. For example, a time connected of 1,000,000 ms and a first reply
     * at 1,045,500 ms give 45 seconds after integer division. The stored time is then reset to the
     * current time, so the later Chat.End duration is measured from the first reply.
     */
    override fun agentReplied() {
        ChatLog.d(LOGTAG,"ADPChat.BackgroundMessageHandler - agentReplied()")

        callback.onUpdateChatParams(AGENT_REPLIED, true)
        messagesFromAgentCount++
        val timeConnectedToAgent = parent.getChatParamValueForKey(TIME_CONNECTED_TO_AGENT)
        if (messagesFromAgentCount == 1 && timeConnectedToAgent != null) {
            // The stored value must be a Long for this cast. A value of 0 means no connection time
            // is recorded.
            val countSeconds = timeConnectedToAgent as Long != 0L
            if (countSeconds) {
                val totalSeconds = (System.currentTimeMillis() - timeConnectedToAgent) / 1000
                callback.onUpdateChatParams(WAIT_EVENT, false)
                callback.onUpdateChatParams(TIME_CONNECTED_TO_AGENT, System.currentTimeMillis())
                analyticsHelper("Chat.LiveStarted.${mADPChat.chatConfiguration}", totalSeconds)
                ChatLog.d("AbstractDelegate","Analytics: Chat.LiveStarted.$mADPChat.chatConfiguration value: $totalSeconds")
            }
        }
    }

    /**
     * Plays the bounce animation on the sheet. messageReceived calls this only while the sheet is
     * collapsed.
     */
    private fun bounceChat() {
        val bounce = AnimationUtils.loadAnimation(parent.chatUIContext, R.anim.bottom_sheet_bounce)
        bottomSheet.startAnimation(bounce)
    }

    /**
     * The indicator is set to CLOSED before collapsing, so the sheet callback keeps it closed and
     * reports false. The sheet is hidden 100 ms later.
     */
    override fun chatEnded(shouldClose: Boolean) {
        ChatLog.d(LOGTAG, "Chat session ended")
        // dismiss chatview
        callback.onChatStatusChanged(END)
        chatVisibleIndicate = ChatVisibleIndicate.CLOSED
        getBottomSheetBehavior().state = BottomSheetBehavior.STATE_COLLAPSED

        bottomSheet.postDelayed({
            bottomSheet.visibility = (View.GONE)

        }, 100)

        // This must be set before stopChat so stopChat goes straight to dismissChatFragment
        // without asking the user.
        isChatEnded = true
        stopChat()
    }

    override fun chatStarted() {
        // nothing really needed here
        ChatLog.d(LOGTAG, "Chat session started")
    }

    /**
     * Stores availability for stopChat, which shows its confirmation dialog only when this value
     * is true. Unavailability also sends a Chat.NotAvailable event.
     */
    override fun didCheckLiveAgentAvailability(callCenterOpen: Boolean) {
        callback.onUpdateChatParams(CALL_CENTER_OPEN, callCenterOpen)
        if (!callCenterOpen) {
            if (mADPChat?.chatConfiguration == null) {
                analyticsHelper("Chat.NotAvailable")
            } else {
                analyticsHelper("Chat.NotAvailable.$chatConfig")
            }
        }
        ChatLog.d(LOGTAG, "Live agent availability checked: $callCenterOpen")
    }

    /**
     * The host is always told to report wait time and to emit onChatEnded. The fragment teardown
     * runs only when the SDK's shouldCloseChat returns true.
     */
    private fun dismissChatFragment() {
        if (!isChatEnded) callback.onChatStatusChanged(END)
        callback.onChatStatusChanged(REPORT_WAIT_TIME)
        callback.onUpdateChatParams(WAIT_EVENT, true)
        isStarted = false
        callback.onUpdateChatParams(IS_CHAT_STARTED, false)

        callback.onUpdateChatParams(REACTIVE_EMIT_EVENT, "onChatEnded")
        if (mADPChat.shouldCloseChat()) {
            // collapse and hide the bottom sheet, remove the chat fragment
            // and finally deinitialize the chat SDK.
            chatVisibleIndicate = ChatVisibleIndicate.CLOSED
            getBottomSheetBehavior().state = BottomSheetBehavior.STATE_COLLAPSED

            hideChat()

            // Finds the fragment by the tag used in startChat. When none is found, only the SDK is
            // deinitialized.
            val fm = (parent as FragmentActivity).supportFragmentManager
            val fragment = fm.findFragmentByTag(TAG_CHAT_FRAGMENT)
            if (fragment != null) {
                fm.beginTransaction().apply {
                    // remove chat fragment
                    remove(fragment)
                    commit()
                }
            }
            // Deinitialization happens after the fragment removal has been committed.
            mADPChat.deinitialize()
        }
    }

    /**
     * Implemented by subclasses to run the HTTP call. handleRequest passes in the possibly
     * rewritten URL but does not pass the timeout.
     */
    abstract fun doChatRequest(url: String,
                               headerFields: Map<String, String>,
                               method: HTTPMethod, body: String): NetworkRequestResult

    /**
     * Implemented by subclasses to return the redirect URL. openExternalLink runs it on
     * Dispatchers.IO and treats null or blank as no redirect.
     */
    abstract fun doOutboundSSOCall(clientId: String,
                                   redirectUri: String,
                                   queryParams: Map<String, String>? = null): String?

    override fun handleRequest(url: String,
                               headerFields: Map<String, String>,
                               method: HTTPMethod,
                               body: String,
                               timeout: Long): NetworkRequestResult {

        var urlLocal = url
        // replace chat specific string
        val journeyObjectLocal = journeyObject
        if (journeyObjectLocal != null && journeyObjectLocal.has("replaceChatBaseURL") &&
            journeyObjectLocal.has("serverSessionApiServerURL") &&
            journeyObjectLocal.has("chatURI")) {

            val chatURI = journeyObjectLocal.optString("chatURI")
            val replaceChatBaseURL = journeyObjectLocal.optString("replaceChatBaseURL")
            val serverSessionApiServerURL = journeyObjectLocal.optString("serverSessionApiServerURL")
            val fullReplaceUrl = serverSessionApiServerURL+chatURI
            urlLocal = urlLocal.replace(replaceChatBaseURL, fullReplaceUrl)
        }
        return doChatRequest(urlLocal, headerFields, method, body)
    }

    /**
     * After 100 ms this hides the sheet and restores the orientation saved by showChat.
     * UNSPECIFIED becomes SENSOR. The soft-input mode switches to ADJUST_RESIZE, where showChat
     * uses ADJUST_PAN.
     */
    fun hideChat() {
        bottomSheet.postDelayed({
            bottomSheet.visibility = (View.GONE)
            (parent as Activity).requestedOrientation = savedOrientation
            if(savedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                (parent as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }, 100)
        (parent as Activity).runOnUiThread {
            (parent as Activity).window
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    /**
     * The bounce happens only while the sheet is collapsed. When the sheet is expanded, the
     * message is already visible.
     */
    override fun messageReceived() {
        callback.onUpdateChatParams(FIRST_MESSAGE_RECEIVED, true)
        firstMessageReceived = true
        if (getBottomSheetBehavior().state == BottomSheetBehavior.STATE_COLLAPSED) {
            bounceChat()
        }
    }

    /**
     * Every sent message is counted as a user message. After the first incoming message, a chatbot
     * message in an orchestrated notification session gets an empty reply 100 ms later.
     */
    override fun messageSent(isChatBot: Boolean) {
        ChatLog.d(LOGTAG, "ADPChat.BackgroundMessageHandler - messageSent()")

        messagesFromAlexCount++
        if (isChatBot && firstMessageReceived) {
            if (chatFragment != null) {
                if ((chatFragment as ADPChatFragment).isOrchNotificationSession() != null) {
                    bottomSheet.postDelayed({
                        (chatFragment as ADPChatFragment).respondWithEmptyMessage() }, 100)

                }
            }
        }
    }

    /**
     * An installed app is started through its launch intent, and launch failures are only logged.
     * A missing app makes the host open the store page through openMarketPkg.
     */
    override fun openCompanionApp(packageName: String, scheme: String) {
        if (isPackageInstalledOnDevice(parent.chatUIContext, packageName)) {
            try {
                val launchURL =
                    parent.chatUIContext?.packageManager?.getLaunchIntentForPackage(packageName)
                if (launchURL != null) {
                    parent.chatUIContext?.startActivity(launchURL)
                }
            } catch (ex: Exception) {
                ChatLog.d(LOGTAG, "Could not launch external application")
            }
        } else { // Open marketplace store to install app
            parent.openMarketPkg(packageName)
        }
    }

    /**
     * The four strings are resolved on the calling thread before the dialog is built on the UI
     * thread. Continue opens the link directly, or, for SSO, only when a client id is present.
     */
    override fun openExternalLink(externalUrl: String, sso: Boolean, ssoClientId: String?) {

        val alertTitle = getLocaleValueForToken("AND_alert", R.string.chat_alert)
        val alertMsg = getLocaleValueForToken("AND_yrLvngTheADPAppDYWsh2Cntn", R.string.chat_leaving_adp_app)
        val alertContinue = getLocaleValueForToken("AND_continue", R.string.chat_continue_)
        val alertCancel = getLocaleValueForToken("AND_cancel", R.string.chat_cancel)

        (parent as Activity).runOnUiThread {
            AlertDialog.Builder(parent.chatUIContext!!)
                .setTitle(alertTitle)
                .setMessage(alertMsg)
                .setNegativeButton(alertCancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(alertContinue) { _, _ ->
                    if (sso) {
                        if (ssoClientId != null) {
                            // The SSO call runs on Dispatchers.IO, and the browser opens back in
                            // the scope's context only for a non-blank redirect.
                            scope.launch {
                                val url = withContext(Dispatchers.IO) {
                                    doOutboundSSOCall(ssoClientId, externalUrl) ?: ""
                                }
                                ChatLog.d(LOGTAG, "Redirect URL = $url")
                                if (url.isNotBlank()) {
                                    openExternalBrowser(parent.chatUIContext, url)
                                }
                            }
                        }
                    } else {
                        openExternalBrowser(parent.chatUIContext, externalUrl)
                    }
                }
                .show()
        }
    }

    /**
     * The host handles the link first. After one second the chat is minimized so the target screen
     * shows above the sheet.
     */
    override fun openInternalDeeplink(deeplinkUrl: String) {
        parent.handleDeeplink(deeplinkUrl)
        bottomSheet.postDelayed({
            chatVisibleIndicate = ChatVisibleIndicate.OPEN_MINIMIZED
            getBottomSheetBehavior().state = BottomSheetBehavior.STATE_COLLAPSED
        }, 1000)
    }

    /**
     * A null MIME type becomes an empty string, and others are lowercased with Locale.ROOT. The
     * delayed collapse leaves chatVisibleIndicate to the sheet callback.
     */
    override fun openInternalLink(internalUrl: String, mimeType: String?, title: String?) {
        parent.flutterFace?.openDocumentRequest(internalUrl, mimeType?.lowercase(Locale.ROOT) ?: "", title)
        bottomSheet.postDelayed({
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED
        }, 1000)
    }

    /**
     * Chat.Complete sends message statistics once, and only if an agent replied; the first
     * Complete event is then still forwarded, while repeats are dropped. Chat.LiveStarted is
     * always dropped, because agentReplied sends its own. Chat.End is replaced once by the time
     * since the connection time stored in TIME_CONNECTED_TO_AGENT. Everything else is forwarded
     * unchanged.
     */
    override fun sendAnalytics(category: String, action: String, label: String, value: Long, userEvent: Boolean) {
        if (category == "Chat" && action == "Complete") {
            if (!haveSentChatCompleteAnalyticsAlready) {
                haveSentChatCompleteAnalyticsAlready = true
                if (messagesFromAgentCount != 0) {
                    analyticsHelper("Chat.Statistics.AgentMessageCount", messagesFromAgentCount.toLong())
                    analyticsHelper("Chat.Statistics.UserMessageCount", messagesFromAlexCount.toLong())
                    callback.onUpdateChatParams(FIREBASE_LOG, "Agent sent total of $messagesFromAgentCount messages")
                    callback.onUpdateChatParams(FIREBASE_LOG,"User sent total of $messagesFromAlexCount messages")
                }
            } else {
                ChatLog.d(LOGTAG, "SUPPRESSED Analytics: $category.$action.$label value: $value")
                return // just don't send duplicate analytics
            }
        }
        if (category == "Chat" && action == "LiveStarted") {
            ChatLog.d(LOGTAG, "SUPPRESSED Analytics: $category.$action.$label value: $value")
            return
        }
        if (category == "Chat" && action == "End") {
            ChatLog.d(LOGTAG, "SUPPRESSED Analytics: $category.$action.$label value: $value")
            if (!haveSentEndChatAnalyticsAlready) {
                val timeConnectedToAgent = parent.getChatParamValueForKey(TIME_CONNECTED_TO_AGENT)
                // A stored value of 0 means no agent connection, so no duration is sent. The
                // duration uses the same seconds arithmetic as agentReplied.
                if (timeConnectedToAgent != null && timeConnectedToAgent as Long != 0L) {
                    val totalSeconds = (System.currentTimeMillis() - (timeConnectedToAgent)) / 1000
                    analyticsHelper("$category.$action.$label", totalSeconds)
                }
                // Resetting to 0 stops a stale connection time from feeding a later session's
                // duration.
                callback.onUpdateChatParams(TIME_CONNECTED_TO_AGENT, 0L)
                haveSentEndChatAnalyticsAlready = true
            }
            return
        }
        ChatLog.d(LOGTAG, "Analytics: $category.$action.$label value: $value")
        analyticsHelper("$category.$action.$label", value)
    }

    abstract fun analyticsHelper(analyticsInfo: ChatAnalyticsInfo)

    abstract fun localeHelper(localeInfo: ChatLocaleInfo) : String

    /**
     * The SDK's translation requests go through the same localeHelper path, with a literal
     * fallback.
     */
    override fun translate(token: String, default: String) : String {
        return getLocaleValueForToken(token, default)
    }

    /**
     * Open so subclasses can change the defaults. The {{position}} and {{firstName}} placeholders
     * are passed through unchanged. startChat calls this again for its default configuration on
     * each call.
     */
    open fun getStaticConfiguration(): StaticConfiguration {
        return StaticConfiguration()
            .addConfigurationValue(SURVEY_FREQUENCY_COUNT, "6")
            .addConfigurationValue(WAITING_ROOM_QUEUE_POSITION_TEXT,
                translate("CHAT_QUEUEMESSAGE", "You are currently number {{position}} in queue."))
            .addConfigurationValue(WAITING_ROOM_TITLE_TEXT,
                translate("CHAT_TRANSFER_TO_AGENT", "You are being transferred to a live agent."))
            .addConfigurationValue(WAITING_ROOM_WHILE_YOU_WAIT,
                translate("CHAT_WHILE_YOU_WAIT", "While You Wait..."))
            .addConfigurationValue(GREETINGS_NO_NAME_TEXT,
                translate("CHAT_GREETINGS_NO_NAME", "Hi!"))
            .addConfigurationValue(GREETINGS_NAME_TEXT,
                translate("CHAT_GREETINGS", "Hi {{firstName}}!"))
            .addConfigurationValue(GREETINGS_INTRODUCTION,
                translate("CHAT_INTRODUCTIONS", "I'm A.V.A.,\nyour Example Virtual Assistant."))
            .addConfigurationValue(WAITING_ROOM_QUEUE_SINGULAR_TEXT,
                translate("CHAT_QUEUEMESSAGE_SINGULAR", "You are currently number {{position}} in queue."))
    }

    fun isVisible() : Boolean {
        return bottomSheet.visibility == (View.VISIBLE)
    }

    /**
     * Reports the MINIMIZED parameter to the host and returns true only for OPEN_MINIMIZED. CLOSED
     * and OPEN_MAXIMIZED both give false.
     */
    fun shouldMiniChatForState(): Boolean {
        return if (chatVisibleIndicate == ChatVisibleIndicate.OPEN_MAXIMIZED ||
            chatVisibleIndicate == ChatVisibleIndicate.CLOSED) {
            callback.onUpdateChatParams(MINIMIZED, false)
            false

        } else if (chatVisibleIndicate == ChatVisibleIndicate.OPEN_MINIMIZED) {
            callback.onUpdateChatParams(MINIMIZED, true)
            true
        } else {
            false
        }
    }

    /**
     * Marks the chat maximized right away, but expands the sheet in a post 100 ms after it is made
     * visible. The orientation is saved and then locked on the UI thread.
     */
    fun showChat() {
        (parent as Activity).runOnUiThread {
            // hideChat restores this value, so showChat and hideChat must alternate. A second
            // showChat would save the locked orientation.
            savedOrientation = (parent as Activity).requestedOrientation
            (parent as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }
        callback.onUpdateChatParams(HAS_NOTIFICATION, false)

        bottomSheet.visibility = View.VISIBLE
        chatVisibleIndicate = ChatVisibleIndicate.OPEN_MAXIMIZED
        bottomSheet.postDelayed({
            getBottomSheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED
        }, 100)
        (parent as Activity).runOnUiThread {
            (parent as Activity).window
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    /**
     * The order matters. Overrides from the launch URL are applied before the SDK sees the
     * configuration, the sheet is shown before initialization, and the fragment is added under
     * TAG_CHAT_FRAGMENT into the host's chatFragmentResID container.
     */
    fun startChat(chatConfiguration: ADPChat.Configuration = ADPChat.Configuration(
        "https://chatapi.example", "GHRSS", "DEMO_AC", "Jordan", "Sample",
        JSONObject(), "", "default", getLangLocale(), getStaticConfiguration())) {
        ChatLog.d(LOGTAG, "onStart() with chatConfig = ${chatConfiguration}")
        // journeyObject is set before the SDK is initialized, so the first handleRequest already
        // sees the rewrite keys.
        journeyObject = chatConfiguration.userInfo
        chatConfig = chatConfiguration
        callback.onUpdateChatParams(WAIT_EVENT, true)
        if (launchURL != null) {
            // check launch url for params
            val chatLabel = launchURL!!.getQueryParameter("chatLabel")
            if (chatLabel != null) {
                chatConfiguration.chatLabel = chatLabel
            }
            val chatProfile = launchURL!!.getQueryParameter("chatProfile")
            if (chatProfile != null) {
                chatConfiguration.chatProfile = chatProfile
            }
        }

        showChat()

        mADPChat.initialize(this, this, chatConfiguration = chatConfiguration, messageHandler = this)
        val frag = mADPChat.startChat()
        setChatFragment(frag)

        val transaction = (parent as FragmentActivity).supportFragmentManager.beginTransaction()
        transaction.add(parent.chatFragmentResID, frag, TAG_CHAT_FRAGMENT)
        transaction.commit()

        // A second expand is posted through BottomSheetBehavior.from, after the fragment
        // transaction has been committed.
        parent.bottomSheet!!.postDelayed({
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED}, 100)
        isStarted = true
        isChatEnded = false
        callback.onUpdateChatParams(IS_CHAT_STARTED, true)
        callback.onUpdateChatParams(START_TIME_MILLIS, System.currentTimeMillis())
        // These per-session guards and counters are cleared for each new session.
        // firstMessageReceived is not cleared.
        haveSentChatCompleteAnalyticsAlready = false
        haveSentEndChatAnalyticsAlready = false
        messagesFromAgentCount = 0
        messagesFromAlexCount = 0
        callback.onUpdateChatParams(REACTIVE_EMIT_EVENT, "onChatStarted")
        callback.onChatStatusChanged(START)
    }

    /**
     * The indicator first becomes OPEN_MINIMIZED. An ended chat closes without asking. An open
     * call center asks for confirmation, and an unknown or closed call center dismisses
     * immediately.
     */
    fun stopChat() {
        isStarted = false
        chatVisibleIndicate = ChatVisibleIndicate.OPEN_MINIMIZED

        if (isChatEnded) {
            // chat already ended, close without asking the user
            chatVisibleIndicate = ChatVisibleIndicate.CLOSED
            dismissChatFragment()
            return
        }

        val available = parent.getChatParamValueForKey(CALL_CENTER_OPEN)
        // The stored value must be a Boolean for this cast. A null value, meaning availability was
        // never checked, skips the dialog.
        if (available != null && available as Boolean) {
            ChatLog.d(LOGTAG, "onStop()")

            val alertDialog = AlertDialog.Builder(parent.chatUIContext).create()
            alertDialog.setTitle("")
            alertDialog.setMessage("Are you sure you want to end this chat session?")
            // A confirmed quit is always reported. A crash report is requested only when no agent
            // has replied yet, and then the chat is dismissed.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes") { _, _ ->
                analyticsHelper("Chat.QuitByUser")
                // send crash report
                if (messagesFromAgentCount == 0) {
                    callback.onChatStatusChanged(REPORT_CRASHLYTICS)
                }
                dismissChatFragment()
            }
            // Choosing "No" only closes the dialog, and isStarted stays false from above.
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "No") { _, _ -> alertDialog.dismiss() }
            alertDialog.show()
        } else {
            dismissChatFragment()
        }
    }

    /**
     * Ending a survey marks the chat as not started for the host, whether or not the survey was
     * completed.
     */
    override fun surveyEnded(surveyCompleted: Boolean) {
        isStarted = false
        callback.onUpdateChatParams(IS_CHAT_STARTED, false)
        ChatLog.d(LOGTAG, "Chat survey ended. Survey was completed: $surveyCompleted")
    }

    override fun surveyStarted() {
        // nothing really needed here
        ChatLog.d(LOGTAG, "Chat survey started")
    }

    abstract override fun log(level: ADPChat.LogLevel, tag: String, message: String)

    fun getCallback(): ChatEventCallback {
        return this.callback
    }

    fun getParent(): ParentActivityFace {
        return this.parent
    }

    fun getScope(): CoroutineScope {
        return this.scope
    }

    fun getMADPChat(): ADPChat {
        return this.mADPChat
    }

    fun getChatFragment() = chatFragment

    /**
     * startChat sets this to the SDK fragment. messageSent reads it back and casts it.
     */
    fun setChatFragment(chatFragment: Fragment?) {
        this.chatFragment = chatFragment
    }

    fun getBottomSheet(): FrameLayout {
        return bottomSheet
    }

    /**
     * A replaced container gets the sheet callback only once its behavior is fetched through
     * getBottomSheetBehavior.
     */
    fun setBottomSheet(frameLayout: FrameLayout) {
        bottomSheet = frameLayout
    }

    fun getAutomaticallyLaunchChat(): Boolean {
        return automaticallyLaunchChat
    }

    fun setAutomaticallyLaunchChat(nextStatus: Boolean) {
        automaticallyLaunchChat = nextStatus
    }

    fun isStarted() = isStarted

    /**
     * Changes only the local flag. The IS_CHAT_STARTED parameter is not reported to the host.
     */
    fun setStarted(nextStatus: Boolean) {
        isStarted = nextStatus
    }
    fun isChatEnded() = isChatEnded

    fun setChatEnded(nextStatus: Boolean) {
        isChatEnded = nextStatus
    }

    fun getChatVisibleIndicate(): ChatVisibleIndicate {
        return chatVisibleIndicate
    }

    fun setChatVisibleIndicate(chatValue: ChatVisibleIndicate) {
        chatVisibleIndicate = chatValue
    }

    fun getLaunchURL() : Uri? {
        return launchURL
    }

    fun setLaunchURL(launchURL: Uri?) {
        this.launchURL = launchURL
    }

    fun getSavedOrientation() : Int {
        return savedOrientation
    }

    /**
     * hideChat applies this value. UNSPECIFIED makes it fall back to SENSOR.
     */
    fun setSavedOrientation(savedOrientation: Int) {
        this.savedOrientation = savedOrientation
    }

    /**
     * Asks localeHelper with an empty ChatLocaleInfo. The result becomes the locale string of the
     * default configuration in startChat.
     */
    private fun getLangLocale(): String {
        return localeHelper(ChatLocaleInfo())
    }
}
