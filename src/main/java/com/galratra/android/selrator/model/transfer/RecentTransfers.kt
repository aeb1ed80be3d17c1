/*
 * Keeps a most-recent-first list of up to ten transfers, stored through the manager as a Gson JSON
 * string. Calling add reads that list with get, drops matching entries, puts the new one first,
 * trims the list and writes it back through the current source. Calling assign reloads the list
 * into a caller's list.
 */
package com.galratra.android.selrator.model.transfer

import com.galratra.android.selrator.PunchManager
import com.galratra.android.selrator.model.SelraTorMeta
import com.galratra.android.selrator.model.RecentTransfersType
import com.galratra.android.selrator.model.Transfer

import java.util.LinkedList

import app.util2.GsonConfig

class RecentTransfers(val manager: PunchManager) {

    fun add(transfer: Transfer, meta: SelraTorMeta) {
        // LinkedList gives cheap addFirst and removeLast on a mutable copy of the stored list.
        val recentTransferList = LinkedList(this.get())

        // Remove any identical transfers; the new one takes their place at the top of the queue
        val identicalTransferCode = transfer.getTransferCode(meta)
        val iter = recentTransferList.listIterator()
        while (iter.hasNext()) {
            val transferCode = iter.next().getTransferCode(meta)
            // Transfers count as duplicates when their transfer codes match for the given meta, so
            // several older copies can all be removed.
            if (identicalTransferCode == transferCode) {
                iter.remove()
            }
        }

        // Add new transfer to the front of the list always
        recentTransferList.addFirst(transfer)
        // Only one entry was added after deduplication, so dropping the oldest keeps ten when the
        // stored list already held ten; for example, ten stored plus a new distinct transfer gives
        // eleven, and the last is removed.
        if (recentTransferList.size > 10) {
            recentTransferList.removeLast()
        }

        val recentTransfers = RecentTransfersType(recentTransferList)
        val gson = GsonConfig.createGson()
        val jsonString = gson.toJson(recentTransfers)

        // With no current source, the updated list is silently not saved.
        manager.currentSource?.updateRecentTransfers(jsonString)
    }

    /**
     * Replaces the given list's contents in place with copies of each stored transfer.
     */
    fun assign(transfers: MutableList<Transfer>) {
        transfers.clear()

        for (transfer in get()) {
            transfers.add(transfer.copy())
        }
    }

    fun get(): ArrayList<Transfer> {
        val currentRecentTransfers = manager.recentTransfers
        val gson = GsonConfig.createGson()
        val parsedRecentTransfers =
            gson.fromJson(currentRecentTransfers, RecentTransfersType::class.java)

        // Gson returns null for null or empty JSON, so a missing store yields an empty list.
        return if (parsedRecentTransfers != null) {
            ArrayList(parsedRecentTransfers.recentList)
        } else {
            arrayListOf()
        }
    }
}
