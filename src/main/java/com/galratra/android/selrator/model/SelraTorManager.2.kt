package com.galratra.android.selrator.model

import android.content.Context
import app.analytics.OfflineTimeAnalytics
import app.session.SessionManager
import app.util2.AppLog
import app.util2.isJson
import app.util2.sha256
import com.galratra.android.networking.ADPNetworkException
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.networking.NetworkChangeListener
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.selrator.PunchManager
import com.galratra.android.selrator.model.transfer.SelraTorAdditionalTransferCodes
import com.google.gson.Gson
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("TooManyFunctions", "MagicNumber")
class SelraTorManager : PunchManager, NetworkChangeListener {

    private lateinit var context: Context
    private lateinit var offlineAnalytics: OfflineTimeAnalytics
    private lateinit var gson: Gson
    private lateinit var processingMetaRequest: AtomicBoolean
    private var mSelraTorMetaFull: SelraTorMetaFull? = null
    private var lastLoggedInUserAssociateOid: String? = null
    private lateinit var mSessionManager: SessionManager
    private lateinit var mADPNetworkManager: ADPNetworkManager

    private var oldestPunchTime = 0L

    /**
     * Writes an encrypted empty data file so later reads find one.
     */
    private fun createDefaultPunchManagerDataFile(): SelraTorManagerData {
        val selraTorManagerFile = getSelraTorManagerFile()
        val data = SelraTorManagerData()
        encryptAndSave(selraTorManagerFile, getEncryptionKey(), data)
        AppLog.debug("SelraTorManager", "  no file exists - creating default.")
        AppLog.debug("SelraTorManager", "created empty data file ")
        return data
    }

    @Suppress("ComplexMethod")
    private suspend fun doMetaRestRequest(
        punchToProcess: SelraTor,
        url: String,
        method: String,
        headers: Map<String, String>,
        tokenAuth: TokenAuth?
    ) {
        try {

            val response = mADPNetworkManager.sendRestRequest(url, method, headers)

            with(response) {
                AppLog.debug("SelraTorManager", "Response body = $body")
                // Error code 50004 inside a 500 body expires the token for the request's scope.
                // Any other 500 is handed to the token error handler. Neither stops the success
                // check below.
                if (status == 500 && body.contains("50004")) {
                    // Token has been denied, remove it.
                    AppLog.debug("SelraTorManager", "Token denied, remove it.")
                    headers["scope"]?.let { if (tokenAuth != null) tokenAuth.expireTokenForScope(it) }
                } else if (status == 500 && tokenAuth != null) {
                    tokenAuth.handleTokenErrorBody(body, "mobile_clock")
                }
            }

            // A failed body keeps the punch queued. It is only considered for deletion, and the
            // caller gets an SelraTorException.
            if (!wasResponseSuccessful(response.body)) {
                AppLog.error("SelraTorManager", "The error data response: ${response.body}")
                considerFailedPunchForDeletion(punchToProcess)
                if (punchToProcess is TransferPunch) {
                    offlineAnalytics.reportTransferSyncFailed(
                        TimeUnit.MILLISECONDS.toDays(punchToProcess.ageInMs),
                        false
                    )
                } else {
                    offlineAnalytics.reportSyncFailed(
                        TimeUnit.MILLISECONDS.toDays(punchToProcess.ageInMs),
                        false
                    )
                }
                throw SelraTorException(SelraTorException.ErrorCode.PUNCH_NETWORK_SYNC_ERROR)
            }

            // The punch is removed only after the response body passed the success check.
            removePunch(punchToProcess)

            with(offlineAnalytics) {
                reportActionCode("synced")
                reportPunchAge(punchToProcess.ageInMs)
            }

            if (punchToProcess is TransferPunch) {

                offlineAnalytics.reportTransferSyncSuccessful(
                    TimeUnit.MILLISECONDS.toDays(punchToProcess.ageInMs),
                    false
                )
            } else {

                offlineAnalytics.reportSyncSuccessful(
                    TimeUnit.MILLISECONDS.toDays(punchToProcess.ageInMs),
                    false
                )
            }
        } catch (e: ADPNetworkException) {

            AppLog.errorWithThrowable("SelraTorManager", "Punch sync threw ADPNetworkException!", e)
            considerFailedPunchForDeletion(punchToProcess)
            if (punchToProcess is TransferPunch) {
                offlineAnalytics.reportTransferSyncFailed(
                    TimeUnit.MILLISECONDS.toDays(punchToProcess.ageInMs),
                    false
                )
            } else {
                offlineAnalytics.reportSyncFailed(
                    TimeUnit.MILLISECONDS.toDays(punchToProcess.ageInMs),
                    false
                )
            }
            throw SelraTorException(SelraTorException.ErrorCode.PUNCH_NETWORK_SYNC_ERROR)
        }
    }

