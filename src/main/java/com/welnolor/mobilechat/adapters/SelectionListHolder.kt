/*
 * Renders a chat message whose JSON body describes a list of selections, as buttons, bubbled
 * entries or alert-styled boxes, depending on the body's style. bind parses the body and pushes
 * the title, style and avatar flag into the data binding. It checks the view model's
 * processedStateList to decide whether to load the selections or to call
 * showHideContainerBasedOnState, then hands the loaded items to arrangeButtons for the container
 * that fits the style. arrangeButtons inflates one row per item and wires a click handler. The
 * handler sends a message or handles a link through the view model, completes the message and adds
 * its id to processedStateList, so later binds of that message load no rows.
 */
package com.welnolor.mobilechat.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.welnolor.mobilechat.BR
import com.welnolor.mobilechat.R
import com.welnolor.mobilechat.analytics.ClickEvent
import com.welnolor.mobilechat.databinding.ChatrowSelectionboxRowBinding
import com.welnolor.mobilechat.databinding.ChatrowSelectionlistBinding
import com.welnolor.mobilechat.models.ADPChatMessage
import com.welnolor.mobilechat.utils.ChatLog
import com.welnolor.mobilechat.utils.parseJSONObject
import com.welnolor.mobilechat.utils.parseOptionsValue
import com.welnolor.mobilechat.viewmodels.ChatViewModel
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * The binding is kept as a plain ViewDataBinding, but every supported style casts it to
 * ChatrowSelectionlistBinding, so any other binding type throws ClassCastException on those
 * branches.
 */
