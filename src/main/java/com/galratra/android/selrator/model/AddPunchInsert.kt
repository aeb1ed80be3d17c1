/*
 * Inserts the given values through the content resolver and copies the new row id from the
 * returned URI onto the punch.
 */
package com.galratra.android.selrator.model

import android.content.ContentUris
import android.content.ContentValues

class AddPunchInsert(private val manager: SelraTorManager,
                     private val values: ContentValues,
                     private val clockPunch: ClockPunch) {
  fun insert() {
    val insertUri = manager.context.contentResolver.insert(PunchContentProvider.CONTENT_URI,
                                                           values)
    // A null URI leaves the id unchanged, and AddPunchTask reads an id of 0 as a failed insert.
    if (insertUri != null) {
      (clockPunch as SelraTor).id = ContentUris.parseId(insertUri)
    }
  }
}