    private fun doPunchesNeedSync(): Boolean {
        val now = calcAdjustedTime(System.currentTimeMillis())
        // Zero means no adjusted time is available, so a sync is never forced in that case.
        if (now == 0L) {
            // May not be able to get the current adjusted time.
            return false
        }
        // This only expires when a punch is queued (non-zero time) and is older than the expire
        // window. With a 24 h window, a punch at 10:00 and now at 11:00 the next day gives 25 h,
        // so it expires.
        val expired =
            oldestPunchTime != 0L && now - oldestPunchTime > getPunchQueueExpireTime()
        return expired
    }

    private suspend fun downloadDataForKey(
        qualifier: String,
        sessionManager: SessionManager,
        adpNetworkManager: ADPNetworkManager,
        tokenAuth: TokenAuth?,
        scope: String?
    ): AdditionalTransferCodes? {

        var laborAllocations: AdditionalTransferCodes? = null

        // With token auth, the background token API path goes between the server URL and the
        // codelist path. The qualifier sits between %27 quote marks in the filter.
        val url =
            (if (tokenAuth != null) sessionManager.apiServerUrl + tokenAuth.backgroundTokenApiUri else sessionManager.apiServerUrl) +
                    "/codelists/time/v3/time-entry-management/labor-allocations/TaaS/2.1" + "?\$filter=foreignKey+eq+%27" + qualifier + "%27"
        val requestMethod = "GET"
        val requestData = ""
        val requestBody = "request"
        // Scope headers are used only for a non-blank scope. Otherwise the headers start empty.
        val requestHeaders: MutableMap<String, String> =
            if (tokenAuth != null && scope != null && scope.isNotBlank()) tokenAuth.getHeadersForScope(scope) else HashMap()
        requestHeaders["Content-Type"] = "application/x-www-form-urlencoded;charset=UTF-8\""
        requestHeaders["consumerappoid"] = "WSL"

        val result = adpNetworkManager.sendRequest(
            url,
            requestBody,
            requestMethod,
            requestHeaders,
            requestData
        )

        // Returns null when the request fails.
        if (result.success) {
            withContext(Dispatchers.IO) {
                laborAllocations = gson.fromJson(result.response, AdditionalTransferCodes::class.java)
            }
        }

        return laborAllocations
    }

    private fun getFileForUserData(key: String, workAssignment: String?): File {

        // The work assignment is part of the file name only in multiposition mode.
        val fileName = getValidFilenameForKey(
            key,
            if (getMInitializedWithMultiposition()) workAssignment else null
        )

        val templateFolder = getPunchTemplateDir()

        // The directory is created when missing, and getPunchTemplateDir is read again for the
        // returned file.
        if (templateFolder == null || !templateFolder.exists()) {
            AppLog.debug("SelraTorManager", "Sorry, punchTemplateDir does not exist, creating")
            createPunchDirIfNecessary(context)
        }

        return File(getPunchTemplateDir(), fileName)
    }

