/*
 * Bridges the mobile chat library to the app by implementing its delegate callbacks. Chat
 * analytics events go to AnalyticsManager, and translations and locale lookups go to
 * LocalizationManager. Log levels map onto AppLog, and SSO calls go to OutboundSsoManager. Network
 * requests and app info come from the parent activity. SharedPreferences supply the chat override
 * values and the stored timestamp that surveyDurationOff compares against. The public flags and
 * times are only held here; no method in this class reads or changes them.
 */
package chat.bridge

import android.content.SharedPreferences
import com.welnolor.mobilechat.ADPChat
import com.welnolor.mobilechat.bridge.AbstractDelegate
import com.welnolor.mobilechat.bridge.ChatAnalyticsInfo
import com.welnolor.mobilechat.bridge.ChatAppInfo
import com.welnolor.mobilechat.bridge.ChatEventCallback
import com.welnolor.mobilechat.bridge.ChatLocaleInfo
import com.welnolor.mobilechat.bridge.ParentActivityFace
import com.welnolor.mobilechat.bridge.StaticConfiguration
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.sso.OutboundSsoManager
import app.util2.AppLog
import kotlinx.coroutines.CoroutineScope
import localization.LocalizationManager

class ChatDelegate(
        parent: ParentActivityFace,
        scope: CoroutineScope,
        callback: ChatEventCallback,
        private val localizationManager: LocalizationManager,
        private val analyticsManager: AnalyticsManager,
        private val ssoManager: OutboundSsoManager,
        private val mSharedPreferences: SharedPreferences
) : AbstractDelegate(parent, scope, callback) {
    var isChatStarted = false
    var isChatReady = false
    var lastChatTime = 0L
    var lastSurveyTime = 0L
    var isChatActive = false

    override fun sendChatAnalytics(
            eventName: String,
            category: String,
            action: String,
            label: String,
            value: Long,
            hitNonInteractive: Boolean,
            map: Map<String, String>
    ) {
        analyticsManager.logChatEvent(eventName, category, action, label, value, hitNonInteractive, map)
    }

    override fun translate(token: String, translationResId: Int): String {
        return localizationManager.getLocalizedStringById(token, translationResId)
    }

    override fun analyticsHelper(analyticsInfo: ChatAnalyticsInfo) {
        // Both analytics types are recognized but nothing is recorded for them.
        when (analyticsInfo.type) {
            ChatAnalyticsInfo.TYPE_LONG -> {
            }
            ChatAnalyticsInfo.TYPE_STRING -> {
            }
        }
    }

    /**
     * A new map is built on each read. Because getString has a non-null default here, all four
     * keys are present, with an empty value when never set.
     */
    override val overrideData: Map<String, String> get() {
        val overrideData = HashMap<String, String>()
        mSharedPreferences.getString("chatProfileOverride", "")?.let { overrideData.put("chatProfileOverride", it) }
        mSharedPreferences.getString("chatLabelOverride", "")?.let { overrideData.put("chatLabelOverride", it) }
        mSharedPreferences.getString("chatWorkspaceidOverride", "")?.let { overrideData.put("chatWorkspaceidOverride", it) }
        mSharedPreferences.getString("chatWorkspacenameOverride", "")?.let { overrideData.put("chatWorkspacenameOverride", it) }
        return overrideData
    }

    /**
     * Any unrecognised locale type returns an empty string.
     */
    override fun localeHelper(localeInfo: ChatLocaleInfo): String {
        return when (localeInfo.type) {
            ChatLocaleInfo.DEVICE -> {
                LocalizationManager.getDeviceLocale().toString()
            }
            ChatLocaleInfo.RES_ID -> {
                localizationManager.getLocalizedStringById(localeInfo.tokenKey, localeInfo.fallbackResId)
            }
            ChatLocaleInfo.RES_STR -> {
                localizationManager.getLocalizedString(localeInfo.tokenKey, localeInfo.fallbackString)
            }
            else -> {
                ""
            }
        }
    }

    override fun log(level: ADPChat.LogLevel, tag: String, message: String) {
        when (level) {
            ADPChat.LogLevel.D -> AppLog.d(tag, message)
            ADPChat.LogLevel.W -> AppLog.w(tag, message)
            ADPChat.LogLevel.I -> AppLog.i(tag, message)
            ADPChat.LogLevel.E -> AppLog.e(tag, message)
            else -> AppLog.v(tag, message)
        }
    }

    /**
     * The first call stores liveChatTime and returns true. Later calls return true and store the
     * new time only when at least surveyDurationDays whole days have passed; otherwise they return
     * false. With no duration given, they return true without updating.
     */
    override fun surveyDurationOff(liveChatTime: Long, surveyDurationDays: Int?): Boolean {
        return if (!mSharedPreferences.contains("chatSurveyDuration")) {
            mSharedPreferences.edit().putLong("chatSurveyDuration", liveChatTime).apply()
            true
        } else if (surveyDurationDays != null) {
            // The millisecond gap is divided by 86,400,000 and truncated, so 250,560,000 ms (2.9
            // days) counts as 2.
            val days = (liveChatTime - mSharedPreferences.getLong("chatSurveyDuration", 0)) / (1000*60*60*24)
            // The stored time is reset only when the threshold is met, so the window restarts from
            // that call.
            if (days >= surveyDurationDays) {
                mSharedPreferences.edit().putLong("chatSurveyDuration", liveChatTime).apply()
                true
            } else false
        } else true
    }

    /**
     * Throws NullPointerException if the parent has no networkFace or its request returns null.
     */
    override fun doChatRequest(url: String, headerFields: Map<String, String>, method: ADPChat.HTTPMethod, body: String): ADPChat.NetworkRequestResult {
        return getParent().networkFace?.doChatRequest(url, headerFields, method, body)!!
    }

    /**
     * Read from the parent on every access; throws NullPointerException when the parent has none.
     */
    override val chatAppInfo: ChatAppInfo get() {
        return getParent().chatAppInfo!!
    }

    override fun getStaticConfiguration(): StaticConfiguration {
        return super.getStaticConfiguration()
    }

    /**
     * The SSO manager's result, null included, is handed straight back to the chat library.
     */
    override fun doOutboundSSOCall(clientId: String, redirectUri: String, params: Map<String, String>?): String? {
        return ssoManager.startOutboundSso(clientId, redirectUri, params)
    }

    companion object
}
