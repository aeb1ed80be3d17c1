/*
 * Reads endpoints.json from the app assets once, at construction. It keeps only the entry whose
 * envName equals configuredEnv: that entry's two static server URLs and its ApiUrl objects indexed
 * by realm. getServiceUrl and getAuthApp look a realm up in uppercase and fall back to the ApiUrl
 * stored under the empty realm key when there is no match. The companion turns build type names
 * into environment names.
 */
package com.galratra.android

import android.content.Context
import android.content.SharedPreferences

import app.util2.AppLog
import app.util2.readStream

import com.galratra.android.models.ApiUrl
import com.google.gson.Gson

import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Loads and provides all defined API and AuthApp endpoints.
 *
 * A file 'endpoints.json' is assumed to exist in the assets directory.
 */
class EndpointConfig(context: Context, gson: Gson, private val configuredEnv: String) {

    /**
     * Both properties are set only when an entry matches configuredEnv; if none matches, reading
     * either one throws UninitializedPropertyAccessException.
     */
    lateinit var staticServerUrl: String
    lateinit var staticContentServerUrl: String

    /**
     * Realms are stored exactly as they are written in the file but looked up in uppercase, so
     * only uppercase realm keys can ever be found. If two ApiUrls list the same realm, the later
     * one wins.
     */
    private val urlsByRealm = HashMap<String, ApiUrl>()

    /**
     * Holds every entry's envName, whether it matches or not, in file order and with duplicates
     * kept.
     */
    val envNames = ArrayList<String>()

    init {
        try {
            val eStream = context.assets.open(CONFIG_FILE)
            val str = readStream(eStream, StandardCharsets.UTF_8.name())
                .replace("STANDIN_BASE_URL", System.getProperty("standin.url", "http://127.0.0.1"))
            val endpointsList = gson.fromJson(str, Endpoints::class.java)

            for (endpoint in endpointsList.endpoints) {
                envNames.add(endpoint.envName);
                if (endpoint.envName == this.configuredEnv) {
                    this.staticServerUrl = endpoint.staticServerUrl;
                    this.staticContentServerUrl = endpoint.staticContentServerUrl;
                    for (apiUrl in endpoint.apiEndpoints) {
                        apiUrl.realms.forEach { r -> urlsByRealm[r] = apiUrl }
                    }
                }
            }

        } catch (e: IOException) {
            // Only an IOException becomes this RuntimeException; exceptions thrown while Gson
            // parses the text propagate as they are.
            AppLog.logger.logCrash(TAG, e)
            throw RuntimeException("Endpoint config file read failed!!!")
        }

    }

    fun getServiceUrl(realm: String?): String {
        val apiUrl = findApiUrl(realm ?: "")
        // For example, url U with shouldAddApiPath true yields U/api; otherwise U is returned
        // unchanged.
        val pathSuffix = if (apiUrl.shouldAddApiPath) "/api" else ""
        return apiUrl.url + pathSuffix
    }

    private fun findApiUrl(key: String): ApiUrl {
        val apiUrl: ApiUrl?

        if (urlsByRealm[key.uppercase(Locale.ROOT)] != null) {
            apiUrl = urlsByRealm[key.uppercase(Locale.ROOT)]
        } else {
            AppLog.logger.warning(TAG, "No endpoint is defined for the given realm: $key, using the default endpoint")
            apiUrl = urlsByRealm[""]
        }

        if (apiUrl == null) {
            throw RuntimeException("No valid ApiUrl object found! Configuration is incorrect!!!")
        } else {
            return apiUrl
        }
    }

    /**
     * Unlike getServiceUrl, this never throws. A null realm goes straight to the default entry,
     * and a missing default entry or authapp yields null.
     */
    fun getAuthApp(realm: String?): String? {
        var realmUrl = realm?.uppercase(Locale.ROOT)?.let { urlsByRealm[it] }
        if (realmUrl == null) {
            realmUrl = urlsByRealm[""]
        }
        return realmUrl?.authapp
    }

    companion object {

        private const val TAG = "AppEndpoints"
        private const val CONFIG_FILE = "endpoints.json"

        // Always resolves to the release environment; the preferences are not read.
        fun getEnvironment(sharedPreferences: SharedPreferences): String {
            return toEnvironmentName("release")
        }

        fun getDebugEnvironment(): String {
            return "DIT"
        }

        /**
         * Matching is case-sensitive, so "Debug" or any unrecognized type throws rather than
         * falling back to a default.
         */
        fun toEnvironmentName(buildType: String): String {
            return when (buildType) {
                "debug" -> "DIT"
                "release" -> "PROD"
                "fit" -> "FIT"
                "iat" -> "IAT"
                else -> throw RuntimeException("Unknown buildType: $buildType")
            }
        }

    }

}