    private fun getLastModifiedTimeForUserData(key: String, workAssignment: String?): Long {

        val file = getFileForUserData(key, if (getMInitializedWithMultiposition()) workAssignment else null)
        // Returns 0 when no file exists yet.
        return if (file.isFile) {
            Date(file.lastModified()).time
        } else {
            0L
        }
    }

    private fun getMetaTimestampFile(associateOid: String?): File {
        val oid = if (getMInitializedWithMultiposition()) {
            associateOid
        } else {
            null
        }
        return File(
            getPunchTemplateDir(),
            if (oid.isNullOrBlank()) "metastamp" else
                "metastamp_$oid"
        )
    }

    private fun getMultipositionDataFile(): File {
        // The hash is computed, but the file keeps a fixed name.
        sha256(lastLoggedInUserAssociateOid ?: "")

        return File(
            getPunchTemplateDir(),
            "multiposition_data"
        )
    }

    @Suppress("LongMethod")
    private suspend fun getOfflineMetaDataFromServer(associateOid: String?, tokenAuth: TokenAuth?, selectedWorkAssignment: String?) {

        val workAssignment =
            if (getMInitializedWithMultiposition()) selectedWorkAssignment else null

        AppLog.debug("SelraTorManager", "Obtained processingMetaRequest")

        if (getSelraTorMetaUri() == null) {
            AppLog.debug(
                "SelraTorManager",
                "getOfflineMetaDataFromServer doesn't have a uri to hit for meta data."
            )
            return
        }

        // Without both token auth and a work assignment, the configured meta URI is used. A null
        // URL ends the fetch.
        var url = if (tokenAuth != null && workAssignment != null) {
            getOfflineMetaUrl(tokenAuth, workAssignment)
        } else {
            getSelraTorMetaUri()
        } ?: return

        val nowCalendar = Calendar.getInstance()

        // Relative URLs are resolved against the API server.
        if (!url.startsWith("http")) {
            url = mSessionManager.apiServerUrl + url
        }

        AppLog.debug("SelraTorManager", "Getting Offline Punch User Meta Data... $url")

        val result = mADPNetworkManager.fetchUrl(url)

        // A successful response that is not JSON is ignored without a log.
        if (!result.success) {
            AppLog.error(
                "SelraTorManager",
                "Error downloading offline meta, response is not json data"
            )
        } else if (result.response.isJson()) {

            // Apply the returned JSON as the new offline meta
            updateOfflineMeta(result.response, associateOid, workAssignment)


            val endCalendar = Calendar.getInstance()
            // If the hour of day changed while the request ran, the fetch is repeated once and
            // this call returns before analytics and transfer codes. getAndSet lets only the first
            // caller recurse; the nested call sees the flag set, so it cannot recurse again.
            if (nowCalendar.get(Calendar.HOUR_OF_DAY) != endCalendar.get(Calendar.HOUR_OF_DAY)) {
                if (!processingMetaRequest.getAndSet(true)) {
                    // The already resolved work assignment is passed back in. That is harmless
                    // because it goes through the same multiposition check.
                    getOfflineMetaDataFromServer(associateOid, tokenAuth, workAssignment)
                    processingMetaRequest.set(false)
                }
                return
            }

            offlineAnalytics.reportMetaUpdate(1)

            getOfflineMetaObject(associateOid, workAssignment)

                ?.let {

                    // Null when any step is absent. Only the first link with rel /adp/codelist is
                    // used.
                    val transferActionsUrl = mSelraTorMetaFull
                        ?.getPunchAction(getClockOperationId(), "transfer")
                        ?.transform
                        ?.clockEntryLaborAllocationsAllocationCode
                        ?.codeList
                        ?.links
                        ?.firstOrNull { it.rel == "/adp/codelist" }
                        ?.href

                    SelraTorAdditionalTransferCodes(
                        this,
                        offlineAnalytics,
                        gson,
                        null
                    ).downloadAdditionalCodes(
                        it,
                        mSessionManager,
                        mADPNetworkManager,
                        transferActionsUrl,
                        workAssignment
                    )

                }

        }
    }

}
