/*
 * Collects stateless top-level helpers: connectivity, telephony, camera, keyguard and location
 * checks through Android system services; launching URLs, store pages and packages through
 * intents; moving and copying files and clearing directories without following symlinks; string,
 * JSON and version utilities; and parsing deeplinks into Gson objects. The functions share no
 * state beyond the SharedPreferences passed in and the logger they write to. clearDirectory relies
 * on isSymlink and deleteFilesRecursively so that symlinked directories are removed as entries
 * rather than descended into. parseDeeplink relies on parseDeeplinkQuery to pick the first dotted
 * query parameter. The last few functions forward to other helpers under different names.
 */
@file:JvmName("AppUtilsKt")

package app.util2

import android.app.Activity
import android.app.KeyguardManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.webkit.MimeTypeMap
import com.welnolor.wiselymobile.R
import com.galratra.android.analytics.AnalyticsManager
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URI
import java.net.URISyntaxException
import java.security.MessageDigest
import java.util.Calendar
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.math.sign
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Returns false for a null context or for any exception from the service lookup or cast. Otherwise
 * it is true only when the active network reports connected or connecting, so having no active
 * network also gives false.
 */
fun Context?.isNetworkConnected(): Boolean {
    if (this == null) {
        return false
    } else {
        return try {
            val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            activeNetwork?.isConnectedOrConnecting == true
        } catch (e: Exception) {
            false
        }

    }
}

/**
 * Accepts an optional leading minus followed by digits and nothing else: "-42" is true, while
 * "4.2", "+4" and "" are false. No port range is checked.
 */
fun isNumeric(port: String) = port.matches("-?\\d+".toRegex())

/**
 * Canonicalizes only the parent directory and rebuilds the path with the file's own name, so a
 * symlinked parent alone does not count. The file is reported as a link when its canonical path
 * differs from that rebuilt absolute path.
 */
fun isSymlink(file: File): Boolean {
    var filecanon = file
    if (file.parent != null) {
        val canonDir = file.parentFile.canonicalFile
        filecanon = File(canonDir, file.name)
    }
    return filecanon.canonicalFile != filecanon.absoluteFile
}

fun isAbsoluteUrl(url: String): Boolean {
    return try {
        val uri = URI(url)
        uri.isAbsolute
    } catch (e: URISyntaxException) {
        AppLog.logger.errorWithThrowable("Utils", "Bad string url! ", e)
        false
    }
}

/**
 * Tries an object first and then an array. Input is rejected only when both constructors throw.
 */
fun isJson(possibleJson: String): Boolean {
    try {
        JSONObject(possibleJson)
    } catch (ex: JSONException) {
        try {
            JSONArray(possibleJson)
        } catch (ex1: JSONException) {
            return false
        }

    }
    return true
}

/**
 * Flattens a single level. String values are kept as they are, and every other value (nested
 * objects, arrays, numbers, JSONObject.NULL) is stored as its toString form.
 */
fun jsonToMap(jsonObject: JSONObject): Map<String, String> {
    val map = HashMap<String, String>()
    val keys = jsonObject.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        val value = jsonObject.get(key)
        if (value is String) {
            map[key] = value
        } else {
            map[key] = value.toString()
        }
    }
    return map
}

/**
 * Starts the package only when getPackageInfo finds it and a launch intent exists. Returns whether
 * startActivity was called.
 */
fun launchPackage(activity: Activity, packageName: String): Boolean {
    var status = false
    val packageManager = activity.packageManager
    val isAppInstalled = isPackageInstalled(activity, packageName)
    val launchIntent: Intent? = packageManager.getLaunchIntentForPackage(packageName)
    if (isAppInstalled && launchIntent != null) {
        activity.startActivity(launchIntent)
        status = true
    }
    return status
}

/**
 * Deletes the source only after the copy succeeds. An IOException is logged and leaves the source
 * in place.
 */
fun moveFile(file1: File, file2: File) {
    try {
        file1.copyTo(file2, overwrite = true)
        file1.delete()
    } catch (e: IOException) {
        AppLog.logger.errorObject("Utils", e)
    }

}

/**
 * Resolves the intent before starting it, so a URL that no app can handle returns false instead of
 * throwing ActivityNotFoundException.
 */
