/*
 * Builds the media player's two collaborators for one activity. provideMediaModel gives a
 * MediaManager bound to that activity, and providePresenter wraps a given MediaModel in a
 * MediaPlayerPresenter configured from the activity's current intent. The intent is read each time
 * providePresenter is called.
 */
package app.mediaplayer.di

import android.app.Activity
import app.cache.UnencryptedCacheManager
import app.mediaplayer.model.MediaModel
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.mediaplayer.model.MediaManager
import com.galratra.android.mediaplayer.ui.MediaPlayerPresenter
import com.galratra.android.networking.ADPNetworkManager
import localization.LocalizationManager
import mediaplayer.MediaPlayerContract
import org.json.JSONArray

/**
 * The media player's module: the media download (MediaManager) and the presenter, built from the
 * extras MediaPlayerActivity.start put in the intent ("videoArgs", "closeAfterCompletion",
 * "sessionBaseUrl", "callback-id").
 */
class MediaPlayerModule(private val activity: Activity) {

    /**
     * Each call builds a new MediaManager. Nothing is cached here.
     */
    fun provideMediaModel(
        cacheManager: UnencryptedCacheManager,
        networkManager: ADPNetworkManager,
        analyticsManager: AnalyticsManager
    ): MediaModel = MediaManager(activity, cacheManager, networkManager, analyticsManager)

    fun providePresenter(
        mediaModel: MediaModel,
        analyticsManager: AnalyticsManager,
        localizationManager: LocalizationManager
    ): MediaPlayerContract {
        val intent = activity.intent
        // A missing videoArgs extra gives a null playlist rather than an empty one. A value that
        // is not a JSON array makes the JSONArray constructor throw JSONException here.
        // closeAfterCompletion defaults to false, and the other extras are null when absent.
        return MediaPlayerPresenter(
            mediaModel = mediaModel,
            playlist = intent.getStringExtra("videoArgs")?.let { JSONArray(it) },
            autoAdvance = intent.getBooleanExtra("closeAfterCompletion", false),
            baseUrl = intent.getStringExtra("sessionBaseUrl"),
            analyticsId = intent.getStringExtra("callback-id"),
            analyticsManager = analyticsManager,
            localizationManager = localizationManager
        )
    }
}
