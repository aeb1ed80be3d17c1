/*
 * Renders a chat message whose JSON body describes a table: an optional title through data
 * binding, an optional header row, and striped content rows in a TableLayout. bind clears and
 * rebuilds every row on each call, so views from an earlier message never remain.
 * getColumnAttributes runs once per bind, and its per-column list is indexed by column position
 * for both header and body cells. parseColorOrNull turns optional color strings into ints, and
 * each caller supplies its own fallback. Every cell's text goes through one Markwon instance with
 * strikethrough and linkify support.
 */
package com.welnolor.mobilechat.adapters

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import com.welnolor.mobilechat.BR
import com.welnolor.mobilechat.R
import com.welnolor.mobilechat.models.ADPChatMessage
import com.welnolor.mobilechat.utils.ChatLog
import com.welnolor.mobilechat.utils.parseJSONObject
import com.welnolor.mobilechat.viewmodels.ChatViewModel
import androidx.appcompat.content.res.AppCompatResources
import io.noties.markwon.Markwon
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.linkify.LinkifyPlugin
import org.json.JSONArray
import java.util.Locale

class TableHolder(
    private val binding: ViewDataBinding,
    private val viewModel: ChatViewModel
) : ChatViewHolder(binding.root) {

    /**
     * Holds one (layout params, gravity) pair per column, in the same order as the
     * columnAttributes array; headerExists is true when any column has a heading object.
     */
    class AttribData(
        val columnAttributesList: MutableList<Pair<TableRow.LayoutParams, Int>>,
        val headerExists: Boolean
    )

    /**
     * Keeps the layout's initial background state from construction. A later bind with no
     * backgroundColor can then restore it with newDrawable, undoing a color set by an earlier
     * message.
     */
    private val defaultTableBackground =
        binding.root.findViewById<TableLayout>(R.id.table).background?.constantState

    override fun bind(message: ADPChatMessage) {
        message.body?.let { json ->
            parseJSONObject(json, "ChatViewHolders")?.let { tableData ->
                val title: String? = if (tableData.isNull("title")) null else tableData.optString("title")
                val tableObj = tableData.optJSONObject("table")
                binding.setVariable(BR.tableTitle, title)
                val tableLayout: TableLayout = binding.root.findViewById(R.id.table)
                tableLayout.removeAllViews()
                tableLayout.invalidate()
                // columnAttributes is required; getJSONArray throws JSONException when it is
                // absent.
                val columnAttributes =
                    tableObj.getJSONArray("columnAttributes")
                val headingSeparatorRow = tableObj.optBoolean("headingSeparator", false)
                // table background color
                parseColorOrNull(tableObj.optString("backgroundColor"))?.also {
                    tableLayout.setBackgroundColor(it)
                } ?: run { tableLayout.background = defaultTableBackground?.newDrawable() }
                // A missing or unparsable stripe color falls back to light_gray for odd rows and
                // white for even rows.
                val oddRowBackgroundColor: Int =
                    parseColorOrNull(tableObj.optString("oddRowBackgroundColor"))
                        ?: tableLayout.context.getColor(R.color.light_gray)
                val evenRowBackgroundColor: Int =
                    parseColorOrNull(tableObj.optString("evenRowBackgroundColor"))
                        ?: tableLayout.context.getColor(android.R.color.white)
                // Built once per bind and reused for every header and body cell.
                val md = Markwon.builder(tableLayout.context).usePlugin(StrikethroughPlugin.create()).usePlugin(LinkifyPlugin.create(true)).build()
                val attributes = getColumnAttributes(columnAttributes)
                // The separator border is drawn only when requested and at least one column has a
                // heading.
                val headingSeparator =
                    if (headingSeparatorRow)
                        attributes.headerExists
                    else
                        false
                // render the header row
                if (attributes.headerExists) {
                    val headerRow =
                        TableRow(tableLayout.context).apply {
                            // View padding is in pixels.
                            setPadding(4, 18, 4, 18)
                            if (headingSeparator) {
                                background = AppCompatResources.getDrawable(tableLayout.context, R.drawable.table_row_bottom_border)
                            }
                        }
                    val size = columnAttributes.length()
                    // Columns without a heading object add no header cell.
                    for (i in 0 until size) {
                        val colAttrs = columnAttributes.getJSONObject(i)
                        val colHeader = colAttrs.optJSONObject("heading")
                        if (null != colHeader) {
                            val headerTextView = TextView(tableLayout.context).apply {
                                text = colHeader.getString("text")
                                gravity = attributes.columnAttributesList[i].second
                                layoutParams = attributes.columnAttributesList[i].first
                                if (colHeader.optBoolean("bold", false)) {
                                    setTypeface(
                                        ResourcesCompat.getFont(context, R.font.circular20_bold),
                                        Typeface.NORMAL
                                    )
                                } else {
                                    setTypeface(
                                        ResourcesCompat.getFont(context, R.font.circular20_book),
                                        Typeface.NORMAL
                                    )
                                }
                                // The header text color comes from the column's own textColor, not
                                // from the heading object.
                                parseColorOrNull(colAttrs.optString("textColor"))?.also {
                                    setTextColor(it)
                                }
                                // Replaces the plain heading text assigned above with its rendered
                                // markdown.
                                text = parseMarkdown(md, text as String)
                            }
                            headerRow.addView(headerTextView)
                        }
                    }
                    if (headerRow.childCount > 0) {
                        tableLayout.addView(headerRow)
                    }
                }
                // render the content rows
                val rowData = tableObj.getJSONObject("cells").getJSONArray("rows")
                val rowSize = rowData.length()
                for (rowNumber in 0 until rowSize) {
                    val cols = rowData.getJSONObject(rowNumber).getJSONArray("columns")
                    val newRow = TableRow(tableLayout.context)
                    // Top padding is 16 on the first row and 8 after it. Bottom padding is 16 on
                    // every row but the last, which gets 8. For three rows this gives (16,16),
                    // (8,16), (8,8); a single row gets (16,8).
                    val verticalPadding =
                        if (rowNumber < 1)
                            16
                        else
                            8

                    newRow.setPadding(4, verticalPadding, 4, if (rowNumber < rowData.length() - 1) 16 else 8)
                    // Stripes are counted from zero, so the first content row uses the even color.
                    newRow.setBackgroundColor(
                        if (rowNumber % 2 == 0)
                            evenRowBackgroundColor
                        else
                            oddRowBackgroundColor
                    )
                    val colSize = cols.length()
                    for (colIdx in 0 until colSize) {
                        val colCellData = cols.getJSONObject(colIdx)
                        val colText = TextView(tableLayout.context)
                        // colIdx indexes the column list, so a row with more columns than
                        // columnAttributes has entries throws IndexOutOfBoundsException.
                        val colAttrs = attributes.columnAttributesList[colIdx]
                        colText.apply {
                            setLineSpacing(1f, 1f)
                            layoutParams = colAttrs.first
                            gravity = colAttrs.second
                            text = colCellData.getString("text")
                            if (colCellData.optBoolean("bold", false)) {
                                setTypeface(
                                    ResourcesCompat.getFont(context, R.font.circular20_bold),
                                    Typeface.NORMAL
                                )
                            } else {
                                setTypeface(
                                    ResourcesCompat.getFont(context, R.font.circular20_book),
                                    Typeface.NORMAL
                                )
                            }
                        }.setPadding(4, 2, 4, 2)
                        parseColorOrNull(colCellData.optString("textColor"))?.also {
                            colText.setTextColor(it)
                        }
                        // Reads back the plain string set above and replaces it with the
                        // markdown-rendered spans.
                        colText.text = parseMarkdown(md, colText.text as String)
                        newRow.addView(colText)
                    }
                    tableLayout.addView(newRow)
                }
                // Applies the pending title binding now rather than on the next frame, so the
                // title matches the rebuilt rows.
                binding.executePendingBindings()
                tableLayout.invalidate()
            }
        }
    }

    /**
     * Each column gets zero width and a weight equal to its required integer width, so TableRow
     * splits space by ratio. For example, widths 1 and 3 give 25% and 75%. The header flag is
     * found in a separate pass before the loop.
     */
    private fun getColumnAttributes(columnAttributes: JSONArray) : AttribData {
        val headerExists: Boolean
        // Store each column as a pair of its layout parameters and gravity.
        val listOfPairs = mutableListOf<Pair<TableRow.LayoutParams, Int>>()
        val count = columnAttributes.length()

        headerExists = (0 until count).any { columnAttributes.getJSONObject(it).optJSONObject("heading") != null }

        // Iterate through each column attribute and create a pair of (LayoutParams, gravity).
        for (i in 0 until count) {
            val columnAttribute = columnAttributes.getJSONObject(i)
            val layoutParams = TableRow.LayoutParams(0, TableLayout.LayoutParams.WRAP_CONTENT, columnAttribute.getInt("width").toFloat()).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            // Alignment is case-insensitive: "Left" gives START and "RIGHT" gives END. A missing
            // or unknown value becomes an empty or other string and centers the text.
            val alignment = columnAttribute.optString("alignment").lowercase(Locale.ROOT)
            val gravity = when (alignment) {
                "left" -> Gravity.START
                "right" -> Gravity.END
                else -> Gravity.CENTER
            }

            listOfPairs.add(Pair(layoutParams, gravity))
        }

        return AttribData(listOfPairs, headerExists)
    }

    /**
     * Returns null for null or blank input and for any string Color.parseColor rejects; rejected
     * strings are also logged.
     */
    private fun parseColorOrNull(colorString: String?): Int? {
        return try {
            if (colorString.isNullOrBlank()) {
                null
            } else {
                // Accepts colors with or without a leading '#', so "FF0000" becomes "#FF0000".
                val formatted = if (colorString.startsWith("#")) colorString else "#$colorString"
                Color.parseColor(formatted)
            }
        } catch (e: IllegalArgumentException) {
            ChatLog.e("ChatViewHolders", "Cold not parse color  ${e.message}")
            null
        }
    }

    /**
     * Copies the rendered Spanned into a SpannableString so it can be assigned as TextView text.
     */
    private fun parseMarkdown(md: Markwon, text: String): Spannable {
        val sequence: Spanned = md.toMarkdown(text)
        return SpannableString.valueOf(sequence)
    }
}
