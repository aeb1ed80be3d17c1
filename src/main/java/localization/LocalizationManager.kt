/*
 * Resolves, reads and merges JSON localization bundles stored as files under localePath, and
 * serves string lookups that fall back to Android string resources. File names are built as
 * <localeTag>_<bundle>[_DEVICE].json, with a language-only fallback and Chinese-specific fallbacks
 * when the exact file is missing. initialize() must run before lookups return localized text: it
 * loads the container and global bundles into the instance map and saves the device language and
 * country to SharedPreferences. The companion holds the locale-tag helpers and a currentLocaleTag
 * shared by all instances and set by each constructor call.
 */
package localization

import android.content.Context
import android.content.SharedPreferences
import app.util2.AppLog
import com.welnolor.wiselymobile.R
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.Charset
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class LocalizationManager(private val context: Context,
                          private val sharedPrefs: SharedPreferences, private val localePath: File) {
    // This class handles loading map files and granular localizations

    init {
        // Runs on every construction and overwrites the companion-level tag shared by all
        // instances; with language "fr" and a blank country this stores "fr-", which
        // getLocaleTagOrDefault then returns.
        currentLocaleTag = Locale.getDefault().language + "-" + Locale.getDefault().country // The new default
    }

    /**
     * Locale helpers and JSON bundle utilities used by the manager.
     */
    companion object LocalizationUtils {
        private const val TAG = "LocalizationManager"

        /**
         * Stays empty until a LocalizationManager is constructed, and is read only by
         * getLocaleTagOrDefault.
         */
        private var currentLocaleTag = ""

        /**
         * Returns buildLocaleTag() whenever the device country is set, e.g. "en-US".
         */
        fun getLocaleTagOrDefault():String{
            return if (getCountry().isNotBlank()) {
                buildLocaleTag()
            } else {
                // Default to current locale tag when the country is blank
                currentLocaleTag
            }
        }
        fun getLocaleTag():String {
         return buildLocaleTag()
        }

        /** The forms callers use: `LocalizationManager.utils.x` and the current locale's names. */
        val utils: LocalizationUtils get() = this

        /**
         * This and the next two functions are aliases that all return buildLocaleTag(), so
         * currentLanguageCode also carries the country, e.g. "de-DE" rather than "de".
         */
        fun getCurrentLocaleTag(): String = getLocaleTag()

        fun currentLocale(): String = getLocaleTag()

        fun currentLanguageCode(): String = getLocaleTag()

        fun getDeviceLocale(): Locale = Locale.getDefault()

        /**
         * Used by buildLocaleTag when the device language is empty, and always yields "en-CA".
         */
        fun getFallbackLocaleTag(): String {
            return String.format("%s-%s", "en", "CA")
        }

        @Throws(FileNotFoundException::class, JSONException::class)
        fun readJsonFile(file:File):JSONObject{
            // Reads the whole file in the platform default charset; a missing file throws
            // FileNotFoundException and malformed text throws JSONException.
            val text = file.readText(Charset.defaultCharset())
            return JSONObject(text)
        }

        @Throws(FileNotFoundException::class, JSONException::class)
        fun readMapFromFile(file: File): Map<String, String>{
            AppLog.logger.info(TAG, "getMapFromJsonFile() File = "  + file.absolutePath )
            var map: Map<String, String> = HashMap<String, String>()

            // A missing file yields an empty map rather than an exception, but a present and
            // malformed file still throws.
            if (file.exists()) {
                map = jsonToMap(readJsonFile(file))
            }
            return map
        }

        fun jsonToMap(jsonObject: JSONObject): Map<String, String>{
            AppLog.logger.info(TAG, "getMapFromJsonObject() jsonObject = "  + jsonObject )
            val localizedStrings  = HashMap<String, String>()
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                try {
                    // A value that getString rejects drops only that key, and the rest of the
                    // object is still copied.
                    val value = jsonObject.getString(key)
                    localizedStrings[key] = value
                } catch (e: JSONException) {
                    AppLog.logger.error(TAG, "Error parsing json key/value - ignoring and moving on ... ")
                }
            }
            AppLog.logger.info(TAG, "Map from Json File: " + localizedStrings )
            return localizedStrings

        }

        @Throws(JSONException::class)
        fun mergeJson(obj1:JSONObject, obj2:JSONObject):JSONObject{
            val keys = obj2.keys()
            while(keys.hasNext()){
                val key = keys.next();
                obj1.put(key, obj2.get(key));

            }
            return obj1;
        }

        fun saveLocale(sharedPrefs: SharedPreferences, language: String, country: String) {
            val editor = sharedPrefs.edit()
            editor.putString("language", language)
            editor.putString("country", country)
            // apply() writes asynchronously and reports no failure.
            editor.apply()
        }

        private fun getCountry():String {
            return java.util.Locale.getDefault().country
        }

        private fun getNormalizedLanguage(): String {
           val languageCode = Locale.getDefault().language

            // Map the legacy code "in" to "id"
            if (languageCode == "in") {
                return "id"
            }
           return languageCode
        }

         /**
          * Joins the normalized language and the country with "-" when both are present, e.g. "in"
          * and "ID" give "id-ID"; a language with no country gives just the language, e.g. "fr";
          * an empty language gives the en-CA fallback whatever the country.
          */
         fun buildLocaleTag(): String {
            var languageCode = getNormalizedLanguage()
            val country = getCountry()

            AppLog.logger.debug(TAG, "language code: " + languageCode + ", country: " + country);
            if (languageCode!!.isNotEmpty() && country.isNotEmpty()) {
                languageCode = languageCode + "-" + country
            } else if (languageCode.isEmpty()) {
                languageCode = getFallbackLocaleTag()
            }

            return languageCode
        }



    }

    /**
     *
     * @param miniAppId- The id of the app to load
     * @param languageCode  - Locale tag of the bundle files
     * @param deviceType - Optional device suffix whose file overrides the bundle values
     *
     */
    @Throws(FileNotFoundException::class, JSONException::class)
    fun loadBundle(miniAppId:String, languageCode:String, deviceType:String?):JSONObject{
        // The app bundle is read first, then its device file overrides it, and the result is laid
        // over the global bundle so app and device keys beat global ones; if the app file is
        // missing, only the global bundle is returned, and if neither file exists the result is an
        // empty object.
        val localeFile = resolveLocaleFile(miniAppId, languageCode)
        // Empty result when the bundle file is missing
        var localizedStrings = JSONObject()
        if (localeFile.exists()){
            localizedStrings = LocalizationUtils.readJsonFile(localeFile)

            // Merge with device specific settings if any
            if (deviceType != null && deviceType.isNotEmpty()){
                // The device suffix is upper-cased, so deviceType "tablet" with tag "fr-CA" looks
                // for fr-CA_<miniAppId>_TABLET.json before the language-only fallback.
                val deviceSpecificFile = resolveLocaleFile(miniAppId, languageCode, deviceType.uppercase(Locale.getDefault()))
                if (deviceSpecificFile.exists()){
                    val deviceJsonOverrides = LocalizationUtils.readJsonFile(deviceSpecificFile)
                    localizedStrings = LocalizationUtils.mergeJson(localizedStrings, deviceJsonOverrides)
                }
            }
        }
        // Merge the bundle over the global bundle
        val baseResFile = resolveLocaleFile("global", languageCode)
        if (baseResFile.exists()){
            val baseRes = LocalizationUtils.readJsonFile(baseResFile)
            localizedStrings = LocalizationUtils.mergeJson(baseRes, localizedStrings);
        }

        return localizedStrings
    }


    /**
     * Returns the localized string for the key, falling back to the given string resource.
     */
    fun getLocalizedStringById(key:String, defaultStringId:Int):String {
        AppLog.logger.debug(TAG, "getStringForKey() " + "key = " + key + " defaultStringId = " + defaultStringId);
        // The resource string is resolved on every call, even when the key is found in the map,
        // and is passed on as the default.
        val value:String = context.getString(defaultStringId)
        return getLocalizedString(key, value);
    }

    /**
     * Returns the localized value for the key, or the default value (empty when null)
     * if the key is missing or the localization map is not loaded.
     * @param key
     * @param defaultValue
     * @return
     */
    fun getLocalizedString(key:String?, defaultValue:String?):String {
        val value:String
        if (defaultValue != null) {
            AppLog.logger.debug(TAG, "getStringForKey() " + "key = " + key + " defaultValue = " + defaultValue)
            value = defaultValue
        } else {
            AppLog.logger.warning(TAG, "getStringForKey() " + "key = " + key + " default is null, changing to empty string");
            value = ""
        }

        // Until initialize() has added entries, every lookup returns the default, so an empty
        // bundle on disk behaves the same as no initialization.
        if ( localizedStrings.size == 0) {
            AppLog.logger.warning(TAG, "WARNING: localization map not initialized. Returning default string = " + value)
            return value
        }

            // A null key, or a key absent from the map, falls back to the default value.
            return if (localizedStrings[key] != null){
                localizedStrings[key]!!
            } else{
                value
            }
    }

    fun getGreetingForTime(date:Date):String{

        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.timeInMillis = date.time

        val hour = calendar.get(Calendar.HOUR_OF_DAY)

        // The hour comes from a calendar in the default time zone; e.g. 14:30 gives the afternoon
        // text, while 21:00 to 23:59 match no range and reach the welcome branch with a warning.
        return if (hour in 0..11){
            getLocalizedStringById("AND_goodMorning", R.string.wizard_good_morning)
        }else if (hour in 12..15){
            getLocalizedStringById("AND_goodAfternoon", R.string.wizard_good_afternoon)
        }else if (hour in 16..20){
            getLocalizedStringById("AND_goodEvening", R.string.wizard_good_evening)
        } else{
            AppLog.logger.warning(TAG, "Invalid timeOfDay value when trying to set greeting!")
            getLocalizedStringById("AND_Welcome", R.string.welcome)
        }

    }

    // Public methods

    fun loadBundleMap(bundleName:String, userlocale:String?): Map<String, String>{
        // Read or parse failures are logged and give an empty map, just as a missing file does.
        val map:MutableMap<String, String> = HashMap<String, String>()
        val localeFile = resolveLocaleFile(bundleName, userlocale);
        try {
            map.putAll(LocalizationUtils.readMapFromFile(localeFile));
        }catch (e: IOException) {
            AppLog.logger.errorWithThrowable(TAG, "CRITICAL EXCEPTION.  The container map didn't load!", e)
        } catch (e: JSONException) {
            AppLog.logger.errorWithThrowable(TAG, "CRITICAL EXCEPTION.  The container map didn't load!", e)
        }
        return map;
    }

    fun hasLocalizations():Boolean {
        // Reflects only the map filled by initialize(); bundles returned by loadBundle do not
        // change it.
        return !localizedStrings.isEmpty();
    }

    fun getSelraTorMessageDialogTitle(): String {
        return getLocalizedStringById("AND_offline_punch_message_dialog_title", R.string.offline_punch_message_dialog_title)
    }

    fun getSelraTorSuccessMessage(): String {
        return getLocalizedStringById("AND_offline_punch_punch_success_msg", R.string.offline_punch_punch_success_msg)
    }

    /**
     * Property form of getOkText(), looked up again on each access.
     */
    val okLabel: String get() = getOkText()

    fun getSelraTorTitle(): String = getSelraTorMessageDialogTitle()

    fun getOkText(): String {
        return getLocalizedStringById("AND_ok", R.string.ok)
    }

    fun getVideoFailedToLoadText(): String {
        return getLocalizedStringById("AND_videoFailedToLoad", R.string.video_plugin_could_not_load_video)
    }

    // Local var of the localized strings in the class
    private val localizedStrings = HashMap<String, String>()

    fun initialize() {

        AppLog.logger.debug(TAG,
                "initializing LocalizationManager - " +
                        "language = " +  LocalizationUtils.getNormalizedLanguage() + " country = " + LocalizationUtils.getCountry())

        // Load the container and global bundles from disk
        val containerAppMap = loadBundleMap("container", LocalizationUtils.getLocaleTagOrDefault())
        // Both maps are read before anything is written, and each is empty if its file could not
        // be found or parsed.
        val globalMap = loadBundleMap("global", LocalizationUtils.getLocaleTagOrDefault())

        // Stores the normalized language, so a device set to "in" is saved as "id".
        LocalizationUtils.saveLocale(sharedPrefs, LocalizationUtils.getNormalizedLanguage(), LocalizationUtils.getCountry())

        // Ordering is important here. Load the container map first
        try {
            localizedStrings.putAll(containerAppMap)
        } catch (e: IOException) {
            AppLog.logger.errorWithThrowable(TAG, "CRITICAL EXCEPTION.  The container map didn't load!", e)
        } catch (e: JSONException) {
            AppLog.logger.errorWithThrowable(TAG, "CRITICAL EXCEPTION.  The container map didn't load!", e)
        }
        // Global values overwrite the container values
        try {
            localizedStrings.putAll(globalMap)
        }catch (e: IOException) {
            AppLog.logger.errorWithThrowable(TAG, "CRITICAL EXCEPTION.  The global map didn't load!", e)
        } catch (e: JSONException) {
            AppLog.logger.errorWithThrowable(TAG, "CRITICAL EXCEPTION.  The global map didn't load!", e)
        }
    }

    // Private methods
    private fun resolveLocaleFile(bundleName:String, userLocale:String?, deviceType:String = ""):File {
        // A null or blank locale falls back to the current device tag.
        val localeTag = if (userLocale == null || userLocale.isBlank()) {
            LocalizationUtils.getLocaleTagOrDefault()
                    ?: LocalizationUtils.getFallbackLocaleTag()
        } else {
            userLocale
        }

        val device = if (deviceType.isNotBlank()) "_$deviceType" else ""
        // E.g. tag "pt-BR", bundle "global" and device "PHONE" give pt-BR_global_PHONE.json inside
        // localePath.
        val filePath = "${localeTag}_$bundleName$device.json"
        var file = File(localePath, filePath)

        var language:String? = null
        var country:String? = null
        // Extract language and country from the locale tag in case we have to look for a language file
        if (localeTag.contains("-")) {
            // Only the first two dash-separated parts are kept, so "zh-Hans-CN" yields language
            // "zh" and country "Hans", which is why the script forms are matched on the full tag
            // below.
            val splitString = localeTag.split("-")
            language = splitString[0]
            country = splitString[1]
        }
        // If "file" is missing, the following cases point it to a language only equivalent of the resource.
        if (!file.exists() && language != "zh"){
            // Fall back to the language only file
            file = File(localePath, language + "_" + bundleName + device + ".json")
            //Chinese Specific overriding for support:
        } else if (!file.exists() && language == "zh" && (country == "CN" || country == "SG" || localeTag == "zh-Hans-CN" || localeTag == "zh-Hans-MO" || localeTag == "zh-Hans-HK" || localeTag == "zh-Hans-SG")){
            //Simplified Chinese falls back to zh
            file = File(localePath, language + "_" + bundleName + device + ".json")
        } else if (!file.exists() && language == "zh" && (country == "MO" || country == "HK" || localeTag == "zh-Hant-TW" || localeTag == "zh-Hant-HK" || localeTag == "zh-Hant-MO")){
            //Traditional Chinese falls back to zh-TW
            file = File(localePath, "zh-TW" + "_" + bundleName + device + ".json")
        }

        // The file is returned whether or not it exists, and callers or readMapFromFile check
        // exists(); a missing "zh-CN" file becomes zh_<bundle>.json, "zh-HK" becomes
        // zh-TW_<bundle>.json, and a zh tag matched by neither branch, e.g. "zh-TW", keeps its
        // original full-tag path.
        return file
    }
}
