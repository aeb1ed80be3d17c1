/*
 * Holds one chat entry point per holder, created from an Activity through the companion object,
 * which the host sets up with callbacks and configuration before showing chat. After initialize
 * stores the four host objects, startChat builds the chat fragment and keeps it, so
 * shouldCloseChat can ask that fragment whether it may close. The nested interfaces are the
 * callbacks the host implements, and NetworkRequestResult carries the outcome of a host-run
 * request. deinitialize drops the fragment and the flag but leaves the stored handlers and
 * configuration in place.
 */
package com.welnolor.mobilechat

import android.app.Activity
import androidx.fragment.app.Fragment
import com.welnolor.mobilechat.bridge.ChatAppInfo
import com.welnolor.mobilechat.bridge.StaticConfiguration
import com.welnolor.mobilechat.ui.ADPChatFragment
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import org.json.JSONObject

/**
 * The constructor is private, so instances come only from getInstance on the companion; the
 * Activity from the first call is kept even if later calls pass another.
 */
class ADPChat private constructor(val context: Activity) {
    enum class LogLevel { D, I, W, E }
    enum class HTTPMethod { GET, POST }

    data class Configuration(val baseURL: String,
                             var chatProfile: String,
                             var chatLabel: String,
                             val firstName: String,
                             val lastName: String,
                             @Transient var userInfo: JSONObject = JSONObject(),
                             val token: String?,
                             val initialPageID: String,
                             val langLocale: String,
                             var staticConfiguration: StaticConfiguration = StaticConfiguration()): Serializable {
        // JSONObject is not Serializable: userInfo is written as its JSON text and read back from it.
        private fun writeObject(out: ObjectOutputStream) { out.defaultWriteObject(); out.writeObject(userInfo.toString()) }
        /**
         * Must read the JSON text after defaultReadObject, in the same order writeObject wrote it,
         * or the stream is misread.
         */
        private fun readObject(input: ObjectInputStream) { input.defaultReadObject(); userInfo = JSONObject(input.readObject() as String) }
    }

    interface ChatInteractionHandler {
        val chatAppInfo: ChatAppInfo
        val overrideData: Map<String, String>

        fun openCompanionApp(packageName: String, scheme: String)
        fun openExternalLink(externalUrl: String, sso: Boolean, ssoClientId: String?)
        fun openInternalDeeplink(deeplinkUrl: String)
        fun openInternalLink(internalUrl: String, mimeType: String?, title: String?)

        fun surveyDurationOff(elapseTime: Long, duration: Int?): Boolean
        /**
         * Callers that omit arguments send a GET with no headers, an empty body and a timeout of
         * 3000.
         */
        fun handleRequest(url: String, headerFields: Map<String, String> = emptyMap(), method: HTTPMethod = HTTPMethod.GET, body: String = "", timeout: Long = 3000L): NetworkRequestResult
        fun translate(token: String, defaultStringId: Int): String
        fun log(level: LogLevel, tag: String, message: String)

        @Suppress("SpellCheckingInspection")
        fun translate(token: String, defaultString: String): String
    }

    sealed class NetworkRequestResult {
        data class Success(val resultInputStream: InputStream?): NetworkRequestResult() {
            /**
             * On first access this reads the whole stream and closes it; later reads return the
             * cached text, and a null stream yields "".
             */
            val resultString by lazy { resultInputStream?.bufferedReader()?.use { it.readText() } ?: "" }
        }
        data class Error(val cause: Throwable): NetworkRequestResult() {
            /**
             * Wraps a plain message in a Throwable; message falls back to "Unknown Error!" when
             * the cause has none.
             */
            constructor(errMsg: String): this(Throwable(errMsg))
            val message get() = cause.message ?: "Unknown Error!"
        }
    }

    interface BackgroundMessageHandler {
        fun agentReplied()
        fun messageSent(isChatBot: Boolean)
    }

    interface ChatLifecycleHandler {
        fun chatStarted()
        fun chatEnded(shouldClose: Boolean)
        fun surveyStarted()
        fun surveyEnded(surveyCompleted: Boolean)
        fun messageReceived()

        @Suppress("SpellCheckingInspection")
        fun sendChatAnalytics(event: String, category: String, action: String, label: String, elapsedTime: Long, isImpression: Boolean, customMetrics: Map<String, String>)
        fun sendAnalytics(category: String, action: String, label: String, value: Long, userEvent: Boolean)

        fun didCheckLiveAgentAvailability(callCenterOpen: Boolean)
    }

    /**
     * Does not reset the lateinit properties or destroy the singleton, so a later initialize
     * simply overwrites them.
     */
    fun deinitialize() {
        chatFragment = null
        isInitialize = false
    }

    /**
     * Reading any of the four lateinit properties before this runs throws
     * UninitializedPropertyAccessException.
     */
    fun initialize(requestHandler: ChatInteractionHandler,
                   lifecycleHandler: ChatLifecycleHandler,
                   chatConfiguration: Configuration,
                   messageHandler: BackgroundMessageHandler) {
        this.chatConfiguration = chatConfiguration
        this.requestHandler = requestHandler
        this.lifecycleHandler = lifecycleHandler
        this.messageHandler = messageHandler
        isInitialize = true
    }

    /**
     * Each call makes a new fragment and replaces the stored one.
     */
    fun startChat(): Fragment = ADPChatFragment.newInstance().also { chatFragment = it}

    /**
     * With no stored fragment, whether never started or after deinitialize, this reports true.
     */
    fun shouldCloseChat(): Boolean = chatFragment?.requestCloseChat() ?: true

    private var chatFragment: ADPChatFragment? = null
    var isInitialize = false
        private set
    lateinit var requestHandler: ChatInteractionHandler; private set
    lateinit var lifecycleHandler: ChatLifecycleHandler; private set
    lateinit var chatConfiguration: Configuration; private set
    lateinit var messageHandler: BackgroundMessageHandler; private set

    /**
     * Callers obtain the instance with ADPChat.getInstance(activity).
     */
    companion object : SingletonHolder<ADPChat, Activity>(::ADPChat)
}
