/*
 * Renders a message whose body is a JSON array of options as a column of buttons. bind first
 * rebuilds two parallel lists, the labels shown and the values sent, with one entry per option
 * that has a parseable value. It then inflates one button row per label. A tap sends the label
 * with its matching value through the view model and marks the message complete.
 */
package com.welnolor.mobilechat.adapters

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import com.welnolor.mobilechat.databinding.ButtonSelectRowBinding
import com.welnolor.mobilechat.databinding.ChatrowButtonselectBinding
import com.welnolor.mobilechat.models.ADPChatMessage
import com.welnolor.mobilechat.utils.parseOptionsValue
import com.welnolor.mobilechat.viewmodels.ChatViewModel
import org.json.JSONArray

/** ViewHolder containing buttons to choose between the options in a [MessageType.BUTTON_SELECT] */
class ButtonSelectViewHolder(
    private val binding: ViewDataBinding,
    private val viewModel: ChatViewModel
) :
    ChatViewHolder(binding.root) {

    /**
     * Holds the last parsed body; it is reassigned on every bind.
     */
    private var optionJsonArray: JSONArray = JSONArray()
    /**
     * Kept index-aligned with optionSendValues: entry i of each describes the same option, and the
     * click handlers look both up by that shared index.
     */
    private var optionLabels: ArrayList<String> = arrayListOf()
    private var optionSendValues: ArrayList<String> = arrayListOf()

    override fun bind(message: ADPChatMessage) {

        // Holders are recycled across messages, so the lists from the previous message are cleared
        // before refilling.
        optionLabels.clear()
        optionSendValues.clear()
        // Records the message in the view model's unProcessedMessageList under its id, so it can
        // be updated after it is displayed.
        registerForLateUpdate(message, viewModel)
        // Throws JSONException if the body is not a JSON array; nothing in bind catches it.
        optionJsonArray = JSONArray(message.body)
        for (i in 0 until optionJsonArray.length()) {
            val option = optionJsonArray.getJSONObject(i)
            // Options for which parseOptionsValue returns null are skipped in both lists, which
            // keeps the indices aligned. For example, with three options where the second has no
            // value, the lists hold two entries and two buttons are shown.
            parseOptionsValue(option)?.let {
                optionSendValues.add(it)
                if (option.optString("label") != null) {
                    optionLabels.add(option.optString("label"))
                } else {
                    optionSendValues.remove(it)
                }
            }
        }

        // The cast holds because the adapter creates this holder only with a
        // ChatrowButtonselectBinding.
        val container = (binding as ChatrowButtonselectBinding).buttonContainer
        // Removes the buttons left from the message this recycled holder showed before.
        container.removeAllViews()
        // Construct a view for each button's contents
        for ((index, option) in optionLabels.withIndex()) {
            val buttonBinding = ButtonSelectRowBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                false
            )
            // Each listener captures its own index. Tapping button i sends label i with value i,
            // then marks the message complete.
            buttonBinding.clickListener = View.OnClickListener {
                val selection = optionSendValues[index]
                viewModel.sendMessageHelper(optionLabels[index], selection)
                viewModel.complete(message,true)
            }
            buttonBinding.index = index
            buttonBinding.label = option

            container.addView(buttonBinding.root)
        }
    }
}
