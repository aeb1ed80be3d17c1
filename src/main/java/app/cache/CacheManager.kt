/*
 * Keeps cache entries in an in-memory map keyed by entry key and as one archive file per key
 * inside a directory named by hashing the cache name under rootDirectory. Each archive is a
 * Properties set written as XML in unencrypted mode, or in the plain Properties format through an
 * AesCipher stream keyed by the password given to setup. A second XML file beside that directory
 * maps each archive path to a deletion date, with a date-to-paths index built from it on demand.
 * setup must run before entries can be read or written, since the get, has, set and remove paths
 * do nothing while cacheName is null. Changes to the deletion-date map are written out once more
 * than ten have been counted, or on flush.
 */
package app.cache

import android.content.Context
import android.util.Base64
import crypto.AesCipher
import app.util2.AppLog
import app.util2.deleteFilesRecursively
import app.util2.md5
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import localization.LocalizationManager
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Properties

/** This is a class that manages the cache.
 *
 */
abstract class CacheManager protected constructor(cmMode: CacheType, context: Context) {
    /**
     * Null until setup runs and again after reset, which the entry methods read as "not set up";
     * its hash names the per-cache directory.
     */
    private var cacheName: String? = null
    /**
     * Password for AesCipher when the mode is encrypted; reset leaves it in place, so flush keeps
     * the cache readable.
     */
    private var dataEncryptionKey = ""
    /**
     * Archive path to deletion date; null means not yet loaded from cacheInfoFile, and
     * getFilenameDate loads it on first use.
     */
    private var filenameDate: MutableMap<String, Date>? = null
    /**
     * Reverse of filenameDate, grouping paths by deletion date; null until getFilenamesByDate
     * builds it.
     */
    private var filenamesByDate: HashMap<Date?, MutableSet<String>>? = null
    /**
     * Count of deletion-date changes since the map was last written; persistIfChangesHigh and
     * flush read it.
     */
    private var numChanges = 0
    /**
     * In-memory copies of entries, filled by setEntry and by disk reads in getEntryForKey.
     */
    private var entriesByKey: MutableMap<Any, CacheEntry> = HashMap()
    private val unencrypted: Boolean = cmMode.unencrypted
    /**
     * Chosen by CacheUtils from the mode's unencrypted and session flags, so each mode keeps its
     * files apart.
     */
    val rootDirectory: File = CacheUtils.getDataCacheFile(context, unencrypted, cmMode.session)
    private val cacheDir: File = context.cacheDir

