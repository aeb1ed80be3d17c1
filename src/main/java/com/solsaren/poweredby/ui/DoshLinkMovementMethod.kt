/*
 * Turns a TextView's clickable spans into keyboard-navigable, touchable links while keeping normal
 * scrolling. Arrow keys call action, which finds the clickable spans on the lines currently
 * scrolled into view and moves the text selection to the previous or next one, falling back to
 * scrolling when none remains. Enter or D-pad center asks action to click the single span inside
 * the selection. Touches are resolved by findLinksInLine, which checks the touched line and then
 * its neighbours. The FROM_BELOW marker, set in onTakeFocus and cleared in initialize, records
 * that focus arrived from below so navigation starts at the end of the text.
 */
package com.solsaren.poweredby.ui

import android.text.NoCopySpan
import android.text.Selection
import android.text.Spannable
import android.text.method.MovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class DoshLinkMovementMethod : ScrollingMovementMethod() {

    companion object {
        // Marker span set when focus enters the text from below
        private val FROM_BELOW = NoCopySpan.Concrete()
        // Character tolerance around a touch offset when looking for links
        private const val HORIZONTAL_THRESHOLD = 4
        private const val HIDE_FLOATING_TOOLBAR_DELAY_MS = 200
        /**
         * Request codes for action: UP and DOWN move the selection to the previous or next visible
         * link, CLICK opens the selected link.
         */
        private const val UP = 2
        private const val DOWN = 3
        private const val CLICK = 1

        /**
         * Shared by every caller of instance; it keeps no per-widget state because selection and
         * the marker live in each Spannable.
         */
        private var sInstance: DoshLinkMovementMethod? = null

        /**
         * Created on first access and reused after that.
         */
        val instance: MovementMethod
            get() {
                if (sInstance == null) {
                    sInstance =
                        DoshLinkMovementMethod()
                }

                return sInstance as MovementMethod
            }
    }

    /**
     * Returns true only when it moved the selection, so callers fall back to the scrolling
     * behaviour otherwise.
     */
    private fun action(
        what: Int,
        widget: TextView,
        buffer: Spannable
    ): Boolean {
        val layout = widget.layout
        // The bottom of the visible area is scrollY plus the view height minus vertical padding,
        // so lines hidden behind padding are not searched.
        val padding = widget.totalPaddingTop + widget.totalPaddingBottom

        val areas = arrayOf(
            widget.scrollY,
            widget.height + widget.scrollY - padding
        )

        val lines = intArrayOf(
            layout.getLineForVertical(areas[0]),
            layout.getLineForVertical(areas[1])
        )

        val lineStarts = intArrayOf(
            layout.getLineStart(lines[0]),
            layout.getLineEnd(lines[1])
        )

        val links = buffer.getSpans<ClickableSpan>(
            lineStarts[0],
            lineStarts[1],
            ClickableSpan::class.java
        )

        val selectionStart = Selection.getSelectionStart(buffer)
        val selectionEnd = Selection.getSelectionEnd(buffer)

        // Normalised so points[0] <= points[1] however the selection was made; with no selection
        // both are negative.
        var points = intArrayOf(
            Math.min(selectionStart, selectionEnd),
            Math.max(selectionStart, selectionEnd)
        )

        // No selection yet after focus came from below: pretend the cursor sits at the end of the
        // text so UP picks the last visible link.
        if (points[0] < 0 && buffer.getSpanStart(FROM_BELOW) >= 0) {
            points[0] = buffer.length
            points[1] = points[0]
        }

        // Selection lies below the visible range: UP then treats every visible link as before it
        // and picks the last one.
        if (points[0] > lineStarts[1]) {
            points[1] = Integer.MAX_VALUE
            points[0] = Integer.MAX_VALUE
        }

        // Selection lies above the visible range: every visible link starts after -1, so DOWN
        // picks the first one.
        if (points[1] < lineStarts[0]) {
            points[1] = -1
            points[0] = -1
        }

        when (what) {
            CLICK -> {
                // A collapsed cursor has no link to open.
                if (points[0] == points[1]) {
                    return false
                }

                val candidates = buffer.getSpans<ClickableSpan>(
                    points[0],
                    points[1],
                    ClickableSpan::class.java
                )

                when {
                    // Zero or several spans in the selection are ambiguous, so nothing is opened.
                    candidates.size != 1 ->
                        return false
                    else -> {
                        candidates[0].onClick(widget)
                        return false
                    }
                }

            }

            UP -> {
                var toIndex = -1
                var fromIndex = -1

                for (i in links.indices) {
                    val end = buffer.getSpanEnd(links[i])

                    // Picks the visible link with the greatest end before the selection end; with
                    // links at 5..10 and 20..25 and selection 20..25, only end 10 qualifies and
                    // the selection becomes 10..5.
                    if ((end < points[1] || points[0] == points[1]) && end > toIndex) {
                        fromIndex = buffer.getSpanStart(links[i])
                        toIndex = end
                    }
                }

                when {
                    fromIndex >= 0 -> {
                        Selection.setSelection(buffer, toIndex, fromIndex)
                        return true
                    }
                }
            }

            // Picks the visible link with the smallest start after the selection start; from
            // selection 5..10 the link at 20..25 is chosen. A collapsed cursor accepts every link,
            // giving the first.
            DOWN -> {
                var toIndex = Integer.MAX_VALUE
                var fromIndex = Integer.MAX_VALUE

                for (i in links.indices) {
                    val start = buffer.getSpanStart(links[i])

                    if ((start > points[0] || points[0] == points[1]) && start < fromIndex) {
                        toIndex = buffer.getSpanEnd(links[i])
                        fromIndex = start
                    }
                }

                if (toIndex < Integer.MAX_VALUE) {
                    Selection.setSelection(buffer, fromIndex, toIndex)
                    return true
                }
            }
        }

        return false
    }

    /**
     * Returns true when any clickable span lies within HORIZONTAL_THRESHOLD characters of x on the
     * given line, after acting on the first one.
     */
    private fun findLinksInLine(
        widget: TextView,
        action: Int,
        buffer: Spannable,
        line: Int,
        x: Int
    ): Boolean {
        // Callers pass line - 1 and line + 1, so out-of-range lines are rejected here instead of
        // throwing in the layout.
        if (line in 0 until widget.layout.lineCount) {
            val off = widget.layout.getOffsetForHorizontal(line, x.toFloat()).toInt()
            val candidates = buffer
                .getSpans<ClickableSpan>(
                    off - HORIZONTAL_THRESHOLD,
                    off + HORIZONTAL_THRESHOLD,
                    ClickableSpan::class.java
                )

            if (candidates.isNotEmpty()) {
                val link = candidates.first()

                // A press only selects the link to highlight it; the release opens it.
                if (action == MotionEvent.ACTION_UP) {
                    link.onClick(widget)
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(
                        buffer,
                        buffer.getSpanStart(link),
                        buffer.getSpanEnd(link)
                    )
                }

                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    override fun down(widget: TextView, buffer: Spannable): Boolean = when {
        action(
            DOWN,
            widget,
            buffer
        ) -> true
        else -> super.down(widget, buffer)
    }

    override fun handleMovementKey(
        widget: TextView,
        buffer: Spannable,
        keyCode: Int,
        movementMetaState: Int,
        event: KeyEvent
    ): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                if (KeyEvent.metaStateHasNoModifiers(movementMetaState)) {
                    if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0 && action(
                            CLICK,
                            widget,
                            buffer
                        )
                    ) {
                        return true
                    }
                }

                super.handleMovementKey(widget, buffer, keyCode, movementMetaState, event)
            }

            else -> super.handleMovementKey(widget, buffer, keyCode, movementMetaState, event)
        }
    }

    override fun initialize(
        widget: TextView,
        text: Spannable
    ) {
        Selection.removeSelection(text)
        text.removeSpan(FROM_BELOW)
    }

    /**
     * Left behaves like up and right like down, so horizontal keys also step between links.
     */
    override fun left(widget: TextView, buffer: Spannable): Boolean = when {
        action(
            UP,
            widget,
            buffer
        ) -> true
        else -> super.left(widget, buffer)
    }

    override fun onTakeFocus(
        view: TextView,
        text: Spannable,
        dir: Int
    ) {
        Selection.removeSelection(text)

        // Backward focus means the user is coming from the view below, so the marker tells action
        // to start from the end.
        if (dir and View.FOCUS_BACKWARD != 0) {
            text.setSpan(FROM_BELOW, 0, 0, Spannable.SPAN_POINT_POINT)
        } else {
            text.removeSpan(FROM_BELOW)
        }
    }

    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): Boolean {
        val action = event.action

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Converts the touch from view coordinates into layout coordinates by removing padding
            // and adding the scroll offset.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val line = widget.layout.getLineForVertical(y)

            when {
                findLinksInLine(
                    widget,
                    action,
                    buffer,
                    line,
                    x
                ) -> return true
            }

            when {
                // Neighbouring lines are tried so a tap slightly above or below a link still hits
                // it.
                findLinksInLine(
                    widget,
                    action,
                    buffer,
                    line - 1,
                    x
                ) -> return true
            }

            when {
                findLinksInLine(
                    widget,
                    action,
                    buffer,
                    line + 1,
                    x
                ) -> return true
            }

            // A tap away from any link clears a highlighted link before normal scroll handling.
            Selection.removeSelection(buffer)
        }

        return super.onTouchEvent(widget, buffer, event)
    }

    override fun right(widget: TextView, buffer: Spannable): Boolean = when {
        action(
            DOWN,
            widget,
            buffer
        ) -> true
        else -> super.right(widget, buffer)
    }

    override fun up(widget: TextView, buffer: Spannable): Boolean = when {
        action(
            UP,
            widget,
            buffer
        ) -> true
        else -> super.up(widget, buffer)
    }

    /**
     * Lets the selection be placed anywhere, which action relies on when selecting whole links.
     */
    override fun canSelectArbitrarily(): Boolean = true
}
