/*
 * Supplies Dagger bindings for the notification center list screen, built around the fragment
 * passed to the constructor. The list view model comes from a ViewModelProvider scoped to that
 * fragment. Its factory is built by Dagger from the notification repository and the current
 * session's user ID. Analytics and localization helpers are built from the shared managers, and
 * the analytics tracker uses fixed screen and category names.
 */
package app.notificationcenter.di

import androidx.lifecycle.ViewModelProvider
import app.notification.analytics.NotificationAnalyticsTracker
import app.notification.analytics.NotificationAnalyticsTracker.NotificationScreenNames
import app.session.SessionManager
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.notificationcenter.NotificationRepository
import com.galratra.android.notificationcenter.ui.NotificationCenterFragment
import com.galratra.android.notificationcenter.viewmodels.NotificationCenterListViewModel
import com.galratra.android.notificationcenter.viewmodels.NotificationCenterListViewModelFactory
import com.galratra.android.notificationcenter.viewmodels.NotificationLocalizations
import dagger.Module
import dagger.Provides
import localization.LocalizationManager

@Module
class NotificationListProviders(
    private val fragment: NotificationCenterFragment
) {
    @Provides
    fun provideNotificationListViewModel(notificationListViewModelFactory: NotificationCenterListViewModelFactory): NotificationCenterListViewModel {
        // Scoping to the fragment means repeated requests while the fragment lives return the same
        // view model instance rather than a new one.
        val viewModelProvider =
            ViewModelProvider(fragment, notificationListViewModelFactory)
        return viewModelProvider[NotificationCenterListViewModel::class.java]
    }

    @Provides
    fun provideAnalyticsEvent(analyticsManager: AnalyticsManager): NotificationAnalyticsTracker {
        return NotificationAnalyticsTracker(NotificationScreenNames.ScreenName.NotificationCenter, NotificationScreenNames.CategoryName.NotificationList, analyticsManager)
    }
    /**
     * With no server session or a null userID, orEmpty passes an empty string to the factory
     * rather than failing.
     */
    @Provides
    fun provideNotificationListViewModelFactory(
        notificationRepository: NotificationRepository,
        sessionManager: SessionManager
    ): NotificationCenterListViewModelFactory =
        NotificationCenterListViewModelFactory(notificationRepository, sessionManager.getServerSession()?.userID.orEmpty())

    @Provides
    fun provideNotificationFilterViewModel(localizationManager: LocalizationManager): NotificationLocalizations =
        NotificationLocalizations(localizationManager)
}