class SelectionListHolder(
    private val binding: ViewDataBinding,
    private val viewModel: ChatViewModel
) : ChatViewHolder(binding.root) {
    /**
     * A null body, or a body for which parseJSONObject yields null, leaves the views exactly as
     * they were.
     */
    override fun bind(message: ADPChatMessage) {
        val json = message.body
        json?.let { body ->
            parseJSONObject(body, "ChatViewHolders")?.let {
                // A missing key or an explicit JSON null both give a null title, so neither is
                // shown as literal text.
                val title = if (it.isNull("title")) null else it.optString("title")
                // A missing flag reads as false.
                val removeAfterSelection = it.optBoolean("remove_after_selection")
                val type = it.optString("style")
                binding.setVariable(BR.selectionListTitle, title)
                binding.setVariable(BR.selectionListLayoutType, type)
                binding.setVariable(BR.showAvatar, message.showAvatar)

                // The match ignores case, as does the style switch below, so "Selectable_Box" both
                // selects that branch and turns on box mode.
                val isSelectionBox = type.equals("selectable_box", ignoreCase = true)
                val selectionItemsArr = ArrayList<JSONObject>()

                // Only messages not yet processed get their selections loaded; processed messages
                // keep an empty list, so arrangeButtons adds zero rows.
                if (!viewModel.processedStateList.contains(message.id)) {
                    binding.root.findViewById<View>(R.id.selection_container).let { container ->
                        showHideContainerBasedOnState(
                            false,
                            binding,
                            container
                        )
                    }

                    // getJSONArray throws JSONException when "selections" is missing, and bind
                    // does not catch it.
                    val selections = it.getJSONArray("selections")
                    for (i in 0 until selections.length()) {
                        selectionItemsArr.add(selections.getJSONObject(i))
                    }
                } else if (removeAfterSelection) {
                    binding.root.findViewById<View>(R.id.selection_container).let { container ->
                        showHideContainerBasedOnState(
                            true,
                            binding,
                            container
                        )
                    }
                }

                // Only the item count is bound, so the layout sees 0 for a processed message.
                binding.setVariable(BR.selectionListJson, selectionItemsArr.size)
                // Flushes the bound values to the views now, before the rows are built below.
                binding.executePendingBindings()
                // button_horizontal uses buttonContainer and the other three styles use
                // selflexbox; list_bubbled and selectable_box pass isBubbled as true, which strips
                // the row backgrounds.
                when (type.lowercase()) {
                    "button_horizontal" -> {
                        val container = (binding as ChatrowSelectionlistBinding).buttonContainer
                        arrangeButtons(
                            container,
                            message,
                            selectionItemsArr,
                            viewModel,
                            false,
                            isSelectionBox,
                            removeAfterSelection
                        )
                    }

                    "button_vertical" -> {
                        val container = (binding as ChatrowSelectionlistBinding).selflexbox
                        arrangeButtons(
                            container,
                            message,
                            selectionItemsArr,
                            viewModel,
                            false,
                            isSelectionBox,
                            removeAfterSelection
                        )
                    }

                    "list_bubbled" -> {
                        val container = (binding as ChatrowSelectionlistBinding).selflexbox
                        arrangeButtons(
                            container,
                            message,
                            selectionItemsArr,
                            viewModel,
                            true,
                            isSelectionBox,
                            removeAfterSelection
                        )
                    }

                    "selectable_box" -> {
                        val container = (binding as ChatrowSelectionlistBinding).selflexbox
                        arrangeButtons(
                            container,
                            message,
                            selectionItemsArr,
                            viewModel,
                            true,
                            isSelectionBox,
                            removeAfterSelection
                        )
                    }

                    else -> {
                        // An unknown style adds no rows, although the title, style and count are
                        // still bound.
                        ChatLog.i(
                            "SelectionListHolder",
                            "Type $type - Not Suppported"
                        )
                    }
                }
            }
        }
    }

    private fun arrangeButtons(
        container: ViewGroup,
        message: ADPChatMessage,
        selectionItemsArr: ArrayList<JSONObject>,
        viewModel: ChatViewModel,
        isBubbled: Boolean,
        isSelectionBox: Boolean,
        removeAfterSelection: Boolean
    ) {
        // Clears rows left from an earlier bind, because holders are reused for other messages.
        container.removeAllViews()
        selectionItemsArr.forEachIndexed { i, _ ->
            val itemBinding = ChatrowSelectionboxRowBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                false
            )
            // Starts as false; it only becomes true when the item has box_settings and the style
            // is selectable_box.
            itemBinding.setVariable(BR.isSelectionBox, false)
            val isOption =
                "option".equals(selectionItemsArr[i].optString("selection_type"), ignoreCase = true)
            if (isOption) {
                // Called once for each option item, so a list with three options registers the
                // same message three times.
                registerForLateUpdate( message, viewModel)
            }

            selectionItemsArr[i].optJSONObject("box_settings")?.let {
                    boxSetting ->
                run {
                    val heading = boxSetting.optString("heading", "")
                    val body = boxSetting.optString("body", "")
                    val typeAlert = boxSetting.optString("alert_type", "")
                    // This shadows the message parameter: inside this block, message is the alert
                    // text, not the chat message.
                    val message = boxSetting.optString("alert_message", "")

                    // alert_type is lowercased with Locale.ROOT, and an unknown or empty value
                    // falls back to the neutral pair, for example "" gives alert_neutral with
                    // koala_700.
                    val (icon, color) = when (typeAlert.lowercase(Locale.ROOT)) {
                        "informational" -> R.drawable.alert_informational to R.color.color_base_navy_700
                        "error" -> R.drawable.alert_error to R.color.color_base_red_600
                        "warning" -> R.drawable.alert_warning to R.color.color_base_amber_700
                        "success" -> R.drawable.alert_success to R.color.color_base_green_700
                        "neutral" -> R.drawable.alert_neutral to R.color.color_base_koala_700
                        else -> R.drawable.alert_neutral to R.color.color_base_koala_700
                    }

                    // The icon and color are resolved against the theme of the binding root's
                    // context.
                    val alertDrawable =
                        container.resources.getDrawable(icon, binding.root.context.theme)
                    val textColor = container.resources.getColor(color, binding.root.context.theme)
                    itemBinding.setVariable(BR.alertDrawable, alertDrawable)
                    itemBinding.setVariable(BR.alertLabelText, message)
                    itemBinding.setVariable(BR.selectionBoxTitle, heading)
                    itemBinding.setVariable(BR.selectionBoxSecondaryText, body)
                    itemBinding.setVariable(BR.alertColor, textColor)
                    if (isSelectionBox) {
                        itemBinding.setVariable(BR.isSelectionBox, true)
                    }
                }
            } ?: run {
                // Without box_settings the row stays a plain, non-box row even in the
                // selectable_box style.
                if (isSelectionBox) {
                    itemBinding.setVariable(BR.isSelectionBox, false)
                }
            }

            itemBinding.setClickListener {
                try {
                    // The flag is cleared both before the send and again after the completion
                    // steps.
                    viewModel._shouldUpdateList.value = false
                    /*** Handle Selection Click Info Analytics ***/
                    if ("link".equals(
                            selectionItemsArr[i].optString("selection_type"),
                            ignoreCase = true
                        )
                    ) {
                        // Only link items emit click analytics; they then also reach handleLink
                        // below, because they are not options.
                        viewModel.sendClickEventMessage(
                            ClickEvent.TYPE.SELECTION_LIST,
                            selectionItemsArr[i]
                        )
                    }

                    if ("option".equals(
                            selectionItemsArr[i].optString("selection_type"),
                            ignoreCase = true
                        )
                    ) {
                        // For an option, the displayed text prefers value.input.text and falls
                        // back to the label, so {"label":"Yes","value":{"input":{"text":""}}}
                        // sends "Yes".
                        val optionsValue =
                            parseOptionsValue(selectionItemsArr[i])
                        val inputText = selectionItemsArr[i]
                            .optJSONObject("value")
                            ?.optJSONObject("input")
                            ?.optString("text", "")
                        val textToDisplay = if (inputText.isNullOrEmpty())
                            selectionItemsArr[i]
                                .optString("label", "")
                        else
                            inputText
                        // A null options value is sent as an empty string.
                        viewModel.sendMessageHelper(textToDisplay, optionsValue.orEmpty())
                    } else {
                        // Every non-option item goes here, including items with no selection_type.
                        viewModel.handleLink(selectionItemsArr[i])
                    }
                } catch (e: JSONException) {
                    // JSON errors are only logged; the completion and bookkeeping steps below
                    // still run.
                    ChatLog.e(
                        "Chat",
                        "Handle Link Error ${e.message} "
                    )
                }
                // Option clicks complete through completeEditSelectionList, and all other clicks
                // through complete(message, false).
                if (isOption) {
                    viewModel.completeEditSelectionList(message)
                } else {
                    viewModel.complete(message, false)
                }
                viewModel._shouldUpdateList.value = false
                // Recording the id makes the next bind skip loading the selections. The cast
                // requires processedStateList to be an ArrayList<Long> at runtime, otherwise it
                // throws ClassCastException.
                message.id?.let { (viewModel.processedStateList as ArrayList<Long>).add(it.toLong()) }
                if (removeAfterSelection) {
                    binding.root.findViewById<View>(R.id.selection_container)
                        .let { container ->
                            showHideContainerBasedOnState(
                                true,
                                binding,
                                container
                            )
                        }
                }
                // Applies the container's new state right away, inside the click.
                binding.executePendingBindings()
            }
            itemBinding.index = i
            // Options show their "label" and other items their "title"; a missing key gives "".
            itemBinding.label = selectionItemsArr[i].optString(if (isOption) "label" else "title")

            if (isBubbled) {
                // Bubbled styles drop the row's default background.
                itemBinding.root.background = null
            }
            itemBinding.executePendingBindings()
            container.addView(itemBinding.root)
        }
    }
}
