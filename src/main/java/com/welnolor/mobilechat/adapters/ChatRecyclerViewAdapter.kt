/*
 * Shows the chat message list in a RecyclerView. It picks a row layout and holder from each
 * message's MessageType and rebinds rows as the submitted list changes. getItemViewType passes the
 * type's int value to onCreateViewHolder, which converts it back to a MessageType and builds the
 * matching binding and holder. onBindViewHolder then passes the message to the holder's bind. When
 * a new list arrives, the adapter tells the view model that a message was received if the list
 * gained anything other than typing indicators. Some row types also switch off the view model's
 * shared useMarkdown flag when their holder is created.
 */
package com.welnolor.mobilechat.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welnolor.mobilechat.database.Converters
import com.welnolor.mobilechat.databinding.ChatrowActivityBinding
import com.welnolor.mobilechat.databinding.ChatrowButtonselectBinding
import com.welnolor.mobilechat.databinding.ChatrowContactBinding
import com.welnolor.mobilechat.databinding.ChatrowDatetimePickerBinding
import com.welnolor.mobilechat.databinding.ChatrowDeeplinkBinding
import com.welnolor.mobilechat.databinding.ChatrowImageBinding
import com.welnolor.mobilechat.databinding.ChatrowPickerselectBinding
import com.welnolor.mobilechat.databinding.ChatrowResponseMessageBinding
import com.welnolor.mobilechat.databinding.ChatrowSelectionlistBinding
import com.welnolor.mobilechat.databinding.ChatrowTableBinding
import com.welnolor.mobilechat.databinding.ChatrowTypingBinding
import com.welnolor.mobilechat.databinding.ChatrowUserMessageBinding
import com.welnolor.mobilechat.databinding.GreetingBinding
import com.welnolor.mobilechat.models.ADPChatMessage
import com.welnolor.mobilechat.models.MessageType
import com.welnolor.mobilechat.viewmodels.ChatViewModel

