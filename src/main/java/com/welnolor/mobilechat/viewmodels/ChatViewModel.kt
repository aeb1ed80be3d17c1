/*
 * Drives a chat screen: the init block starts initializeChatService, which loads channels, chat
 * config and token on the IO dispatcher, then starts either a chatbot session or a live-agent
 * session depending on the repository's chatSession. Most session state lives in
 * chatRepository.chatSession, and this class mirrors it into LiveData flags for the UI to observe.
 * After a session starts, a polling coroutine runs until the session reports chatEnded; it keeps a
 * chatbot alive and refreshes a live-agent chat. User actions such as messages, pickers, links,
 * surveys and click events are passed to the repository or to top-level suspend helpers, mostly
 * inside viewModelScope.
 */
package com.welnolor.mobilechat.viewmodels

import com.welnolor.mobilechat.viewmodels.completeEditSelectionList as completeEditSelectionListSuspending
import com.welnolor.mobilechat.viewmodels.fetchImageData as fetchImageDataSuspending
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welnolor.mobilechat.analytics.ClickEvent
import com.welnolor.mobilechat.models.ADPChatMessage
import com.welnolor.mobilechat.models.Availability
import com.welnolor.mobilechat.models.ChatConfig
import com.welnolor.mobilechat.models.MessageType
import com.welnolor.mobilechat.repository.ChatRepository
import com.welnolor.mobilechat.utils.ChatLog
import java.io.InputStream
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Construction immediately launches initialization from init, so the repository must be usable as
 * soon as it is passed in.
 */
class ChatViewModel(internal val chatRepository: ChatRepository) : ViewModel() {
    // initialization for the view model
    private val _chatBotLoading: MutableLiveData<Boolean> = MutableLiveData()
    private val _fatalErrorEncountered: MutableLiveData<Boolean> = MutableLiveData()
    internal val _textInputEnabled: MutableLiveData<Boolean> = MutableLiveData()
    private val _subjectSelected: MutableLiveData<Boolean> = MutableLiveData()
    private val _userIsWaiting: MutableLiveData<Boolean> = MutableLiveData()
    private val _chatEnded: MutableLiveData<Boolean> = MutableLiveData()

    internal var _shouldUpdateList: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Only reassigned to its own value in refresh, which re-dispatches the current text to
     * observers on every poll.
     */
    private val _updateQueueMessage: MutableLiveData<String> = MutableLiveData()

    /**
     * Asks the repository on every access and returns an empty list when it has none, so a size
     * check and a later index can see different lists.
     */
    val subjectList: List<ChatConfig> get() = chatRepository.getSubjectList() ?: arrayListOf()
    val subjectSelected: LiveData<Boolean> get() = _subjectSelected

    val closingChatConfig: ChatConfig? get() = chatRepository.chatSession.updatedSubjectChatConfig

    /**
     * Set by updatePickerOptions and read by pickerOptionSelected for the follow-up call;
     * pickerSelectorCanceled clears it.
     */
    private var pickerMessage: ADPChatMessage? = null

    /**
     * Becomes true only after a session starts successfully; keepAlive, refresh, the survey check,
     * chatEndingDontClose and onCleared all depend on it.
     */
    var chatInitialized = false
    var chatEndedCalled = false

    /**
     * Both times are epoch seconds. timeInitialized is taken when initialization begins and feeds
     * chatStartedAnalytics; timeWindowOpened is taken after initialization returns and feeds
     * transferredToAgent.
     */
    private var timeInitialized = 0L
    private var timeWindowOpened = 0L

    val chatBotLoading: LiveData<Boolean> get() = _chatBotLoading
    val fatalErrorEncountered: LiveData<Boolean> get() = _fatalErrorEncountered
    val chatEnded: LiveData<Boolean> get() = _chatEnded
    val textInputEnabled: LiveData<Boolean> get() = _textInputEnabled
    val userIsWaiting: LiveData<Boolean> get() = _userIsWaiting

    var messageText = MutableLiveData<String>()

    /**
     * Within this class it is only ever set to true, and initializeChatService does not reset it.
     */
    var shouldEnableInput = false

    var useMarkdown = true
    val chatConfig: ChatConfig? get() = chatRepository.chatSession.chatConfig

    /**
     * A null value means no picker; selecting an option or cancelling sets it back to null.
     */
    var pickerOptions: MutableStateFlow<JSONArray?> = MutableStateFlow(null)

    var surveyCompleted = false