fun openUrl(context: Context, urlString: String): Boolean {
    val urlIntent = Intent(
        Intent.ACTION_VIEW, Uri.parse(urlString)
    )
    val hasResolve = urlIntent.resolveActivity(context.packageManager) != null
    if (hasResolve) {
        context.startActivity(urlIntent)
    }
    return hasResolve
}

/**
 * Does nothing for a null activity. It tries the market scheme with startActivityForResult first.
 * If no app handles that, it falls back to the web store page through startActivity, and no result
 * comes back on that path.
 */
fun openMarket(activity: Activity?, packageName: String) {

    activity?.let {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse("market://details?id=%s".format(packageName))
            )
            intent.putExtra("REQUESTCODE_MARKET_LAUNCH_EXTRA", packageName)
            activity.startActivityForResult(intent, 9009)
        } catch (anfe: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=%s".format(packageName))
                )
            )
        }


    }
}

/**
 * The app_has_run flag makes these events run once per install. The flag is written only after
 * both analytics calls return, so an exception there leaves it unset and the tasks run again next
 * time.
 */
fun runFirstTimeInstallTasks(analyticsManager: AnalyticsManager, sharedPreferences: SharedPreferences) {
    // Run tasks for new install if necessary.
    if (!sharedPreferences.getBoolean("app_has_run", false)) {
        AppLog.logger.info("Utils", "Running First Time New Install Tasks ... ")

        val appVersion = getAppVersion()

        analyticsManager.sendEvent(null, "Device", "NewInstallation", appVersion, 0, true)
        analyticsManager.trackNewInstallUpdate(appVersion)


        sharedPreferences.edit()
            .putBoolean("app_has_run", true)
            .putInt("app_version_code", 4599)
            .apply()
    }

}

/**
 * Gives "23.40.0 (4599)", because formatVersion puts an empty string first.
 */
fun getAppVersion() = formatVersion("23.40.0", 4599)

/**
 * True only when the is_tablet resource flag is set and no phone radio is reported. A missing
 * TelephonyManager counts as PHONE_TYPE_NONE.
 */
