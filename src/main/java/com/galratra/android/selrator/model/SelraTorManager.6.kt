package com.galratra.android.selrator.model

import android.content.ContentUris
import android.content.Context
import android.content.SharedPreferences
import com.galratra.android.ScopedDataQuery
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.networking.NetworkChangeListener
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.selrator.PunchManager2
import com.galratra.android.selrator.RefreshMetaResult
import apollo2.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.okHttpClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.session.SessionManager
import java.io.IOException
import app.analytics.OfflineTimeAnalytics
import app.util2.AppLog

class SelraTorManager : PunchManager2, NetworkChangeListener {

    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var mSessionManager: SessionManager
    private lateinit var offlineAnalytics: OfflineTimeAnalytics
    private lateinit var gson: Gson
    private lateinit var mADPNetworkManager: ADPNetworkManager

    companion object {
        private const val LTAG = "SelraTorManager"
        private const val CLOCK_TRANSFER_KILL_SWITCH = "clock_transfer_kill_switch"
        private const val ENABLE_QR = "disableOnlineTimeTransferQR"
        private const val ENABLE_NFC = "disableOnlineTimeTransferNFC"
        private const val ENABLE_MAPLOCATOR = "disableOnlineTimeMapLocator"
        private const val ENABLE_OFFLINE_NFC = "disableOfflineTimeTransferNFC"
        private const val ENABLE_OFFLINE_QR = "disableOfflineTimeTransferQR"
    }

    private lateinit var context: Context

    private var mSelraTorMeta: SelraTorMeta? = null
    var mUserData: SelraTorUserData? = null
    private var mMultipositionWorkAssignmentList: List<WorkAssignment>? = null
    var mMultipositionSelectedWorkAssignment: String? = null

    private var lastLoggedInUserAssociateOid: String? = null

    /**
     * Returns true only after a successful server query. When logged out, the stored work data is
     * loaded into memory and the result is still false.
     */
    suspend fun loadOrDownloadMultipositionWorkerData(tokenAuth: TokenAuth): Boolean {
        AppLog.logger.debug(LTAG, "getMultipositionWorkerData started")
        if (!mSessionManager.isLoggedIn()) {
            // load the existing stored data and return
            with(loadMultipositionWorkData()) {
                mMultipositionWorkAssignmentList = this?.multipositionWorkAssignmentList
                setMMultipositionSelectedWorkAssignment(this?.multipositionSelectedWorkAssignment)
            }
            return false
        }
        val ocid = mSessionManager.getServerSession()?.associateOID
        // Without multiposition initialization or an associate OID, the in-memory list is cleared
        // so no earlier user's assignments stay in memory.
        if (!mInitializedWithMultiposition || ocid == null) {
            mMultipositionWorkAssignmentList = null
            return false
        }

        try {
            val clientBuilder =
                ApolloClient
                    .Builder()
                    .serverUrl(getGraphQlUrl(tokenAuth))
                    .okHttpClient(mADPNetworkManager.getOkHttpClient())

            // Attach the token auth headers of the mobile_clock scope
            for ((key, value) in tokenAuth.getHeadersForScope("mobile_clock")) {
                clientBuilder.addHttpHeader(key, value)
            }
            clientBuilder.addHttpHeader("rolecode", "employee")

            val apolloClient = clientBuilder.build()

            // Stays null when either Apollo exception below is caught, which sends the flow to the
            // null-response branch and returns false.
            var response: ApolloResponse<ScopedDataQuery.Data>? = null
            try {
                response = apolloClient.query(ScopedDataQuery(ocid)).execute()
            } catch (e: ApolloHttpException) {
                AppLog.logger.debugWithObject(LTAG, "ApolloHttpException", e)
                mMultipositionWorkAssignmentList = null
            } catch (e: ApolloNetworkException) {
                AppLog.logger.debugWithObject(
                    LTAG,
                    "ApolloNetworkException",
                    e
                )
                mMultipositionWorkAssignmentList = null
            }

            // A response with GraphQL errors is a failure even if partial data is present.
            if (response != null && !response.hasErrors()) {
                AppLog.logger.debug(
                    LTAG,
                    "getMultipositionWorkerData, success"
                )

                // this is a string representation of a json object
                val responseBody = response.data?.scopedData2?.workAssignments as String?

                if (responseBody == null) return false
                AppLog.logger.debug(LTAG, "getMultipositionWorkerData, responseBody: $responseBody")

                // The TypeToken keeps the List element type, so Gson builds WorkAssignment
                // objects.
                val listType = object : TypeToken<List<WorkAssignment>>() {}.type
                mMultipositionWorkAssignmentList = gson.fromJson<List<WorkAssignment>>(
                    responseBody,
                    listType
                )

                AppLog.logger.debug(
                    LTAG,
                    "worker data list size: ${mMultipositionWorkAssignmentList?.size}"
                )

                // Without a selected work assignment, default to the primary one
                if (mMultipositionSelectedWorkAssignment.isNullOrBlank()) {

                    val workerData = mMultipositionWorkAssignmentList
                    // The first assignment with primaryIndicator true wins. If none is marked
                    // primary, the selection stays blank.
                    val itemId = workerData?.find { it.primaryIndicator == true }?.itemID

                    if (itemId != null) {
                        setMMultipositionSelectedWorkAssignment(itemId)
                    }
                }
            } else {
                if (response == null) {
                    AppLog.logger.debug(LTAG, "Null repsonse from graphql")
                    return false
                } else {
                    response.errors?.forEach { error ->
                        AppLog.logger.debug(
                            LTAG,
                            "Error in getMultipositionWorkerData, error: ${error.message}"
                        )
                    }
                    return false
                }
            }

            // Data is persisted only after a successful query. When the parsed list is null,
            // nothing is saved and the method still returns true.
            mMultipositionWorkAssignmentList?.let {
                saveMultipositionWorkData(
                    it,
                    this@SelraTorManager.mMultipositionSelectedWorkAssignment
                )
                AppLog.logger.debug(LTAG, "saved Multiposition work data")
            }

            return true
        } catch (ex: IOException) {
            AppLog.logger.debugWithObject(LTAG, "IOException", ex)
            return false
        } catch (ex: IllegalStateException) {
            AppLog.logger.debugWithObject(
                LTAG,
                "getMetaDataFromServer() - Exception",
                ex
            )
            return false
        }
    }

