package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable with a null default, so absent values stay null rather than failing.
 */
data class ReportsToItem(
        @c_2("itemID")
        val itemID: String? = null,

        @c_2("workerID")
        val workerID: WorkerID? = null,

        @c_2("reportsToWorkerName")
        val reportsToWorkerName: ReportsToWorkerName? = null,

        @c_2("associateOID")
        val associateOID: String? = null,

        @c_2("reportsToRelationshipCode")
        val reportsToRelationshipCode: ReportsToRelationshipCode? = null
)