    val shouldShowSurvey: Boolean
        get() = if (!surveyCompleted && chatInitialized) chatRepository.shouldShowSurvey() else false

    val shouldUpdateList: LiveData<Boolean>
        get() = _shouldUpdateList

    val updateQueueMessage: LiveData<String>
        get() = _updateQueueMessage

    /**
     * Each access builds a new flow whose upstream runs on the IO dispatcher.
     */
    val allMessages: Flow<List<ADPChatMessage?>>
        get() = chatRepository.getAllMessage().flowOn(Dispatchers.IO)

    val isChatBot: Boolean
        get() = chatRepository.chatSession.isChatBot()

    val isOrchNotificationSession: Boolean?
        get() = chatRepository.chatSession.orchNotificationSession

    val isLiveAgentJoined: Boolean
        get() = chatRepository.chatSession.liveAgentJoined

    /**
     * removeMessageForNoInteraction walks this map, and chatEndingDontClose clears it.
     */
    val unProcessedMessageList: MutableMap<Long, ADPChatMessage> = mutableMapOf()
    /**
     * Declared read-only but backed by an ArrayList, which chatEndingDontClose casts to clear it.
     */
    val processedStateList: List<Long> = ArrayList()

    val isDurationMet: Boolean get() = chatRepository.isDurationMet()

    /**
     * Works in two stages. The first call only tells observers the chat ended and records the
     * call. Any later call marks the repository session as ended instead, for example when refresh
     * sees an ended session after an earlier fatal error.
     */
    fun endChat() {
        if (!chatEndedCalled) {
            _chatEnded.value = true
            chatEndedCalled = true
            return
        }
        if (chatEndedCalled) {
            chatRepository.chatSession.chatEnded = true
        }
    }

    /**
     * The non-null assertion throws if the session has no availability yet.
     */
    val availability: Availability
        get() = chatRepository.chatSession.availability!!

    // Function to continue with chatbot service
    private suspend fun continueChatBotService() {
        viewModelScope.launch {
            if (withContext(Dispatchers.IO) { continueChatBotServiceSuccess() }) {
                kickOffDemoRunnable()
                chatInitialized = true
                chatRepository.chatStarted()
                chatRepository.chatStartedAnalytics((System.currentTimeMillis() / 1000) - timeInitialized)
                _chatBotLoading.value = false
                if (!shouldEnableInput) {
                    shouldEnableInput = true
                    // Reassigning the same value re-dispatches chatEnded to observers, the only
                    // signal here that shouldEnableInput has changed.
                    _chatEnded.value = _chatEnded.value
                }
            } else {
                endChat()
                _fatalErrorEncountered.value = true
                _chatBotLoading.value = false
            }
            // Runs after either branch, so the subject screen is dismissed and waiting stops on
            // both success and failure.
            _subjectSelected.value = true
            _userIsWaiting.value = false
        }
    }

    // Function to continue with live agent service
    private fun continueLiveAgentService(subject: ChatConfig) {
        viewModelScope.launch {
            // If the subject is not available, the only effect is that userIsWaiting becomes true;
            // no session is started and no polling begins.
            if (withContext(Dispatchers.IO) { isAvailable(subject) }) {
                val sessionStarted = withContext(Dispatchers.IO) { sessionStarted(subject) }
                // Set before the result is checked, so it is true on both success and failure.
                _userIsWaiting.value = true
                if (sessionStarted) {
                    kickOffDemoRunnable()
                    chatInitialized = true

                    chatRepository.chatStartedAnalytics((System.currentTimeMillis() / 1000) - timeInitialized)

                    // A transferred session skips chatStarted and instead reports the seconds
                    // elapsed since timeWindowOpened.
                    if (!chatRepository.chatSession.transferToAgent) {
                        chatRepository.chatStarted()
                    } else {
                        if (!shouldEnableInput) {
                            shouldEnableInput = true
                            _userIsWaiting.value = _userIsWaiting.value
                        }
                        chatRepository.transferredToAgent((System.currentTimeMillis() / 1000) - timeWindowOpened)
                    }
                } else {
                    endChat()
                    _fatalErrorEncountered.value = true
                }
            } else {
                _userIsWaiting.value = true
            }
        }
    }

    fun subjectButtonClicked(subject: ChatConfig) {
        _subjectSelected.value = true
        continueLiveAgentService(subject)
    }

    fun deleteMessageHelper(message: ADPChatMessage) {
        viewModelScope.launch {
            chatRepository.deleteMessage(message)
        }
    }

