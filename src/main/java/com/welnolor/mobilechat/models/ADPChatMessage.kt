/*
 * Room entity for one chat message; a null id lets Room assign one on insert. The body is a JSON
 * string from which display data is derived: the agent's initials, and text made from the "body"
 * field followed by inline controls, which parseMarkdown renders into a styled Spannable with
 * Markwon. showAvatar combines sender, group position and type.
 */
package com.welnolor.mobilechat.models

import android.text.Spannable
import android.text.SpannableString
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.welnolor.mobilechat.database.Converters
import com.welnolor.mobilechat.utils.ChatLog
import com.welnolor.mobilechat.utils.parseJSONObject
import io.noties.markwon.Markwon
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

@Entity
@TypeConverters(Converters::class)
data class ADPChatMessage(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    val isSender: Boolean,
    val isBot: Boolean,
    val chatId: String,
    val type: MessageType,
    val timestamp: Date,
    var body: String?
) {
    /** The form the repository builds messages in; isBot is not known there. */
    @androidx.room.Ignore
    constructor(messageId: Long?, isMine: Boolean, chatId: String, type: MessageType, date: Date, body: String?) :
        this(messageId, isMine, false, chatId, type, date, body)

    /**
     * Position within a run of grouped messages; only position 0 can show an avatar.
     */
    var msgGroupIndex: Int = 0

    /**
     * True only for incoming messages that are first in their group and of the five listed types.
     * For example, BASIC_INCOMING with msgGroupIndex 1 gives false.
     */
    val showAvatar
        get() = if (isSender || msgGroupIndex != 0)
            false
        else when (type) {
            MessageType.BASIC_INCOMING, MessageType.PICKER_SELECT, MessageType.SELECTION_LIST, MessageType.SELECTION_BOX_LIST, MessageType.ACTIVITY -> true
            else -> false
        }

    val agentInitial: String?
        get() {
            var initial: String? = null
            // With two or more words, the initials are the first letters of the first and last
            // words, so "Alpha Beta Gamma" gives "AG". One word gives its first character. A
            // missing or empty nickname, or a body that cannot be parsed, leaves null.
            body?.let { body ->
                parseJSONObject(body, TAG)?.let { json ->
                    json.optString("nickname").takeIf { it.isNotEmpty() }?.let { nickname ->
                        nickname.trim().split(" ").let { names ->
                            initial = if (names.size >= 2) "${names[0][0]}${names.last()[0]}"
                            else "${names[0].firstOrNull() ?: nickname[0]}"
                        }
                    }
                }
            }

            return initial
        }

    val formattedTimestamp
        get() = dateFormat.format(timestamp)

    private fun parseInlineControls(sb: StringBuilder, inlineControls: JSONArray) {
        for (i in 0 until inlineControls.length()) {
            val inlineControl = inlineControls.getJSONObject(i)

            // remove both reads the key and strips it, so it is left out of the object that is
            // later written as a link target.
            val rawResponseType = inlineControl.remove("response_type")?.toString() ?: ""
            val responseType = rawResponseType.lowercase(Locale.ROOT)

            when (responseType) {
                "text" -> {
                    sb.append(inlineControl.optString("text"))
                }

                "link" -> {
                    val title = inlineControl.remove("title")?.toString() ?: ""
                    inlineControl.remove("inline")
                    inlineControl.remove("item_id")
                    // The remaining object's JSON text becomes the Markdown link target. For
                    // example, {"response_type":"link","title":"Help","url":"x"} yields
                    // [Help]({"url":"x"}).
                    sb.append("[$title]($inlineControl)")
                }

                else -> ChatLog.w(TAG, "unexpected responseType = $rawResponseType")
            }
        }
    }

    /**
     * Returns the JSON "body" text followed by each inline control's text or link, in order. A
     * null body, or one that parseJSONObject cannot read, gives an empty string. The removals
     * affect only the freshly parsed JSON, so repeated calls give the same result.
     */
    fun parseBody(): String {
        ChatLog.d(TAG, "parseBody() body = [ $body ]")
        val sb = StringBuilder()
        body?.let { body ->
            parseJSONObject(body, TAG)?.let { json ->
                sb.append(json.optString("body"))
                when (val inlineControls = json.opt("inlineControls")) {
                    is JSONArray -> parseInlineControls(sb, inlineControls)
                    is JSONObject -> {
                        // a single object is treated as an array of one
                        val inlineControlsArray = JSONArray().put(inlineControls)
                        parseInlineControls(sb, inlineControlsArray)
                    }

                    else -> ChatLog.w(
                        TAG,
                        "Parse of inlineControls returned null or unexpected type"
                    )
                }
            }
        }

        return sb.toString()
    }

    fun parseMarkdown(markwon: Markwon): Spannable {
        val parsedBody = parseBody()
        ChatLog.d(TAG,"processing baseBody with markdown ... \n parsedBody  = $parsedBody" )
        return SpannableString.valueOf(markwon.toMarkdown(parsedBody))
    }

    private companion object {
        /**
         * Uses the default locale's date and time style, shared by all messages.
         */
        private val dateFormat = DateFormat.getDateTimeInstance()
        private const val TAG = "ADPChatMessage"
    }

}
