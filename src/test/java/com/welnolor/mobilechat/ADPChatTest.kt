/*
 * Drives the chat SDK end to end under Robolectric. Each test registers a profile and scripted
 * replies on the server's chat handler, opens HostActivity, and starts the chat through
 * ChatDelegate. It then waits for stored messages, list rows or the inputs the server recorded.
 * State is built in a fixed order: startServer installs a crash collector, starts the server and
 * empties the message table. startChat then creates the host, the delegate and the single chat
 * fragment, and stop tears these down and rethrows any collected crash. waitFor pumps the main
 * looper and sleeps so that results posted from the chat's background threads get applied.
 */
package com.welnolor.mobilechat

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import chat.bridge.ChatDelegate
import com.galratra.android.GalraTraApplication
import com.welnolor.mobilechat.bridge.ChatEventCallback
import com.welnolor.mobilechat.bridge.FlutterFace
import com.welnolor.mobilechat.bridge.NetworkFace
import com.welnolor.mobilechat.bridge.ParentActivityFace
import com.welnolor.mobilechat.bridge.StaticConfiguration
import com.welnolor.mobilechat.database.AppDatabase
import com.welnolor.mobilechat.models.ADPChatMessage
import com.welnolor.mobilechat.models.MessageType
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import java.util.concurrent.Executors
import kotlinx.coroutines.MainScope
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.welnolor.mobilechat.bridge.ChatAppInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ChatServerHandler
import stubs.server.StandInServer

/**
 * The chat SDK has no caller in the app; this is the example of the caller's part: a host activity
 * (ParentActivityFace) with the app's ADPNetworkManager as its NetworkFace, and the app's bridge,
 * chat/bridge/ChatDelegate, whose startChat (AbstractDelegate) calls ADPChat.getInstance(..).initialize(..)
 * and startChat() and puts the chat into the host's bottom sheet. Run from the app's start (the graph
 * hands out the network manager, localization, analytics and SSO) against the stand-in chat server.
 */
@RunWith(RobolectricTestRunner::class)
class ADPChatTest {

    private lateinit var server: StandInServer
    private lateinit var chatServer: ChatServerHandler
    /**
     * Set once per test from the started server and passed as the chat configuration's address.
     */
    private lateinit var baseUrl: String