fun isTablet(context: Context) =
    context.resources.getBoolean(R.bool.is_tablet) && ((context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.phoneType ?: TelephonyManager.PHONE_TYPE_NONE) == TelephonyManager.PHONE_TYPE_NONE

/**
 * Uses capture group 1 as the lookup key. With the default pattern, "Hi <name>" and {name=Ann}
 * give "Hi Ann". Tokens with no replacement stay in the text, because the next append copies them.
 * A custom pattern needs at least one group.
 */
fun replaceTokens(text: String, replacements: Map<String, String>, regExPattern: String? = null): String {
    val tokenPattern = Pattern.compile(if (regExPattern == null) "<(.+?)>" else regExPattern)
    val matcher = tokenPattern.matcher(text)
    val buffer = StringBuffer()
    var value: String? = null
    while (matcher.find()) {
        value = replacements[matcher.group(1)]
        if (value != null) {
            // The empty replacement copies the text before the match, and the value is then
            // appended literally, so a $ or backslash in a value is never read as a group
            // reference.
            matcher.appendReplacement(buffer, "")
            buffer.append(value)
        }
    }
    matcher.appendTail(buffer)
    value = buffer.toString()
    return value
}

/**
 * Reads the first two characters as a hex alpha byte, as in "80FFFFFF", and compares it as a
 * percentage of 255. 0x80 is 128/255, about 50.2%, so a cutoff of 51 gives true and a cutoff of 50
 * gives false. A cutoff of zero, fewer than two characters or non-hex characters give false.
 */
fun isHexAlphaBelow(value: String, alphaCutoffInPercent: Int): Boolean {
    val minPercentage = alphaCutoffInPercent
    if (value.length < 2) return false
    var hex = value.substring(0, 2)
    var isBelow = false
    hex = "0x$hex"
    try {
        val v = java.lang.Integer.decode(hex).toDouble()
        val alphaInPercentage = v / java.lang.Integer.decode("0xff").toDouble() * 100
        isBelow = minPercentage != 0 && alphaInPercentage <= minPercentage
    } catch (e: NumberFormatException) {
    }

    return isBelow
}

/**
 * Drops everything from the first hyphen, splits on dots and compares the first differing part as
 * a number, returning -1, 0 or 1. "1.10.0" against "1.9" compares 10 with 9 and gives 1. "1.2"
 * against "1.2.0" differs only in length and gives -1. A non-numeric differing part throws
 * NumberFormatException.
 */
fun compareVersions(str1: String, str2: String): Int {
    var version1 = str1
    var version2 = str2
    if (version1.contains("-")) {
        version1 = version1.substring(0, version1.indexOf("-"))
    }
    if (version2.contains("-")) {
        version2 = version2.substring(0, version2.indexOf("-"))
    }
    val versions1 = version1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    val versions2 = version2.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    var i = 0
    // set index to first non-equal ordinal or length of shortest version string
    while (i < versions1.size && i < versions2.size && versions1[i] == versions2[i]) {
        i++
    }
    // compare first non-equal ordinal number
    return if (i < versions1.size && i < versions2.size) {
        Integer.valueOf(versions1[i]).compareTo(Integer.valueOf(versions2[i])).sign
    } else {
        (versions1.size - versions2.size).sign
    }
}

/**
 * Anchors the result with ^ and $, maps * to .* and ? to a single dot, and escapes the listed
 * characters, so "a*.txt" becomes "^a.*\.txt$". Unlisted characters pass through unchanged.
 */
fun wildcardToRegex(wildcard: String): String {
    val s = StringBuffer(wildcard.length)
    s.append('^')
    for (i in 0 until wildcard.length) {
        val c = wildcard[i]
        when (c) {
            '*' -> s.append(".*")
            '?' -> s.append(".")
            // escape special regexp-characters
            '(', ')', '[', ']', '$', '^', '.', '{', '}', '|', '\\' -> {
                s.append("\\")
                s.append(c)
            }
            else -> s.append(c)
        }
    }
    s.append('$')
    return s.toString()
}

/**
 * Accepts any CharSequence, such as a StringBuilder, and ignores case.
 */
fun equalsIgnoreCase(str1: String, str2: CharSequence): Boolean = str1.contentEquals(str2, true)

/**
 * Returns at once for a null context. Each WebView directory is cleared only if it exists, so
 * clearDirectory never creates one here.
 */
fun clearWebViewData(context: Context?) {
    val dataDir = context?.applicationInfo?.dataDir ?: return
    val cacheDir = File(dataDir, "app_webview")
    if (cacheDir.exists()) {
        clearDirectory(cacheDir)
    }
    val cacheDir2 = File(dataDir, "app_webview_${context.packageName}")
    if (cacheDir2.exists()) {
        clearDirectory(cacheDir2)
    }

}

/**
 * The first %s always receives an empty string. An empty name becomes "Unknown", so ("", 7) gives
 * "Unknown (7)".
 */
fun formatVersion(versionName: String, versionCode: Int)
        = String.format("%s%s (%d)",
        "",
        if (versionName.isEmpty()) "Unknown" else versionName,
        versionCode)

/**
 * Throws IOException when the path is a file. Real subdirectories are deleted recursively, while
 * files and symlinked directories are deleted as single entries, so link targets stay untouched. A
 * missing directory is created instead, and the result of mkdir is ignored.
 */
fun clearDirectory(directory: File) {
    if (directory.exists()) {
        if (!directory.isDirectory) {
            throw IOException("The supplied File object exists and is not a directory!")
        }
        val toDelete = directory.listFiles()!!
        for (file in toDelete) {
            // Check for symlinks
            if (file.isDirectory && !isSymlink(file.absoluteFile)) {
                deleteFilesRecursively(file)
            } else {
                file.delete()
            }
        }
    } else {
        directory.mkdir()
    }
}

/**
 * use closes both streams even on failure. An existing file is overwritten.
 */
fun copyStreamToFile(inputStream: InputStream, file: File) {
    inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
}

/**
 * The walk is bottom-up, so children go before their directory and the directory itself, visited
 * last, can then be removed. onEnter skips directories whose parent is a symlink, and each file is
 * deleted only when its parent is not a symlink.
 */
fun deleteFilesRecursively(directory: File) {
    // do not descend into directories whose parent is a symlink
    val files = directory.walkBottomUp().onEnter { it.parentFile != null && !isSymlink(it.parentFile) }
    for (file in files) {
        val parent = file.parentFile
        if (parent != null && !isSymlink(parent)) {
            file.delete()
        }
    }
}

/**
 * Forces an update only when a non-empty minimum is strictly newer than the current version. A
 * minimum of "2.1" against a current "2.0.5" gives true. A null or empty minimum never forces.
 */
fun isForceUpdateRequired(currentVersion: String, minVersion: String?): Boolean {
    AppLog.logger.debug("Utils", "forceUpdateNecessary: checking, min: $minVersion, current: $currentVersion")
    if (minVersion != null && minVersion.isNotEmpty() && compareVersions(minVersion, currentVersion) > 0) {
        AppLog.logger.debug("Utils", "forceUpdateNecessary: Yes!")
        return true
    }
    AppLog.logger.debug("Utils", "forceUpdateNecessary: Nah, maybe later...")
    return false
}

/**
 * Follows a dot-separated path through nested json objects and returns the element found there.
 */
fun getJsonElementAtPath(jsonObject: JsonObject?, path: String): JsonElement? {
    var current: JsonObject? = jsonObject
    val keys = path.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    // Descends while each element is an object. A missing or non-object element is returned at
    // once, even if keys remain. An empty path returns the input object.
    for (key in keys) {
        if (current == null) {
            return null
        }
        val element = current.get(key)
        if (element != null && element.isJsonObject) {
            current = element.asJsonObject
        } else {
            return element
        }
    }
    return current
}

/**
 * Matching by substring lets "application/pdf; charset=binary" still map to pdf. Null or unlisted
 * types give "".
 */
fun getFileExtensionForMime(mime: String?): String {
    var extension = ""
    mime?.let {
        when {
            it.contains("application/pdf") -> extension = "pdf"
            it.contains("application/msword") -> extension = "doc"
            it.contains("application/vnd.openxmlformats-officedocument.wordprocessingml.document") -> extension = "docx"
            it.contains("application/vnd.ms-excel") -> extension = "xls"
            it.contains("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") -> extension = "xlsx"
            it.contains("application/vnd.ms-powerpoint") -> extension = "ppt"
            it.contains("application/vnd.openxmlformats-officedocument.presentationml.presentation") -> extension = "pptx"
        }
    }

    return extension
}

fun getMimeType(fileUrl: String): String {
    val extension = MimeTypeMap.getFileExtensionFromUrl(fileUrl)
    if (!extension.isBlank()) {
        MimeTypeMap.getSingleton()?.let { mimeTypeMap ->
            mimeTypeMap.getMimeTypeFromExtension(extension)?.let { return it }
        }
    }

    // fallback when no MIME type is known for the extension
    return if (extension == "js") "text/javascript" else "*/*"
}

/**
 * Compares only the current hour of day in each zone with the calendar's hour. It returns the
 * first match whose ID starts with Etc, or null if none matches.
 */
fun findTimeZoneForHour(date: Calendar): TimeZone? {
    for (id in TimeZone.getAvailableIDs()) {
        val tz = TimeZone.getTimeZone(id)
        val cal = Calendar.getInstance(tz)
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        if (hour == date.get(Calendar.HOUR_OF_DAY)) {
            if (id.startsWith("Etc")) {
                return tz
            }
        }
    }

    return null
}

/**
 * Parses out the deeplink to a json object.
 * returns a deeplink if there's a deeplink, otherwise returns null
 */
fun parseDeeplink(deeplink: String?): JsonObject? {
    var deeplinkJsonObject: JsonObject? = null
    if (deeplink == null) return deeplinkJsonObject
    AppLog.logger.info("Utils", "deeplink:$deeplink")
    // Splits at the first question mark only. A link with no query part returns null.
    val queries = deeplink.split("\\?".toRegex(), 2).toTypedArray()
    if (queries.size > 1) {

        val query = queries[1]
        val queryParams = query.split("&".toRegex()).dropLastWhile { it.isEmpty() }
        var idx: Array<String>? // key/value parts of a query parameter
        for (queryParam in queryParams) {
            // Skips parameters without "=", and also ones like "a=" whose empty trailing value is
            // dropped by the split.
            idx = if (queryParam.contains("=")) {
                queryParam.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            } else {
                null
            }
            if (idx == null) {
                continue
            } else if (idx!!.size < 2) {
                continue
            }

            // Rejoins the extra parts so that a value containing "=" survives: "x.y=a=b" keeps the
            // value "a=b".
            if (idx!!.size > 2) {
                for (i in 2 until idx!!.size) {
                    idx!![1] = idx!![1] + "=" + idx!![i]
                }
            }
            println(idx)
            // Only a dotted key produces an object, so the loop stops at the first such parameter.
            deeplinkJsonObject = parseDeeplinkQuery(idx!!)

            if (deeplinkJsonObject != null) {
                break
            }

        }
        if (deeplinkJsonObject != null && deeplinkJsonObject!!.has("ServeResourceAction")) {
            val routeParam = JsonObject()
            routeParam.addProperty("canonical", queries[0].replace("^(.*://)".toRegex(), ""))
            for (s in queryParams) {
                idx = s.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (idx!!.size == 2) {
                    if (idx!![0].contains(".")) {
                        idx!![0] = idx!![0].substring(idx!![0].indexOf(".") + 1)
                    }
                    routeParam.addProperty(idx!![0], idx!![1])
                }
            }
            deeplinkJsonObject!!.getAsJsonObject("ServeResourceAction").add("routeparams", routeParam)
        }
    }

    return deeplinkJsonObject
}

/**
 * Builds {prefix:{name:value}} only when the key splits into exactly two dotted parts, so
 * ["ServeResourceAction.id","5"] gives {"ServeResourceAction":{"id":"5"}}. Keys like "a.b.c" or
 * keys without a dot give null.
 */
private fun parseDeeplinkQuery(idx: Array<String>): JsonObject? {
    var deeplinkJsonObject: JsonObject? = null
    if (idx[0].contains(".")) {
        // complex deeplink like commandtype.parameter=value
        val secondIdx = idx[0].split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (secondIdx.size == 2) {
            deeplinkJsonObject = JsonObject()
            val subItem = JsonObject()
            subItem.addProperty(secondIdx[1], idx[1])

            deeplinkJsonObject.add(secondIdx[0], subItem)

            AppLog.logger.info("Utils", "deeplink query :$deeplinkJsonObject")
        }
    }
    return deeplinkJsonObject
}

/**
 * The any-camera feature counts front and back cameras alike.
 */
fun hasCamera(ctx: Context) = ctx
    .packageManager
    .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

/**
 * False only when the device reports PHONE_TYPE_NONE.
 */
fun hasTelephony(ctx: Context): Boolean {
    val tm = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    return tm.phoneType != TelephonyManager.PHONE_TYPE_NONE
}

/**
 * Only absent, network-locked and unknown states count as having no SIM. States such as
 * PIN-required count as present.
 */
fun hasSimCard(ctx: Context): Boolean {
    val tm = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    val simState: Int = tm.simState
    val simPresent : Boolean
    simPresent = when (simState) {
        TelephonyManager.SIM_STATE_ABSENT,
        TelephonyManager.SIM_STATE_NETWORK_LOCKED,
        TelephonyManager.SIM_STATE_UNKNOWN -> false
        else -> true
    }
    return simPresent
}


/**
 * Hashes the input's UTF-8 bytes. Formatting a Byte with %02x prints it unsigned, so the result is
 * always 32 lowercase hex characters.
 */
@Throws(java.security.NoSuchAlgorithmException::class)
fun md5(input: String): String {
    val md = MessageDigest.getInstance("MD5")
    val digest = md.digest(input.toByteArray())
    return digest.fold("", { str, it -> str + "%02x".format(it) })
}

fun String.toMd5() = md5(this)

/**
 * Uses the same encoding as md5, giving 64 hex characters.
 */
fun sha256(base: String): String {
    val md = MessageDigest.getInstance("SHA-256")
    val digest = md.digest(base.toByteArray())
    return digest.fold("", { str, it -> str + "%02x".format(it) })
}

/**
 * Returns "" for a null stream or for an unknown encoding name. Charset.forName reports the
 * unknown name as an IllegalArgumentException subclass, which is logged. The reader is closed
 * afterwards.
 */
fun readStream(stream: InputStream?, encoding: String): String {
    var content = ""
    try {
        stream?.bufferedReader(java.nio.charset.Charset.forName(encoding)).use { content = it?.readText() ?: "" }
    } catch (e: IllegalArgumentException) {
        AppLog.logger.errorWithThrowable("Utils", "IllegalArgumentException: ", e)
    }
    return content
}

/**
 * Reports whether the keyguard is showing, using the call that matches the running API level.
 */
fun isDeviceLocked(context: Context): Boolean {
    val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        keyguardManager.isKeyguardLocked
    } else {
        @Suppress("DEPRECATION")
        keyguardManager.inKeyguardRestrictedInputMode()
    }
}

