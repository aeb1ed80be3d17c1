/*
 * Binds a picker message by reading a title and an options array from the JSON body. It hands them
 * to the layout together with a translated prompt label, the view model and the message itself.
 */
package com.welnolor.mobilechat.adapters

import androidx.databinding.ViewDataBinding
import com.welnolor.mobilechat.BR
import com.welnolor.mobilechat.R
import com.welnolor.mobilechat.models.ADPChatMessage
import com.welnolor.mobilechat.utils.parseJSONObject
import com.welnolor.mobilechat.viewmodels.ChatViewModel

/**
 * This class binds PickerSelectData to PickerSelect widget
 */
class PickerSelectHolder(private val binding: ViewDataBinding, private val viewModel: ChatViewModel) : ChatViewHolder(binding.root) {
    override fun bind(message: ADPChatMessage) {
        message.body?.run {
            parseJSONObject(this, tag = "ChatViewHolders")?.run {
                // The title is required, because getString throws a JSONException when it is
                // absent, while a missing options array just binds null.
                val title = getString("title")
                val optionsArray = optJSONArray("options")

                binding.setVariable(BR.pickerLabel, viewModel.translate("CHAT_PICKER_PLEASE_SELECT", R.string.picker_please_select))
                binding.setVariable(BR.title, title)
                binding.setVariable(BR.viewModel, viewModel)
                binding.setVariable(BR.optionsArray, optionsArray)
                binding.setVariable(BR.message, message)
            }
        }
    }
}