    fun chatEndingShouldClose(surveySumbitted: Boolean) {
        viewModelScope.launch { chatRepository.chatClosing(surveySumbitted) }
    }

    fun submitSurvey(answers: List<String>, comments: String) {
        viewModelScope.launch {
            chatRepository.submitSurvey(answers, comments)
        }
    }

    fun surveySubmitted() {
        viewModelScope.launch {
            chatRepository.surveySubmitted()
        }
    }

    fun surveyStarted() {
        chatRepository.surveyStarted()
    }

    fun surveyIgnored() {
        chatRepository.surveyIgnored()
    }

    // Function to send user message
    fun sendUserMessage(message: String?, option: String?) {
        viewModelScope.launch {
            // This call has three arguments, so it resolves to the top-level suspend
            // sendUserMessage, not to this two-argument member.
            sendUserMessage(message, this@ChatViewModel, option)
        }
    }

    fun fetchDisplayName(): String {
        return chatRepository.interactionHandler.chatAppInfo.displayName
    }

    fun translate(key: String, default: String): String {
        return chatRepository.interactionHandler.translate(key, default)
    }

    // Translation with a string resource as the fallback
    fun translate(key: String, defaultStringId: Int): String {
        return chatRepository.interactionHandler.translate(key, defaultStringId)
    }

    // Function to keep the chat bot session alive
    private fun keepAlive() {
        if (chatInitialized) {
            viewModelScope.launch {
                chatRepository.chatbotKeepAlive(false)
            }
        }
    }

    // Function to refresh the chat session
    @Synchronized
    private fun refresh() {
        viewModelScope.launch {
            // The network refresh runs only after a successful start with a chat id present; the
            // flag checks below run on every poll regardless.
            if (chatInitialized && chatRepository.chatSession.genesysChatId != null) {
                withContext(Dispatchers.IO) { refreshChat(this@ChatViewModel) }
            }
            if (chatRepository.chatSession.liveAgentJoined) {
                if (!shouldEnableInput) {
                    shouldEnableInput = true
                }
                _userIsWaiting.value = false
            }
            if (chatRepository.chatSession.chatEnded) {
                endChat()
            }
            _updateQueueMessage.value = _updateQueueMessage.value
        }
    }

    /**
     * Because pickerMessage defaults to null, a call without it drops any earlier message, and
     * pickerOptionSelected then skips its follow-up.
     */
    fun updatePickerOptions(options: JSONArray, pickerMessage: ADPChatMessage? = null) {
        ChatLog.d("ChatViewModel", "showHiderPicker()")
        pickerOptions.value = options
        this.pickerMessage = pickerMessage
    }

    // Loads the image data and hands the stream to the callback
    fun fetchImageData(imageUrl: String, resultCallback: (InputStream?) -> Unit) {
        viewModelScope.launch {
            fetchImageDataSuspending(imageUrl, resultCallback)
        }
    }

    // Opens a link through the interaction handler
    fun handleLink(link: JSONObject) {
        ChatLog.d("ChatViewModel", "handleLink() link = $link")
        val ref = link.optString("ref")
        val title = link.optString("title")
        // ref_type wins over ref_mime_type. When no target is given, deep_link defaults to
        // internal and every other type defaults to external. Example: ref_type deep_link with
        // store_id p and no target gives internal, which calls openCompanionApp(p, ref).
        val refType = if (link.has("ref_type")) link.optString("ref_type") else link.optString("ref_mime_type")
        val target = if (link.has("target")) link.optString("target") else (if (refType.lowercase(Locale.ROOT) == "deep_link") "internal" else "external")
        when (refType.lowercase(Locale.ROOT)) {
            "sso" -> {
                // An sso link without sso_client_id opens nothing.
                if (link.has("sso_client_id")) {
                    val clientId = link.optString("sso_client_id")
                    chatRepository.interactionHandler.openExternalLink(ref, true, clientId)
                }
            }

            "application/pdf" -> {
                // A PDF link whose target is not internal opens nothing, because this branch has
                // no external case.
                if (target.lowercase(Locale.ROOT) == "internal") {
                    chatRepository.interactionHandler.openInternalLink(ref, "application/pdf", title)
                }
            }

            "deep_link" -> {
                // A deep link that is not internal and has no store_id opens nothing.
                if (link.has("store_id") && target.lowercase(Locale.ROOT) == "internal") {
                    val packageName = link.optString("store_id")
                    chatRepository.interactionHandler.openCompanionApp(packageName, ref)
                } else if (target.lowercase(Locale.ROOT) == "internal") {
                    chatRepository.interactionHandler.openInternalDeeplink(ref)
                } else if (link.has("store_id")) {
                    val packageName = link.optString("store_id")
                    chatRepository.interactionHandler.openCompanionApp(packageName, ref)
                }
            }

            else -> {
                if (target.lowercase(Locale.ROOT) == "internal") {
                    chatRepository.interactionHandler.openInternalLink(ref, null, title)
                } else {
                    chatRepository.interactionHandler.openExternalLink(ref, false, null)
                }
            }
        }
    }

