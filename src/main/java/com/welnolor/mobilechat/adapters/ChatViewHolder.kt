package com.welnolor.mobilechat.adapters

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.welnolor.mobilechat.BR
import com.welnolor.mobilechat.models.ADPChatMessage
import com.welnolor.mobilechat.viewmodels.ChatViewModel

/** Base class of the different chat ViewHolders */
sealed class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** Bind data to the ViewHolder's layout */
    abstract fun bind(message: ADPChatMessage)

    /** Handle the view UI change based on early or late update */
    fun registerForLateUpdate(msg: ADPChatMessage, viewModel: ChatViewModel) {
        // Messages without an id are never registered; the id is used as a Long key.
        msg.id?.let {
            viewModel.unProcessedMessageList.put(it.toLong(), msg)
        }
    }

    /** Common method to handle the processed UI update */
    fun showHideContainerBasedOnState(isProcessed: Boolean, binding: ViewDataBinding,
                                      parentContainer: View) {
        // Unprocessed messages show the container; processed ones collapse it with GONE so it
        // takes no space.
        if (!isProcessed) {
            parentContainer.visibility = View.VISIBLE
            binding.setVariable(BR.processedState, false)
        } else {
            parentContainer.visibility = View.GONE
            binding.setVariable(BR.processedState, true)
        }
        // Applies the processedState change immediately rather than on the next frame.
        binding.executePendingBindings()
        parentContainer.invalidate()
    }

    companion object {
        const val TAG = "ChatViewHolders"
    }
}
