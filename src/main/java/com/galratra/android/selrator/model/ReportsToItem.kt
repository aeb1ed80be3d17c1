/*
 * Gson maps one reports-to entry. It holds the itemID and associateOID strings and nests WorkerID,
 * ReportsToWorkerName and ReportsToRelationshipCode objects. Every field is nullable and defaults
 * to null.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class ReportsToItem(
        @SerializedName("itemID")
        val itemID: String? = null,

        @SerializedName("workerID")
        val workerID: WorkerID? = null,

        @SerializedName("reportsToWorkerName")
        val reportsToWorkerName: ReportsToWorkerName? = null,

        @SerializedName("associateOID")
        val associateOID: String? = null,

        @SerializedName("reportsToRelationshipCode")
        val reportsToRelationshipCode: ReportsToRelationshipCode? = null
)
