/*
 * Supplies the repository and user id to NotificationCenterListViewModel, since the default
 * no-argument factory cannot construct it.
 */
package com.galratra.android.notificationcenter.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galratra.android.notificationcenter.NotificationRepository

/**
 * Factory for constructing NotificationCenterListViewModel
 **/
class NotificationCenterListViewModelFactory(private val repository : NotificationRepository, private val userId: String ) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always builds the list ViewModel, so the unchecked cast only
        // holds when that class is requested.
        return NotificationCenterListViewModel(repository, userId) as T
    }
}
