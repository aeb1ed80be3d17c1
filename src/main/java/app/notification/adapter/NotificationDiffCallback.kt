package app.notification.adapter

import androidx.recyclerview.widget.DiffUtil
import com.galratra.android.notificationcenter.dataentities.NotificationWithMeta

/**
 * Rows are the same push when their stored ids match; a row is redrawn when the push itself
 * (title, body, date, read flag) or its category changed.
 */
class NotificationDiffCallback : DiffUtil.ItemCallback<NotificationWithMeta>() {

    override fun areItemsTheSame(oldItem: NotificationWithMeta, newItem: NotificationWithMeta): Boolean =
        oldItem.notification.id == newItem.notification.id

    override fun areContentsTheSame(oldItem: NotificationWithMeta, newItem: NotificationWithMeta): Boolean =
        oldItem.notification == newItem.notification && oldItem.category == newItem.category
}