    // Shared Helper Methods
    private fun archiveEntry(entry: CacheEntry, file: File?): Boolean {
        // Writes one entry to file as a Properties archive and returns true only when the write
        // completed; setEntry records cache info only on true.
        AppLog.logger.debug("CacheManager", "archiveEntry: entry= $entry filepath= $file")
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Any previous archive at this path is removed first, so a failed write leaves no stale
        // file behind.
        file?.delete()

        val cacheControl = entry.cacheControl
        var expirationDateStr = ""
        var creationDateStr = ""
        // If reading the dates throws, the entry is still saved with a deletion-style date of
        // midnight 90 days from now and a creation date of now.
        try {
            val cacheExpirationDate = cacheControl.expirationDate
            expirationDateStr = dateFormat.format(cacheExpirationDate ?: defaultExpiration)
            creationDateStr = dateFormat.format(cacheControl.createdAt)
        } catch (re: RuntimeException) {
            val expirationDate = Calendar.getInstance()
            expirationDate.add(Calendar.DATE, 90)
            expirationDate[Calendar.HOUR_OF_DAY] = 0
            expirationDate[Calendar.MINUTE] = 0
            expirationDate[Calendar.SECOND] = 0
            expirationDate[Calendar.MILLISECOND] = 0
            expirationDateStr = dateFormat.format(Date(expirationDate.timeInMillis))
            creationDateStr = dateFormat.format(Date())
            AppLog.logger.logCrash("CacheManager", re)
        }

        // unarchiveEntry reads back exactly these property names, so a rename here needs the same
        // rename there.
        val archive = Properties()
        archive.setProperty("key", entry.key)
        archive.setProperty("cacheControl.noCacheNumber", cacheControl.minFresh.toString())
        archive.setProperty("cacheControl.maxAgeNumber", cacheControl.maxStale.toString())
        archive.setProperty("cacheControl.mustRevalidateNumber", cacheControl.maxAge.toString())
        archive.setProperty("cacheControl.adpRefreshNumber", cacheControl.adpRefresh.toString())

        // Save Date as String
        archive.setProperty("cacheControl.expirationDate", expirationDateStr)
        archive.setProperty("cacheControl.creationDate", creationDateStr)

        // Save enum as int
        archive.setProperty("cacheControl.dataTypeNumber", cacheControl.dataTypeId.toString())
        archive.setProperty("cacheControl.languageCode", cacheControl.languageCode)
        archive["cacheControl.etag"] = cacheControl.eTag ?: ""
        archive.setProperty("dataAttributes", toJsonAttributes(entry.dataAttributes))

        // The payload encoding follows the data type, and unarchiveEntry decodes each one the same
        // way; an unknown type saves nothing and returns false.
        when (cacheControl.dataType) {
            CacheControl.DataType.kCCDTObject -> archive.setProperty("dataObject", Base64.encodeToString(entry.dataObject, Base64.NO_WRAP))
            CacheControl.DataType.kCCDTText -> archive.setProperty("dataText", String(entry.dataObject, Charsets.UTF_8))
            CacheControl.DataType.kCCDTZippedText -> {
                // The gzip bytes are kept as their bracketed decimal list, such as "[31, -117,
                // 8]", which unarchiveEntry splits back into bytes.
                archive.setProperty("zippedDataText", GzipUtils.compress(entry.dataObject).contentToString())
            }
            CacheControl.DataType.kCCDTUnknown -> {
                AppLog.logger.error("CacheManager", "archiveEntry:filePath: - Invalid entry.cacheControl.dataType")
                return false
            }
            else -> {
                AppLog.logger.error("CacheManager", "archiveEntry:filePath: - Invalid entry.cacheControl.dataType")
                return false
            }
        }

        // Unencrypted archives are XML, while encrypted ones use the plain Properties format
        // inside the cipher stream, so a file written in one mode can't be read in the other.
        if (unencrypted) {
            return writeArchive(archive, file)
        } else {
            try {
                // The use block closes the cipher stream before true is returned; an I/O or cipher
                // error falls through to false.
                AesCipher.factory.fromPassword(dataEncryptionKey).encryptStream(FileOutputStream(file)).use {
                    archive.store(it, "")
                }
                return true
            } catch (ioe: IOException) {
                AppLog.logger.errorWithThrowable("CacheManager", "Error archiving entry: ", ioe)
            } catch (ge: GeneralSecurityException) {
                AppLog.logger.errorWithThrowable("CacheManager", "Error archiving entry: ", ge)
            }
        }
        return false
    }


    /**
     * True when this cache's hashed directory already holds files, which setup takes as a sign of
     * earlier data worth validating.
     */
    private fun hasNonEmptyCacheDir(filename: String) = isNonEmptyDirectory(File(rootDirectory, CacheUtils.getHashedFileName(filename)))


    // Data attributes are a map in the CacheEntry.
    private fun toJsonAttributes( properties: Map<Any, Any> ) : String {
        // The attribute map is stored as one JSON string in the archive's dataAttributes property.
        val type = object : TypeToken<Map<Any, Any>>() {}.type
        return Gson().toJson(properties, type)
    }

    /**
     * A missing dataAttributes property gives an empty map instead of a null.
     */
    private fun parseAttributes( propertiesJson: String? ) : Map<Any, Any> {
        return if (propertiesJson != null) {
            val type = object : TypeToken<Map<Any, Any>>() {}.type
            Gson().fromJson<Map<Any, Any>>(propertiesJson, type)
        } else {
            HashMap<Any, Any>()
        }
    }

