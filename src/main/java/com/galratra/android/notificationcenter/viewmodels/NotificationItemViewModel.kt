/*
 * Turns one NotificationWithMeta into the display values for a notification row: title, body,
 * group icon, read flag, a relative received time and one combined text string. Construction fails
 * through checkNotNull when the id, title, body or group icon is null. Labels come from the
 * NotificationLocalizations passed in, which formatReceivedDate and text read during construction.
 */
package com.galratra.android.notificationcenter.viewmodels

import androidx.lifecycle.ViewModel
import com.galratra.android.notificationcenter.dataentities.NotificationWithMeta
import java.util.Calendar
import java.util.concurrent.TimeUnit

class NotificationItemViewModel(notifications : NotificationWithMeta, localizations: NotificationLocalizations) : ViewModel() {

    /**
     * Keep this above receivedDate, because property initializers run in order and
     * formatReceivedDate reads this field.
     */
    private val localizations = localizations

    private val id : Long = checkNotNull(notifications.notification.id).toLong()

    val title : String = checkNotNull(notifications.notification.title)
    val body : String = checkNotNull(notifications.notification.body)
    val icon : String = checkNotNull(notifications.group.icon)
    val read : Boolean = notifications.notification.itemRead
    val receivedDate = formatReceivedDate(notifications.notification.receivedDate)

    val notification = notifications

    val hasTitle : Boolean = !title.isBlank()
    val hasBody : Boolean = !body.isBlank()

    /**
     * Joins the new-item marker, title and body, each followed by a newline and separated by
     * single spaces, then adds the from label and received time; an empty part leaves only its
     * space.
     */
    val text = (when(!read) { true -> "${localizations.newItem} \n" false -> "" }) + " " +
               (when(title.isNotEmpty()) { true -> "${title} \n" false -> "" }) + " " +
               (when(body.isNotEmpty()) { true -> "${body} \n" false -> "" }) + " " +
               "${localizations.from} ${receivedDate}"

    /**
     * Picks the largest whole unit, so 90 minutes gives hours 1 and the output "1" plus
     * hourSingular. Any time from one second up to a minute shows as 1 minute. Null, under one
     * second or a future date gives an empty string.
     */
    private fun formatReceivedDate(calendar: Calendar?) : String {
        if (calendar == null) {
            return ""
        }

        var delta = Calendar.getInstance().getTimeInMillis() - calendar.getTimeInMillis()

        var seconds = TimeUnit.MILLISECONDS.toSeconds(delta)
        var minutes = TimeUnit.MILLISECONDS.toMinutes(delta)
        var hours = TimeUnit.MILLISECONDS.toHours(delta)
        var days = TimeUnit.MILLISECONDS.toDays(delta)

        var output = ""

        if (days == 1L) {
            output = "${days} ${localizations.daySingular}"
        }
        else if ( days > 1) {
            output = "${days} ${localizations.daysPlural}"
        }
        else if (hours == 1L) {
            output = "${hours} ${localizations.hourSingular}"
        }
        else if (hours > 1) {
            output = "${hours} ${localizations.hoursPlural}"
        }
        else if (minutes > 1) {
            output = "${minutes} ${localizations.minutesPlural}"
        }
        else if (minutes == 1L) {
            output = "${minutes} ${localizations.minuteSingular}"

        } else if (seconds > 0) {
            output = "1 ${localizations.minuteSingular}"
        }

        return output
    }

}