    /** A host screen: an activity with the chat's bottom sheet and the app's network manager. */
    class HostActivity : FragmentActivity(), ParentActivityFace {
        /**
         * Set in onCreate. Its generated id serves both as the chat fragment's container and as
         * the bottom sheet id, and the failure test reads its visibility.
         */
        lateinit var sheet: FrameLayout
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val root = CoordinatorLayout(this)
            sheet = FrameLayout(this).apply { id = View.generateViewId() }
            // Minus one is MATCH_PARENT for both sides. The BottomSheetBehavior turns the frame
            // into a bottom sheet inside the CoordinatorLayout.
            root.addView(sheet, CoordinatorLayout.LayoutParams(-1, -1).apply { behavior = BottomSheetBehavior<FrameLayout>() })
            setContentView(root)
        }
        /**
         * Read from the application's component on every access, so the application graph must
         * exist before the chat asks for it.
         */
        override val networkFace: NetworkFace? get() = GalraTraApplication.getAppComponent().getRemoteConfigClient()
        override val flutterFace: FlutterFace? get() = null
        override val bottomSheet: FrameLayout? get() = sheet
        /**
         * Records each URL passed to handleDeeplink, in order of arrival; the link test expects
         * exactly one entry.
         */
        val deeplinks = mutableListOf<String?>()
        override fun handleDeeplink(deeplinkUrl: String?) { deeplinks.add(deeplinkUrl) }
        override fun openMarketPkg(packageName: String?) {}
        override val chatAppInfo: ChatAppInfo? get() = ChatAppInfo("23.40.0", "1.0", "Wisely")
        /** The chat's parameters the host keeps for it (ChatEventCallback.onUpdateChatParams) and hands back. */
        val params: MutableMap<ChatEventCallback.Key?, Any?> = java.util.Collections.synchronizedMap(HashMap())
        /**
         * Returns null for any key the chat has not yet reported through onUpdateChatParams.
         */
        override fun getChatParamValueForKey(paramKey: ChatEventCallback.Key?): Any? = params[paramKey]
        override val chatUIContext: Context? get() = this
        override val isChatActivityInForeground: Boolean get() = true
        /**
         * Both ids point at the same frame, so the chat fragment is placed inside the bottom sheet
         * itself.
         */
        override val chatFragmentResID: Int get() = sheet.id
        override val bottomSheetID: Int get() = sheet.id
    }

    /**
     * Volatile because the handler runs on whichever thread crashed, while stop reads the field on
     * the test thread. Only the first crash is kept.
     */
    @Volatile private var crash: Throwable? = null

    @Before
    fun startServer() {
        // The app's crash handler ends the process when no default handler is set: a crash in the
        // chat's threads fails the test instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> if (crash == null) crash = e }
        // The server is started before any chat exists, so its address is known when startChat
        // builds the configuration.
        server = StandInServer().start()
        baseUrl = server.baseUrl
        chatServer = server.chat
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Room refuses database work on the main thread, so the delete runs on a worker and get
        // blocks until it finishes. Messages from an earlier test are then gone before stored
        // reads.
        Executors.newSingleThreadExecutor().submit { AppDatabase.getInstance(app).messageDao().deleteAllMessage() }.get()
    }

    @After
    fun stop() {
        // The controller exists only if startChat ran, so tests that never open a chat skip this
        // step.
        if (::hostController.isInitialized) hostController.pause().stop().destroy()
        server.stop()
        // Runs after the server has stopped, for every test, whether or not a chat was started.
        ADPChat.destroy()
        // Thrown last so all of the cleanup above still runs, and a background crash fails the
        // test during which it happened.
        crash?.let { throw it }
    }

    /**
     * Collects only Button texts, depth first in child order, so subjects returns the subject
     * buttons and ignores labels.
     */
    private fun texts(view: View): List<String> = when (view) {
        is android.widget.Button -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(check: () -> Boolean) {
        // Gives up silently after ten seconds; the caller's following assertion then reports what
        // did not happen.
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            // Each round advances the main looper clock by 20 ms, which runs both posted and
            // delayed work. It then sleeps 20 ms of real time so background threads can make
            // progress.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private lateinit var host: HostActivity
    private lateinit var hostController: org.robolectric.android.controller.ActivityController<HostActivity>
    private lateinit var chat: androidx.fragment.app.Fragment

    private lateinit var delegate: ChatDelegate

    /**
     * The token defaults to a value; the failure test passes null so the chat cannot be set up.
     */
    private fun startChat(token: String? = "a-token"): View {
        // setup takes the activity through create, start and resume, so onCreate has set sheet
        // before the delegate uses it.
        hostController = Robolectric.buildActivity(HostActivity::class.java).setup()
        val activity = hostController.get()
        host = activity
        val component = GalraTraApplication.getAppComponent()
        delegate = ChatDelegate(activity, MainScope(), object : ChatEventCallback {
            override fun onChatStatusChanged(eventCallback: ChatEventCallback.Action?) {}
            // The chat's parameter updates are written into the host's map, which
            // getChatParamValueForKey hands back. The live-chat close test waits on this map.
            override fun onUpdateChatParams(paramKey: ChatEventCallback.Key?, value: Any?) { activity.params[paramKey] = value }
        }, component.getLocalizationManager(), component.getAnalyticsTracker(), component.getSsoClient(),
            component.getSharedPreferences())
        // The survey may come after two counted messages (the greeting and one the user sends).
        delegate.startChat(ADPChat.Configuration(baseUrl, "GHRSS", "DEMO_AC", "Jordan", "Sample",
            JSONObject(), token, "default", "en_US", delegate.getStaticConfiguration()
                .addConfigurationValue(StaticConfiguration.Key.SURVEY_FREQUENCY_COUNT, "2")))
        // Idling commits the fragment transaction that startChat queued, so the fragment and its
        // view exist below.
        shadowOf(Looper.getMainLooper()).idle()
        // single fails unless the activity holds exactly one fragment, the chat.
        chat = activity.supportFragmentManager.fragments.single()
        return chat.requireView()
    }

    /** This chat's stored messages (those of its greeting's chat id), read off the main thread as Room requires. */
    private fun stored(chatView: View): List<ADPChatMessage> {
        // Blocks until the worker has read every stored message.
        val all = Executors.newSingleThreadExecutor()
            .submit<List<ADPChatMessage>> { AppDatabase.getInstance(chatView.context).messageDao().getAllStatic() }.get()
        // If no greeting is stored yet, chatId is null and only messages without a chat id are
        // returned.
        val chatId = all.firstOrNull { it.type == MessageType.GREETING }?.chatId
        return all.filter { it.chatId == chatId }
    }

    private fun types(chatView: View) = stored(chatView).map { it.type }

    /** The chat list's row showing the message of [type], as the list's adapter binds it (the list keeps scrolling itself to its last row). */
    private fun row(chatView: View, type: MessageType): View {
        // The list has to be found again on each call, because the fragment's view may have
        // changed since startChat returned it.
        val list = chatView.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as com.welnolor.mobilechat.adapters.ChatRecyclerViewAdapter
        // If the wait times out, indexOfFirst gives minus one and the binding below fails, which
        // fails the test.
        waitFor { adapter.currentList.any { it.type == type } }
        val position = adapter.currentList.indexOfFirst { it.type == type }
        // A row the list has laid out is returned as it is. Otherwise a new holder is created and
        // bound outside the list, and is never attached to it.
        list.findViewHolderForAdapterPosition(position)?.let { return it.itemView }
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        // Off screen no frame runs the row's data bindings: run them as the frame would.
        fun bindings(v: View) { androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(v)?.executePendingBindings()
            if (v is ViewGroup) (0 until v.childCount).forEach { bindings(v.getChildAt(it)) } }
        // Walks the whole row, because nested views can carry their own bindings.
        bindings(holder.itemView)
        return holder.itemView
    }

    /**
     * Depth first, checking the root itself first; returns the first match, or null if none is
     * found.
     */
    private fun find(root: View, match: (View) -> Boolean): View? = if (match(root)) root
        else if (root is ViewGroup) (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), match) } else null

    /**
     * The not-null assertion turns a missing button into an immediate failure at the caller.
     */
    private fun button(root: View, text: String) = find(root) { it is android.widget.Button && it.text.toString() == text }!!

    private fun item(json: String) = JSONObject(json)

    /**
     * Empty button texts are dropped, so an empty prompt counts as no subjects yet.
     */
    private fun subjects(chatView: View) = texts(chatView.findViewById(R.id.subjectPrompt)).filter { it.isNotEmpty() }

    @Test
    fun aSubjectPickedWhileNoAgentIsOnlineShowsTheClosedMessage() {
        // With no agent online, picking a subject should lead to the closed message rather than a
        // session.
        chatServer.addProfile("GHRSS", "DEMO_AC", "HR_QUEUE", listOf("Pay", "Benefits"), agentsOnline = 0)
        val chatView = startChat()
        waitFor { subjects(chatView).isNotEmpty() }
        val benefits = (chatView.findViewById<ViewGroup>(R.id.subjectPrompt))
        // A local find, hiding the member of the same name, that matches only the Benefits button.
        fun find(v: View): View? = if (v is android.widget.Button && v.text == "Benefits") v
            else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        find(benefits)!!.performClick()
        // Safe calls are used because the waiting heading may not be in the view until the pick
        // has been handled.
        waitFor { chatView.findViewById<TextView>(R.id.waiting_heading_message)?.text?.isNotEmpty() == true }
        assertEquals("Our agents are not available right now.",
            chatView.findViewById<TextView>(R.id.waiting_heading_message).text.toString())
    }

    @Test
    fun aLiveAgentChatCarriesMessagesBothWays() {
        chatServer.addProfile("GHRSS", "DEMO_AC", "HR_QUEUE", listOf("Pay", "Benefits"), agentsOnline = 1)
        val chatView = startChat()
        waitFor { subjects(chatView).isNotEmpty() }
        assertEquals(listOf("Pay", "Benefits"), subjects(chatView))
        fun find(v: View): View? = if (v is android.widget.Button && v.text == "Pay") v
            else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        find(chatView.findViewById(R.id.subjectPrompt))!!.performClick()
        // A session appears on the server only after a subject is picked. The first entry of its
        // transcript is the chosen subject's text.
        waitFor { chatServer.sessions().isNotEmpty() }
        val session = chatServer.sessions().single()
        assertEquals("Pay", session.transcript[0].getString("text"))

        // The agent's message is pushed from the server's side; row then waits until it reaches
        // the chat list.
        chatServer.agentSays(session.chatId, "Sam", "Hello, how can I help?")
        // The agent has joined: the waiting room is gone and the chat's list shows the agent's message.
        assertNotNull(find(row(chatView, MessageType.AGENT_INCOMING)) { it is TextView && it.text.toString() == "Hello, how can I help?" })
        // findViewById returns null once the waiting room view has been removed from the chat's
        // view.
        assertEquals(null, chatView.findViewById<View>(R.id.waiting_heading_message))

        chatView.findViewById<android.widget.EditText>(R.id.etNewMessageText).setText("When is payday?")
        chatView.findViewById<View>(R.id.ibSendMessage).performClick()
        // The transcript is read under the session's lock, the same lock used for the count below.
        waitFor { synchronized(session) { session.transcript.any { it.optString("text") == "When is payday?" } } }
        // A count of exactly one shows the send button posted the typed message once and not
        // twice.
        assertEquals(1, synchronized(session) { session.transcript.count { it.optString("text") == "When is payday?" } })
    }

    /** A bot chat that ends with a survey, answered (yes, four stars, a comment) and submitted: the survey sheet. */
    private fun submitSurvey(): DialogFragment {
        // The profile names a bot service and offers no subjects. Its survey has a yes or no
        // question, then a five-point rating, and allows comments.
        chatServer.addProfile("GHRSS", "DEMO_AC", "HR_QUEUE", emptyList(), agentsOnline = 1, botService = "AVA",
            chatbotSurvey = item("""{"surveyName":"AVA","comments":true,"questions":[
                {"question":"Did A.V.A. help?","questionType":"yesno"},{"question":"How satisfied are you?","questionType":"5rating"}]}"""))
        // Bot replies are queued in order. The first answers the chat's opening, and the second,
        // marked with survey, answers the user's Thanks.
        chatServer.botSays(JSONArray().put(item("""{"response_type":"text","text":"Hi, I'm here."}""")))
        chatServer.botSays(JSONArray().put(item("""{"response_type":"text","text":"Glad I could help."}""")), item("""{"survey":true}"""))
        val chatView = startChat()
        // The bot's first text reply must be stored before the user sends, so that the Thanks is
        // answered by the second queued reply.
        waitFor { MessageType.BASIC_INCOMING in types(chatView) }
        chatView.findViewById<android.widget.EditText>(R.id.etNewMessageText).setText("Thanks")
        chatView.findViewById<View>(R.id.ibSendMessage).performClick()

        // The survey is a dialog inside the chat fragment's child manager; waiting for its view
        // ensures its questions have been inflated.
        waitFor { chat.childFragmentManager.findFragmentByTag("survey_fragment")?.view != null }
        val survey = chat.childFragmentManager.findFragmentByTag("survey_fragment") as DialogFragment
        val questions = survey.requireView().findViewById<ViewGroup>(R.id.chat_questions)
        // Question rows follow the survey's order, so child 0 is the yes or no question and child
        // 1 is the rating.
        questions.getChildAt(0).findViewById<View>(R.id.question_yes_button).performClick()
        questions.getChildAt(1).findViewById<View>(R.id.star4).performClick()
        survey.requireView().findViewById<android.widget.EditText>(R.id.additional_comments_edit_text).setText("Quick")
        survey.requireView().findViewById<View>(R.id.submit_survey).performClick()

        // The survey posted to the server is what marks submission complete, not any change in the
        // view.
        waitFor { chatServer.surveys.isNotEmpty() }
        return survey
    }

    @Test
    fun aBotChatEndingWithASurveyPostsTheAnswersAndShowsTheThanks() {
        val survey = submitSurvey()
        val posted = chatServer.surveys.single()
        // The posted answers follow the questions' order, and the fourth star is sent as the
        // string 4.
        assertEquals("[0,\"yes\",\"4\"]", posted.getJSONArray("answers").toString())
        assertEquals("Quick", posted.getString("comments"))
        shadowOf(Looper.getMainLooper()).idle()
        // The thanks screen is nested in the survey's own child manager, not in the chat's.
        assertNotNull(survey.childFragmentManager.findFragmentByTag("submit_fragment"))
        // The thanks and the survey close themselves on their own timers (2 and 2.5 seconds): waited for
        // here, so that the timers do not fire into the next test.
        waitFor { chat.childFragmentManager.findFragmentByTag("survey_fragment") == null }
        // Gives any close posted by the timers a moment to finish before the test ends.
        Thread.sleep(100)
    }

    @Test
    fun aSurveySubmittedAsTheUserLeavesTheScreenStillClosesItsSheets() {
        submitSurvey()
        // The host goes to the background before the thanks and the survey close on their timers.
        hostController.pause().stop()
        // The sheets still close on their timers while the activity is stopped.
        waitFor { chat.childFragmentManager.findFragmentByTag("survey_fragment") == null }
        Thread.sleep(100)
        assertEquals(null, chat.childFragmentManager.findFragmentByTag("survey_fragment"))
        // The host is brought back to resumed so that the teardown's pause, stop and destroy start
        // from the state they expect.
        hostController.start().resume()
    }

    @Test
    fun aLongOptionListOpensThePickerAndAContactCardOffersToAddTheContact() {
        chatServer.addProfile("GHRSS", "DEMO_AC", "HR_QUEUE", emptyList(), agentsOnline = 1, botService = "AVA")
        val days = JSONArray()
        // Six options make a long list. With two options, as in the bot conversation test, the
        // same kind of reply is stored as BUTTON_SELECT instead of PICKER_SELECT.
        listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat").forEach { days.put(item("""{"label":"$it","value":{"input":{"text":"$it"}}}""")) }
        chatServer.botSays(JSONArray()
            .put(JSONObject().put("response_type", "option").put("title", "Which day?").put("options", days))
            .put(item("""{"response_type":"contact","first_name":"Dana","last_name":"Reyes","title":"HR Partner",
                "contactEntries":[{"tel":"555-0100","email":"dana@example.com","label":"work","default":true}]}""")))
        val chatView = startChat()
        // The contact card follows the option in the same reply, so once it is stored both rows
        // exist.
        waitFor { MessageType.CONTACT in types(chatView) }

        row(chatView, MessageType.PICKER_SELECT).findViewById<View>(R.id.pickerSelectButton).performClick()
        waitFor { chat.childFragmentManager.findFragmentByTag("chat_picker_fragment") != null }
        val picker = (chat.childFragmentManager.findFragmentByTag("chat_picker_fragment") as DialogFragment).dialog
            as androidx.appcompat.app.AlertDialog
        // Position 2 among the six days is the third, Wed.
        picker.listView.performItemClick(picker.listView, 2, 2L)
        // botInputs[0] is the chat's opening input, so the picked day is the second input.
        waitFor { chatServer.botInputs.size == 2 }
        assertEquals("Wed", chatServer.botInputs[1])

        row(chatView, MessageType.CONTACT).findViewById<View>(R.id.addressBook).performClick()
        // nextStartedActivity removes and returns the oldest intent started since the last read.
        val insert = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(android.provider.ContactsContract.Intents.Insert.ACTION, insert.action)
        assertEquals("Dana Reyes", insert.getStringExtra(android.provider.ContactsContract.Intents.Insert.NAME))
        // The phone comes from the entry marked as default.
        assertEquals("555-0100", insert.getStringExtra(android.provider.ContactsContract.Intents.Insert.PHONE))
    }

    @Test
    // Native graphics decode images as a device does (the legacy shadow makes a bitmap of any bytes).
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aContactCardWhoseAvatarIsNoImageShowsAndAddsTheContactWithoutAPhoto() {
        chatServer.addProfile("GHRSS", "DEMO_AC", "HR_QUEUE", emptyList(), agentsOnline = 1, botService = "AVA")
        // Valid Base64 ("hello") that decodes to no image.
        chatServer.botSays(JSONArray().put(item("""{"response_type":"contact","first_name":"Dana","last_name":"Reyes",
            "avatar_data":"aGVsbG8=","contactEntries":[{"tel":"555-0100","default":true}]}""")))
        val chatView = startChat()
        waitFor { MessageType.CONTACT in types(chatView) }
        // The card is fetched before the decode settles; the click below uses this same view.
        val card = row(chatView, MessageType.CONTACT)
        // The avatar is decoded off the main thread and applied back on it.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); Thread.sleep(20) }

        card.findViewById<View>(R.id.addressBook).performClick()
        val insert = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("Dana Reyes", insert.getStringExtra(android.provider.ContactsContract.Intents.Insert.NAME))
        // A missing DATA extra means the insert intent carries no photo.
        assertEquals(false, insert.hasExtra(android.provider.ContactsContract.Intents.Insert.DATA))
    }

    @Test
    fun aPickedDateAndTimeAreSentAsOneDateTimeInWesternDigits() {
        // The defaults are saved first so the finally block can restore them even if the test
        // fails.
        val locale = java.util.Locale.getDefault()
        val zone = java.util.TimeZone.getDefault()
        // The Arabic locale and UTC zone hold for the whole chat, so the picked value is formatted
        // under them.
        java.util.Locale.setDefault(java.util.Locale("ar", "EG"))
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"))
        try {
            chatServer.addProfile("GHRSS", "DEMO_AC", "HR_QUEUE", emptyList(), agentsOnline = 1, botService = "AVA")
            chatServer.botSays(JSONArray().put(item("""{"response_type":"datetimepicker","title":"When?","date":true,"time":true,
                "defaultDateTime":"2030-05-10T09:15:00.000Z","minDateTime":"2030-05-01T00:30:00.000Z"}""")))
            val chatView = startChat()
            val picker = row(chatView, MessageType.DATETIME)
            // The time picker sits inside the same bound row as the date picker and the submit
            // button.
            val timePicker = picker.findViewById<android.widget.TimePicker>(R.id.timePicker)
            // The picker shows the default's time, the one sent when it is left alone.
            assertEquals(9 to 15, timePicker.hour to timePicker.minute)

            // DatePicker months count from zero, so 4 selects the fifth month, which the expected
            // string writes as 05.
            picker.findViewById<android.widget.DatePicker>(R.id.datePicker).updateDate(2030, 4, 20)
            // A quarter to one at night is after the min's half past midnight.
            timePicker.hour = 0
            // The hour is set to 0 on the line above, making the time 00:45, which the expected
            // string shows unchanged because the zone is UTC.
            timePicker.minute = 45
            picker.findViewById<View>(R.id.submitButton).performClick()
            // The first recorded input is the chat's opening, so the picked value is the second.
            waitFor { chatServer.botInputObjects.size == 2 }
            // Date and time are sent joined as one value with milliseconds and a Z suffix.
            assertEquals("2030-05-20T00:45:00.000Z",
                chatServer.botInputObjects[1].getJSONObject("userSelectedDateTime").getString("dateTime"))
        } finally {
            java.util.Locale.setDefault(locale)
            java.util.TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aBotConversationShowsTypingThenEachKindOfReplyAndTakesTheChosenOption() {
        // A real 4 by 4 PNG is served, so the image row has an image it can decode.
        server.putResource("/img/stub.png", android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
            .let { b -> java.io.ByteArrayOutputStream().also { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray() }, "image/png")
        chatServer.addProfile("GHRSS", "DEMO_AC", "HR_QUEUE", emptyList(), agentsOnline = 1, botService = "AVA")
        // The reply opens with a 1500 ms pause that shows typing before the other parts arrive.
        chatServer.botSays(JSONArray()
            .put(item("""{"response_type":"pause","time":1500,"typing":true}"""))
            .put(item("""{"response_type":"text","text":"Your pay stub is ready."}"""))
            .put(item("""{"response_type":"option","title":"What next?","options":[{"label":"Taxes","value":{"input":{"text":"taxes"}}},{"label":"Time off","value":{"input":{"text":"pto"}}}]}"""))
            .put(item("""{"response_type":"selectionlist","title":"Pick a stub","style":"list","selections":[{"label":"May 15"},{"label":"May 31"}]}"""))
            .put(item("""{"response_type":"table","title":"Hours","table":{"columnAttributes":[{"heading":{"text":"Day"},"width":1},{"heading":{"text":"Hours"},"width":1}],"cells":{"rows":[{"columns":[{"text":"Mon"},{"text":"8"}]}]}}}"""))
            .put(item("""{"response_type":"image","source":"${server.baseUrl}/img/stub.png"}"""))
            .put(item("""{"response_type":"datetimepicker","title":"When?","date":true,"time":false}""")))
        val chatView = startChat()
        waitFor { MessageType.TYPING in types(chatView) && chatServer.botInputs.isNotEmpty() }
        // While the pause is running, only the greeting and the typing indicator are stored.
        assertEquals(listOf(MessageType.GREETING, MessageType.TYPING), types(chatView))

        waitFor { MessageType.DATETIME in types(chatView) }
        // After the pause the typing row is gone. The two-option reply is stored as BUTTON_SELECT,
        // and each further kind of reply becomes its own row type.
        assertEquals(listOf(MessageType.GREETING, MessageType.BASIC_INCOMING, MessageType.BASIC_INCOMING,
            MessageType.BUTTON_SELECT, MessageType.SELECTION_LIST, MessageType.TABLE, MessageType.IMAGE,
            MessageType.DATETIME), types(chatView))
        assertNotNull(find(row(chatView, MessageType.TABLE)) { it is TextView && it.text == "Hours" })

        // The button is found by its label among the Buttons inside the bound row.
        button(row(chatView, MessageType.BUTTON_SELECT), "Time off").performClick()
        waitFor { chatServer.botInputs.size == 2 }
        // The opening input is empty, and the chosen button sends its label rather than its
        // value's text.
        assertEquals(listOf("", "Time off"), chatServer.botInputs)
    }


    @Test
    fun aSelectableBoxListIsStoredAndReadBackAsABoxList() {
        chatServer.addProfile("GHRSS", "DEMO_AC", "HR_QUEUE", emptyList(), agentsOnline = 1, botService = "AVA")
        chatServer.botSays(JSONArray().put(item("""{"response_type":"selectionlist","title":"Pick","style":"selectable_box","selections":[{"label":"A"}]}""")))
        val chatView = startChat()
        // The bot's typing indicator comes first and is replaced by the list.
        waitFor { types(chatView).let { it.size == 2 && MessageType.TYPING !in it } }
        // Exactly two stored messages, with the selectable_box style stored as SELECTION_BOX_LIST.
        assertEquals(listOf(MessageType.GREETING, MessageType.SELECTION_BOX_LIST), types(chatView))
    }

    @Test
    fun aConfigurationWrittenToAnObjectStreamKeepsItsUserInfo() {
        // No static configuration is passed here, unlike in startChat.
        val config = ADPChat.Configuration(baseUrl, "GHRSS", "DEMO_AC", "Jordan", "Sample",
            JSONObject().put("journey", "pay"), "a-token", "default", "en_US")
        // The configuration goes through standard Java serialization and is read back as a new
        // object.
        val bytes = java.io.ByteArrayOutputStream().also { java.io.ObjectOutputStream(it).use { o -> o.writeObject(config) } }.toByteArray()
        val read = java.io.ObjectInputStream(bytes.inputStream()).use { it.readObject() } as ADPChat.Configuration
        // The userInfo entry and the token are both expected to survive the round trip.
        assertEquals("pay", read.userInfo.getString("journey"))
        assertEquals("a-token", read.token)
    }

    @Test
    fun linksInABotMessageOpenTheBrowserAfterThePromptOrGoToTheHost() {
        chatServer.addProfile("GHRSS", "DEMO_AC", "HR_QUEUE", emptyList(), agentsOnline = 1, botService = "AVA")
        chatServer.botSays(JSONArray()
            .put(item("""{"response_type":"text","text":"See the "}"""))
            .put(item("""{"response_type":"link","title":"handbook","ref":"https://hr.example/handbook","ref_type":"url"}"""))
            .put(item("""{"response_type":"link","title":"pay","ref":"wisadp://pay","ref_type":"deep_link"}""")))
        val chatView = startChat()
        waitFor { MessageType.BASIC_INCOMING in types(chatView) }
        val text = find(row(chatView, MessageType.BASIC_INCOMING)) { it is TextView && it.text.contains("handbook") } as TextView
        // The plain text and both link titles are joined with no separator added between the two
        // links.
        assertEquals("See the handbookpay", text.text.toString())
        // Each link is a URLSpan over the joined text.
        val links = (text.text as android.text.Spanned).getSpans(0, text.length(), android.text.style.URLSpan::class.java)

        // The web link's span is found by its host. The deep link's span is matched on the text
        // deep_link rather than on its ref.
        links.single { it.url.contains("hr.example") }.onClick(text)
        val prompt = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("You are leaving the app. Do you wish to continue?", shadowOf(prompt).message)
        // Confirming the leave prompt is what starts the browser intent; without the click nothing
        // starts.
        prompt.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val browser = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW to "https://hr.example/handbook", browser.action to browser.dataString)

        links.single { it.url.contains("deep_link") }.onClick(text)
        // The host receives the deep link's ref, and no leaving prompt is shown for it.
        assertEquals(listOf("wisadp://pay"), host.deeplinks)
        // The sheet collapses a second after the deep link is handed on: waited for, so it does not fire into the next test.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
    }

    @Test
    fun aBotMessageOfLinksAloneShowsEachLink() {
        chatServer.addProfile("GHRSS", "DEMO_AC", "HR_QUEUE", emptyList(), agentsOnline = 1, botService = "AVA")
        chatServer.botSays(JSONArray()
            .put(item("""{"response_type":"link","title":"handbook","ref":"https://hr.example/handbook","ref_type":"url"}"""))
            .put(item("""{"response_type":"link","title":"pay","ref":"wisadp://pay","ref_type":"deep_link"}""")))
        val chatView = startChat()
        waitFor { MessageType.BASIC_INCOMING in types(chatView) }
        val text = find(row(chatView, MessageType.BASIC_INCOMING)) { it is TextView && it.text.contains("handbook") } as TextView
        // With no leading text, the row's text is just the two titles joined.
        assertEquals("handbookpay", text.text.toString())
    }

    @Test
    fun aChatThatCannotBeSetUpEndsAndClosesItsSheet() {
        // The server knows no such profile and the host gives no token: the channel directory
        // refuses, so the token's address is never learnt.
        startChat(token = null)
        // The sheet's visibility is the only sign checked here that the chat gave up.
        waitFor { host.sheet.visibility == View.GONE }
        assertEquals(View.GONE, host.sheet.visibility)
    }

    @Test
    fun endingALiveChatAsksThenClosesItAndDisconnectsTheSession() {
        chatServer.addProfile("GHRSS", "DEMO_AC", "HR_QUEUE", listOf("Pay", "Benefits"), agentsOnline = 1)
        val chatView = startChat()
        waitFor { subjects(chatView).isNotEmpty() }
        button(chatView.findViewById(R.id.subjectPrompt), "Pay").performClick()
        waitFor { chatServer.sessions().isNotEmpty() }
        // Exactly one session must exist, the one the Pay pick opened.
        val session = chatServer.sessions().single()
        // The availability the chat reports from its own thread decides whether the close asks.
        waitFor { host.params[ChatEventCallback.Key.CALL_CENTER_OPEN] == true }

        // The host's close: the chat asks while the call centre is open.
        delegate.stopChat()
        // getLatestAlertDialog returns the confirmation that stopChat showed.
        val ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Are you sure you want to end this chat session?", shadowOf(ask).message)
        ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // The session is marked ended on the server once the confirmed close disconnects it.
        waitFor { session.ended }
        assertTrue(session.ended)
        // The chat fragment is removed from the host by its tag after the close.
        assertEquals(null, host.supportFragmentManager.findFragmentByTag("chat_fragment"))
        // Runs delayed work left by the close so that it does not fire into the next test.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }
}
