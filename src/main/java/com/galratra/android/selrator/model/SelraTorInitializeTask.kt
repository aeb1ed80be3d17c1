/*
 * Loads offline metadata for the current worker. With a token, it loads multiposition assignments,
 * fetches metadata for each assignment item id, selects an assignment if none was saved, and loads
 * user data for the selection. Without an assignment list, it falls back to a single fetch by
 * associate OID when needed. Both exits clear processingMetaRequest.
 */
package com.galratra.android.selrator.model

import com.galratra.android.networking.tokenauth.TokenAuth

class SelraTorInitializeTask(private val tokenAuth: TokenAuth?,
                                 private val manager: SelraTorManager,
                                 private val associateOID: String?) {
  
  suspend fun run() {
    tokenAuth?.let { auth ->
      if (manager.loadOrDownloadMultipositionWorkerData(auth)) {
        val preferredWorkerIdentifier = manager.mMultipositionSelectedWorkAssignment
        manager.mMultipositionWorkAssignmentList?.let {
          for (workAssignment in it) {
            workAssignment.itemID?.let { itemID ->
              manager.getOfflineMetaDataFromServer(associateOID, auth, itemID)
            }

            // When no selection was saved at entry, the selection after the loop is the last
            // non-blank itemID.
            if (preferredWorkerIdentifier.isNullOrBlank() && workAssignment.itemID != preferredWorkerIdentifier) {
              workAssignment.itemID?.let { itemID ->
                if (!itemID.isBlank()) {
                  manager.mMultipositionSelectedWorkAssignment = itemID
                }
              }
            }
          }
        }
      }
      // Runs even when the multiposition load returns false, using whatever selection the manager
      // already holds.
      manager.mUserData = manager.getUserData(manager.mMultipositionSelectedWorkAssignment)
    }

    // A non-empty assignment list skips the single-worker fetch below.
    if (!manager.mMultipositionWorkAssignmentList.isNullOrEmpty()) {
      manager.processingMetaRequest.set(false)
      return
    }

    if (manager.needsUserDataForAssociateWithOid(associateOID, null)) {
      manager.wipeSelraTorIfUserChanged(associateOID)
      manager.getOfflineMetaDataFromServer(associateOID)
    }
    manager.processingMetaRequest.set(false)
  }
}
