package com.welnolor.mobilechat

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welnolor.mobilechat.bridge.AbstractDelegate
import com.welnolor.mobilechat.bridge.ChatAnalyticsInfo
import com.welnolor.mobilechat.bridge.ChatEventCallback
import com.welnolor.mobilechat.bridge.ChatLocaleInfo
import com.welnolor.mobilechat.bridge.FlutterFace
import com.welnolor.mobilechat.bridge.NetworkFace
import com.welnolor.mobilechat.bridge.ParentActivityFace
import kotlinx.coroutines.MainScope
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.welnolor.mobilechat.bridge.ChatAppInfo
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ChatServerHandler
import stubs.server.StandInServer

/** The chat SDK from its host bridge (AbstractDelegate.startChat: ADPChat.initialize, startChat) against the stand-in chat server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ADPChatTest {

    private lateinit var server: StandInServer
    private lateinit var chatServer: ChatServerHandler
    private lateinit var baseUrl: String

    /** A host screen as the app's would be: an activity with the chat's bottom sheet. */
    class HostActivity : FragmentActivity(), ParentActivityFace {
        lateinit var sheet: FrameLayout
        var delegate: AbstractDelegate? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val root = CoordinatorLayout(this)
            sheet = FrameLayout(this).apply { id = View.generateViewId() }
            root.addView(sheet, CoordinatorLayout.LayoutParams(-1, -1).apply { behavior = BottomSheetBehavior<FrameLayout>() })
            setContentView(root)
        }
        override val networkFace: NetworkFace? get() = null
        override val flutterFace: FlutterFace? get() = null
        override val bottomSheet: FrameLayout? get() = sheet
        override fun handleDeeplink(deeplinkUrl: String?) {}
        override fun openMarketPkg(packageName: String?) {}
        override val chatAppInfo: ChatAppInfo? get() = ChatAppInfo("23.40.0", "1.0", "Wisely")
        override fun getChatParamValueForKey(paramKey: ChatEventCallback.Key?): Any? = null
        override val chatUIContext: Context? get() = this
        override val isChatActivityInForeground: Boolean get() = true
        override val chatFragmentResID: Int get() = sheet.id
        override val bottomSheetID: Int get() = sheet.id
    }

    /** The host's delegate (the app's ChatDelegate, with ADPNetworkManager), its network reduced to OkHttp. */
    class HostDelegate(parent: HostActivity) : AbstractDelegate(parent, MainScope(), object : ChatEventCallback {
        override fun onChatStatusChanged(eventCallback: ChatEventCallback.Action?) {}
        override fun onUpdateChatParams(paramKey: ChatEventCallback.Key?, value: Any?) {}
    }) {
        private val client = OkHttpClient()
        override val chatAppInfo = ChatAppInfo("23.40.0", "1.0", "Wisely")
        override val overrideData: Map<String, String> = emptyMap()
        override fun doChatRequest(url: String, headerFields: Map<String, String>, method: ADPChat.HTTPMethod,
                                   body: String): ADPChat.NetworkRequestResult {
            val request = Request.Builder().url(url).apply { headerFields.forEach { (k, v) -> addHeader(k, v) } }
                .apply { if (method == ADPChat.HTTPMethod.POST) post(body.toRequestBody()) else get() }.build()
            val response = client.newCall(request).execute()
            return if (response.code in 200..299) ADPChat.NetworkRequestResult.Success(response.body?.byteStream())
            else ADPChat.NetworkRequestResult.Error(response.body?.string() ?: "Unknown Error!")
        }
        override fun doOutboundSSOCall(clientId: String, redirectUri: String, queryParams: Map<String, String>?): String? = null
        override fun analyticsHelper(analyticsInfo: ChatAnalyticsInfo) {}
        override fun localeHelper(localeInfo: ChatLocaleInfo): String = localeInfo.toString()
        override fun log(level: ADPChat.LogLevel, tag: String, message: String) {}
        override fun surveyDurationOff(elapseTime: Long, duration: Int?) = false
        override fun translate(token: String, defaultStringId: Int): String =
            org.robolectric.RuntimeEnvironment.getApplication().getString(defaultStringId)
        override fun sendChatAnalytics(event: String, category: String, action: String, label: String,
                                       elapsedTime: Long, isImpression: Boolean, customMetrics: Map<String, String>) {}
    }

    @Before
    fun startServer() {
        server = StandInServer().start()
        baseUrl = server.baseUrl
        chatServer = server.chat
    }

    @After
    fun stop() {
        server.stop()
        ADPChat.destroy()
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.Button -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun startChat(): View {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        HostDelegate(activity).startChat(ADPChat.Configuration(baseUrl, "GHRSS", "DEMO_AC", "Jordan", "Sample",
            JSONObject(), "a-token", "default", "en_US"))
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.single().requireView()
    }

    private fun subjects(chatView: View) = texts(chatView.findViewById(R.id.subjectPrompt)).filter { it.isNotEmpty() }

    @Test
    fun offersTheProfilesSubjectsToPickFrom() {
        chatServer.addProfile("GHRSS", "DEMO_AC", "HR_QUEUE", listOf("Pay", "Benefits"), agentsOnline = 1)
        val chatView = startChat()
        waitFor { subjects(chatView).isNotEmpty() }
        assertEquals(listOf("Pay", "Benefits"), subjects(chatView))
    }

    @Test
    fun aSubjectPickedWhileNoAgentIsOnlineShowsTheClosedMessage() {
        chatServer.addProfile("GHRSS", "DEMO_AC", "HR_QUEUE", listOf("Pay", "Benefits"), agentsOnline = 0)
        val chatView = startChat()
        waitFor { subjects(chatView).isNotEmpty() }
        val benefits = (chatView.findViewById<ViewGroup>(R.id.subjectPrompt))
        fun find(v: View): View? = if (v is android.widget.Button && v.text == "Benefits") v
            else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        find(benefits)!!.performClick()
        waitFor { chatView.findViewById<TextView>(R.id.waiting_heading_message)?.text?.isNotEmpty() == true }
        assertEquals("Our agents are not available right now.",
            chatView.findViewById<TextView>(R.id.waiting_heading_message).text.toString())
    }

    @Test
    fun aLiveAgentChatCarriesMessagesBothWays() {
        chatServer.addProfile("GHRSS", "DEMO_AC", "HR_QUEUE", listOf("Pay", "Benefits"), agentsOnline = 1)
        val chatView = startChat()
        waitFor { subjects(chatView).isNotEmpty() }
        fun find(v: View): View? = if (v is android.widget.Button && v.text == "Pay") v
            else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        find(chatView.findViewById(R.id.subjectPrompt))!!.performClick()
        waitFor { chatServer.sessions().isNotEmpty() }
        val session = chatServer.sessions().single()
        assertEquals("Pay", session.transcript[0].getString("text"))

        chatServer.agentSays(session.chatId, "Sam", "Hello, how can I help?")
        val dao = com.welnolor.mobilechat.database.AppDatabase.getInstance(chatView.context).messageDao()
        fun agentTexts() = java.util.concurrent.Executors.newSingleThreadExecutor().submit<List<com.welnolor.mobilechat.models.ADPChatMessage>> { dao.getAllStatic() }.get().filter { it.type == com.welnolor.mobilechat.models.MessageType.AGENT_INCOMING }
            .map { JSONObject(it.body!!).getString("body") }
        waitFor { agentTexts().isNotEmpty() }
        assertEquals(listOf("Hello, how can I help?"), agentTexts())

        chatView.findViewById<android.widget.EditText>(R.id.etNewMessageText).setText("When is payday?")
        chatView.findViewById<View>(R.id.ibSendMessage).performClick()
        waitFor { synchronized(session) { session.transcript.any { it.optString("text") == "When is payday?" } } }
        assertEquals(1, synchronized(session) { session.transcript.count { it.optString("text") == "When is payday?" } })
    }
}
