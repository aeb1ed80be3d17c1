/*
 * Wraps one private SharedPreferences file behind IGlobalPreferences, with a save overload for
 * each value type and matching getters. Every write goes through apply, so it lands in memory at
 * once and reaches disk in the background. Doubles are stored as the raw bits of a long. Generic
 * values, Feature and Experiment are stored as JSON strings through one shared Gson.
 */
package dosh.core.arch.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dosh.core.model.Experiment
import dosh.core.model.Feature

/**
 * The SDK's key-value store, kept in its own shared preferences file. Objects (features,
 * experiments, any typed value) are stored as JSON.
 */
class GlobalPreferencesImpl(context: Context) : IGlobalPreferences {

    /**
     * Uses the application context, so holding this object keeps no Activity alive.
     */
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    override fun save(key: String, value: String) = preferences.edit().putString(key, value).apply()

    /**
     * Overload resolution decides the format: a String, set, Boolean, Int, Long or Double picks
     * its own overload, and other types land here as JSON. Reading them back needs the matching
     * TypeToken.
     */
    override fun <T> save(key: String, value: T) = save(key, gson.toJson(value))

    override fun save(key: String, elements: Set<String>) =
        preferences.edit().putStringSet(key, elements).apply()

    override fun save(key: String, flag: Boolean) = preferences.edit().putBoolean(key, flag).apply()

    override fun save(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    /**
     * SharedPreferences has no double type, so the bits are stored as a long, and get(key) turns
     * them back into the same double with longBitsToDouble.
     */
    override fun save(key: String, value: Double) =
        preferences.edit().putLong(key, java.lang.Double.doubleToRawLongBits(value)).apply()

    override fun save(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    override fun save(key: String, value: Feature) = save(key, gson.toJson(value))

    override fun save(key: String, value: Experiment) = save(key, gson.toJson(value))

    override fun setFeaturesActivated(featureNames: List<String>) {
        // Merges the new names with the stored ones as a set, so activating a name twice keeps one
        // copy.
        save(ACTIVATED_FEATURES_KEY, getElements(ACTIVATED_FEATURES_KEY) + featureNames)
    }

    override fun isFeatureActivated(featureName: String): Boolean =
        getElements(ACTIVATED_FEATURES_KEY).contains(featureName)

    override fun get(key: String, defaultValue: String?): String? =
        preferences.getString(key, defaultValue)

    /**
     * Copies the set that SharedPreferences returns, which must not be modified. A missing key
     * gives an empty set.
     */
    override fun getElements(key: String): Set<String> =
        preferences.getStringSet(key, null)?.toSet() ?: emptySet()

    override fun get(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    override fun get(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    override fun get(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    /**
     * contains is checked first, because no long default could mark a stored double as missing.
     */
    override fun get(key: String): Double? =
        if (preferences.contains(key)) {
            java.lang.Double.longBitsToDouble(preferences.getLong(key, 0L))
        } else {
            null
        }

    /**
     * Falls back to defaultValue when nothing is stored or when the JSON parses to null.
     */
    override fun <T> get(key: String, typeToken: TypeToken<T>, defaultValue: T): T =
        get(key, null)?.let { gson.fromJson<T>(it, typeToken.type) } ?: defaultValue

    /**
     * [defaultValue] is the JSON used when nothing is stored; with neither, a disabled feature.
     */
    override fun getFeature(key: String, defaultValue: String?): Feature =
        get(key, defaultValue)?.let { gson.fromJson(it, Feature::class.java) } ?: Feature()

    /**
     * [defaultValue] is the variant used when nothing is stored under [key].
     */
    override fun getExperiment(key: String, defaultValue: String?): Experiment =
        get(key, null)?.let { gson.fromJson(it, Experiment::class.java) } ?: Experiment(key, defaultValue)

    /**
     * After removal, every getter for this key returns its default or null.
     */
    override fun remove(key: String) = preferences.edit().remove(key).apply()

    private companion object {
        const val PREFERENCES_NAME = "dosh_global_preferences"
        const val ACTIVATED_FEATURES_KEY = "dosh_activated_features"
    }
}
