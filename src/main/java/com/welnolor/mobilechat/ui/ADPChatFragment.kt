/*
 * Runs a chat screen whose view state comes from a ChatViewModel built through an injected
 * factory, with layout views, LiveData observers and flow collectors all bound in onViewCreated.
 * Choosing a subject swaps the subject prompt for the chat view. While the user is waiting, a
 * full-screen waiting-room view covers the layout; once waiting ends it is removed and a coroutine
 * starts feeding message lists to the adapter. When the chat ends, input is disabled and either a
 * survey sheet opens once or the view model is asked to close. Injection in onAttach must come
 * before the first read of chatViewModel.
 */
package com.welnolor.mobilechat.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.welnolor.mobilechat.adapters.ChatRecyclerViewAdapter
import com.welnolor.mobilechat.databinding.FragmentAdpchatBinding
import com.welnolor.mobilechat.databinding.SubjectRowBinding
import com.welnolor.mobilechat.di.ChatModule
import com.welnolor.mobilechat.di.DaggerChatComponent
import com.welnolor.mobilechat.models.ADPChatMessage
import com.welnolor.mobilechat.models.Availability
import com.welnolor.mobilechat.utils.ChatLog
import com.welnolor.mobilechat.viewmodels.ChatViewModel
import com.welnolor.mobilechat.viewmodels.ChatViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ADPChatFragment : Fragment() {

    private lateinit var fragmentBinding: FragmentAdpchatBinding
    /**
     * Kept so that later waiting emissions refresh this same view and the end of waiting can
     * remove it; null means none is added.
     */
    private var waitingRoomView: WaitingRoomView? = null
    /**
     * Set when the survey is first shown and never cleared, so later chatEnded emissions on this
     * instance only log.
     */
    private var surveyFragment: BottomSheetDialogFragment? = null
    private var waitingRoomId: Int = 0
    /**
     * Checked before launching, so repeated "not waiting" emissions never start a second collector
     * while one is active.
     */
    private var messagesJob: Job? = null

    @Inject
    lateinit var chatViewModelFactory: ChatViewModelFactory

    /**
     * The delegate builds the view model on first access from chatViewModelFactory, so reading it
     * before onAttach has injected would hit an uninitialized lateinit.
     */
    internal val chatViewModel: ChatViewModel by viewModels {
        chatViewModelFactory
    }

    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: ADPChatMessage?)
    }

    /**
     * Created in onViewCreated and null before that, which is why every use goes through a safe
     * call.
     */
    internal var chatRecyclerViewAdapter: ChatRecyclerViewAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills chatViewModelFactory on this fragment, with ChatModule given the fragment itself.
        DaggerChatComponent.builder()
            .chatModule(ChatModule(this))
            .build()
            .inject(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container, because the fragment manager adds the returned root
        // itself.
        fragmentBinding = FragmentAdpchatBinding.inflate(inflater, container, false)
        return fragmentBinding.root
    }

    /**
     * Called both by the layout, which gets this fragment as a binding variable, and by the
     * keyboard's done or Enter action.
     */
    fun onSendMessageClick() {
        this.activity?.let { hideKeyboard(it) }
        // lifecycleScope starts the block at once on the main thread, so it runs up to its first
        // suspension before sendUserMessage is called below.
        lifecycleScope.launch {
            chatViewModel.removeMessageForNoInteraction()
            chatRecyclerViewAdapter?.notifyDataSetChanged()
        }
        chatViewModel.sendUserMessage(null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        chatRecyclerViewAdapter = ChatRecyclerViewAdapter(chatViewModel)

        fragmentBinding.apply {
            viewModel = chatViewModel
            fragment = this@ADPChatFragment
            lifecycleOwner = this@ADPChatFragment.viewLifecycleOwner
        }

        fragmentBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ADPChatFragment.context)
            adapter = chatRecyclerViewAdapter
            // Any layout change, such as the keyboard resizing the list, scrolls to the last item:
            // with 5 items it scrolls to index 4, and an empty list is left alone.
            addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                chatRecyclerViewAdapter?.let {
                    val position = it.itemCount
                    if (position > 0) {
                        smoothScrollToPosition(position - 1)
                    }
                }
            }
        }

        fragmentBinding.etNewMessageText.apply {
            // Reads the view model back from the binding, where it was assigned just above.
            hint = fragmentBinding.viewModel?.translate("CHAT_INPUTBOX_PLACEHOLDER",
                "Type your message here")
            // A hardware Enter sends only on key-down, so the matching key-up returns false and
            // does not send twice.
            setOnEditorActionListener { _, actionId, event ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE ||
                        event != null && event.action == android.view.KeyEvent.ACTION_DOWN &&
                        event.keyCode == android.view.KeyEvent.KEYCODE_ENTER) {

                    onSendMessageClick()
                    true
                } else {
                    false
                }
            }
        }

        //Observing Live Data
        chatViewModel.subjectSelected.observe(viewLifecycleOwner) { b: Boolean ->
            fragmentBinding.subjectPrompt.subjectHolder.visibility = if (!b) View.VISIBLE else View.GONE
            // The subject prompt and the chat view are never visible together.
            fragmentBinding.primaryChatView.visibility = if (b) View.VISIBLE else View.GONE
            // The rows of an earlier emission go; the prompt's own border and text stay.
            fragmentBinding.subjectPrompt.subjectHolder.let { holder ->
                (0 until holder.childCount).map { holder.getChildAt(it) }
                    .filter { DataBindingUtil.getBinding<SubjectRowBinding>(it) != null }.forEach { holder.removeView(it) }
            }
            // Each entry inflates a row attached straight into the holder and bound to the shared
            // view model plus that one config; a null list leaves no rows.
            chatViewModel.subjectList?.forEach {
                SubjectRowBinding.inflate(LayoutInflater.from(requireActivity()), fragmentBinding.subjectPrompt.subjectHolder, true).apply {
                    this.viewModel = chatViewModel
                    this.chatConfig = it
                }
            }
        }

        chatViewModel.userIsWaiting.observe(viewLifecycleOwner) { shouldShow ->
                if (shouldShow) {
                    // Repeated true emissions only refresh the waiting room already shown instead
                    // of adding another.
                    presentWaitingRoom(fragmentBinding.rootView, chatViewModel.availability)
                } else {
                    fragmentBinding.rootView.removeView(waitingRoomView)
                    waitingRoomView = null
                    if (chatViewModel.shouldEnableInput) setTextInputEnabled(true)

                    // The collector is tied to the view lifecycle, so it stops when the view is
                    // destroyed and the next "not waiting" emission starts a new one.
                    if (messagesJob?.isActive != true) messagesJob = viewLifecycleOwner.lifecycleScope.launch {
                        chatViewModel.allMessages.collect { messages ->
                            chatRecyclerViewAdapter?.submitList(messages)
                        }
                    }
                }

        }
        chatViewModel.chatEnded.observe(viewLifecycleOwner) { ended ->
            if (ended) {
                setTextInputEnabled( false )
                // Both flags must hold for the survey; otherwise closing is handed to the view
                // model with the chatEndedCalled flag.
                if (chatViewModel.shouldShowSurvey && chatViewModel.isDurationMet) {
                    if (surveyFragment == null) {
                        surveyFragment = SurveyFragment.newInstance()
                        surveyFragment?.show(childFragmentManager, "survey_fragment")
                    } else {
                        ChatLog.d(TAG, "Chat Ended Observe: ${chatViewModel.shouldShowSurvey}")
                    }
                } else {
                    chatViewModel.chatEndingShouldClose(chatViewModel.chatEndedCalled)
                }
            } else {
                if (chatViewModel.shouldEnableInput) setTextInputEnabled(true)
            }
        }

        chatViewModel.textInputEnabled.observe(viewLifecycleOwner) { enabled ->
            setTextInputEnabled(enabled)
        }

        // Only refreshes a waiting room that is already shown; with none shown this does nothing.
        chatViewModel.updateQueueMessage.observe(viewLifecycleOwner) {
            updateWaitingRoom()
        }

        // Runs in the fragment's lifecycleScope rather than the view's. Each non-null value opens
        // a new picker sheet, while a null value only redraws the list.
        lifecycleScope.launch {
            chatViewModel.pickerOptions.collectLatest { pickerOptions ->
                if (pickerOptions != null) {
                    // The options travel to the picker as their string form.
                    val pickerFragment = PickerSelectFragment.newInstance(pickerOptions.toString())
                    pickerFragment.show(childFragmentManager, "chat_picker_fragment")
                }
                chatRecyclerViewAdapter?.notifyDataSetChanged()
            }
        }
        chatViewModel.shouldUpdateList.observe(viewLifecycleOwner) { shouldUpdate ->
            if (shouldUpdate) {
               chatRecyclerViewAdapter?.notifyDataSetChanged()
            }
        }

    }

    /**
     * Ends the chat first, then tells the caller whether it may close: always true with no survey,
     * otherwise whatever surveyCompleted holds.
     */
    fun requestCloseChat(): Boolean {
        chatViewModel.endChat()
        return if (chatViewModel.shouldShowSurvey) {
            chatViewModel.surveyCompleted
        } else {
            true
        }
    }

    fun isOrchNotificationSession(): Boolean? {
        return chatViewModel.isOrchNotificationSession
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart(){
        super.onStart()
    }

    /**
     * Sends an empty user message.
     */

    fun respondWithEmptyMessage() {
        chatViewModel.sendEmptyUserMessage()
    }

    companion object {

        fun newInstance(): ADPChatFragment {
            return ADPChatFragment()
        }

        /**
         * A focused view supplies the window token; the fallback View is created only so there is
         * a view to ask for one.
         */
        private fun hideKeyboard(activity: Activity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it.
            var view = activity.currentFocus
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                view = View(activity)
            }
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        private const val TAG = "ADPChatFragment"

    }

    /**
     * Does nothing when no waiting room is shown.
     */
    fun updateWaitingRoom() {
        waitingRoomView?.setup(chatViewModel.availability)
    }
    /**
     * Disabled input is dimmed to half opacity and its hint asks the user to pick an answer above;
     * executePendingBindings applies pending binding changes at once instead of on the next frame.
     */
    private fun setTextInputEnabled(shouldEnable: Boolean){
        fragmentBinding.ibSendMessage.alpha = if (shouldEnable) 1.0f else 0.5f
        fragmentBinding.ibSendMessage.isEnabled = shouldEnable
        fragmentBinding.etNewMessageText.alpha = if (shouldEnable) 1.0f else 0.5f
        fragmentBinding.etNewMessageText.isEnabled = shouldEnable
        fragmentBinding.etNewMessageText.hint = if (shouldEnable) chatViewModel.translate("CHAT_INPUTBOX_PLACEHOLDER",
            "Type your message here") else chatViewModel.translate("CHAT_OPTIONBOX_PLACEHOLDER",
            "Select an answer above")
        fragmentBinding.executePendingBindings()
    }

    /**
     * The waiting room is added to the root ConstraintLayout so it can be pinned to all four of
     * its edges.
     */
    private fun presentWaitingRoom(parentView: ConstraintLayout, availability: Availability) {
        // A WaitingRoomView is created when none is shown. Later calls only refresh it with the
        // new availability.
        if (waitingRoomView != null) {
            waitingRoomView?.setup(availability)
        } else {
            waitingRoomView = WaitingRoomView(requireContext())
            waitingRoomView?.setup(availability)
            // ConstraintLayout turns these params into its own type and keeps the 0 by 0 size,
            // which acts as match-constraint, so the four connections below stretch the view over
            // the whole parent.
            waitingRoomView?.layoutParams = LinearLayoutCompat.LayoutParams(0, 0)
            waitingRoomId = waitingRoomView?.id ?: View.NO_ID

            parentView.addView(waitingRoomView)

            if (waitingRoomView !=  null) {
                ConstraintSet().apply {
                    // Cloning first copies the parent's current constraints, so applyTo keeps the
                    // other children's layout and adds only the new edges.
                    clone(parentView)
                    waitingRoomView?.let {
                        // Edges are joined with margin 0, so the view covers the parent edge to
                        // edge.
                        connect(it.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                        connect(it.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
                        connect(it.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
                        connect(it.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                    }
                    applyTo(parentView)
                }
            }
        }
    }

}
