/*
 * Connects the device to online punching: it downloads the clock meta, fetches recent clock
 * entries, builds punches stamped with server-adjusted time and submits them, caching what it gets
 * in memory, in preferences and in encrypted files. Control usually runs through getOnlineData,
 * which loads the work assignments when multiposition is on and then fetches the meta, trying
 * other assignments after an UNAUTHORIZED result. buildPunch, getPunchJsonAsString and addPunch
 * then turn one of the meta's punch actions into a posted request. The parsed meta, its fetch
 * time, the recent punches, the selected work assignment and the last punch time are shared by
 * nearly every method, so the meta URI and the associate should be set before any fetch, and the
 * meta must be loaded before a punch is built.
 */
package com.galratra.android.selrator.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import app.analytics.QuickClockAnalytics
import app.geofence.LocationTracker
import app.session.SessionManager
import app.util2.AppLog
import app.util2.BoundedList
import app.util2.CompressionUtils
import app.util2.isJson
import app.util2.isNetworkConnected
import app.util2.readStream

import com.galratra.android.ScopedDataQuery
import com.galratra.android.models.RESTResponse
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.networking.ADPNetworkException
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.networking.NetworkConnectivityManager
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.selrator.SelraTorError
import com.galratra.android.selrator.SelraTorResult
import com.galratra.android.selrator.PunchSource
import com.galratra.android.selrator.RefreshMetaResult
import com.galratra.android.selrator.model.transfer.SelraTorAdditionalTransferCodes
import com.galratra.android.selrator.model.transfer.OfflineTransferPost
import com.galratra.android.selrator.model.transfer.OnlinePunchTransferCodes
import com.galratra.android.remoteconfig.RemoteConfigRepository
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.okHttpClient
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import crypto.PasswordKeyDeriver
import kotlin.math.roundToInt
import perf.PerformanceTraces

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.security.Key
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Implements PunchSource for the online case; the Context is held for the life of the object,
 * which is why the static field leak lint warning is suppressed.
 */
@SuppressLint("StaticFieldLeak")
/**
 * Online Punch Manager. Handles interactions with Online Punch, including fetching
 * meta, generating punch actions data, and sending punches.
 *
 */