/** Adapter responsible for displaying the message list */
class ChatRecyclerViewAdapter(
    private val chatViewModel: ChatViewModel
) :
    ListAdapter<ADPChatMessage, ChatViewHolder>(diffCallback) {

    companion object {
        /** Diff callback used to compare messages when the list is updated */
        private val diffCallback = object : DiffUtil.ItemCallback<ADPChatMessage>() {
            // Rows are treated as the same item when their ids match, so an updated message with
            // an unchanged id is redrawn in place rather than removed and reinserted.
            override fun areItemsTheSame(oldItem: ADPChatMessage, newItem: ADPChatMessage): Boolean {
                return oldItem.id == newItem.id
            }
            override fun areContentsTheSame(
                oldItem: ADPChatMessage,
                newItem: ADPChatMessage
            ): Boolean {
                // Uses ADPChatMessage's equals to decide whether the row must be rebound.
                return oldItem == newItem
            }
        }
    }

    /**
     * Set once the adapter is attached to a RecyclerView; it is null before that.
     */
    private var mRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    /** Notify the view model when the list gains messages other than typing indicators */
    override fun onCurrentListChanged(
        previousList: List<ADPChatMessage>,
        currentList: List<ADPChatMessage>
    ) {
        // Keeps the messages in the current list that are not equal to any message in the previous
        // one. A message whose contents changed also counts as new, and removals give an empty
        // result.
        val newMessages = currentList - previousList.toSet()
        // Counts the typing indicators among the new messages so they can be left out of the
        // received-message check.
        var filteredMessages = 0
        for ( message in newMessages ) {
            if ( message.type == MessageType.TYPING ) {
                filteredMessages += 1
            }
        }
        // Fires only when at least one new message is not a typing indicator. For example,
        // previous [A] and current [A, typing, B] give two new messages, one of them typing; since
        // 2 > 1, the handler is called. Adding only a typing row gives 1 > 1, which is false, so
        // nothing is called.
        if (newMessages.size > filteredMessages) {
            chatViewModel.callLifecycleHandlerMessageReceived()
        }
    }

    /** Bind the viewholder data to the view */
    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        // The holder was created for this item's type through getItemViewType, so its bind
        // receives a message of the kind its layout expects.
        val item = getItem(position)
        holder.bind(item)
    }

    /** Construct a viewHolder from the given layout */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the value returned by getItemViewType, so intToMessageType must map each
        // type's int back to the same MessageType. A value it does not recognise falls through to
        // the else branch below.
        val messageType = Converters().intToMessageType(viewType)

        // Every branch inflates without attaching to the parent (false), because RecyclerView adds
        // the row view itself.
        val holder = when (messageType) {
            MessageType.GREETING -> {
                val greetingRowBinding =
                    GreetingBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                GreetingViewHolder(greetingRowBinding)
            }
            MessageType.BUTTON_SELECT -> {
                val buttonRowBinding =
                    ChatrowButtonselectBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                 // This is the only place in the adapter that creates ButtonSelectViewHolder, and
                 // it always passes a ChatrowButtonselectBinding, which the holder's cast depends
                 // on.
                 ButtonSelectViewHolder(buttonRowBinding, chatViewModel)
            }
            MessageType.PICKER_SELECT -> {
                val pickerlistRowBinding =
                    ChatrowPickerselectBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                PickerSelectHolder(pickerlistRowBinding, chatViewModel)
            }
            MessageType.SELECTION_LIST -> {
                val selectionListRowBinding =
                    ChatrowSelectionlistBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                SelectionListHolder(selectionListRowBinding, chatViewModel)
            }
            // Box-style selection lists reuse the same layout and holder as SELECTION_LIST.
            MessageType.SELECTION_BOX_LIST -> {
                val selectionListRowBinding =
                    ChatrowSelectionlistBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                SelectionListHolder(selectionListRowBinding, chatViewModel)
            }
            MessageType.BASIC_OUTGOING -> {
                val userMessageRowBinding =
                    ChatrowUserMessageBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                MessageViewHolder(
                    userMessageRowBinding,
                    chatViewModel
                )
            }
            // Agent and basic incoming messages share the response layout and MessageViewHolder;
            // only their view type number differs, so RecyclerView keeps them in separate recycle
            // pools.
            MessageType.AGENT_INCOMING -> {
                val responseMessageRowBinding =
                    ChatrowResponseMessageBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                MessageViewHolder(
                    responseMessageRowBinding,
                    chatViewModel
                )
            }
            MessageType.BASIC_INCOMING -> {
                val responseMessageRowBinding =
                    ChatrowResponseMessageBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                MessageViewHolder(
                    responseMessageRowBinding,
                    chatViewModel
                )
            }
            MessageType.DEEPLINK -> {
                val deeplinkMessageRowBinding =
                    ChatrowDeeplinkBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                // Unlike the other holders, the deeplink holder is built without the view model.
                DeeplinkViewHolder(
                    deeplinkMessageRowBinding,
                )
            }
            MessageType.IMAGE -> {
                val imageViewRowBinding =
                    ChatrowImageBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                LazyImageHolder(imageViewRowBinding, chatViewModel)
            }
            // The typing indicator reuses MessageViewHolder with its own layout.
            // onCurrentListChanged treats rows of this type as not being received messages.
            MessageType.TYPING -> {
                val typingRowBinding =
                    ChatrowTypingBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                MessageViewHolder(
                    typingRowBinding,
                    chatViewModel
                )
            }
            MessageType.CONTACT -> {
                val contactRowBinding =
                    ChatrowContactBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                ContactCardViewHolder(
                    contactRowBinding,
                    chatViewModel
                )
            }
            MessageType.DATETIME -> {
                val datepickerRowBinding =
                    ChatrowDatetimePickerBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                DateTimeHolder(
                    datepickerRowBinding,
                    chatViewModel
                )
            }
            MessageType.ACTIVITY -> {
                val responseMessageRowBinding =
                    ChatrowResponseMessageBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                // useMarkdown lives on the shared view model and is set here when the holder is
                // created, not when a row is bound. It therefore stays false for every row
                // rendered afterwards, and nothing in this adapter sets it back to true.
                chatViewModel.useMarkdown = false
                MessageViewHolder(
                    responseMessageRowBinding,
                    chatViewModel
                )
            }
            // Label-only responses use the activity layout and also turn markdown off on the
            // shared view model.
            MessageType.RESPONSE_LABEL_ONLY -> {
                val responseMessageRowBinding =
                    ChatrowActivityBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                chatViewModel.useMarkdown = false
                MessageViewHolder(
                    responseMessageRowBinding,
                    chatViewModel
                )
            }
            MessageType.TABLE -> {
                val responseMessageRowBinding =
                    ChatrowTableBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                TableHolder(
                    responseMessageRowBinding,
                    chatViewModel
                )
            }
            else -> {
                val responseMessageRowBinding =
                    ChatrowActivityBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                MessageViewHolder(
                    responseMessageRowBinding,
                    chatViewModel
                )
            }
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the enum's int value, so rows of the same MessageType share holders when they
        // are recycled, and onCreateViewHolder receives that same number.
        return getItem(position).type.value
    }
}
