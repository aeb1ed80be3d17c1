/*
 * Supplies the app's shared objects: context, preference stores, JSON parsers, system services,
 * remote configuration and lifecycle wiring. Preferences are layered: a master key feeds an
 * encrypted store, which is paired with the default plain store in SplitSharedPreferences. That
 * combined store is then handed out wherever a plain SharedPreferences is asked for. Several
 * providers take the outputs of others, such as the remote config repository taking the Firebase
 * instance, Gson, preferences, network manager and endpoints, so the caller must build those
 * dependencies first.
 */
package com.galratra.android.injection.modules

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ShortcutManager
import android.location.LocationManager
import android.os.Build
import androidx.security.crypto.MasterKey
import app.flutter.NativeDashboardConfig
import android.preference.PreferenceManager
import app.security.prefs.EncryptedPrefsProvider
import app.security.prefs.SplitSharedPreferences
import app.session.SessionManager
import app.shortcuts.DynamicShortcutStore
import app.util2.GsonConfig
import com.welnolor.wiselymobile.R
import com.galratra.android.ADPLifecycleHandler
import com.galratra.android.EndpointConfig
import com.galratra.android.FeatureManager
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.maffmanager.MaffFileUtils
import com.galratra.android.models.networking.BackgroundProcessErrorList
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.remoteconfig.FirebaseRemoteConfigRepo
import com.galratra.android.remoteconfig.MobileConfigRepositoryImpl
import com.galratra.android.remoteconfig.RemoteConfigRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.security.GeneralSecurityException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class AppModule {

    fun provideContext(application: Application): Context = application

    /**
     * Returns the same SplitSharedPreferences object typed as the platform interface, so reads and
     * writes through either type reach one store.
     */
    fun provideSharedPreferences(manager: SplitSharedPreferences): SharedPreferences = manager

    fun provideSessionRepository(
        remoteConfigRepo: RemoteConfigRepository,
        sharedPreferencesManager: SplitSharedPreferences
    ): FeatureManager = FeatureManager(remoteConfigRepo, sharedPreferencesManager)

    fun provideGson(): Gson = GsonConfig.createGson()

    fun provideLifecycleHandler(
        application: Application,
        sessionManager: SessionManager,
        analyticsManager: AnalyticsManager,
        adpDynamicShortcuts: DynamicShortcutStore
    ): ADPLifecycleHandler =
        ADPLifecycleHandler(application, sessionManager, analyticsManager, adpDynamicShortcuts)

    fun provideLocationManager(application: Application): LocationManager =
        application.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    fun generateUuid(): String = UUID.randomUUID().toString()

    /**
     * The app_uuid is created once and re-used for the entire
     * application lifecycle or until the app data is cleared.
     */
    fun getAppUuid(sharedPreferences: SharedPreferences): String {
        var uuid: String? = sharedPreferences.getString("app_uuid", null)

        // On the first call the key is missing, so a random UUID is stored with apply(), which
        // writes to disk asynchronously; later calls read the stored value back.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            sharedPreferences.edit().run {
                putString("app_uuid", uuid)
                apply()
            }
        }

        return uuid
    }

    /**
     * Uses the AES256_GCM key scheme; security and I/O failures are rethrown unchecked with the
     * same message, so a failed key stops creation instead of yielding null.
     */
    fun provideMasterKey(application: Application): MasterKey = try {
        MasterKey.Builder(application)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
    } catch (e: GeneralSecurityException) {
        throw RuntimeException("Could not initialize the Master Key Alias", e)
    } catch (e: IOException) {
        throw RuntimeException("Could not initialize the Master Key Alias", e)
    }

    fun provideEncryptedPreferences(application: Application, masterKey: MasterKey): SplitSharedPreferences {
        val encryptedPrefs = EncryptedPrefsProvider(application, masterKey).encryptedPrefs
        val standardPrefs = PreferenceManager.getDefaultSharedPreferences(application)
        // The plain store is the app's default preference file and the encrypted store comes from
        // the provider, both passed to the split wrapper in that order.
        return SplitSharedPreferences(standardPrefs, encryptedPrefs)
    }

    fun provideDynamicShortcuts(
        application: Application,
        sharedPreferences: SharedPreferences,
        moshi: Moshi
    ): DynamicShortcutStore =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val packageManager = application.getSystemService(ShortcutManager::class.java)
            DynamicShortcutStore(application, packageManager, sharedPreferences, moshi)
        } else {
            // shortcut manager needs Build.VERSION_CODES.N-MR1
            DynamicShortcutStore(application, null, sharedPreferences, moshi)
        }

    /**
     * The environment is fixed to the name converted from the literal "release".
     */
    fun provideAppEndpoints(application: Application, gson: Gson, sharedPreferences: SharedPreferences): EndpointConfig = EndpointConfig(
        application,
        gson,
        EndpointConfig.toEnvironmentName("release")
    )

    /**
     * Parses the bundled asset on each call; use closes the reader even if parsing throws, and a
     * missing asset makes open throw IOException.
     */
    fun provideBackgroundProcessErrorList(context: Context, gson: Gson): BackgroundProcessErrorList =
        InputStreamReader(context.assets.open("background_processing_errors.json"))
            .use { gson.fromJson(it, BackgroundProcessErrorList::class.java) }

    /**
     * setDefaultsAsync only schedules loading of the XML defaults, and the instance is returned
     * before that task finishes.
     */
    fun provideRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance().apply {
        setDefaultsAsync(R.xml.remote_config_defaults)
    }

    fun provideBetaConfig(sharedPreferencesManager: SplitSharedPreferences): NativeDashboardConfig {
        // A stored name is mapped with valueOf, which throws IllegalArgumentException if it
        // matches no constant; a missing value falls back to AUTO.
        sharedPreferencesManager.getString("flutter_beta_config", null)?.let {
            return NativeDashboardConfig.valueOf(it)
        }

        return NativeDashboardConfig.AUTO
    }

    /**
     * Blocks the calling thread until the cache-directory lookup finishes on the IO dispatcher,
     * then returns the locales child path.
     */
    fun providesLocalePathFile(application: Application): File = runBlocking(Dispatchers.IO) {
        File(MaffFileUtils.getMiniAppCacheDir(application), "locales")
    }

    fun provideMoshi(): Moshi = Moshi.Builder().build()

    fun provideRemoteConfigRepo(
        remoteConfig: FirebaseRemoteConfig?,
        gson: Gson,
        sharedPreferences: SharedPreferences,
        adpNetworkManager: ADPNetworkManager,
        appEndpoints: EndpointConfig
    ): RemoteConfigRepository {
        // A non-null Firebase instance selects the Firebase-backed repository; otherwise
        // configuration comes through the network manager and endpoint configuration.
        return if (remoteConfig != null) {
            FirebaseRemoteConfigRepo(remoteConfig, gson, sharedPreferences)
        } else {
            MobileConfigRepositoryImpl(adpNetworkManager, appEndpoints, gson, sharedPreferences)
        }
    }
}