    // Function to send an empty message to the chat bot
    fun sendEmptyUserMessage() {
        // Three cases: null does nothing, true sends an empty message to the bot, and false clears
        // the flag and restores text input from the session.
        val session = chatRepository.chatSession.orchNotificationSession
        if (session == null) {
            return
        } else if (session) {
            viewModelScope.launch {
                chatRepository.chatBotMessages("", null)
            }
        } else {
            chatRepository.chatSession.orchNotificationSession = null
            _textInputEnabled.value = chatRepository.chatSession.textInputEnabled
        }
    }

    fun sendMessageHelper(message: String, option: String) {
        sendUserMessage(message, option)
    }

    /**
     * Resets the per-session flags, so this can be run again for a new session; overrides are
     * written into the configuration before loading reads it.
     */
    internal suspend fun initializeChatService(profileOverride: String? = null, labelOverride: String? = null) {
        timeInitialized = System.currentTimeMillis() / 1000
        chatInitialized = false
        _chatEnded.value = false
        chatEndedCalled = false
        _fatalErrorEncountered.value = false
        _chatBotLoading.value = true

        if (profileOverride != null) {
            chatRepository.chatConfiguration.chatProfile = profileOverride
        }
        if (labelOverride != null) {
            chatRepository.chatConfiguration.chatLabel = labelOverride
        }

        val loaded = try {
            // withContext waits for all three child launches. If one throws, its siblings are
            // cancelled and the exception escapes withContext, which turns it into loaded = false.
            withContext(Dispatchers.IO) {
                launch { loadChannels() }
                launch { loadChatConfig() }
                launch { loadToken() }
            }
            true
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller is not reported as a loading failure.
            throw e
        } catch (e: Exception) {
            false
        }
        if (!loaded) {
            endChat()
            _fatalErrorEncountered.value = true
            _chatBotLoading.value = false
            return
        }

        if (!chatRepository.chatSession.isChatBot()) {
            _chatBotLoading.value = false
            // When an updated subject config has a chat name but the config has no chatbot service
            // name, the user is asked to choose a subject.
            if (chatRepository.chatSession.updatedSubjectChatConfig != null && chatRepository.chatSession.updatedSubjectChatConfig?.chatName != null) {
                if (chatRepository.chatSession.chatConfig?.chatBotServiceName == null) {
                    _subjectSelected.value = false
                    return
                }
            }
            // One subject starts automatically. With several, the first whose subject exactly
            // matches the updated subject is used, case-sensitively: with subjects A and B, an
            // updated subject of b matches neither. No subjects, or no match, leaves the choice to
            // the user.
            if (subjectList.size == 1) {
                _subjectSelected.value = true
                continueLiveAgentService(subjectList[0])
            } else if (subjectList.size > 1) {
                val subject = chatRepository.chatSession.updatedSubjectChatConfig?.subject
                var subjectSelected = false
                for (config in subjectList) {
                    if (subject.equals(config.subject, ignoreCase = false)) {
                        _subjectSelected.value = true
                        continueLiveAgentService(config)
                        subjectSelected = true
                        break
                    }
                }
                if (!subjectSelected) {
                    _subjectSelected.value = false
                }
            } else {
                _subjectSelected.value = false
            }
        } else {
            continueChatBotService()
        }
    }

    init {
        viewModelScope.launch {
            // initializeChatService returns once the start-up coroutines are launched, so
            // timeWindowOpened is taken before the session has actually started.
            initializeChatService()
            timeWindowOpened = System.currentTimeMillis() / 1000
        }
    }

    // Starts the periodic refresh of the session
    private fun kickOffDemoRunnable() {
        // Each successful start calls this, so running initialization again starts another polling
        // loop next to the first.
        viewModelScope.launch {
            refreshPeriodicAsync()
        }
    }

