/*
 * Holds the last logged-in user's associate OID as a Serializable record.
 */
package com.galratra.android.selrator.model

import androidx.annotation.Keep
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

@Keep
data class SelraTorManagerData(var lastLoggedInUserAssociateOid: String? = null) : Serializable {
  companion object {
    private const val serialVersionUID = -7892313715142851690L
  }

  /**
   * Reads back the single nullable String in the same order that writeObject writes it, so the two
   * must change together.
   */
  private fun readObject(`in`: ObjectInputStream) {
    lastLoggedInUserAssociateOid = `in`.readObject() as String?
  }

  private fun writeObject(oos: ObjectOutputStream) {
    oos.writeObject(lastLoggedInUserAssociateOid)
  }

}