/**
 * True for null, empty or whitespace-only text, so "  " gives true.
 */
fun String?.isNullOrBlank() : Boolean {
    var result = true
    if (this != null && !this.isBlank()) {
        result = false
    }
    return result
}

/**
 * True only for null or empty text, so "  " gives false.
 */
fun String?.isNullOrEmpty() : Boolean {
    var result = true
    if (this != null && !this.isEmpty()) {
        result = false
    }
    return result
}

/**
 * Accepts dot-separated labels made of letters, digits and inner hyphens. Empty labels, a leading
 * or trailing hyphen in a label, and a trailing dot are all rejected. Label length is not limited.
 */
fun isValidHostname(host: String): Boolean {
    val regex = "^(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][A-Za-z0-9\\-]*[A-Za-z0-9])$"
    return host.matches(regex.toRegex())
}

/**
 * Reads the third part as the patch number when there are at least two dots: "3.2.1" gives true
 * and "3.2.0" gives false. A non-numeric third part throws NumberFormatException.
 */
fun hasPatchVersion(current: String): Boolean {
    if (current.count { it == '.' } > 1) {
        val cmp = current.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val patch = cmp[2].toInt()
        return patch > 0
    }
    return false
}

fun isValidIpv4(host: String): Boolean {
    val regex = "^(?:(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9][0-9]|[0-9])(\\.(?!$)|$)){4}\$"
    return host.matches(regex.toRegex())
}