    /**
     * Loads the path-to-date map from cacheInfoFile on first call and returns the same map
     * afterwards until reset clears it.
     */
    @Synchronized
    private fun getFilenameDate(): MutableMap<String, Date>? {
        AppLog.logger.debug("CacheManager", "getFilenameDate()")
        if (filenameDate == null) {
            filenameDate = loadCacheInfo(cacheInfoFile)
        }
        return filenameDate
    }

    /**
     * Drops a path from both the date map and its date bucket; a null path is only logged.
     */
    @Synchronized
    private fun removeCacheInfoForFilename(filename: String?) {
        AppLog.logger.debug("CacheManager", "innerDeleteCacheInfoForFilename() $filename")
        try {
            if (filename != null) {
                val date = getFilenameDate()?.get(filename)
                // For a path with no recorded date this looks up the null key, which the HashMap
                // allows and which normally yields no set.
                val filenames = getFilenamesByDate()[date]
                filenames?.remove(filename)
                getFilenameDate()?.remove(filename)
            } else {
                AppLog.logger.error("CacheManager", "CacheManager innerDeleteCacheInfoForFilename: called with null parameter")
            }
        } catch (e: NullPointerException) {
            AppLog.logger.logCrash("CacheManager", e)
        }
    }

    /**
     * Sits beside the cache directory as the same path plus ".xml", so it shares the directory's
     * hashed name.
     */
    private val cacheInfoFile: File
        @Synchronized get() = File(cacheDirectory.absolutePath + ".xml")

    // Cache Helper Methods
    private fun loadCacheInfo(file: File): MutableMap<String, Date> {
        // Reads the XML map of path to date; an entry whose date won't parse is skipped, and a
        // missing file gives an empty map.
        AppLog.logger.debug("CacheManager", "loadCacheInfoFile()")
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        AppLog.logger.debug("CacheManager", "file path: " + file.absolutePath)
        AppLog.logger.debug("CacheManager", "exists: " + file.exists())
        val archive = Properties()
        val map = HashMap<String, Date>()

        if (file.exists()) {
            try {
                FileInputStream(file).use { input ->
                    archive.loadFromXML(input)
                    val names = archive.stringPropertyNames()
                    for (name in names) {
                        // Each property is parsed on its own, so one bad value doesn't lose the
                        // rest of the map.
                        try {
                            val cals = archive.getProperty(name)
                            val date = dateFormat.parse(cals)
                            map[name] = date
                        } catch (pe: ParseException) {
                            AppLog.logger.errorWithThrowable("CacheManager", "ParseException loading cache info file: ", pe)
                        } catch (ne: NullPointerException) {
                            AppLog.logger.errorWithThrowable("CacheManager", "Null pointer exception loading cache info file: ", ne)
                        }
                    }
                }
                return map
            } catch (ioe: IOException) {
                AppLog.logger.errorWithThrowable("CacheManager", "IOException loading cache info file: ", ioe)
            }
            // After a read error the file is deleted so the next load starts from an empty map
            // instead of failing again.
            try {
                file.delete()
            } catch (se: SecurityException) {
                return map
            }
        }
        return map
    }

    /**
     * Writes the whole path-to-date map over cacheInfoFile as XML; a null map writes nothing and
     * zeroes the counter.
     */
    @Synchronized
    private fun persistCacheInfo(filenameDate: Map<String, Date>?) {
        AppLog.logger.debug("CacheManager", "persistCacheInfo()")
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        if (filenameDate == null) {
            AppLog.logger.error("CacheManager", "persistCacheInfo when filenameDate is null")
            numChanges = 0
            return
        }

        val archive = Properties()
        // Dates are kept to the second in the same pattern loadCacheInfo parses.
        for ((key, value) in filenameDate) {
            archive.setProperty(key, dateFormat.format(value))
        }
        try {
            FileOutputStream(cacheInfoFile).use {
                archive.storeToXML(it, "", "utf-8")
            }
        } catch (ioe: IOException) {
            AppLog.logger.errorWithThrowable("CacheManager", "IOException while persisting cache info: ", ioe)
        }
    }