class OnlinePunchManager constructor(
    private val mContext: Context,
    private val mSessionManager: SessionManager,
    private val mADPNetworkManager: ADPNetworkManager,
    private val mQuickClockAnalytics: QuickClockAnalytics,
    private var networkConnectivityManager: NetworkConnectivityManager,
    private val sharedPreferences: SharedPreferences,
    private var gson: Gson,
    private var mADPLocationManager: LocationTracker,
    private var remoteConfigRepo: RemoteConfigRepository,
) : PunchSource {
    /**
     * Derived lazily by getEncryptionKey and cached here; it stays null while no key string is
     * stored in preferences.
     */
    private var encryptionKey: Key? = null
    /**
     * Server clock reference time minus device time in ms, taken when the meta arrives or when
     * deviceTimeChanged runs; calcAdjustedTime adds it to device timestamps.
     */
    var mDeviceOffsetTimeFromReferenceTime: Long = 0
    internal var mInitializedWithMultiposition: Boolean = false
    /**
     * Device time in ms of the latest punch, used by getDurationUntilNextPunch; 0 means no punch
     * limits the next one.
     */
    private var mLastPunchTime = 0L
    var mMultipositionWorkAssignmentList : List<WorkAssignment>? = null
    var mOnlineMeta: OnlineMeta? = null
    /**
     * Set to now when a meta request starts and again when it succeeds, and reset to 0 or null on
     * failure or when the meta URI is cleared; shouldGetMetadataFromServer compares it against the
     * current time.
     */
    var mOnlineMetaFetchedTime: Long? = null
    var mRecentPunches: RecentPunches? = null
    private var punchTemplateDir: File? = null
    var remoteConfigMultipositionDisabled: Boolean = false
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Identifies the associate whose data is cached; it also names the encrypted meta file through
     * getOnlineMetaFile.
     */
    var mInitializedWithAOID: String = ""
        set(aoid) {
            // Only a real change does anything: a change away from a non-blank value wipes the
            // cached meta, URI and recent punches, while the first assignment from blank wipes
            // nothing. The new value is always persisted so getLastInitializedAoid can read it
            // later.
            if (field != aoid) {
                if (field.isNotBlank()) {
                    clearUserData()
                }

                field = aoid

                sharedPreferences.edit().putString("offline_punch_last_init_aoid", aoid).apply()
            }
        }

    /**
     * Offset suffix appended to "GMT" to build the time zone used for punch time strings; when
     * blank the zone is plain GMT.
     */
    var mClockRefTimeZone = ""
    internal var mOnlineMetaUri: String = ""
    /**
     * Holds recent punch submission durations in ms; it is restored from and written back to the
     * "online_clock_response_time" preference.
     */
    var responseTimeList = BoundedList<Long>(100)
    // Holds WorkAssignment oid value
    var mMultipositionSelectedWorkAssignment = ""

    /**
     * The remote config read runs asynchronously on the IO scope, so
     * remoteConfigMultipositionDisabled stays false until the fetch completes, and multiposition
     * checks made earlier see it as enabled.
     */
    init {
        coroutineScope.launch {
            val cfg = remoteConfigRepo.fetchMobileConfig()

            remoteConfigMultipositionDisabled = cfg.androidSettings.disableQCMultiposition ?: false
        }

        // Restore the saved punch response times
        val savedResponseTimes = sharedPreferences.getString("online_clock_response_time", "")
        // A malformed saved value is replaced with an empty string so the next start does not fail
        // on the same data; a null parse result adds nothing to the list.
        try {
            val type = object : TypeToken<ArrayList<Long>>() {}.type
            val responseTimes: ArrayList<Long>? = gson.fromJson(savedResponseTimes, type)
            responseTimes?.forEach { responseTimeList.add(it) }
        } catch (e: JsonSyntaxException) {
            sharedPreferences.edit().putString("online_clock_response_time", "").apply()
        } catch (e: IllegalStateException) {
            sharedPreferences.edit().putString("online_clock_response_time", "").apply()
        }

        // Makes sure the punch template directory exists before any encrypted meta or transfer
        // file is read or written.
        createDataDirIfNotExists(mContext)
    }

    /**
     * The getter ignores the backing field, so this always reads as one minute whatever is
     * assigned.
     */
    var minPunchFrequencyTime: Long = DEFAULT_MIN_PUNCH_FREQUENCY_TIME
        get() = DEFAULT_MIN_PUNCH_FREQUENCY_TIME

    /**
     * Converts cached clock entries into Recents in their stored order, skipping entries without a
     * date. An entry counts as a transfer when any of its comments has the code "Mobile Offline
     * Punch". A date string that does not match TIME_FORMAT makes parse throw a ParseException
     * that propagates to the caller.
     */
    override fun getPunches(): ArrayList<ClockPunch> {
        val recents = ArrayList<ClockPunch>()

        val clockEntries = mRecentPunches?.clockEntries
        if (clockEntries != null) {
            for (clockEntry in clockEntries) {
                @SuppressLint("SimpleDateFormat")
                val format = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
                val entryDateTime: String? = clockEntry.entryDateTime
                if (entryDateTime != null) {
                    val entryTime = format.parse(entryDateTime)

                    if (entryTime != null) {
                        val punchTime = entryTime.time
                        val isTransfer = clockEntry.comments?.any { it.commentCode?.codeValue == "Mobile Offline Punch" } ?: false

                        recents.add(Recents(punchTime, clockEntry.entryDateTime ?: "", clockEntry.actionCode, isTransfer))
                    }
                }
            }
        }

        return recents
    }

    /**
     * A punch can be added only while the network is up, a meta URI is known and the minimum
     * interval since the last punch has fully elapsed.
     */
    override fun isAddPunchAvailable(): Boolean {
        return isAvailable() && getDurationUntilNextPunch() == 0L
    }

    override fun isAvailable(): Boolean {
        return mContext.isNetworkConnected() && getMOnlineMetaUri() != ""
    }

    /**
     * Always false for online punching, whatever the meta contains.
     */
    override fun isClockTransferEnabled() : Boolean {
        return false
    }

    /**
     * With an active session the GraphQL endpoint sits directly under the API server; otherwise
     * the background token API path is inserted between the server and the endpoint.
     */
    fun getGraphQlUrl(tokenAuth: TokenAuth?): String {
        var graphUrl = ""
        if (mSessionManager.isSessionActive()) {
            graphUrl = mSessionManager.getApiServerUrl() + "/myadpapi/scoped/graphql"
        } else {
            graphUrl = mSessionManager.getApiServerUrl() + tokenAuth?.getBackgroundTokenApiUri() + "/myadpapi/scoped/graphql"
        }
        return graphUrl
    }

    /**
     * Loads the associate's work assignments over GraphQL and picks the primary one as the default
     * selection. When multiposition is off the list is cleared and no request is made. HTTP and
     * network exceptions clear the list; a response with errors or without assignments is only
     * logged and leaves the list as it was.
     */
    suspend fun getMultipositionWorkerData(tokenAuth: TokenAuth) {
        if (!getMInitializedWithMultiposition()) {
            mMultipositionWorkAssignmentList = null
            return
        }

        try {
            val apolloClient : ApolloClient
            val apolloClientBuilder = ApolloClient.Builder().serverUrl(getGraphQlUrl(tokenAuth)).okHttpClient(mADPNetworkManager.okHttpClient)

            // Every header for the mobile_clock scope is copied onto the Apollo client, plus a
            // fixed employee role code.
            var headerMap = tokenAuth.getHeadersForScope("mobile_clock")
            for ((key,value) in headerMap) {
                apolloClientBuilder.addHttpHeader(key, value)
            }
            apolloClientBuilder.addHttpHeader("rolecode", "employee")
            apolloClient = apolloClientBuilder.build()

            val responseData = try {
                apolloClient.query(ScopedDataQuery(mInitializedWithAOID)).execute()
            } catch (e: ApolloHttpException) {
                AppLog.debugWithObject(LOGTAG, "ApolloHttpException", e)
                mMultipositionWorkAssignmentList = null
                null
            } catch (e: ApolloNetworkException) {
                AppLog.debugWithObject(LOGTAG, "ApolloNetworkException", e)
                mMultipositionWorkAssignmentList = null
                null
            }

            // The workAssignments field is cast to a String, a JSON text that is parsed with Gson
            // below rather than a typed Apollo result.
            val assignments = responseData?.data?.getScopedData?.workAssignments as String?
            if (responseData == null || responseData.hasErrors() || assignments == null) {
                if (responseData == null ) {
                    AppLog.d(LOGTAG, "Null repsonse from graphql")
                } else {
                    responseData.errors?.forEach {
                        AppLog.d(LOGTAG, "Error in getMultipositionWorkerData, error: ${it.message}")
                    }
                }
            } else {
                AppLog.d(LOGTAG, "getMultipositionWorkerData, success")
                AppLog.d(LOGTAG, "getMultipositionWorkerData, responseBody: ${assignments}")

                // Extract workAssignments from response
                val listType = object : TypeToken<ArrayList<WorkAssignment>>() {}.type
                mMultipositionWorkAssignmentList = gson.fromJson(assignments, listType)

                // Use primaryItem to find workAssignmentid for getOnlinePunchMeta call.
                if (mMultipositionSelectedWorkAssignment.isBlank()) {
                    val woAssignments = mMultipositionWorkAssignmentList
                    if (woAssignments != null) {
                        val primaryAssignment = woAssignments.find { it.primaryIndicator == true }
                        primaryAssignment?.itemID?.let { itemId ->
                            mMultipositionSelectedWorkAssignment = itemId
                        }
                    }
                }

                AppLog.d(LOGTAG, "getMultipositionWorkerData")
            }
        } catch (e: IOException) {
            AppLog.debugWithObject(LOGTAG, "IOException", e)
        } catch (e: IllegalStateException) {
            AppLog.debugWithObject(LOGTAG, "getMetaDataFromServer() - Exception", e)
        }
    }

    /**
     * Make call on background thread to fetch required online punch data.
     *
     */
    suspend fun getOnlineData(tokenAuth: TokenAuth?) {
        AppLog.d(LOGTAG, "getOnlineData started")

        // Nothing is fetched when the meta URI is blank, when the last fetch began less than 10
        // seconds ago, or when no token is supplied.
        if (shouldGetMetadataFromServer() && tokenAuth != null) {
            withContext(Dispatchers.IO) {
                getMultipositionWorkerData(tokenAuth)
                var result = getMetaDataFromServer(tokenAuth, true)
                // For example, with assignments A (selected), B and C: A returns UNAUTHORIZED, so
                // B is selected and tried, and C is tried only if B does not succeed. If none
                // succeeds, the last one tried stays selected.
                if (result.status == SelraTorResult.UNAUTHORIZED) {
                    // Try the other work assignments until meta can be fetched
                    val setAsMultipositionSelected : String = mMultipositionSelectedWorkAssignment
                    mMultipositionWorkAssignmentList?.let {
                        for (workAssignment in it) {
                            val itemID = workAssignment.itemID
                            if (itemID != null) {
                                // The selection as it stood before the loop is skipped, as are
                                // blank IDs.
                                if (itemID.isNotBlank() and (itemID != setAsMultipositionSelected)) {
                                    mMultipositionSelectedWorkAssignment = itemID

                                    result = getMetaDataFromServer(tokenAuth, true)
                                    if (result.status == SelraTorResult.SUCCESS) {
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            AppLog.d(LOGTAG, "getOnlineData, Metadata not required, no data retrieved")
        }

        AppLog.d(LOGTAG, "getOnlineData - complete")
    }

    @Suppress("LocalVariableName")
    private suspend fun getMetaDataFromServer(tokenAuth: TokenAuth, skipHandleTokenError: Boolean = false) : RefreshMetaResult {
        var myTrace = PerformanceTraces.startTrace("PunchManager_getMetaDataFromServer")

        try {
            var retVal = RefreshMetaResult(true)
            AppLog.d(LOGTAG, "Getting Online Punch Meta Data... " + getOnlineMetaUrl(tokenAuth))
            val startTime = System.currentTimeMillis()
            mQuickClockAnalytics.reportMetaRequestStarted()
            // Set last time meta requested to current time
            mOnlineMetaFetchedTime = Calendar.getInstance().timeInMillis

            //  Try Three times to get meta.
            var haveMeta = false
            var nTries = 0
            // Each pass makes one request; a successful parse sets haveMeta, and a 401 or a token
            // error sets nTries to 3 to stop retrying. An IOException or an invalid body leaves
            // the count as it is, so the next attempt runs.
            while ((nTries < 3) && (!haveMeta)) {
                nTries++
                try {
                    // The 10-second timeout is passed only when skipHandleTokenError is true,
                    // which is how getOnlineData calls it; refreshMeta passes 0.
                    var networkTimeout = 0
                    if (skipHandleTokenError) {
                        networkTimeout = ONLINE_PUNCH_TIMEOUT_SECONDS
                    }
                    val response = mADPNetworkManager.executeOkHttpCallAsync(getOnlineMetaUrl(tokenAuth), "GET",
                        tokenAuth.getHeadersForScope("mobile_clock").toMutableMap(), null, null, false, networkTimeout)

                    response.let {
                        if (response.isSuccessful) {
                            AppLog.d(LOGTAG, "getMetaDataFromServer, success")

                            val onlinePunchJsonString = readStream(response.body?.byteStream(), "UTF-8")
                            // A successful response that is not JSON counts as a failed attempt,
                            // and the loop retries it.
                            if (!isJson(onlinePunchJsonString)) {
                                AppLog.e(LOGTAG, "Online meta download was successful but could not validate meta")
                                retVal = RefreshMetaResult(false)
                                mQuickClockAnalytics.reportMetaRequestFailed("Meta validation error", System.currentTimeMillis() - startTime)
                            } else {
                                mOnlineMeta = gson.fromJson(onlinePunchJsonString, OnlineMeta::class.java)
                                // Set last time meta fetched as actual time
                                mOnlineMetaFetchedTime = Calendar.getInstance().timeInMillis
                                val serverClockRefDate = mOnlineMeta?.getClockReferenceDateTimeAsLong() ?: 0
                                // For example, a reference time 3,000 ms ahead of the device clock
                                // stores an offset of 3000; a missing or zero reference stores 0.
                                mDeviceOffsetTimeFromReferenceTime =
                                    if (serverClockRefDate > 0) serverClockRefDate - System.currentTimeMillis() else 0

                                mClockRefTimeZone = SelraTorMetaConverter.getTimezoneFromTimestamp(mOnlineMeta?.getClockReferenceDateTime())
                                saveOnlinePunchMeta(onlinePunchJsonString)

                                AppLog.d(LOGTAG, "deviceOffsetTimeFromReferenceTime: $mDeviceOffsetTimeFromReferenceTime")
                                retVal = RefreshMetaResult(true)
                                haveMeta = true
                                mQuickClockAnalytics.reportMetaRequestSuccess(System.currentTimeMillis() - startTime)
                            }
                        } else {
                            retVal = RefreshMetaResult()
                            val responseBody = response.body?.use { it.string() }

                            AppLog.e(LOGTAG, "Error downloading online meta, response: ${responseBody}")
                            // A 401 never retries. Its body is parsed as a PunchResponse so that
                            // an err_NonTimeUserAccessRestricted message from the first process
                            // message can be returned as a result carrying the text to show.
                            if (response.code == 401) {
                                retVal = RefreshMetaResult(false)

                                var message = ""
                                if (isJson(responseBody ?: "")) {
                                    // Need to parse body returned for 401, because that might contain the error message to display for a User Access Restriction error
                                    val errorDetail = gson.fromJson(responseBody, PunchResponse::class.java)
                                    val processMessages = errorDetail?.confirmMessage?.processMessages
                                    if (processMessages != null) {
                                        val theProcessMessage = processMessages[0]
                                        theProcessMessage?.userMessage?.let { userMessage ->
                                            if (userMessage.codeValue == "err_NonTimeUserAccessRestricted") {
                                                message = userMessage.messageTxt ?: "Unknown response"
                                                retVal = RefreshMetaResult(message)
                                            }
                                        }
                                    }
                                }

                                nTries = 3
                            }

                            // When the token handler reports that it recognised a token error in
                            // the body, retrying stops just as it does for a 401.
                            if (tokenAuth.handleTokenErrorBody(responseBody, "mobile_clock")) {
                                nTries = 3
                            }
                            mOnlineMetaFetchedTime = 0L
                            mQuickClockAnalytics.reportMetaRequestFailed("Download error", System.currentTimeMillis() - startTime)
                        }
                    }
                } catch (e: IOException) {
                    AppLog.debugWithObject(LOGTAG, "IOException", e)
                    retVal = RefreshMetaResult(false)
                    mQuickClockAnalytics.reportMetaRequestFailed("IOException", System.currentTimeMillis() - startTime)

                } catch (e: IllegalStateException) {
                    retVal = RefreshMetaResult(false)
                    AppLog.debugWithObject(LOGTAG, "getMetaDataFromServer() - Exception", e)
                    mQuickClockAnalytics.reportMetaRequestFailed("IllegalStateException", System.currentTimeMillis() - startTime)
                }
            }

            if (!haveMeta) {
                mOnlineMeta = null
                mOnlineMetaFetchedTime = 0L
            }

            return retVal
        } finally {
            myTrace.stop()
        }
    }

    /**
     * Fetches the clock entries for the selected work assignment and stores them sorted in
     * mRecentPunches, returning true only when the HTTP call succeeded. With no meta the URL is
     * null, and the method returns false without reporting an analytics failure.
     */
    suspend fun getClockEntriesFromServer(tokenAuth: TokenAuth) : Boolean {
        var myTrace = PerformanceTraces.startTrace("PunchManager_getClockEntriesFromServer")

        try {
            var retVal = false

            AppLog.d(LOGTAG, "getClockEntriesFromServer() - started")
            val startTime = System.currentTimeMillis()
            var duration = 0L
            mQuickClockAnalytics.reportClockEntriesStarted()

            withContext(Dispatchers.IO) {
                val url = mOnlineMeta?.getClockEntriesUrl(mSessionManager, tokenAuth, mMultipositionSelectedWorkAssignment)
                if (url != null) {
                    if (url.isNotBlank()) {
                        val headers = tokenAuth.getHeadersForScope("mobile_clock")
                        try {
                            val recentPunchesResponse = mADPNetworkManager.executeOkHttpCallAsync(url, "GET", headers.toMutableMap(), null, null, false)
                            duration = System.currentTimeMillis() - startTime

                            if (recentPunchesResponse.isSuccessful) {
                                val recentPunchesResponseJson = readStream(recentPunchesResponse.body?.byteStream(), "UTF-8")
                                // A blank successful body keeps the previous recent punches and
                                // still counts as success.
                                if (recentPunchesResponseJson.isNotBlank()) {
                                    mRecentPunches = parseRecentPunches(recentPunchesResponseJson)
                                    mRecentPunches?.sort()
                                }

                                AppLog.d(LOGTAG, "getClockEntriesFromServer() - entries saved")
                                val clockEntryCount = mRecentPunches?.clockEntries?.size?.toLong() ?: 0
                                mQuickClockAnalytics.reportClockEntriesSuccess(clockEntryCount, duration)

                                retVal = true
                            } else {
                                AppLog.d(LOGTAG, "getClockEntriesFromServer() - Failed to get response")
                                mQuickClockAnalytics.reportClockEntriesFailed("Failed to get response", duration)
                                recentPunchesResponse.body?.close()
                            }
                        } catch (e: IOException) {
                            AppLog.debugWithObject(LOGTAG, "getClockEntriesFromServer() - IOException", e)
                            mQuickClockAnalytics.reportClockEntriesFailed("IOException", duration)
                        }
                    } else {
                        AppLog.d(LOGTAG, "getClockEntriesFromServer() - URL was blank and could not be fetched from server")
                        mQuickClockAnalytics.reportClockEntriesFailed("", duration)
                    }
                }
            }
            AppLog.d(LOGTAG, "getClockEntriesFromServer() - complete")
            return retVal
        } finally {
            myTrace.stop()
        }
    }

    /**
     * A blank body yields an empty entry list rather than null, so later code can add to
     * clockEntries directly.
     */
    private fun parseRecentPunches(recentPunchesResponseJson: String) : RecentPunches {
        return if (recentPunchesResponseJson.isBlank()) {
            RecentPunches().apply { clockEntries = ArrayList() }
        } else {
            gson.fromJson(recentPunchesResponseJson, RecentPunches::class.java)
        }
    }

    // check refresh meta timer cycle to see if meta is too old
    private fun shouldGetMetadataFromServer(): Boolean {
        val diff = Calendar.getInstance().timeInMillis - (mOnlineMetaFetchedTime ?: 0)
        val durationSeconds = TimeUnit.MILLISECONDS.toSeconds(diff)

        return if (getMOnlineMetaUri().isBlank()) {
            AppLog.d(LOGTAG, "shouldGetMetadataFromServer: No, metaUri is blank")
            false
        } else if (0 <= durationSeconds && durationSeconds < 10) {
            AppLog.d(LOGTAG, "shouldGetMetadataFromServer: No, Meta is not older than 10 seconds")
            false
        } else {
            AppLog.d(LOGTAG, "shouldGetMetadataFromServer: Yes")
            true
        }
    }

    /**
     * Builds an online punch for the selected punch action
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(SelraTorException::class)
    override fun buildPunch(punchActionIndex: Int, punchLocation: GeoFenceBoundaryDetail?): ClockPunch {
        // Throws IndexOutOfBoundsException when the index is outside the punch actions the meta
        // currently lists.
        val actionWithTransform = getPunchActions()[punchActionIndex]

        try {
            // Parsing the clock reference time is what checks the meta here: a missing meta gives
            // an empty string, and a string that will not parse both throw INVALID_PUNCH_TIME, so
            // no punch is built without a reference time.
            val clockReferenceDate = clockEntryFormat.parse(mOnlineMeta?.data?.control?.clockPolicy?.clockReferenceDateTime ?: "")
            val priorValue = mOnlineMetaFetchedTime?.toLong()
            val serverValue = clockReferenceDate?.time
        } catch (ex: ParseException) {
            AppLog.d("PunchManager", "Excpetion parsing clockReferenceDateTime: ${mOnlineMeta?.data?.control?.clockPolicy?.clockReferenceDateTime}")
            throw SelraTorException(SelraTorException.ErrorCode.INVALID_PUNCH_TIME)
        }

        val localTimeStamp = Calendar.getInstance().timeInMillis
        // Calc time adjusted to the clock reference time
        val adjustedTimeStamp = calcAdjustedTime(localTimeStamp)

        val clockReferenceTimeZone = mOnlineMeta?.data?.control?.clockPolicy?.clockReferenceTimeZone ?: ""

        val associateOid = mOnlineMeta?.getAssociateOid() ?: ""
        // Use server defaults for punch
        val workAssignmentId = mOnlineMeta?.meta?.eventContext?.workAssignmentID?.default
        val badgeId = mOnlineMeta?.meta?.eventContext?.badgeID?.default

        // The Z pattern writes offsets like -0500; inserting a colon two characters from the end
        // turns that into -05:00, the form put in the punch event.
        val timeFormat = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
        timeFormat.timeZone = TimeZone.getTimeZone("GMT" + mClockRefTimeZone)
        val punchTimeStr = timeFormat.format(adjustedTimeStamp)
        val sb = StringBuilder(punchTimeStr)
        sb.insert(punchTimeStr.length-2, ":")

        // Get valid Geofencing data
        var boundary: ValidGeoLocation? = null
        // The cast requires the meta to be loaded and to be an SelraTorMetaFull. The geofence
        // boundary is used only when the action is geofenced and a location was supplied.
        if (actionWithTransform.isActionGeofenced(mOnlineMeta as SelraTorMetaFull) && punchLocation != null) {
            punchLocation.boundaryId?.let {
                boundary = mOnlineMeta?.getValidGeolocatonForId(it)
                // The boundary found for the punch location's ID gets the device's current
                // latitude and longitude written into its geo coordinate before it is placed in
                // the event.
                boundary?.location?.address?.geoCoordinate?.latitude = punchLocation.currentLocation?.latitude
                boundary?.location?.address?.geoCoordinate?.longitude = punchLocation.currentLocation?.longitude
            }
        }

        // The action code comes from the first argument of the first action link whose href
        // contains the clock operation ID. If there is none, the meta's default action code is
        // used, and if that is also missing the code is an empty string.
        var optionalOnlineActionCode = actionWithTransform.action?.links?.firstOrNull {
            it.href?.contains(getClockOperationId()) ?: false
        }?.payLoadArguments?.get(0)?.argumentValue ?: mOnlineMeta?.getPunchActionCodeValue() ?: ""

        AppLog.d(LOGTAG, "Building punch with actionCode: " + optionalOnlineActionCode)

        val punchEvent = PunchEventBuilder.buildOnline(mOnlineMeta?.meta?.serviceCategoryCodeCodeValue ?: "",
            mOnlineMeta?.meta?.eventNameCodeCodeValue ?: "",
            associateOid, sb.toString(), optionalOnlineActionCode, workAssignmentId, badgeId, boundary)

        // Keeps both the device timestamp and the server-adjusted timestamp, and
        // getPunchJsonAsString formats the adjusted one.
        return OnlinePunch(associateOid,
            localTimeStamp,
            adjustedTimeStamp,
            clockReferenceTimeZone,
            workAssignmentId,
            badgeId,
            punchEvent)
    }

    @SuppressLint("SimpleDateFormat")
    suspend fun addPunch(punch: ClockPunch, tokenAuth: TokenAuth?): PunchResponse? {
        val startTime = System.currentTimeMillis()

        if (tokenAuth == null) {
            return PunchResponse.buildErrorResponse("null tokenAuth")
        }

        val response = doPunchSync(punch, tokenAuth)

        response.success()
        return response
    }

    /**
     * Checks for a mobile_clock token, builds the JSON and URL, submits the punch and reports the
     * outcome to analytics. Only successful submissions add their duration to the response-time
     * list used by getPunchSyncDurationEstimate.
     */
    private suspend fun doPunchSync(punch: ClockPunch, tokenAuth: TokenAuth): PunchResponse {
        val startTime = System.currentTimeMillis()
        mQuickClockAnalytics.reportActionStarted(getPunchButtonText())
        AppLog.d(LOGTAG, "doPunchSync()")

        if (!tokenAuth.hasTokenForScope("mobile_clock")) {
            mQuickClockAnalytics.reportActionFailedWithError("noTokenForSync", System.currentTimeMillis() - startTime)
            return PunchResponse.buildErrorResponse("token unavailable: mobile_clock")
        }
        val headers = tokenAuth.getHeadersForScope("mobile_clock")
        val punchJson = getPunchJsonAsString(punch)

        // Without a meta there is no punch URL, and an error response is returned before any
        // request is made.
        val punchUrl = mOnlineMeta?.getClockPunchUrl(mSessionManager, tokenAuth, getClockOperationId(), mMultipositionSelectedWorkAssignment)
            ?: return PunchResponse.buildErrorResponse("token unavailable: mobile_clock")


        AppLog.d(LOGTAG, " punchUrl = $punchUrl | punchJson = $punchJson")

        val response = doPunchSubmitRequest(punch, punchUrl, punchJson, headers, tokenAuth)

        if (response.success()) {
            val duration = System.currentTimeMillis() - startTime
            AppLog.d(LOGTAG, "Sync duration: $duration")
            insertResponseTime(duration)
            mQuickClockAnalytics.reportActionSucceeded(getPunchButtonText(), duration)
        } else {
            val actionCode = punch.punchEvent?.data?.transform?.clockEntry?.actionCode?.codeValue ?: "unknown actionCode value"
            mQuickClockAnalytics.reportActionFailed(actionCode, System.currentTimeMillis() - startTime, response.getDeveloperErrorMessage())
            mQuickClockAnalytics.reportActionFailedWithError(response.getDeveloperErrorMessage(), System.currentTimeMillis() - startTime)
        }

        return response
    }

    /**
     * Posts the punch and folds a successful result back into the cached state: the returned clock
     * entry goes to the front of the recent punches, and the meta data is replaced with the data
     * of the response's first event. Network exceptions become error responses after the token
     * error handler has seen the message.
     */
    private suspend fun doPunchSubmitRequest(
        punch: ClockPunch, punchUrl: String, punchJson: String, headers: Map<String, String>, tokenAuth: TokenAuth?): PunchResponse {

        try {
            // Setting the time before the request makes getDurationUntilNextPunch block another
            // punch while this one is in flight; it is corrected or reset to 0 once the response
            // is known.
            mLastPunchTime = System.currentTimeMillis()

            AppLog.d(LOGTAG, "Submitting punch with request json = $punchJson")

            val doPunchResponse = mADPNetworkManager.executePunchSyncRequest(
                punchUrl, punchJson, headers.toMutableMap())

            AppLog.d(LOGTAG, "Response body = ${doPunchResponse.body}")

            // A 500 status whose body contains 50004 expires the token for the scope named in the
            // request's "scope" header, so it is not used again.
            if (doPunchResponse.status == 500 && doPunchResponse.body.contains("50004")) {
                AppLog.d("SelraTorManager", "Token denied, remove it.")
                headers["scope"]?.let {
                    tokenAuth?.expireTokenForScope(it)
                }
            }

            val punchResponse = try {
                gson.fromJson(doPunchResponse.body, PunchResponse::class.java)
            } catch (e: JsonSyntaxException) {
                AppLog.e(LOGTAG, "Error parsing punch response Json ", e)
                PunchResponse.buildErrorResponse("Error parsing punch response json")
            }

            val attestationQuestionCount = punchResponse?.events?.firstOrNull()?.data?.control?.attestation?.sections?.firstOrNull()?.questions?.size

            val confirmStatusCode = punchResponse?.confirmMessage?.requestStatusCode?.codeValue
            if (confirmStatusCode == "succeeded") {
                // Add the returned clock entry to the recent punches
                val lastEntry = punchResponse.events?.first()
                val clockEntry = lastEntry?.data?.output?.clockEntry

                if (clockEntry != null) {
                    if (mRecentPunches == null) {
                        mRecentPunches = RecentPunches()
                    }
                    if (mRecentPunches?.clockEntries == null) {
                        mRecentPunches?.clockEntries = ArrayList()
                    }

                    // An entry whose entryDateTime matches one already cached is not added twice.
                    // Entries that come with attestation questions are not added here either.
                    val existingClockEntry = mRecentPunches?.clockEntries?.firstOrNull { it.entryDateTime == clockEntry.entryDateTime }

                    if (existingClockEntry == null && !punchResponse.haveAttestationQuestions()) {
                        mRecentPunches?.clockEntries?.add(0, clockEntry)
                    }
                }
                // Take new punch time from the recent punches
                mLastPunchTime = mRecentPunches?.lastPunchTime ?: 0L
                mRecentPunches?.sort()
                // Take current data and update OnlineMeta.Data
                mOnlineMeta?.data = punchResponse.events?.first()?.data

            } else {
                // Reset last punch time
                mLastPunchTime = 0L
            }
            return punchResponse
        } catch (e: ADPNetworkException) {
            AppLog.e("SelraTorManager", "doPunchSyncRequest - sync threw ADPNetworkException!", e)
            tokenAuth?.handleTokenErrorBody(e.message, "mobile_clock")
            mLastPunchTime = 0L
            return PunchResponse.buildErrorResponse("punch sync threw ADPNetworkException")
        }
    }

    /**
     * The whole list is written back to the same preference that the initializer restores from.
     */
    fun insertResponseTime(time: Long) {
        responseTimeList.add(time)
        val js = gson.toJson(responseTimeList)
        sharedPreferences.edit().putString("online_clock_response_time", js).apply()
    }

    /**
     * Adds the minimum interval in seconds (60 when the meta gives none) to the last punch time,
     * zeroes the seconds field and subtracts now. For example, a last punch at 10:00:30 with 60 s
     * gives 10:01:00; at 10:00:45 that leaves 15,000 ms, and any past time gives 0. Milliseconds
     * are not cleared, so a few may remain in the result. A last punch time of 0 always gives 0.
     */
    override fun getDurationUntilNextPunch(): Long {
        val calendar = Calendar.getInstance()

        calendar.timeInMillis = mLastPunchTime
        AppLog.d(LOGTAG, "getDurationUntilNextPunch() mLastPunchTime = $mLastPunchTime")
        val minInterval = mOnlineMeta?.data?.control?.clockPolicy?.minimumPunchInterval?.toInt() ?: 60
        AppLog.d(LOGTAG, "getDurationUntilNextPunch() minInterval = $minInterval")

        calendar.add(Calendar.SECOND, minInterval)
        calendar.set(Calendar.SECOND, 0)

        val now = Calendar.getInstance()
        var endTime = calendar.timeInMillis - now.timeInMillis

        if (endTime < 0) {
            endTime = 0
        }
        AppLog.d(LOGTAG, "getDurationUntilNextPunch() final remaining = $endTime")

        return endTime
    }

    /**
     * Recalculates the device offset from the clock reference time
     */
    override fun deviceTimeChanged() {

        val serverClockRefDate = mOnlineMeta?.getClockReferenceDateTimeAsLong() ?: 0
        mDeviceOffsetTimeFromReferenceTime = if (serverClockRefDate > 0) serverClockRefDate - System.currentTimeMillis() else 0
    }

    /**
     * Returns the date adjusted to the clock reference time
     *
     * @param inDate The date to adjust
     * @return The adjusted date
     */
    fun calcAdjustedDate(inDate: Date): Date {
        val adjustedTimeStamp = calcAdjustedTime(inDate.time)
        val outDate = Date()
        outDate.time = adjustedTimeStamp

        return outDate
    }

    /**
     * Returns the punch time adjusted to the clock reference time
     *
     * @param punchTime The punch time in milliseconds
     * @return The adjusted time in milliseconds
     */
    override fun calcAdjustedTime(punchTime: Long): Long {
        return calcAdjustedTime(mOnlineMeta?.getClockReferenceDateTimeAsLong() ?: 0,
            mDeviceOffsetTimeFromReferenceTime,
            punchTime)
    }

    /**
     * Returns the meta JSON only when it belongs to the given associate, and an empty string
     * otherwise; the work assignment argument is not used.
     */
    fun getMeta(associateOid: String, workAssignmentId: String?): String {
        if (mOnlineMeta?.getAssociateOid() == associateOid) {
            return gson.toJson(mOnlineMeta)
        }
        return ""
    }

    fun haveMeta(associateOid: String, workAssignmentId: String?): Boolean {
        return mOnlineMeta != null && mOnlineMeta?.getAssociateOid() == associateOid
    }

    override fun getClockHrefPattern(): String {
        return getClockOperationId()
    }

    /**
     * Formats the punch's adjusted time in the clock reference zone. Transfer punches are
     * serialised as an OfflineTransferPost using the time string without the colon inserted. Other
     * punches use their own event, or one built from the meta defaults when they have none. A
     * transfer punch without a meta yields "{}".
     */
    fun getPunchJsonAsString(punch: ClockPunch): String {
        val timeFormat = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
        timeFormat.timeZone = TimeZone.getTimeZone("GMT" + mClockRefTimeZone)
        val punchTimeStr = timeFormat.format(punch.serverAdjustedTime)
        val sb = StringBuilder(punchTimeStr)
        sb.insert(punchTimeStr.length-2, ":")

        // Builds an excluder with a serialization-only strategy; the returned excluder is not kept
        gson.excluder().withExclusionStrategy(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes?): Boolean = false

            override fun shouldSkipClass(clazz: Class<*>?): Boolean = false
        }, true, false)
        val jsonBody = if (punch is TransferPunch) {
            if (mOnlineMeta != null) {
                val transferPunchPost = OfflineTransferPost.generate(punch, punchTimeStr)
                gson.toJson(transferPunchPost)
            } else {
                null
            }
        } else {
            val event = punch.punchEvent ?: PunchEventBuilder.buildOnline(mOnlineMeta?.meta?.serviceCategoryCodeCodeValue ?: "",
                mOnlineMeta?.meta?.eventNameCodeCodeValue ?: "",
                punch.associateOid,
                sb.toString(),
                mOnlineMeta?.getPunchActionCodeValue() ?: ""
            )

            val punchFormat = PunchFormatBuilder.build(event)
            gson.toJson(punchFormat)
        }
        return jsonBody ?: "{}"
    }

    override fun getSelectedMultipositionId() : String {
        return mMultipositionSelectedWorkAssignment
    }

    /**
     * Clearing the URI through its setter also removes it from preferences, so getMOnlineMetaUri
     * cannot fall back to the stored value afterwards.
     */
    fun clearUserData() {
        this.mOnlineMeta = null
        setMOnlineMetaUri("")
        this.mRecentPunches = null
        this.mOnlineMetaFetchedTime = 0L
    }

    override fun saveClockSessionAttributes(session: ServerSession?) {
    }

    fun removePunch(punch: ClockPunch): Boolean {
        return false
    }

    override fun canRemovePunch(): Boolean {
        return false
    }

    override fun wipeDataOnUserChange(associateOid: String) {
        clearUserData()
    }

    override fun shouldSyncPunches(tokenAuth: TokenAuth?): Boolean {
        return false
    }

    /**
     * Converts the online meta to the shape the transfer code loader expects and downloads the
     * additional codes; nothing happens without a meta.
     */
    suspend fun getAdditionalTransferCodes(tokenAuth: TokenAuth) {
        mOnlineMeta?.let { onlineMeta ->
            // mobile online punch doesnt have a time service environment. Punch data convert from online meta
            val meta = SelraTorMetaConverter.convertFrom(onlineMeta, System.currentTimeMillis())
            val additionalCodeLoader = SelraTorAdditionalTransferCodes(this, null, gson, tokenAuth)
            additionalCodeLoader.downloadAdditionalCodes(meta, mSessionManager, mADPNetworkManager)
        }
    }

    fun isAttestationUser(): Boolean {
        return mOnlineMeta?.data?.control?.attestation?.attestationIndicator ?: false
    }

    /**
     * The code list URL comes from the first link with rel "/adp/codelist" on the transfer
     * action's allocation code list. The downloaded codes are merged into the cached meta.
     */
    override suspend fun getTransferCodes(tokenAuth: TokenAuth) {
        mOnlineMeta?.let { onlineMeta ->
            // mobile online punch doesnt have a time service environment. Punch data convert from online meta
            val onlinePunchMetaData = SelraTorMetaConverter.convertFrom(onlineMeta, System.currentTimeMillis())
            val codeListHref = onlineMeta.getPunchAction(getClockOperationId(), "transfer")
                ?.transform?.clockEntryLaborAllocationsAllocationCode?.codeList?.links?.find { link -> link.rel == "/adp/codelist" }?.href
            val additionalCodeLoader = OnlinePunchTransferCodes(this, null, gson, tokenAuth)

            val additionalTransferCodes = additionalCodeLoader.downloadAdditionalCodes(onlinePunchMetaData, mSessionManager, mADPNetworkManager, codeListHref)

            onlineMeta.addTransferCodes(additionalTransferCodes)
        }
    }

    /**
     * Recent transfers are kept encrypted in the "transfer_recents" file in the template directory
     * with the derived key, and updateRecentTransfers writes the same file.
     */
    override fun getRecentTransfers(): String? {
       return loadAndDecrypt(File(getPunchTemplateDir(), "transfer_recents"), getEncryptionKey()) as String?
    }

    override fun updateRecentTransfers(transferStr: String) {
        encryptAndSave(File(getPunchTemplateDir(), "transfer_recents"), getEncryptionKey(), transferStr)
    }

    /**
     * Downloads the codes for one action group, merges them into the meta and returns the list
     * items of the first code list; the result is empty when there is no meta or no code lists.
     */
    suspend fun getTransferCodes(tokenAuth: TokenAuth, punchActionGroupListItem: ListItem): List<ListItem> {
        val retVal = ArrayList<ListItem>()

        mOnlineMeta?.let { onlineMeta ->
            val codeListHref = onlineMeta.getPunchAction(getClockOperationId(), "transfer")
                ?.transform?.clockEntryLaborAllocationsAllocationCode?.codeList?.links?.find { link -> link.rel == "/adp/codelist" }?.href
            val additionalCodeLoader = OnlinePunchTransferCodes(this, null, gson, tokenAuth)

            val additionalTransferCodes = additionalCodeLoader.downloadAdditionalCodes(punchActionGroupListItem ,mSessionManager, mADPNetworkManager, codeListHref)

            onlineMeta.addTransferCodes(additionalTransferCodes)
            additionalTransferCodes.let { punchActionGroup ->
                if (punchActionGroup.codeLists != null && punchActionGroup.codeLists?.isNotEmpty() == true) {
                    punchActionGroup.codeLists?.forEach { codeList ->
                        val value = Value()
                        value.codeValue = codeList.codeValue
                        value.codeListTitle = codeList.codeListTitle
                        value.listItems = codeList.listItems
                        OneOf().value = value
                    }

                    punchActionGroup.codeLists?.let {
                        it[0]?.listItems?.let {listItems ->
                            retVal.addAll(listItems)
                        }
                    }
                }

            }

        }

        return retVal
    }

    /**
     * The key string from preferences is stretched into a Key once and then reused for every
     * encrypted read and write.
     */
    override fun getEncryptionKey(): Key? {
        if (encryptionKey == null) {
            val key = getEncryptionKeyString()

            encryptionKey = key?.let {
                PasswordKeyDeriver.createKeyDeriver().deriveKey(key.toCharArray())
            }
        }
        return encryptionKey
    }

    /**
     * Only an ID present in the loaded work assignment list is accepted; any other ID, or a
     * missing list, throws.
     */
    override fun updateSelectedMultipositionId(id: String) {
        mMultipositionWorkAssignmentList?.let { workAssignmentList ->
            for (workAssignment in workAssignmentList) {
                workAssignment.itemID?.let {itemId ->
                    if (itemId == id) {
                        // Set selected item to use in metadata request
                        mMultipositionSelectedWorkAssignment = id
                        return
                    }
                }
            }
        }

        throw Exception("Internal error, invalid multiposition item")
    }

    override fun getWorkAssignmentList(): List<WorkAssignment> {
        return mMultipositionWorkAssignmentList ?: ArrayList()
    }

    /**
     * When the directory is missing or has been deleted, it is recreated before the field is
     * returned.
     */
    override fun getPunchTemplateDir(): File? {
        return if (this.punchTemplateDir != null && this.punchTemplateDir?.exists() ?: false) {
            this.punchTemplateDir
        } else {
            this.createDataDirIfNotExists(mContext)
            this.punchTemplateDir
        }
    }

    override fun setPunchTemplateDir(dirFile: File) {
        this.punchTemplateDir = dirFile
    }

    override fun getTransferTitle(defaultValue: String): String {
        return sharedPreferences.getString("KEY_TRANSFER_TITLE", defaultValue) ?: ""
    }

    override fun getUserTimeZone(): TimeZone {
        return TimeZone.getTimeZone("GMT" + mClockRefTimeZone)
    }

    /**
     * Returns the 80th-percentile response time, or 5,000 ms when nothing is recorded. For
     * example, 10 stored times give index round(8.0) = 8, so the 8th smallest (list[7]) is
     * returned; with 1 time the index is 1 and list[0] is returned.
     */
    override fun getPunchSyncDurationEstimate(): Long {
        if (responseTimeList.size == 0) return 5_000L

        val list = responseTimeList.sorted()
        val index = (0.8 * responseTimeList.size).roundToInt()
        val d = list[if (index != 0) index - 1 else 1 - 1]
        return d
    }

    override fun getPunchActions(): List<PunchActionWithTransform> {
        return mOnlineMeta?.getPunchActions(getClockOperationId()) ?: ArrayList()
    }

    /**
     * Builds the meta URL like getGraphQlUrl. With an active session "/redboxroute" is added
     * unless the URI already contains it. With multiposition on, a loaded list and a selection,
     * "?workassignmentid=" plus the selected ID is appended.
     */
    fun getOnlineMetaUrl(tokenAuth: TokenAuth?) : String {
        var url: String
        if (mSessionManager.isSessionActive()) {
            // Add redboxroute unless it is already part of the uri
            var redBoxRoute = ""
            if (!getMOnlineMetaUri().contains("redboxroute")) {
                redBoxRoute = "/redboxroute"
            }
            url = mSessionManager.getApiServerUrl() + redBoxRoute + getMOnlineMetaUri()
        } else {
            url = mSessionManager.getApiServerUrl()+tokenAuth?.getBackgroundTokenApiUri() + getMOnlineMetaUri()
        }
        if (getMInitializedWithMultiposition()) {
            val numPositions = mMultipositionWorkAssignmentList?.size ?: 0
            if (numPositions > 0 && mMultipositionSelectedWorkAssignment.isNotBlank()) {
                url = url+"?workassignmentid=" + mMultipositionSelectedWorkAssignment
            }
        }

        return url
    }

    override fun getClockOperationId() : String {
        return "clock.punch"
    }

    override fun getPunchButtonText(): String {
        return mOnlineMeta?.getPunchTitle() ?: "Punch"
    }

    fun getPunchQueueExpireTime(): Long {
        TODO("Not yet implemented")
    }

    fun setPunchQueueExpireTime(punchQueueExpireTime: Long) {
        //Do nothing for online punch.
    }

    override fun getPunchCount(): Long {
        return getPunches().size.toLong()
    }

    fun getEncryptionKeyString(): String? {
        return sharedPreferences.getString("punch_encr_key", null)
    }

    /**
     * True only when a meta is loaded and shouldGetMetadataFromServer says no fetch is needed, so
     * a meta older than 10 seconds counts as absent here.
     */
    fun haveMeta(): Boolean {
        return (mOnlineMeta != null) && (!shouldGetMetadataFromServer())
    }

    fun canGetMeta(): Boolean {
        return getMOnlineMetaUri().isNotBlank()
    }

    fun getLastInitializedAoid(): String? {
        return sharedPreferences.getString("offline_punch_last_init_aoid", "")
    }

    override fun getMeta(): String {
        return gson.toJson(mOnlineMeta)
    }

    fun setMInitializedWithMultiposition(initializedWithMultiposition: Boolean) {
        if (this.mInitializedWithMultiposition != initializedWithMultiposition ||
            sharedPreferences.getBoolean("offline_punch_have_multiposition", false) != initializedWithMultiposition) {
            // The change check compares against the in-memory field and the stored preference, but the stored preference
            // keeps the raw value without the remote disable. The getter reads the preference and
            // the remote flag at call time, so the remote disable applies whenever the value is
            // read.
            this.mInitializedWithMultiposition = initializedWithMultiposition && !remoteConfigMultipositionDisabled

            sharedPreferences
                .edit()
                .putBoolean("offline_punch_have_multiposition", initializedWithMultiposition)
                .apply()
        }
    }

    /**
     * Reads the stored flag on every call and masks it with the remote config flag, so a remote
     * disable takes effect as soon as the config fetch finishes.
     */
    fun getMInitializedWithMultiposition(): Boolean {
        return (!remoteConfigMultipositionDisabled) && (sharedPreferences.getBoolean("offline_punch_have_multiposition", false))
    }

    /**
     * The file name depends on the current associate, so each associate's meta is stored in a
     * separate file; the directory is recreated when missing.
     */
    fun getOnlineMetaFile(sharedPreferences: SharedPreferences): File {
        val key = getValidFilenameForKey(mInitializedWithAOID, "onlineMeta")

        val templateDir = getPunchTemplateDir()
        if ((templateDir == null) || (!templateDir.exists())) {
            AppLog.d("SelraTorManager", "Sorry, punchTemplateDir does not exist, creating")
            createDataDirIfNotExists(mContext)
        }

        val file = File(getPunchTemplateDir(), key)
        return file
    }

    override fun haveMetaForLastLoggedInUser(): Boolean {
        return mOnlineMeta != null
    }

    fun getAddPunchAvailabilityStatus(): SelraTorError? {
        return TODO("Not yet implemented")
    }

    fun setAddPunchAvailabilityStatus(error: SelraTorError) {
    }

    fun getMetaTimestamp(): Long {
        return mOnlineMetaFetchedTime ?: 0
    }

    fun haveRecentPunches(): Boolean {
        return mRecentPunches != null
    }

    override fun haveRecentTransfers(): Boolean {
        return getPunchCount() > 0
    }

    /**
     * Sets the associate this manager is initialized with
     */
    suspend fun initialize(aoid: String, tokenAuth: TokenAuth) {
        mInitializedWithAOID = aoid
    }

    /**
     * Calls getMetaDataFromServer with its default flag, so the request is made with a timeout
     * argument of 0.
     */
    override suspend fun refreshMeta(tokenAuth: TokenAuth): RefreshMetaResult {
        AppLog.d(LOGTAG, "refreshMeta()")

        return tokenAuth?.let {
            getMetaDataFromServer(tokenAuth)
        } ?: RefreshMetaResult()
    }

    override suspend fun refreshRecentPunches(tokenAuth: TokenAuth): Boolean {
        AppLog.d(LOGTAG, "refreshRecentPunches()")
        return tokenAuth?.let {
            getClockEntriesFromServer(tokenAuth)
        } ?: false
    }

    /**
     * Polls every 100 ms with no timeout; it returns only once a meta is loaded whose fetch began
     * less than 10 seconds ago.
     */
    suspend fun waitForMeta() {
        while (!haveMeta()) {
            delay(100)
        }
    }

    suspend fun waitForRecents() {
        while (!haveRecentPunches()) {
            delay(100)
        }
    }

    /**
     * The checks run in a fixed order, so a missing meta is reported before stale meta, and both
     * before a rooted device.
     */
    fun getAvailabilityStatus(): SelraTorError {
        if (mOnlineMeta == null) {
            return SelraTorError.MISSING_META_DATA_FOR_USER
        }
        if (shouldGetMetadataFromServer()) {
            return SelraTorError.EXPIRED_META_DATA_FOR_USER
        }
        if (NetworkConnectivityManager.isDeviceRooted()) {
            return SelraTorError.ROOTED_DEVICE
        }
        return SelraTorError.OK

    }

    /**
     * A blank URI also drops the meta and its fetch time, since a meta without a URI cannot be
     * refreshed; the value is persisted so it survives restarts.
     */
    fun setMOnlineMetaUri(onlineMetaUri: String) {
        this.mOnlineMetaUri = onlineMetaUri

        // If uri is no longer included, then we really don't have the meta files any longer
        if (onlineMetaUri.isBlank()) {
            mOnlineMeta = null
            mOnlineMetaFetchedTime = null
        }

        sharedPreferences.edit().putString("online_clock_meta_url", onlineMetaUri).apply()
    }

    fun getPunchFrequencyTime(): Long {
        return OnlinePunchManager.DEFAULT_MIN_PUNCH_FREQUENCY_TIME
    }

    fun getMetaUri(): String? {
        return getMOnlineMetaUri()
    }

    /**
     * The in-memory URI wins, and the stored one is used only while the field is blank, for
     * example after the process restarts.
     */
    fun getMOnlineMetaUri(): String {
        return if (this.mOnlineMetaUri.isBlank()) (sharedPreferences.getString("online_clock_meta_url", "") ?: "") else this.mOnlineMetaUri
    }

    /**
     * Reverses saveOnlinePunchMeta: it decrypts the associate's meta file, decompresses it and
     * parses the JSON. It returns null when the file or the key is missing or any step yields
     * nothing.
     */
    fun getSavedOnlinePunchMeta(): OnlineMeta? {
        AppLog.d(LOGTAG, "getSavedOnlinePunchMeta")
        val selraTorMetaFile = getOnlineMetaFile(sharedPreferences)
        val byteArray = if (selraTorMetaFile.exists() && (getEncryptionKey() != null)) {
            loadAndDecrypt(selraTorMetaFile, getEncryptionKey()) as ByteArray?
        } else {
            null
        }
        val inputStream = if (byteArray != null) {
            ByteArrayInputStream(byteArray)
        } else {
            null
        }
        val savedPunchMetaString = if (inputStream != null) {
            CompressionUtils.decompress(inputStream)
        } else {
            null
        }
        var returnMeta: OnlineMeta? = null
        if (savedPunchMetaString != null) {
            returnMeta = gson.fromJson(savedPunchMetaString, OnlineMeta::class.java)
        }
        return returnMeta
    }

    /**
     * The JSON is compressed before encryption; getSavedOnlinePunchMeta undoes the two steps in
     * reverse order.
     */
    fun saveOnlinePunchMeta(onlinePunchJsonString: String) {
        val selraTorMetaFile = getOnlineMetaFile(sharedPreferences)
        val byteArray = CompressionUtils.compress(onlinePunchJsonString).toByteArray()
        saveEncrypted(selraTorMetaFile, byteArray)
    }

    companion object {
        const val TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
        /**
         * A single formatter shared by every instance, used by buildPunch to check the clock
         * reference time.
         */
        var clockEntryFormat = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())

        // Default minimum punch interval (to use for punch min interval value)
        val DEFAULT_MIN_PUNCH_FREQUENCY_TIME = TimeUnit.MINUTES.toMillis(1)

        const val LOGTAG = "PunchManager"
        val ONLINE_PUNCH_TIMEOUT_SECONDS = 10

        /**
         * Adjusts a punch time to the clock reference time
         * @param referenceTime clock reference time from the meta in ms
         * @param deviceOffset offset of the clock reference time from the device time in ms
         * @param punchTime time to adjust in ms
         * @return adjusted time
         */
        fun calcAdjustedTime(referenceTime: Long, deviceOffset: Long, punchTime: Long): Long {
            // The reference time cancels out, so the result is punchTime plus deviceOffset. For
            // example, an offset of 3,000 ms turns a device time of 1,000,000 into 1,003,000.
            val deviceReferenceTime = referenceTime - deviceOffset
            return referenceTime + (punchTime - deviceReferenceTime)
        }

        /**
         * Returns true if an online meta url is saved
         *
         * @param sharedPreferences
         * @return True if a meta url is saved, false otherwise
         */
        @JvmStatic
        fun isAvailable(sharedPreferences: SharedPreferences): Boolean {
            // Reads only the stored meta URL, so it works before any manager instance exists.
            return sharedPreferences.getString("online_clock_meta_url", "") != ""
        }
    }
}