/**
 * Before API 28, reads LOCATION_MODE, where a missing value defaults to off. Any other mode counts
 * as enabled.
 */
fun isLocationEnabled(context: Context): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager.isLocationEnabled
    } else {
        @Suppress("DEPRECATION")
        Settings.Secure.getInt(
            context.contentResolver,
            Settings.Secure.LOCATION_MODE,
            Settings.Secure.LOCATION_MODE_OFF
        ) != Settings.Secure.LOCATION_MODE_OFF
    }
}

/**
 * False for null, empty or whitespace-only text.
 */
fun String?.isNotBlank() : Boolean {
    return !this.isNullOrBlank()
}

/**
 * False for null or empty text.
 */
fun String?.isNotEmpty() : Boolean {
    return !this.isNullOrEmpty()
}

/**
 * getPackageInfo throws NameNotFoundException when the package manager cannot find the package.
 */
fun isPackageInstalled(context: Context, packageName: String): Boolean {
    try {
        context.packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        return false
    }
    return true
}

/**
 * Defaults to true when the key has never been written. Any writer must use exactly this spelling
 * of the key.
 */
fun useSeparateRedboxWebview(sharedPrefs: SharedPreferences): Boolean {
    return sharedPrefs.getBoolean("SeperateRedboxWebview", true)
}

// The names other files call these functions by.
fun replacePlaceholders(text: String, replacements: Map<String, String>, regExPattern: String? = null) =
    replaceTokens(text, replacements, regExPattern)

/**
 * Same case-insensitive comparison under the name other callers use.
 */
fun matchesQuery(str1: String, str2: CharSequence) = equalsIgnoreCase(str1, str2)

fun String?.toDeeplinkUrl() = toWisadpUrl()

/**
 * Returns openUrl's result, which is false when no app can handle the URL.
 */
fun Context.launchUrl(urlString: String) = openUrl(this, urlString)