    /**
     * Reloads the offline punch meta data of the last logged-in user.
     *
     * @return Whether the meta data was refreshed.
     */
    override suspend fun refreshMeta(tokenAuth: TokenAuth): RefreshMetaResult {
        AppLog.logger.error(LTAG, "refreshMeta()")

        // When no user has logged in, the empty OID is used for both the expiry check and the
        // lookup. Expired data ends the refresh with nothing reloaded.
        if (isUserDataExpired(lastLoggedInUserAssociateOid ?: "", mMultipositionSelectedWorkAssignment)) return RefreshMetaResult(success = false)

        mSelraTorMeta = getOfflineMetaObject(
            associateOid = lastLoggedInUserAssociateOid ?: "",
            multipositionSelectedWorkAssignment = mMultipositionSelectedWorkAssignment
        )

        return RefreshMetaResult(success = true)
    }

    /**
     * This implementation never fetches punches and always reports failure.
     */
    override suspend fun refreshRecentPunches(tokenAuth: TokenAuth): Boolean {
        AppLog.logger.error(LTAG, "refreshRecentPunches() not implemented")
        return false
    }

    /**
     * Throws MISSING_META_DATA_FOR_USER when the punch is not an SelraTor, when no user data
     * is loaded, or when the punch belongs to a different associate.
     */
    @Throws(SelraTorException::class)
    fun removePunch(clockPunch: ClockPunch): Boolean {
        AppLog.logger.debug(LTAG, "removePunch")

        if (clockPunch is SelraTor) {
            mUserData?.associateOid?.run {
                // Only punches owned by the currently loaded user may be deleted. A mismatch falls
                // through to the exception.
                if (this == clockPunch.associateOid) {
                    val uri = ContentUris.withAppendedId(
                        PunchContentProvider.CONTENT_URI,
                        clockPunch.id
                    )
                    // delete returns the number of rows removed. The analytics report and queue
                    // analysis run even when zero rows were deleted. The method returns true only
                    // if at least one row went.
                    return context.contentResolver.delete(uri, null, null).apply {
                        // Notify offline analytics that a punch has been deleted
                        offlineAnalytics.reportPunchDeleted()
                        analyzePunchQueue()
                    } != 0
                }
            }
        } else {
            AppLog.logger.debug(
                LTAG,
                "Wrong punch type passed to removePunch for SelraTor"
            )
        }

        AppLog.logger.debug(
            LTAG,
            "    removePunch failed - user has no stored offline user data."
        )

        throw SelraTorException(SelraTorException.ErrorCode.MISSING_META_DATA_FOR_USER)
    }

    /**
     * A null session leaves all previously stored flags unchanged. A null attribute is stored as
     * false.
     */
    override fun saveClockSessionAttributes(session: ServerSession?) {
        if (session != null) {
            // Each flag is committed in its own asynchronous edit, so a reader may briefly see
            // some flags updated and others not.
            sharedPreferences.edit()
                .putBoolean(CLOCK_TRANSFER_KILL_SWITCH, session.accessClockTransferKillSwitch ?: false)
                .apply()
            sharedPreferences.edit()
                .putBoolean(ENABLE_NFC, session.disableOnlineTimeTransferNFC ?: false)
                .apply()
            sharedPreferences.edit()
                .putBoolean(ENABLE_QR, session.disableOnlineTimeTransferQR ?: false)
                .apply()
            sharedPreferences.edit()
                .putBoolean(ENABLE_MAPLOCATOR, session.disableOnlineTimeMapLocator ?: false)
                .apply()
            sharedPreferences.edit()
                .putBoolean(ENABLE_OFFLINE_NFC, session.disableOfflineTimeTransferNFC ?: false)
                .apply()
            sharedPreferences.edit()
                .putBoolean(ENABLE_OFFLINE_QR, session.disableOfflineTimeTransferQR ?: false)
                .apply()
        }
    }
}
