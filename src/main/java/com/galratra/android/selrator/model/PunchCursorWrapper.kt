/*
 * Reads punches back from a punches cursor: the blob in column 1 is decrypted with an AesCipher
 * built from the given key, then parsed by Gson as JSON into a ClockPunch. If that parse fails,
 * the blob is decrypted again and read as a Java-serialized Punch, whose fields are copied into a
 * SelraTor or a TransferPunch. getPunch is the entry point and getSerializedPunch its fallback. A
 * returned punch takes its id from column 0, not from the stored object.
 */
package com.galratra.android.selrator.model

import android.database.Cursor
import android.database.CursorWrapper

import app.util2.AppLog
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import crypto.AesCipher

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.security.GeneralSecurityException
import java.security.Key

import org.apache.commons.lang3.SerializationException
import org.apache.commons.lang3.SerializationUtils

/**
 * Helper class for querying punches on the provider.
 */
class PunchCursorWrapper(
    val cursor: Cursor,
    val key: Key,
    val mGson: Gson
) : CursorWrapper(cursor) {

    /**
     * The instance of {@link AesCipher} used to decrypt the stored punches.
     */
    private var mEncrypter = AesCipher.factory.fromKey(key)


    /**
     * Decrypts the blob afresh because getPunch's stream has already been read by Gson; a
     * SerializedTransfer becomes a TransferPunch around a SelraTor built from the same five
     * fields, any other Punch becomes a plain SelraTor, and a SerializationException gives null.
     */
    private fun getSerializedPunch(): SelraTor? {
        val inputStream = ByteArrayInputStream(super.getBlob(COL_INDEX_PUNCH))
        val decryptedStream =
            mEncrypter.decryptStream(inputStream)
        val reversePunch: Punch
        try {
            reversePunch = SerializationUtils.deserialize(decryptedStream)
        } catch (e: SerializationException) {
            AppLog.logger.error(LOGTAG, "Exception attempting to deserialize old punch", e)
            return null
        }
        if (reversePunch is SerializedTransfer) {
            return TransferPunch(
                reversePunch.transfer,
                SelraTor(
                    reversePunch.id,
                    reversePunch.associateOid,
                    reversePunch.deviceTimeOfPunch,
                    reversePunch.serverAdjustedTime,
                    reversePunch.status
                )
            )
        } else {
            return SelraTor(
                reversePunch.id,
                reversePunch.associateOid,
                reversePunch.deviceTimeOfPunch,
                reversePunch.serverAdjustedTime,
                reversePunch.status
            )
        }
    }

    /**
     * Get the value of the `punchObject' column as a {@link ClockPunch} object.
     *
     * @return the punch value of the current row of that column. Null if there
     * is any problem with the object.
     */
    fun getPunch(): SelraTor? {
        var ret: SelraTor? = null
        try {
            val inputStream = ByteArrayInputStream(super.getBlob(COL_INDEX_PUNCH))
            val punchStream = mEncrypter.decryptStream(inputStream)
            val punchTarget = InputStreamReader(punchStream)
            try {
                ret = mGson.fromJson(punchTarget, ClockPunch::class.java) as SelraTor
            } catch (e: JsonSyntaxException) {
                AppLog.logger.info(
                    LOGTAG,
                    "Error converting punch to json, returning de-serialized version"
                )
                ret = getSerializedPunch()
            } catch (e: JsonIOException) {
                AppLog.logger.info(
                    LOGTAG,
                    "Error converting punch to json, returning de-serialized version"
                )
                ret = getSerializedPunch()
            }

            // The cursor's _id replaces whatever id the stored object carried, so callers get the
            // id usable with the provider's id URI.
            val id = super.getLong(COL_INDEX_ID)
            ret?.id = id
        } catch (e: GeneralSecurityException) {
            // Decryption and read failures are logged and give null, the same result as an
            // unreadable legacy object.
            AppLog.logger.warningWithObject(LOGTAG, "Exception with punch wrapper: ", e)
        } catch (e: IOException) {
            AppLog.logger.warningWithObject(LOGTAG, "Exception with punch wrapper: ", e)
        }
        return ret
    }

    companion object {
        private const val LOGTAG = "PunchCursorWrapper"
        /**
         * Fixed positions, so the query must return _id first and punchObject second, as a null
         * projection does.
         */
        const val COL_INDEX_ID = 0
        const val COL_INDEX_PUNCH = 1
    }
}