    /**
     * The counter is zeroed only in persistCacheInfo's null branch, so from the eleventh change on
     * every call writes the file.
     */
    private fun persistIfChangesHigh() {
        numChanges++
        AppLog.logger.debug("CacheManager", "persistCacheInfoIfNumChangesIsHigh(): $numChanges")
        if (numChanges > 10) {
            persistCacheInfo(filenameDate)
        }
    }

    /**
     * Records when the archive at the given path should be deleted: 90 days after its expiration,
     * at the start of that day.
     */
    @Synchronized
    fun setCacheInfo(expirationDate: Date, realm: String?) {
        AppLog.logger.debug("CacheManager", "setCacheInfoFor: expirationDate= $expirationDate realm= $realm")
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val filename: String = realm ?: run {
            AppLog.logger.error("CacheManager", "CacheManager setCacheInfoFor:filename: called with nil parameter")
            return
        }
        removeCacheInfoForFilename(filename)
        AppLog.logger.debug("CacheManager", "expirationDate = " + dateFormat.format(expirationDate))
        val deleteDate = Calendar.getInstance()
        deleteDate.time = expirationDate
        // For example, an expiration at 15:30 on some day moves to that time 90 days later, and
        // the next four lines set it to 00:00:00.000 of that day.
        deleteDate.add(Calendar.DATE, 90)
        deleteDate[Calendar.HOUR_OF_DAY] = 0
        deleteDate[Calendar.MINUTE] = 0
        deleteDate[Calendar.SECOND] = 0
        deleteDate[Calendar.MILLISECOND] = 0
        val deleteDate1 = Date(deleteDate.timeInMillis)
        AppLog.logger.debug("CacheManager", "deleteDate = " + dateFormat.format(deleteDate1))
        getFilenameDate()?.put(filename, deleteDate1)
        // Because every delete date is cut to midnight, all files that expire on the same day
        // share one bucket in the date index.
        val filenames = getFilenamesByDate()[deleteDate1]
        if (filenames != null) {
            filenames.add(filename)
        } else {
            val newFilenames = HashSet<String>(5)
            newFilenames.add(filename)
            getFilenamesByDate()[deleteDate1] = newFilenames
        }
        persistIfChangesHigh()
    }

    /**
     * Caches the entry in memory unless it is marked noCache, and with persist set also writes it
     * to disk and records its deletion date.
     */
    fun setEntry(entry: CacheEntry, persist: Boolean) {
        AppLog.logger.debug("CacheManager", "setEntry()")
        if (cacheName == null) {
            return  // Here if the cache was torn down.
        }
        // A noCache entry is never held in memory; with persist set it also removes any file
        // already stored for its key.
        if (!entry.cacheControl.noCache) {
            entriesByKey[entry.key] = entry
        }
        if (persist) {
            if (entry.cacheControl.noCache) {
                deleteEntryForKey(entry.key)
            } else {
                val filePath = filePathForKey(entry.key)
                val saved = archiveEntry(entry, filePath)
                // Entries without an expiration date get the default of four hours from now when
                // their deletion date is recorded.
                val expirationDate = entry.cacheControl.expirationDate ?: defaultExpiration
                if (saved && filePath != null) {
                    setCacheInfo(expirationDate, filePath.absolutePath)
                }
            }
        }
    }

    /**
     * Starts a fresh session for the named cache and key and reports whether earlier data on disk
     * can be used with them.
     */
    @Synchronized
    fun setup(name: String?, dataEncryptionKey: String, cacheEntryKeyForValidation: String?): Boolean {
        AppLog.logger.debug(
            "CacheManager", "setup: aCacheName= $name " +
                "cacheEntryKeyForValidation= $cacheEntryKeyForValidation"
        )
        reset()
        cacheName = name
        this.dataEncryptionKey = dataEncryptionKey
        name ?: return false
        // With existing files and a validation key, success means that key's entry could be loaded
        // and decrypted; with no files or no key the result is true.
        return if (hasNonEmptyCacheDir(name)) cacheEntryKeyForValidation?.let { getEntryForKey(it) != null } ?: true
        else true
    }

