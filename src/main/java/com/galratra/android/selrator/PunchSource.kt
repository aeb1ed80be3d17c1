/*
 * Declares what a punch store must provide and adds default methods for its files on disk.
 * createDataDirIfNotExists prepares an "offline_punch" directory under the app's files dir and
 * hands it to setPunchTemplateDir. getValidFilenameForKey derives file names from a href.
 * loadDecrypted and saveEncrypted pass the key from getEncryptionKey to loadAndDecrypt and
 * encryptAndSave, which serialize objects with Java object streams over AesCipher streams.
 */
package com.galratra.android.selrator

import android.content.Context
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.selrator.model.ClockPunch
import com.galratra.android.selrator.model.GeoFenceBoundaryDetail
import com.galratra.android.selrator.model.SelraTorException
import com.galratra.android.selrator.model.PunchActionWithTransform
import com.galratra.android.selrator.model.WorkAssignment
import crypto.AesCipher
import app.util2.AppLog
import app.util2.sha256
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.UnsupportedEncodingException
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.TimeZone

interface PunchSource {

    fun getClockHrefPattern(): String

    fun getPunchTemplateDir(): File?

    fun setPunchTemplateDir(dir: File)

    fun getSelectedMultipositionId(): String?

    fun updateSelectedMultipositionId(id: String)

    fun isAvailable(): Boolean

    fun isClockTransferEnabled(): Boolean

    fun canRemovePunch(): Boolean

    fun wipeDataOnUserChange(associateOid: String)

    fun getClockOperationId(): String

    fun getPunchButtonText(): String

    fun getMeta(): String?

    fun haveMetaForLastLoggedInUser(): Boolean

    fun haveRecentTransfers(): Boolean?

    fun saveClockSessionAttributes(serverSession: ServerSession?)

    fun getDurationUntilNextPunch(): Long

    fun getPunchCount(): Long

    fun getPunches(): ArrayList<ClockPunch>?

    fun isAddPunchAvailable(): Boolean

    @Throws(SelraTorException::class)
    fun buildPunch(
        transformIndex: Int,
        boundaryDetail: GeoFenceBoundaryDetail?
    ): ClockPunch

    fun getPunchSyncDurationEstimate(): Long

    suspend fun refreshRecentPunches(
        tokenAuth: TokenAuth
    ): Boolean

    suspend fun getTransferCodes(
        tokenAuth: TokenAuth
    )

    fun deviceTimeChanged()

    fun calcAdjustedTime(userServerTime: Long): Long

    fun getUserTimeZone(): TimeZone?

    suspend fun refreshMeta(
        tokenAuth: TokenAuth
    ): RefreshMetaResult

    fun shouldSyncPunches(
        tokenAuth: TokenAuth?
    ): Boolean

    fun getPunchActions(): List<PunchActionWithTransform>

    fun getTransferTitle(title: String): String

    fun getWorkAssignmentList(): List<WorkAssignment>

    fun getRecentTransfers(): String?

    fun updateRecentTransfers(transferString: String)

    /**
     * A null key makes loadDecrypted return null and saveEncrypted return false without touching
     * the file.
     */
    fun getEncryptionKey(): Key?

    /** Creates the directory where the offline punch data files will be stored. */
    fun createDataDirIfNotExists(context: Context) {
        AppLog.logDebug("PunchManager", "createDataDirIfNotExists: creating file")
        val dataFileDir = File(context.filesDir, "offline_punch")
        // Both checks are made before any change, and dataFileDirExists is then updated as the
        // path is cleared.
        var dataFileDirExists = dataFileDir.exists()
        val isDirectory = dataFileDir.isDirectory
        // A plain file at this path would make mkdirs fail, so it is deleted first. If that fails,
        // the method returns without calling setPunchTemplateDir, and the previously assigned
        // directory stays in place.
        if (dataFileDirExists && !isDirectory) {
            if (dataFileDir.deleteRecursively()) {
                dataFileDirExists = false
            } else {
                AppLog.logDebug("PunchManager", "  Unable to remove existing file.")
                return
            }
        }
        // An existing directory skips mkdirs and goes straight to setPunchTemplateDir, so repeated
        // calls are harmless.
        if (!dataFileDirExists) {
            if (dataFileDir.mkdirs()) {
                AppLog.logDebug("PunchManager", "created directory: " + dataFileDir.absoluteFile)
            } else {
                AppLog.logDebug("PunchManager", "    Unable to create directory")
                return
            }
        }
        setPunchTemplateDir(dataFileDir)
        AppLog.logDebug("PunchManager", "assigned punchTemplateDir to: " + dataFileDir.absoluteFile)
    }