    private fun refreshPeriodicAsync(): Deferred<Unit> {
        // The returned Deferred is never awaited; the loop lives in viewModelScope until it is
        // cleared or the session ends.
        return viewModelScope.async(Dispatchers.IO) {
            while (isActive) {
                if (chatRepository.chatSession.chatEnded) {
                    // Cancelling its own coroutine makes isActive false, so the loop exits on its
                    // next check.
                    cancel()
                } else {
                    // The first wait uses whatever the shared interval holds, 1000 ms initially. A
                    // live-agent loop then refreshes every 3000 ms and a chatbot loop keeps alive
                    // every 10000 ms.
                    delay(refreshInterval)
                    if (isChatBot) {
                        refreshInterval = 10000
                        keepAlive()
                    } else {
                        refreshInterval = 3000
                        refresh()
                    }
                }
            }
        }
    }

    override fun onCleared() {
        ChatLog.d("ChatViewModel", "onCleared() called.")
        // viewModelScope is already cancelled when onCleared runs: the disconnect needs a scope of its own.
        MainScope().launch {
            // Disconnects only an initialized live-agent chat that has not ended; in every other
            // case the session is simply marked ended.
            if (!(!chatRepository.chatSession.chatEnded && !isChatBot && chatInitialized)) {
                chatRepository.chatSession.chatEnded = true
                return@launch
            }
            withContext(Dispatchers.IO) {
                disconnectChatSession()
            }
        }
        super.onCleared()
    }

    fun callLifecycleHandlerMessageReceived() {
        chatRepository.lifecycleHandler.messageReceived()
    }

    fun complete(message: ADPChatMessage, remove: Boolean) {
        // With remove false nothing happens.
        if (remove) {
            deleteMessageHelper(message)
        }
    }

    fun completeEditSelectionList(message: ADPChatMessage) {
        viewModelScope.launch { completeEditSelectionListSuspending(message) }
    }

    // Reports the chat end and clears the pending message state
    fun chatEndingDontClose() {
        // Only an initialized chat reports its end, and the map is cleared after that call
        // returns; the processed list below is cleared at once in every case.
        if (chatInitialized) {
            viewModelScope.launch {
                chatRepository.chatEnded()
                unProcessedMessageList.clear()
            }
        }
        (processedStateList as ArrayList<Long>).clear()
    }

    fun pickerOptionSelected(label: String, option: String) {
        pickerOptions.value = null
        // pickerMessage is not cleared here, so a later selection reuses it until it is replaced
        // or cancelled.
        _textInputEnabled.value = true
        sendUserMessage(label, option)
        pickerMessage?.let {
            // The two-argument call resolves to the top-level suspend pickerOptionSelected.
            viewModelScope.launch { pickerOptionSelected(it, this@ChatViewModel) }
        }
    }

    fun pickerSelectorCanceled() {
        pickerOptions.value = null
        _textInputEnabled.value = true
        pickerMessage = null
    }

    // Deletes unprocessed button messages and completes unprocessed selection lists
    suspend fun removeMessageForNoInteraction() {
        // Button messages are deleted one after another in this coroutine. Selection lists go
        // through the member completeEditSelectionList, which launches its own coroutine that is
        // not awaited. The map itself is left unchanged.
        for ((_, message) in unProcessedMessageList) {
            when (message.type) {
                MessageType.BUTTON_SELECT -> {
                    chatRepository.deleteMessage(message)
                }

                MessageType.SELECTION_LIST, MessageType.SELECTION_BOX_LIST -> this.completeEditSelectionList(
                    message
                )

                else -> {}
            }
        }
    }

    // Function to send a click event
    fun sendClickEventMessage(clickTYPE: ClickEvent.TYPE, sourceJSONObject: JSONObject) {
        ChatLog.d("ChatViewModel", "sendClickEventMessage() sourceJSONObject = $sourceJSONObject")
        // The try covers only building the event; the launched send runs later, outside it.
        try {
            val clickEvent = ClickEvent(clickTYPE)
            clickEvent.setSource(sourceJSONObject)
            viewModelScope.launch {
                val success = chatRepository.chatBotEventMessages(clickEvent)
                ChatLog.d("ChatViewModel", "sendClickEventMessage() success = $success")
            }
        } catch (e: Exception) {
            ChatLog.e("ChatViewModel", "sendClickEventMessage() clickEvent Error ${e.message}")
        }
    }

    companion object {
        private const val TAG = "ChatViewModel"
        /**
         * Shared by every instance, because each polling loop writes it and every loop reads it
         * for its next delay.
         */
        var refreshInterval: Long = 1000
        @Suppress("unused")
        private const val doubleQuoteNotSupported = true
    }
}