    /**
     * Rebuilds an entry from its archive file, returning null when the file is missing, can't be
     * read or decrypted, lacks a needed property or has an invalid data type.
     */
    fun unarchiveEntry(filepath: File): CacheEntry? {
        AppLog.logger.debug("CacheManager", "unarchiveEntryAtFilePath: filepath= $filepath")
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        if (!filepath.exists()) {
            AppLog.logger.error("CacheManager", "unarchiveEntryAtFilepath - FILE DOES NOT EXIST: $filepath")
            return null
        }

        val archive = Properties()
        // Reads XML in unencrypted mode and the cipher stream in encrypted mode, matching how
        // archiveEntry wrote them.
        if (unencrypted) {
            try {
                FileInputStream(filepath).use {
                    archive.loadFromXML(it)
                }
            } catch (e: IOException) {
                AppLog.logger.errorWithThrowable("CacheManager", "unarchiveEntryAtFilepath: Exception:", e)
                return null
            }
        } else {
            // Both streams are closed by the nested use blocks even when load throws.
            try {
                FileInputStream(filepath).use { input ->
                    AesCipher.factory.fromPassword(dataEncryptionKey).decryptStream(input).use {
                        archive.load(it)
                    }
                }
            } catch (e: IOException) {
                AppLog.logger.errorWithThrowable("CacheManager", "unarchiveEntryAtFilepath: Exception:", e)
                return null
            } catch (e: GeneralSecurityException) {
                AppLog.logger.errorWithThrowable("CacheManager", "unarchiveEntryAtFilepath: Exception:", e)
                return null
            } catch (e: IllegalArgumentException) {
                // A file decrypted under another key may read as text with a malformed \uxxxx escape.
                AppLog.logger.errorWithThrowable("CacheManager", "unarchiveEntryAtFilepath: Exception:", e)
                return null
            }
        }

        return try {
            val key = archive.getProperty("key")
            // A missing property makes toInt throw NullPointerException, caught below.
            val noCacheNumber = archive.getProperty("cacheControl.noCacheNumber").toInt()
            val maxAgeNumber = archive.getProperty("cacheControl.maxAgeNumber").toInt()
            val mustRevalidateNumber = archive.getProperty("cacheControl.mustRevalidateNumber").toInt()
            val adpRefreshNumber = archive.getProperty("cacheControl.adpRefreshNumber").toInt()

            val expirationDate = dateFormat.parse(archive.getProperty("cacheControl.expirationDate"))
            val creationDate = dateFormat.parse(archive.getProperty("cacheControl.creationDate"))

            // Enum value stored as int.
            val dataTypeNumber = archive.getProperty("cacheControl.dataTypeNumber").toInt()
            val languageCode = archive.getProperty("cacheControl.languageCode")
            val etag = archive.getProperty("cacheControl.etag")
            val attributesStr = archive.getProperty("dataAttributes")
            val attributes = parseAttributes(attributesStr)
            // The stored number indexes the enum's declaration order, so reordering DataType would
            // change how existing files read.
            val dataType = CacheControl.DataType.values()[dataTypeNumber]
            var dataObject = byteArrayOf()
            when (dataType) {
                CacheControl.DataType.kCCDTObject -> {
                    var base64String = archive.getProperty("dataObject")
                    dataObject = Base64.decode(base64String.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                }
                CacheControl.DataType.kCCDTText -> {
                    var text = archive.getProperty("dataText")
                    dataObject = text.toByteArray(Charsets.UTF_8)
                }
                CacheControl.DataType.kCCDTZippedText -> {
                    var text = archive.getProperty("zippedDataText")
                    // The text "[31, -117]" becomes the bytes 31 and -117; "[]" becomes an empty
                    // array because the single empty piece is filtered out.
                    val zipped = text.removeSurrounding("[", "]").split(", ").filter { it.isNotEmpty() }.map { it.toByte() }.toByteArray()
                    val data = GzipUtils.decompress(zipped)
                    dataObject = data.toByteArray(Charsets.UTF_8)
                }
                else -> {
                }
            }

            // Validation checks.
            val cal = Calendar.getInstance()
            cal.add(Calendar.YEAR, 1)
            if (expirationDate == null) {
                AppLog.logger.warning("CacheManager", "WARNING CacheManager unarchiveEntryAtFilepath: - CacheControl Expiration Date")
            }
            if (key == null) {
                AppLog.logger.error("CacheManager", "CacheManager unarchiveEntryAtFilePath: - Unarchived entry has nil properties. Filepath :$filepath")
                return null
            }
            // The stored numbers go to the factory in the same order archiveEntry wrote them, and
            // the creation date is restored after.
            val cacheControl = CacheControl.FACTORY.create(
                noCacheNumber, maxAgeNumber,
                mustRevalidateNumber, adpRefreshNumber, expirationDate, dataType, languageCode, etag
            )
            cacheControl.createdAt = creationDate
            return when (dataType) {
                CacheControl.DataType.kCCDTObject -> CacheEntry.FACTORY.createFromBytes(key, cacheControl, dataObject, attributes)
                CacheControl.DataType.kCCDTText, CacheControl.DataType.kCCDTZippedText -> CacheEntry.FACTORY.createFromBytes(key, cacheControl, dataObject, attributes)
                else -> {
                    AppLog.logger.error("CacheManager", "CacheManager unarchiveEntryAtFilePath: - Invalid dataType")
                    null
                }
            }
        } catch (nfe: NumberFormatException) {
            AppLog.logger.errorWithThrowable("CacheManager", "Number format exception while fetching key from file: ", nfe)
            null
        } catch (pe: ParseException) {
            AppLog.logger.errorWithThrowable("CacheManager", "ParseException while parsing date: ", pe)
            null
        } catch (nee: IllegalArgumentException) {
            AppLog.logger.logCrash("CacheManager", nee)
            null
        } catch (npe: NullPointerException) {
            // A property missing from the file, as in one decrypted under another key.
            AppLog.logger.errorWithThrowable("CacheManager", "Missing property in file: ", npe)
            null
        }
    }

    /**
     * Writes the archive as UTF-8 XML, returning true only when storeToXML and the close finished
     * without an exception.
     */
    fun writeArchive(archive: Properties, file: File?): Boolean {
        var successful = false
        try {
            FileOutputStream(file).use { output ->
                //if this doesn't throw an exception it is a success
                archive.storeToXML(output, "", "utf-8")
            }
            successful = true
        } catch (fnfe: FileNotFoundException) {
            AppLog.logger.errorWithThrowable("CacheManager", "FileNotFoundException while writing to file:", fnfe)
        } catch (ioe: IOException) {
            AppLog.logger.errorWithThrowable("CacheManager", "IOException while writing to file:", ioe)
        }
        return successful
    }

    /**
     * Makes sure the root directory exists and returns a path named by an MD5 of the current
     * calendar's text plus the suffix; the file itself isn't created.
     */
    fun createTempFile(suffix: String): File {
        //Create a new temp file
        if (!rootDirectory.exists()) {
            rootDirectory.mkdirs()
        }
        val cal = Calendar.getInstance()
        val md5Hash = md5(cal.toString())
        return File(rootDirectory, "$md5Hash.$suffix")
    }

    /**
     * Forgets a path's deletion date and counts it as a change, so enough removals trigger a write
     * of the info file.
     */
    fun deleteCacheInfoForFilename(filename: String) {
        AppLog.logger.debug("CacheManager", "deleteCacheInfoForFilename() $filename")
        removeCacheInfoForFilename(filename)
        persistIfChangesHigh()
    }

    /**
     *
     * @return true if a file was deleted
     */
    fun deleteEntryForKey(key: String): Boolean {
        // Removes the key's archive file, memory copy and deletion date, returning whether a file
        // was actually deleted.
        val file = filePathForKey(key)
        var deleted = false
        if (file != null && file.exists()) {
            deleted = file.delete()
        }
        try {
            entriesByKey.remove(key)
            // The info map is keyed by absolute archive path as setEntry records it; the hashed
            // key is only used when no path could be formed.
            val cacheInfo = file?.absolutePath ?: CacheUtils.getHashedFileName(key)
            deleteCacheInfoForFilename(cacheInfo)
        } catch (e: Exception) {
            AppLog.logger.error("CacheManager", "deleteCacheInfoForFilename$e")
        }
        return deleted
    }

    /**
     * Writes pending deletion-date changes, then clears the in-memory state but keeps the cache
     * name, so the maps reload lazily on next use.
     */
    @Synchronized
    fun flush() {
        AppLog.logger.debug("CacheManager", "in flush()")
        if (cacheName != null) {
            removeOldExpiredEntries()
            // Persist the cache
            if (numChanges > 0) {
                persistCacheInfo(filenameDate)
            }
        }
        // The name is saved across reset because reset nulls it, which would otherwise stop every
        // later get or set.
        val name = cacheName
        reset()
        cacheName = name
    }

    /**
     * Returns the memory copy if present, otherwise reads the archive from disk and keeps it in
     * memory.
     */
    fun getEntryForKey(key: String?, languageCode: String = LocalizationManager.utils.getCurrentLocaleTag()): CacheEntry? {
        AppLog.logger.debug("CacheManager", "getEntryForKey: key= $key")
        key ?: run {
            AppLog.logger.error("CacheManager", "getEntryForKey: called with null key")
            return null
        }
        if (cacheName == null) {
            AppLog.logger.error("CacheManager", "getEntryForKey: Called when cache name was null")
            return null
        }
        // The language check applies only to an entry already in memory; one just read from disk
        // is returned without it.
        val result = entriesByKey[key]
        if (result == null) {
            val filePathForKey = filePathForKey(key)
            AppLog.logger.debug("CacheManager", "filePathForKey =  " + filePathForKey?.absolutePath)
            if (filePathForKey != null && filePathForKey.exists()) {
                // A file that can't be unarchived gives null and is not cached, so the next call
                // reads it again.
                val entry = unarchiveEntry(filePathForKey)
                return entry?.apply {
                    entriesByKey[key] = this
                }
            }
        } else if (result.cacheControl == null) {
            AppLog.logger.error("CacheManager", "cacheControl is null")
            return null
        } else if (!result.cacheControl.matchesLanguage(languageCode)) {
            return null
        }
        return result
    }

    /**
     * Makes sure the cache directory exists as a directory and returns the archive path for the
     * key, or null if the directory can't be made.
     */
    fun filePathForKey(key: String): File? {
        AppLog.logger.debug("CacheManager", "getFilePathForKey: key= $key")
        val fileManager = cacheDirectory
        var fileExists = fileManager.exists()
        val isDirectory = fileManager.isDirectory
        // A plain file in the directory's place is deleted first so mkdirs can create the
        // directory there.
        if (fileExists && !isDirectory) {
            if (!fileManager.deleteRecursively()) {
                AppLog.logger.error("CacheManager", "getFilePathForKey:fileManager:filename: - Unable to remove")
                return null
            }
            fileExists = false
        }
        if (!fileExists) {
            fileManager.mkdirs()
            if (!fileManager.exists()) {
                AppLog.logger.error("CacheManager", "CacheManager getFilePathForKey:fileManager:filename: - Unable to create directory")
                return null
            }
        }
        return File(fileManager, CacheUtils.getHashedFileName(key))
    }

    /**
     * Builds the date-to-paths index from the loaded date map on first call and keeps it;
     * setCacheInfo and removeCacheInfoForFilename then keep both in step.
     */
    fun getFilenamesByDate(): MutableMap<Date?, MutableSet<String>> {
        AppLog.logger.debug("CacheManager", "getFilenamesByDate()")
        return filenamesByDate ?: run {
            HashMap<Date?, MutableSet<String>>()
                .apply {
                    val dates = getFilenameDate()
                    if (dates != null) {
                        for (filename in dates.keys) {
                            val date = dates[filename]
                            val filenames = this[date] ?: HashSet()
                            filenames.add(filename)
                            this[date] = filenames
                        }
                    }
                }.also { filenamesByDate = it }
        }
    }

    /**
     * True when the key is in memory or has an archive file; the file is not decrypted, so
     * getEntryForKey may still return null.
     */
    fun hasEntryForKey(key: String?): Boolean {
        key ?: run {
            AppLog.logger.error("CacheManager", "CacheManager hasEntryForKey: called with null key")
            return false
        }
        if (cacheName == null) {
            AppLog.logger.error("CacheManager", "CacheManager hasEntryForKey: - Called when cache name was null")
            return false
        }
        if (entriesByKey[key] != null) {
            return true
        }
        val filePathForKey = filePathForKey(key)
        return filePathForKey != null && filePathForKey.exists()
    }

    /**
     * Reset the CacheManager state to a pre set-up like state.
     * "setup" must be called to use CacheManager
     */
    @Synchronized
    fun reset() {
        // The encryption key and change counter are left as they are.
        cacheName = null
        // needed if caching of entry objects is done
        entriesByKey = HashMap()
        filenameDate = null
        filenamesByDate = null
    }

    /**
     * Always drops the memory copy; with deleteFile set it also removes the file and deletion date
     * through deleteEntryForKey.
     */
    fun removeEntryForKey(key: String?, deleteFile: Boolean = true) {
        key ?: run {
            AppLog.logger.error("CacheManager", "CacheManager removeEntryForKey:deleteFile: called with null key")
            return
        }
        if (cacheName == null) {
            AppLog.logger.error("CacheManager", "CacheManager removeEntryForKey:deleteFile: - Called when cache name was null")
            return
        }
        entriesByKey.remove(key)
        if (deleteFile) {
            deleteEntryForKey(key)
        }
    }

    /**
     * The per-cache directory, named by hashing cacheName under rootDirectory.
     */
    private val cacheDirectory: File
        private get() = File(rootDirectory, CacheUtils.getHashedFileName(cacheName))
    /**
     * 14400000 milliseconds, that is four hours, after the moment of the call.
     */
    private val defaultExpiration: Date
        private get() = Date(Calendar.getInstance().timeInMillis + 14400000)

    fun removeOldExpiredEntries() {
        AppLog.logger.info("CacheManager", "CacheManager removeOldExpiredEntries BEGIN")
    }

    /**
     * Same as setEntry with persist set, so the entry is both cached and written to disk.
     */
    fun storeEntry(entry: CacheEntry) {
        setEntry(entry, true)
    }

    /**
     * Deletes everything under the root directory, including every cache's archives and info
     * files; in-memory state is left as it was.
     */
    fun clearCacheDirectory() {
        deleteDirectoryQuietly(rootDirectory)
    }

    /**
     * list() returns null when the path isn't a directory or can't be read, which counts as empty
     * here.
     */
    fun isNonEmptyDirectory(directoryPath: File): Boolean {
        if (directoryPath.exists()) {
            val files = directoryPath.list()
            if (files != null && files.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Deletes the tree and logs the listed exceptions and error instead of passing them to the
         * caller.
         */
        private fun deleteDirectoryQuietly(file: File) {
            try {
                deleteFilesRecursively(file)
            } catch (iae: IllegalArgumentException) {
                AppLog.logger.infoWithObject("CacheManager", "Exception deleting directory path", iae)
            } catch (ioe: IOException) {
                AppLog.logger.errorWithThrowable("CacheManager", "IOException deleting directory: ", ioe)
            } catch (nee: NullPointerException) {
                AppLog.logger.errorWithThrowable("CacheManager", "NullPointerException deleting directory: ", nee)
            } catch (nsm: NoSuchMethodError) {
                AppLog.logger.errorWithThrowable("CacheManager", "NoSuchMethod error while deleting directory", nsm)
            }
        }
    }

}
