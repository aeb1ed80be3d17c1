/*
 * Renders a chat waiting room from an Availability. When open, it shows a spinner, a heading from
 * the wait-time or transfer message, the queue message, and an optional header with a bulleted
 * list. When closed, it hides those parts and shows the closed message and the reason. setup can
 * be called repeatedly, because the bullet list is rebuilt each time. A null availability leaves
 * the view unchanged.
 */
package com.welnolor.mobilechat.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.welnolor.mobilechat.R
import com.welnolor.mobilechat.models.Availability
import java.util.Locale

/**
 * Only a Context constructor exists, so the view is built in code, not from XML. The lint warning
 * for that is suppressed.
 */
@SuppressLint("ViewConstructor")
class WaitingRoomView(context: Context) : LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.waiting_room, this, true)
        // A generated id avoids clashing with resource ids or with other instances.
        id = View.generateViewId()
    }

    fun setup(availability: Availability?) {
        availability?.let { it ->
            val density = context.resources.displayMetrics.density

            val headingMessage: TextView = findViewById(R.id.waiting_heading_message)
            val secondaryMessage: TextView = findViewById(R.id.waiting_secondary_message)
            val activityIndicator: ProgressBar =
                findViewById(R.id.activityIndicator)
            val publishingHeader: TextView = findViewById(R.id.waiting_publishing_header)
            val publishingMessages: LinearLayout = findViewById(R.id.publishingMessages)

            // Clearing first keeps repeated setup calls from stacking duplicate bullets.
            publishingMessages.removeAllViews()

            if (it.open) {
                activityIndicator.visibility = View.VISIBLE
                publishingHeader.visibility = View.VISIBLE
                publishingMessages.visibility = View.VISIBLE
                val transferMessage = it.transferMessage.let { message -> if (message.isNullOrBlank()) "" else message }
                // A blank wait-time message falls back to the transfer message. Example: wait time
                // "  " and transfer "Transferring" give the heading "Transferring".
                val waitTimeMessage = it.waitTimeMessage.let { message -> if (message.isNullOrBlank()) transferMessage else message }
                val queueMessage = it.queueMessage ?: ""

                headingMessage.text = waitTimeMessage
                secondaryMessage.text = queueMessage

                // A null header leaves whatever text the header already had.
                if (it.whileYouWaitMessage != null) {
                    publishingHeader.text = it.whileYouWaitMessage
                }

                val publishingContent = it.publishingMessages
                if (publishingContent != null) {
                    // An empty list hides the container, just as a null list does.
                    if (publishingContent.isEmpty()) {
                        publishingMessages.visibility = View.GONE
                    } else {
                        publishingContent.forEach { item ->
                            val tv = TextView(context)
                            tv.text = "•   $item"
                            tv.textSize = 16F
                            // The margin is half of 15 dp in pixels. Example: density 2 gives 15
                            // px, and density 3 gives 22.5, truncated to 22.
                            val px = (15 * density *.5F).toInt()
                            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                            params.setMargins(px, px, px, px)
                            tv.layoutParams = params

                            publishingMessages.addView(tv)
                        }
                    }
                } else {
                    publishingMessages.visibility = View.GONE
                }
            } else {
                // INVISIBLE keeps the spinner's space in the layout, while the other views are
                // removed with GONE.
                activityIndicator.visibility = View.INVISIBLE
                publishingMessages.visibility = View.GONE
                publishingHeader.visibility = View.GONE

                val closedMessage = it.closedMessage ?: ""
                // A reason equal to "closed", ignoring case under US locale rules, is blanked.
                // "Closed" becomes "", while "Holiday" is kept.
                val reason = it.reason?.takeIf { reason -> reason.lowercase(Locale.US) != "closed" } ?: ""

                headingMessage.text = closedMessage
                secondaryMessage.text = reason
            }
        }
    }
}
