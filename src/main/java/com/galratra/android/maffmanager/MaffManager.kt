/*
 * Keeps a local cache of mini-app bundles, each one downloaded from a URL and unzipped into a
 * directory named by a key derived from that URL. loadMaffFromUrl and loadSpecialMaffFromUrl both
 * go through loadMaff. loadMaff reads the stored CacheControl.xml to get the last ETag, downloads
 * the bundle, and unzips it. If no copy is cached yet, it unzips straight into the cache;
 * otherwise it unzips into a staging directory, which installStagingMaffs later moves into the
 * cache. Each cached entry gets relative symlinks to the shared common, locales and cordova
 * directories under the cache root. All cache-control dates go through one shared SimpleDateFormat
 * guarded by synchronized blocks.
 */
package com.galratra.android.maffmanager

import android.annotation.SuppressLint
import android.app.Application
import app.cache.CacheControl
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.networking.ADPNetworkManager
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.InvalidPropertiesFormatException
import java.util.Properties
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.session.SessionManager
import symlink.SymlinkerFactory
import app.util2.AppLog
import app.util2.DispatcherProvider
import app.util2.clearDirectory
import app.util2.deleteFilesRecursively
import app.util2.md5

class MaffManager(
    private var context: Application,
    private var mAnalyticsManager: AnalyticsManager,
    private var mSessionManager: SessionManager,
    private var mADPNetworkManager: ADPNetworkManager,
    private val dispatchProvider: DispatcherProvider
) {

    /**
     * When true, getEtag returns a fixed ETag string instead of the one read from
     * CacheControl.xml.
     */
    private var useFakeEtag = false

    /**
     * Root of the mini-app cache: it holds one directory per cache key, plus the shared common,
     * locales and cordova directories.
     */
    private val cacheDir = MaffFileUtils.getMiniAppCacheDir(context)
    /**
     * Same path that cleanAllCachedMiniApps always keeps and that createSymlinks points each
     * entry's "../common" link at.
     */
    val commonDir = File(cacheDir, "common")
    /**
     * Fresh bundles are unzipped here when a cached copy already exists; the layout mirrors
     * cacheDir as staging/<key>/miniapp.maff.
     */
    private val stagingDir = File(context.filesDir, "MiniAppStaging_1")

    /**
     * Used only by createSymlinks; RuntimeExceptions it throws are logged, not propagated.
     */
    private val symlinker = SymlinkerFactory.create()

    init {
        AppLog.debug("MaffManager", "In MaffManagerService constructor.")
    }

    /**
     * Yields "" when there is no cache control or it has no ETag, so loadMaff sends an empty ETag
     * and skips its update comparison.
     */
    private fun getEtag(cacheControl: CacheControl?): String {
        var etag = ""
        if (this.useFakeEtag) {
            etag = "1234fake-etag5"
        } else if (cacheControl != null) {
            etag = cacheControl.eTag ?: ""
        }

        AppLog.debug("MaffManager", "MAFF ETag = $etag")
        return etag
    }

    /**
     * Resolves the cache directory of a maff from the host and path of its url.
     * @param url the url of the maff
     * @return the directory in which to cache the maff
     */
    private fun getCacheDirForUrl(url: URL): File {
        return buildCacheFile(url, cacheDir)
    }

    /**
     * Commands for caching/clearing/etc
     */
    fun installStagingMaffs() {
        AppLog.debug("MaffManager", "MaffManager installMaffs - BEGIN")
        // listFiles returns null if stagingDir does not exist, in which case nothing is installed.
        val maff = stagingDir.listFiles()
        maff?.map { m ->
            val cacheSubDir = File(cacheDir, m.name)
            // A staged entry named <key> replaces cacheDir/<key>; if that directory can't be
            // created, the staged files stay where they are.
            if (!cacheSubDir.exists() && !cacheSubDir.mkdir()) {
                AppLog.error(
                    "MaffManager",
                    "MaffManager installMaffs - unable to create " + cacheSubDir.name + " in file system!"
                )
            } else {
                // Everything in the old cache entry is removed first (unzipped dirs,
                // CacheControl.xml, symlinks), so the staged set fully replaces it.
                val oldCaches: Array<File>? = cacheSubDir.listFiles()
                oldCaches?.forEach { oldCache ->
                    if (oldCache.isDirectory) {
                        try {
                            deleteFilesRecursively(oldCache)
                        } catch (e: IOException) {
                            AppLog.errorWithThrowable("MaffManager", "Exception cleaning up existing mini-apps in installStagingMaffs()", e)
                        } catch (e: IllegalArgumentException) {
                            AppLog.errorWithThrowable("MaffManager", "Exception cleaning up existing mini-apps in installStagingMaffs()", e)
                        }
                    } else {
                        oldCache.delete()
                    }
                }
                // The symlinks created in staging point at relative targets like "../common", so
                // after the move they resolve against cacheDir instead of stagingDir.
                val stageSubs = m.listFiles()
                stageSubs?.forEach { stageSub ->
                    val newCache = File(cacheSubDir, stageSub.name)
                    // A failed rename leaves that file in staging, and the m.delete() below then
                    // fails too, because File.delete does not remove non-empty directories.
                    if (stageSub.renameTo(newCache)) {
                        AppLog.debug("MaffManager", "File moved successfully: " + stageSub.name)
                    } else {
                        AppLog.error("MaffManager", "Failed to move file: " + stageSub.name)
                    }
                }
                m.delete()
            }
        }
    }

    /**
     * Populates cacheDir/locales from the bundled "locales" assets, which every cache entry's
     * "../locales" link refers to; failure is fatal here.
     */
    fun copyLocalesAssets() {
        AppLog.debug("MaffManager", "App Cache Directory = " + cacheDir.absolutePath)

        val localesDir = File(cacheDir, "locales")
        if (!MaffFileUtils.copyAssetDir(context, "locales", localesDir)) {
            throw RuntimeException("Unable to copy the assets locales directory to app ")
        }
    }

    /**
     * Removes the shared cordova directory; an IOException is only logged, so callers continue
     * either way.
     */
    fun cleanSharedCordovaFolder() {
        AppLog.debug("MaffManager", "cleanSharedCordovaFolder()  " + cacheDir.absolutePath)
        try {
            val cordovaPath = File(cacheDir, "cordova")
            deleteFilesRecursively(cordovaPath)
        } catch (e: IOException) {
            AppLog.errorWithThrowable("MaffManager", "Error deleting cordova folder in $cacheDir", e)
        }
    }

    /**
     * Empties both the live cache and staging, including the shared common, locales and cordova
     * directories.
     */
    fun deleteAllCachedMiniApps() {
        AppLog.debug("MaffManager", "Deleting all cached Mini Apps!")
        MaffFileUtils.deleteDirectoryContents(cacheDir)
        MaffFileUtils.deleteDirectoryContents(stagingDir)
    }

    /**
     * Downloads maffUrl, sending the stored ETag, and returns the path of the unzipped
     * miniapp.maff directory. A non-2xx reply (e.g. 304) or an empty body returns the existing
     * cached path. If there is no cached copy, it throws MaffExtractionException.
     */
    @Throws(IOException::class, MaffExtractionException::class)
    fun loadMaff(maffUrl: URL, shouldCheckUpdate: Boolean): String {
        val originalCachePath = getCachedMaffPath(maffUrl)

        val cacheControl = readCacheControlFile(maffUrl)
        val eTag = getEtag(cacheControl)

        val downloadMaffResponse = mADPNetworkManager.downloadMaff(maffUrl, eTag)

        if (shouldCheckUpdate) {
            val etagLocal = eTag
            // The header map is looked up by exact key, so both spellings are tried; only the
            // first value is used.
            val responseEtag = (downloadMaffResponse.getHeaders()["ETag"] ?: downloadMaffResponse.getHeaders()["etag"])?.get(0)

            if (responseEtag != null) {
                AppLog.debug("MaffManager", "Etag = $etagLocal vs responseEtag = $responseEtag")
                // Cleanup happens only when both ETags are non-empty and differ, e.g. local "a1"
                // vs response "b2". An empty local ETag (first download) never triggers it.
                if (etagLocal.isNotEmpty() && responseEtag.isNotEmpty() && etagLocal != responseEtag) {
                    // Clean up all cached mini-apps before continuing
                    AppLog.info("MaffManager", "Clean up all cached mini-apps before continuing - done")
                    cleanAllCachedMiniApps()
                }
            }
        }

        val downloadStatusCode = downloadMaffResponse.getStatusCode()
        // Only 200..299 counts as a fresh bundle; anything else, including a not-modified reply,
        // falls to the cached-path branch.
        val downloadSuccess = downloadStatusCode in 200..299

        val maffBundleFile = downloadMaffResponse.getFile()
        // A zero-length file is treated like a failed download, so a truncated body never replaces
        // a working cache entry.
        if (!downloadSuccess || maffBundleFile == null || maffBundleFile.length() <= 0) {
            if (originalCachePath == null) {
                throw (MaffExtractionException())
            } else {
                return originalCachePath
            }
        } else {
            // A cached copy may be in use where its path was handed out, so the new bundle is
            // unzipped into staging instead, and installStagingMaffs moves it in at the next start.
            val maffDir = if (originalCachePath != null) File(stagingDir, getCacheDirForUrl(maffUrl).name) else getCacheDirForUrl(maffUrl)
            // Clears leftovers from an earlier unzip into the same target, so files from an older
            // bundle don't survive in the new one.
            if (maffDir.exists()) { clearDirectory(maffDir) }

            // The unzip target is maffDir/miniapp.maff, the same path getCachedMaffPath checks for
            // contents.
            val unzippedMaffDir = getMaffFile(maffDir)

            AppLog.debug("MaffManager", "MAFFPATH:::::: $unzippedMaffDir")

            // The downloaded archive is deleted only after unzipping, and only on this success
            // branch.
            MaffFileUtils.unzipMaff(maffBundleFile.absolutePath, unzippedMaffDir, true)

            maffBundleFile.delete()

            // Write the cache control file.
            writeCacheControlFile(maffDir, CacheControl.FACTORY.createFromHeaders(downloadMaffResponse.getHeaders(), CacheControl.DataType.kCCDTObject, "en-US"))

            // The return value is ignored; a missing old cordova script is the usual case.
            replaceOldCordovaJs(unzippedMaffDir)

            // Links are made in maffDir (cache or staging), beside miniapp.maff and
            // CacheControl.xml, as siblings of the unzipped directory.
            createSymlinks(maffDir)

            return unzippedMaffDir.absolutePath
        }
    }

    /**
     * The fixed name shared by loadMaff, getCachedMaffPath and findMaffFile.
     */
    private fun getMaffFile(maffDir: File): File = File(maffDir, "miniapp.maff")

    /**
     * Stores only non-null fields as XML properties. CreationDate is written but never read back
     * by readCacheControlFile. Returns false on I/O failure; loadMaff ignores the result.
     */
    private fun writeCacheControlFile(maffDir: File, cacheControl: CacheControl): Boolean {
        val props = Properties()
        if (cacheControl.createdAt != null) {
            // SimpleDateFormat is not thread-safe, and background loads may run at the same time,
            // so every format and parse locks the shared instance.
            val fc = synchronized(dateFormat) { dateFormat.format(cacheControl.createdAt) }
            props.setProperty("CreationDate", fc)
        }
        if (cacheControl.expirationDate != null) {
            val ret =
                synchronized(dateFormat) { dateFormat.format(cacheControl.expirationDate) }
            props.setProperty("ExpirationDate", ret)
        }

        if (cacheControl.eTag != null) {
            props.setProperty("ETag", cacheControl.eTag)
        }
        if (cacheControl.languageCode != null) {
            props.setProperty("LanguageCode", cacheControl.languageCode)
        }
        try {
            // The file sits next to miniapp.maff, where getCacheControlFile looks for it through
            // the same URL-derived key.
            FileOutputStream(File(maffDir, "CacheControl.xml")).use { os ->
                props.storeToXML(os, "", "utf-8")
            }
            return true
        } catch (ex: FileNotFoundException) {
            AppLog.errorWithThrowable("MaffManager", "FileNotFoundException creating cache control file: ", ex)
        } catch (ex: IOException) {
            AppLog.errorWithThrowable("MaffManager", "IOException creating cache control file: ", ex)
        }

        return false
    }

    /**
     * Returns null if the file is missing or unreadable, which makes getEtag produce "" and
     * loadMaff download without a stored ETag.
     */
    private fun readCacheControlFile(url: URL): CacheControl? {
        val cacheControlFile = getCacheControlFile(url)
        if (cacheControlFile.exists()) {
            try {
                val props = Properties()

                FileInputStream(cacheControlFile).use { input ->
                    props.loadFromXML(input)
                }

                // If ExpirationDate is absent, getProperty returns null and parse throws
                // NullPointerException, which the last catch turns into a null result.
                val exp = synchronized(dateFormat) { dateFormat.parse(props.getProperty("ExpirationDate")) }

                val languageCode = props.getProperty("LanguageCode")
                val eTag = props.getProperty("ETag")

                // Only the expiration date, language code and ETag are restored; the four numeric
                // arguments are passed as 0.
                return CacheControl.FACTORY.create(
                        0,
                        0,
                        0,
                        0,
                        exp,
                        CacheControl.DataType.kCCDTObject,
                        languageCode,
                        eTag
                )
            } catch (ex: FileNotFoundException) {
                AppLog.errorWithThrowable("MaffManager", "FileNotFoundException loading cache control file: ", ex)
            } catch (ex: InvalidPropertiesFormatException) {
                AppLog.errorWithThrowable("MaffManager", "InvalidPropertiesFormatException loading cache control file: ", ex)
            } catch (ex: IOException) {
                AppLog.errorWithThrowable("MaffManager", "IOException loading cache control file: ", ex)
            } catch (ex: ParseException) {
                AppLog.errorWithThrowable("MaffManager", "ParseException loading cache control file: ", ex)
            } catch (ex: NullPointerException) {
                AppLog.logCrash("MaffManager", ex)
            }
        }

        return null
    }

    private fun getCacheControlFile(url: URL): File {
        val maffDir = getCacheDirForUrl(url)
        return File(maffDir, "CacheControl.xml")
    }

    /**
     * Replaces cacheDir/<targetDirName> with a recursive copy of srcDir. The copy only happens
     * when the recursive delete actually removed the target, so a partial delete leaves the old
     * contents in place.
     */
    private fun copyToSpecialDir(srcDir: File, targetDirName: String) {
        val cacheDir = MaffFileUtils.getMiniAppCacheDir(context)
        val targetDir = File(cacheDir, targetDirName)
        if (!targetDir.exists()) {
            targetDir.mkdir()
        }

        // A missing srcDir leaves the target as the empty directory just created.
        if (srcDir.exists() && targetDir.exists()) {
            deleteFilesRecursively(targetDir)
            if (!targetDir.exists()) {
                srcDir.copyRecursively(targetDir)
            }
        }
    }

    /**
     * Looks for a directory under the unzipped bundle that contains the named cordova script. If
     * one is found, the "www" assets are copied over it. Returns whether a copy was made.
     */
    private fun replaceOldCordovaJs(unzippedMaffDir: File): Boolean {
        val oldCordovaJs = MaffFileUtils.findDirectoryContaining(unzippedMaffDir, "cordova-2.3.0.js")
        if (oldCordovaJs != null) {
            AppLog.debug("MaffManager", "! Found old cordova JS file to replace: " + oldCordovaJs.absolutePath)
            return MaffFileUtils.copyAssetDir(context, "www", oldCordovaJs)
        }
        return false
    }

    /**
     * Runs when loadMaff sees a changed ETag. It keeps the directories of the session's locales,
     * common and cache-key URLs, plus the three shared directories, and deletes every other cache
     * entry. Malformed URLs only drop that entry from the keep list.
     */
    private fun cleanAllCachedMiniApps() {
        val localesMaffUrl = mSessionManager.getLocalesMaffUrl()
        val commonMaffUrl = mSessionManager.getCommonMaffUrl()
        AppLog.debug("MaffManager", "We clean up all cached mini-apps before continuing")
        var localesDir: File? = null
        if (localesMaffUrl != null && localesMaffUrl.isNotEmpty()) {
            val localesUrl: URL
            try {
                localesUrl = URL(localesMaffUrl)
                localesDir = getCacheDirForUrl(localesUrl)
            } catch (e: MalformedURLException) {
                AppLog.errorWithThrowable("MaffManager", "Exception but continuing - ", e)
            }
        }

        var commonDir: File? = null
        if (commonMaffUrl != null && commonMaffUrl.isNotEmpty()) {
            val commonUrl: URL
            try {
                commonUrl = URL(commonMaffUrl)
                commonDir = getCacheDirForUrl(commonUrl)
            } catch (e: MalformedURLException) {
                AppLog.errorWithThrowable("MaffManager", "Exception but continuing - ", e)
            }
        }

        var keyDir: File? = null
        val cacheKey = mSessionManager.getCacheKey()
        if (cacheKey != null && cacheKey.isNotEmpty()) {
            val keyUrl: URL
            try {
                keyUrl = URL(cacheKey)
                keyDir = getCacheDirForUrl(keyUrl)
            } catch (e: MalformedURLException) {
                AppLog.errorWithThrowable("MaffManager", "Exception but continuing - ", e)
            }
        }

        // Despite its name, this list holds the directories to keep; deleteUnlistedCacheDirs
        // deletes everything not in it.
        val unlisted = ArrayList<File>()
        if (localesDir != null) { unlisted.add(localesDir) }
        if (commonDir != null) { unlisted.add(commonDir) }
        if (keyDir != null) { unlisted.add(keyDir) }
        // These shared directories are symlink targets for every cache entry, so they must survive
        // the cleanup.
        unlisted.add(File(cacheDir, "common"))
        unlisted.add(File(cacheDir, "cordova"))
        unlisted.add(File(cacheDir, "locales"))

        deleteUnlistedCacheDirs(unlisted)
    }

    /**
     * Only direct children of cacheDir are examined; stagingDir lives under filesDir and is not
     * touched.
     */
    private fun deleteUnlistedCacheDirs(unlisted: List<File>) {
        val files = cacheDir.listFiles()
        if (files != null) {
            for (file in files) {
                // File equality compares paths, so File(cacheDir, key) entries match the File
                // objects returned by listFiles.
                if (!unlisted.contains(file)) {
                    try {
                        deleteFilesRecursively(file)
                    } catch (e: IOException) {
                        AppLog.errorWithThrowable("MaffManager", "Error deleting cache dir - ", e)
                    } catch (e: IllegalArgumentException) {
                        AppLog.logCrash("MaffManager", e)
                    }
                }
            }
        }
    }

    /**
     * Finds an already cached maff that has contents.
     *
     * @param maffUrl the url of the maff we plan on loading
     */
    fun getCachedMaffPath(maffUrl: URL): String? {
        // Resolves cacheDir/<key>/miniapp.maff from the URL. The path counts as cached only if
        // listFiles finds at least one entry, which also requires it to be a directory.
        val file = findMaffFileForUrl(maffUrl)
        if (file != null && file.exists()) {
            val files = file.listFiles()
            if (files != null && files.isNotEmpty()) {
                AppLog.debug("MaffManager", "Found the cached maff with contents in it!")
                return file.absolutePath
            }
        }
        return null
    }

    private fun findMaffFileForUrl(url: URL): File? {
        return findMaffFile(getCacheDirForUrl(url))
    }

    /**
     * Creates common, locales and cordova links inside one cache or staging entry, each pointing
     * one level up to the shared directory of that name.
     */
    private fun createSymlinks(maffParentDir: File) {
        val commonDir = File(maffParentDir, "common")
        val localesDir = File(maffParentDir, "locales")
        val cordovaDir = File(maffParentDir, "cordova")
        val commonPath = commonDir.absolutePath
        val localesPath = localesDir.absolutePath
        val cordovaPath = cordovaDir.absolutePath

        try {
            // The links are created in order, so an exception on one link skips the ones after it,
            // and the error is only logged.
            symlinker.createSymlink("../locales", localesPath)
            symlinker.createSymlink("../common", commonPath)
            symlinker.createSymlink("../cordova", cordovaPath)
        } catch (ex: RuntimeException) {
            AppLog.logCrash("MaffManager", ex)
        }
    }

    /**
     * Sends "Retry" when all attempts were made and "Initial" otherwise, with the URL as the event
     * label.
     */
    fun reportCommonMaffFailure(commonMaffUrl: String, wasAttemptedAll: Boolean) {
        val event = if (wasAttemptedAll) "Retry" else "Initial"
        mAnalyticsManager.sendEventWithoutValue("Common Maff Failure", event, commonMaffUrl)
    }

    /**
     * Returns the maff file inside the given directory if it exists.
     *
     * @param parentDirectory the cache directory
     * @return the maff file, or null if it does not exist
     */
    private fun findMaffFile(parentDirectory: File?): File? {
        if (parentDirectory != null) {
            val maffFile = File(parentDirectory, "miniapp.maff")
            if (maffFile.exists()) {
                return maffFile
            } else {
                AppLog.debug("MaffManager", "Maff file does not exist: $maffFile")
            }
        }
        return null
    }

    // Returns the cached maff path if present and refreshes it in the background, otherwise downloads the maff
    fun loadMaffFromUrl(maffUrlString: String, scope: CoroutineScope): String {
        // All checked failures, including a malformed URL (an IOException subclass), are logged
        // and rethrown as MaffLoadException.
        try {
            val maffUrl = URL(maffUrlString)

            AppLog.debug("MaffManager", "loadMaffFromUrl() maffUrl = $maffUrl")

            // With a cached copy, that path is returned at once and a refresh runs on the IO
            // dispatcher. That refresh unzips into staging, because the cached path exists, so the
            // returned directory is not changed under the caller.
            var loadedMaffPath: String? = getCachedMaffPath(maffUrl)
            AppLog.debug("MaffManager", "Cached Maff Path = $loadedMaffPath")

            var runCatcher: Result<String>? = null
            if (loadedMaffPath != null) {
                val tracker = mAnalyticsManager.createLocationTracker(40)
                tracker.logTimedEvent("Timed Event %s - Loading MAFF", "MAFF Loaded From Cache", maffUrlString, 0L)

                // Background
                scope.async(dispatchProvider.ioDispatcher) {
                    // wrap in runCatching so it propagates failures
                    runCatcher = kotlin.runCatching {
                        loadMaff(maffUrl, false)
                    }.onFailure { AppLog.error("MaffManager", "Background refresh of cached maff failed: $it") }
                }
            } else {
                // With no cached copy, the download runs on the calling thread and the result is
                // the freshly unzipped path, or MaffExtractionException if the download failed.
                loadedMaffPath = loadMaff(maffUrl, false)
            }

            // runCatcher is set only inside the background block, so this rethrows only if that
            // block has already completed with a failure.
            runCatcher?.exceptionOrNull()?.let { throw it }

            return loadedMaffPath
        } catch (ex: IOException) {
            AppLog.logCrash("MaffManager", ex)
            throw (MaffLoadException(ex.message, ex))
        } catch (ex: MaffExtractionException) {
            AppLog.logCrash("MaffManager", ex)
            throw (MaffLoadException(ex.message, ex))
        } catch (ex: InterruptedException) {
            AppLog.logCrash("MaffManager", ex)
            throw (MaffLoadException(ex.message, ex))
        } catch (ex: TimeoutException) {
            AppLog.logCrash("MaffManager", ex)
            throw (MaffLoadException(ex.message, ex))
        } catch (ex: ExecutionException) {
            AppLog.logCrash("MaffManager", ex)
            throw (MaffLoadException(ex.message, ex))
        }
    }

    /**
     * Loads with shouldCheckUpdate = true, so a changed ETag triggers cleanAllCachedMiniApps. The
     * unzipped bundle is then copied into cacheDir/<specialDirName>, such as the shared common or
     * locales directory.
     */
    @Throws(MaffLoadException::class)
    fun loadSpecialMaffFromUrl(maffUrl: URL, specialDirName: String) {
        try {
            AppLog.debug("MaffManager", "loadSpecialMaffFromUrl() maffUrl = $maffUrl")
            val unzippedMaffPath = loadMaff(maffUrl, true)
            val f = File(unzippedMaffPath)
            // Copies the returned path, which may be the existing cached copy when the download
            // fails or returns non-2xx.
            copyToSpecialDir(f, specialDirName)
        } catch (ex: IOException) {
            AppLog.errorWithThrowable("MaffManager", "Error in loadSpecialMaffFromUrl()", ex)
            throw (MaffLoadException(ex))
        } catch (ex: MaffExtractionException) {
            AppLog.errorWithThrowable("MaffManager", "Error in loadSpecialMaffFromUrl()", ex)
            throw (MaffLoadException(ex))
        } catch (ex: ExecutionException) {
            AppLog.errorWithThrowable("MaffManager", "Error in loadSpecialMaffFromUrl()", ex)
            throw (MaffLoadException(ex))
        } catch (ex: InterruptedException) {
            AppLog.errorWithThrowable("MaffManager", "Error in loadSpecialMaffFromUrl()", ex)
            throw (MaffLoadException(ex))
        } catch (ex: TimeoutException) {
            AppLog.errorWithThrowable("MaffManager", "Error in loadSpecialMaffFromUrl()", ex)
            throw (MaffLoadException(ex))
        } catch (ex: NoSuchMethodError) {
            AppLog.errorWithThrowable("MaffManager", "Error in loadSpecialMaffFromUrl()", ex)
            throw (MaffLoadException(ex))
        }
    }

    companion object {
        /**
         * One instance serves all MaffManager objects; every use is wrapped in
         * synchronized(dateFormat).
         */
        @SuppressLint("SimpleDateFormat")
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        /**
         * Builds the cache directory name from the URL's host and path. The query and port are not
         * part of it, so URLs that differ only in those share one cache entry.
         */
        private fun computeCacheKey(url: URL): String {
            val pathToHash = String.format("%s_%s", url.host, url.path)

            // This is the fallback if hashing fails: slashes are replaced so the key stays a
            // single directory name, e.g. "example.com__apps_a.maff".
            var hashedPath: String = pathToHash.replace("/", "_")

            try {
                // On success, the hash of the unreplaced string is used as the key.
                hashedPath = md5(pathToHash)
            } catch (e: NoSuchAlgorithmException) {
                AppLog.error("MaffManager", "Exception creating hash for path name, using un-hashed version")
                AppLog.logCrash("MaffManager", e)
            } catch (e: UnsupportedEncodingException) {
                AppLog.error("MaffManager", "Exception creating hash for path name, using un-hashed version")
                AppLog.logCrash("MaffManager", e)
            }
            AppLog.debug("MaffManager", "Hash: $hashedPath for URL: $url")

            return hashedPath
        }

        /**
         * Every per-URL path (cache entry, CacheControl.xml, miniapp.maff) is derived from this
         * directory.
         */
        private fun buildCacheFile(url: URL, cacheDir: File): File {
            return File(cacheDir, computeCacheKey(url))
        }
    }
}
