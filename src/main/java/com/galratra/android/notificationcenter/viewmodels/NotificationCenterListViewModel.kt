/*
 * Holds one user's notification list as LiveData, taken from the repository once at construction,
 * and runs the repository's mark-read and removal calls in coroutines on the main dispatcher. All
 * of those coroutines share one Job, so cancelling it in onCleared stops any still running when
 * the ViewModel is discarded. The view observes getNotifications, while hasUnread only reads the
 * list's current value.
 */
package com.galratra.android.notificationcenter.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.galratra.android.notificationcenter.NotificationRepository
import com.galratra.android.notificationcenter.dataentities.NotificationWithMeta
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NotificationCenterListViewModel(private val repository: NotificationRepository, private val userId: String) : ViewModel() {

    private val notifications : LiveData<List<NotificationWithMeta>> = repository.getNotifications(userId)

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Returns false while the LiveData holds no value yet; otherwise returns true at the first
     * item whose itemRead is false.
     */
    fun hasUnread(): Boolean {
        notifications.value?.let {
            for(notifications in it) {
                if (!notifications.notification.itemRead) {
                    return true
                }
            }
        }

        return false
    }

    fun getNotifications() : LiveData<List<NotificationWithMeta>> {
        return notifications
    }

    fun markAllAsRead() {
        scope.launch {
            repository.markAllNotificationAsRead(userId)
        }
    }

    fun markAsRead(id : String) {
        scope.launch {
            repository.setNotificationRead(id)
        }
    }

    fun remove(notification: NotificationWithMeta) {
        scope.launch {
            repository.removeNotification(notification)
        }
    }

    fun removeAll() {
        scope.launch {
            repository.removeAllNotifications(userId)
        }
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }


}
