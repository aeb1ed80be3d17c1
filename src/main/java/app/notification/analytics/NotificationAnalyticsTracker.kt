package app.notification.analytics

import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.notificationcenter.dataentities.NotificationWithMeta

/**
 * The class assists with sending analytics events for the notification center AND widget instances.
 * Create an instance of it with the screen and category names, and then call the required
 * "track" method.
 *
 * @property [screenName] The overarching screen name to assist with analytics.
 * @property [categoryName] The more granular name which defines the category of the screen.
 * @property [tracker] The Analytics Manager object to send the events.
 */
class NotificationAnalyticsTracker(
    screenName: NotificationScreenNames.ScreenName,
    categoryName: NotificationScreenNames.CategoryName,
    private val tracker: AnalyticsManager
) {

    /**
     * Only the enum constant name is kept, so renaming a ScreenName constant changes the category
     * string on every event.
     */
    private val screenName: String = screenName.name
    private val categoryName: String = categoryName.name

    /**
     * The tracking method to track when a single notification has been deleted.
     */
    fun trackDelete(notification: NotificationWithMeta) {
        // The action joins the group and category names. For example, group A and category B give
        // "delete_A_B".
        val action = "delete_${notification.group.name}_${notification.category.name}"
        tracker.sendEvent(
            category = screenName,
            event = categoryName,
            action = action,
            label = notification.notification.deeplink,
            value = BooleanUtils.toLong(notification.notification.itemRead),
            informational = false
        )
    }

    /**
     * The tracking method to track when a single notification has a deeplink opened from the list.
     */
    fun trackDeeplink(notification: NotificationWithMeta) {
        val action = "deeplink_${notification.group.name}_${notification.category.name}"
        tracker.sendEvent(
            category = screenName,
            event = categoryName,
            action = action,
            label = notification.notification.deeplink,
            value = BooleanUtils.toLong(notification.notification.itemRead),
            informational = false
        )
    }

    /**
     * The tracking method to track when a single notification has been marked read.
     */
    fun trackMarkRead(notification: NotificationWithMeta) {
        // Unlike delete and deeplink, the value here is always 1 rather than derived from
        // itemRead.
        val action = "markRead_${notification.group.name}_${notification.category.name}"
        tracker.sendEvent(
            category = screenName,
            event = categoryName,
            action = action,
            label = notification.notification.deeplink,
            value = 1,
            informational = false
        )
    }

    /**
     * The tracking method to track when notifications have been deleted.
     *
     * @param [count] The total number that has been deleted.
     */
    fun trackDeleteAll(count: Long?) {
        // A null count is passed to sendEvent unchanged.
        val action = "deleteAll"

        tracker.sendEvent(
            category = screenName,
            event = categoryName,
            action = action,
            label = action,
            value = count,
            informational = false
        )
    }

    /**
     * The tracking method to track when notifications have been deleted.
     *
     * @param [count] The total number that has been deleted.
     */
    fun trackClearAll(count: Long?) {
        val action = "clearAll"

        tracker.sendEvent(
            category = screenName,
            event = categoryName,
            action = action,
            label = action,
            value = count,
            informational = false
        )
    }

    /**
     * The companion's name is what the constructor's NotificationScreenNames.ScreenName and
     * CategoryName types resolve to.
     */
    companion object NotificationScreenNames {
        enum class ScreenName {
            NotificationCenter,
            NotificationWidget
        }

        /**
         * NotificationWidget exists in both enums, but each property reads its own enum, so the
         * shared constant name does not clash.
         */
        enum class CategoryName {
            NotificationList,
            NotificationWidget
        }
    }
}
