/*
 * Sets out a key-value preference store with typed save and get overloads. It also has helpers for
 * feature flags and experiments. Callers read a key by calling the getter whose default has the
 * matching type.
 */
package dosh.core.arch.utils

import com.google.gson.reflect.TypeToken

import dosh.core.model.Experiment
import dosh.core.model.Feature

interface IGlobalPreferences {
    fun save(key: String, value: String)
    fun <T> save(key: String, value: T)
    fun save(key: String, elements: Set<String>)
    fun save(key: String, flag: Boolean)
    fun save(key: String, value: Int)
    fun save(key: String, value: Double)
    fun save(key: String, value: Long)
    fun save(key: String, value: Feature)
    fun save(key: String, value: Experiment)
    fun setFeaturesActivated(featureNames: List<String>)
    fun isFeatureActivated(featureName: String): Boolean
    /**
     * A null default lets callers tell a missing key apart from a stored string.
     */
    fun get(key: String, defaultValue: String?): String?
    fun getElements(key: String): Set<String>
    fun get(key: String, defaultValue: Boolean): Boolean
    fun get(key: String, defaultValue: Int): Int
    fun get(key: String, defaultValue: Long): Long
    /**
     * This getter takes no default, so an absent value comes back as null.
     */
    fun get(key: String): Double?
    fun <T> get(key: String, typeToken: TypeToken<T>, defaultValue: T): T
    fun getFeature(key: String, defaultValue: String?): Feature
    fun getExperiment(key: String, defaultValue: String?): Experiment
    fun remove(key: String)
}
