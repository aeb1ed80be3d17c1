/*
 * Renders text chat messages, formatting the body either as Markdown through a Markwon instance or
 * as plain text, as the view model chooses. Incoming agent messages also get an avatar drawn from
 * the agent's initial. Markdown links go through a custom resolver: each tap is reported to the
 * view model as a click event. Links whose text parses as JSON are then handed to the view model,
 * while any other link falls back to Markwon's default handling.
 */
package com.welnolor.mobilechat.adapters

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.databinding.ViewDataBinding
import com.welnolor.mobilechat.BR
import com.welnolor.mobilechat.R
import com.welnolor.mobilechat.analytics.ClickEvent
import com.welnolor.mobilechat.databinding.ChatrowResponseMessageBinding
import com.welnolor.mobilechat.models.ADPChatMessage
import com.welnolor.mobilechat.models.MessageType
import com.welnolor.mobilechat.utils.ChatLog
import com.welnolor.mobilechat.utils.drawTextToBitmap
import com.welnolor.mobilechat.viewmodels.ChatViewModel
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.LinkResolverDef
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.linkify.LinkifyPlugin
import org.json.JSONException
import org.json.JSONObject

class MessageViewHolder(private val binding: ViewDataBinding, private val viewModel: ChatViewModel) :
        ChatViewHolder(binding.root) {
    /**
     * Shared LinkMovementMethod passed to the layout so link spans respond to taps.
     */
    private val linkMovementMethod = LinkMovementMethod.getInstance()
    /**
     * Built once per holder with strikethrough, soft-break-as-newline and linkify plugins, then
     * reused on every bind.
     */
    private val markwon =
            Markwon.builder(binding.root.context).usePlugin(StrikethroughPlugin.create()).usePlugin(SoftBreakAddsNewLinePlugin.create()).usePlugin(LinkifyPlugin.create(true)).usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                    super.configureConfiguration(builder)
                    builder.linkResolver(object : LinkResolverDef() {
                        // Links carrying JSON are handled by the view model; others fall back to the default resolver.
                        override fun resolve(view: View, link: String) {
                            ChatLog.d("BindingAdapter", "resolve() link = $link")
                            // The click event is sent before parsing, so it is recorded for JSON
                            // and plain links alike; a JSONException from the parse sends the link
                            // to the default resolver.
                            try {
                                viewModel.sendClickEventMessage(ClickEvent.TYPE.MARKDOWN_LINK, JSONObject().put("ref", link))
                                viewModel.handleLink(JSONObject(link))
                            } catch (e: JSONException) {
                                super.resolve(view, link)
                            }
                        }
                    })
                }
            }).build()

    override fun bind(message: ADPChatMessage) {
        binding.setVariable(BR.message, message)
        // Initials start hidden and are turned on only below, so a recycled row does not keep them
        // from an earlier agent message.
        binding.setVariable(BR.showInitials, false)
        binding.setVariable(BR.userInitials, message.agentInitial ?: "")
        binding.setVariable(BR.formattedResponse, if (viewModel.useMarkdown) message.parseMarkdown(markwon) else Spannable.Factory.getInstance().newSpannable(message.parseBody()))
        if (message.type == MessageType.AGENT_INCOMING) {
            (binding as? ChatrowResponseMessageBinding)?.let {
                binding.setVariable(BR.showInitials, true)
                it.imageView03.setImageBitmap(drawTextToBitmap(it.root.context, R.drawable.ava_circle_bg, message.agentInitial ?: ""))
                it.root.invalidate()
            }
        }
        binding.setVariable(BR.linkMovementMethod, linkMovementMethod)
        // Applies the variables now rather than on the next frame, so the reused row shows the new
        // message at once.
        binding.executePendingBindings()
    }
}
