/*
 * Stores one SelraTor punch. It checks that the manager allows adding unless force is set, then
 * encrypts the punch's Gson JSON with the manager's AES key. It inserts the payload on the IO
 * dispatcher through AddPunchInsert, and uses the id set by that insert to decide between a
 * DB_FAIL error and reporting analytics. On success it refreshes the notification alarm and the
 * punch queue.
 */
package com.galratra.android.selrator.model

import android.content.ContentValues
import crypto.AesCipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.AppLog

class AddPunchTask(private val clockPunch: ClockPunch, private val manager: SelraTorManager, private val force: Boolean) {

  suspend fun run() {
    AppLog.debug("SelraTorManager", "addPunch")

    // Only SelraTor instances are stored; any other ClockPunch returns silently without error.
    if (clockPunch !is SelraTor) return

    // Check to see if offline punch is currently enabled
    val allowAdmin = force
    if (!manager.canViewerAddPunch() && !allowAdmin) {
      throw SelraTorException(SelraTorException.ErrorCode.NOT_AVAILABLE)
    }

    // When the manager has no encryption key, this stays null and a row with a null punchObject is
    // still inserted.
    var encPayload: ByteArray? = null
    manager.encryptionKey?.let {
      val punchJson = manager.gson.toJson(clockPunch, ClockPunch::class.java)
      val strbytes = punchJson.toByteArray(Charsets.UTF_8)

      encPayload = AesCipher.fromKey(it).encrypt(strbytes)
    }

    // save to database
    val v = ContentValues()
    v.put("punchObject", encPayload)

    withContext(Dispatchers.IO) {
      val insert = AddPunchInsert(manager, v, clockPunch)
      insert.insert()
    }

    // The id is set only when the insert returned a URI, so 0 here means no row was created.
    if (clockPunch.id == 0L) {
      // Failed to be inserted
      AppLog.debug("SelraTorManager", "db insert failed.")
      throw SelraTorException(SelraTorException.ErrorCode.DB_FAIL)
    } else {
      AppLog.debug("SelraTorManager", "Punch inserted to DB: $clockPunch")
      if (clockPunch is TransferPunch) {
        manager.offlineAnalytics!!.reportTransferAdded()
      } else {
        manager.offlineAnalytics!!.reportPunchAdded()
      }
    }

    manager.setNotificationAlarm()
    manager.analyzePunchQueue()
  }
}