    /**
     * Get a hash of the given clock href path with the given transform id appended, if any.
     *
     * @param clockHrefPath The clock href path.
     * @param transformId The transform id. This can be null.
     *
     * @return The hash as a string.
     */
    fun getValidFilenameForKey(clockHrefPath: String, transformId: String?): String {
        // The name is the sha256 text of the href with transformId appended unchanged. For
        // example, transform "2" gives the hash followed by "2", and a null transform gives the
        // hash alone.
        return try {
            val mHashedKey = sha256(clockHrefPath)

            val sb = StringBuilder()
            sb.append(mHashedKey)
            if (transformId != null) {
                sb.append(transformId)
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            AppLog.logDebugWithObject(
                "SelraTorManager",
                "getValidFilenameForKey: Error creating hashed file name: ", e
            )
            // On a hashing failure the unhashed href is returned instead, and transformId is then
            // not appended.
            clockHrefPath
        } catch (e: UnsupportedEncodingException) {
            AppLog.logDebugWithObject(
                "SelraTorManager",
                "getValidFilenameForKey: Error creating hashed file name: ", e
            )
            clockHrefPath
        }
    }

    /**
     * Returns null when no key is available, when the file is missing, or when reading fails.
     */
    fun loadDecrypted(filePath: File): Any? {
        return loadAndDecrypt(filePath, getEncryptionKey())
    }

    fun saveEncrypted(filePath: File, dataToSave: Any): Boolean
    {
        return encryptAndSave(filePath, getEncryptionKey(), dataToSave)
    }

    /**
     * Read the item at the file path specified.
     *
     * @param filePath A file containing the encrypted contents.
     * @param key The encryption key.
     *
     * @return The stream's Object; Null if the file was invalid.
     */
    fun loadAndDecrypt(filePath : File, key : Key?): Any?
    {
        AppLog.logDebug("SelraTorManager", "File path = $filePath")
        var result: Any? = null
        // A missing file, a directory or a null key skips reading entirely and returns null.
        if (filePath.isFile && key != null) {
            try {
                // The decrypting stream sits between the file and ObjectInputStream, and both use
                // blocks close their streams in reverse order.
                FileInputStream(
                    filePath
                ).use { fis ->
                    ObjectInputStream(
                        AesCipher.factory.fromKey(key).decryptStream(
                            fis
                        )
                    )
                        .use { ois ->
                            result = ois.readObject()
                        }
                }
                // Any exception, including failed decryption or deserialization, is treated as a
                // corrupt file. The file is deleted, and result is returned as it stands, which is
                // null unless readObject finished before the failure.
                return result
            } catch (e: Exception) {
                AppLog.logErrorWithThrowable(
                    "SelraTorManager",
                    "Could not open file: ", e
                )
                // Consider whether the exception arises because the file is corrupt.
                if (filePath.exists()) {
                    AppLog.logError("SelraTorManager", "Could not use file - destroyed.")
                    // Ok. The file is garbage. destroy it.
                    filePath.delete()
                }
            }
        }
        return result
    }

    /**
     * Writes the given object to the file in an encrypted format.
     *
     * @param filePath The file to write to.
     * @param key The encryption key.
     * @param dataToSave The object to be written.
     *
     * @return True if the method run to completion; false otherwise.
     */
    fun encryptAndSave(filePath: File, key: Key?, dataToSave: Any): Boolean
    {
        // With a null key, no file is created and false is returned.
        if (key != null) {
            try {
                // FileOutputStream truncates any existing file before writing. Returning true
                // inside use still closes the streams first, and an IOException from writing or
                // closing, NotSerializableException included, leads to false. Exceptions of other
                // types propagate to the caller.
                ObjectOutputStream(
                    AesCipher.factory.fromKey(key).encryptStream(
                        FileOutputStream(filePath)
                    )
                )
                    .use { oos ->
                        oos.writeObject(dataToSave)
                        return true
                    }
            } catch (e: IOException) {
                AppLog.logDebugWithObject(
                    "SelraTorManager",
                    "Could not save file: ", e
                )
            }
        }

        return false
    }
}
