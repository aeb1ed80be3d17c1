/*
 * Chooses whether clock punches go through the online punch manager or the offline SelraTor
 * manager, and routes most calls to whichever one is active through currentSource. The choice is
 * held in punchManagerType and recomputed by updatePunchManagerType. That method looks at network
 * status, the online manager's metadata, the offline manager's availability, punches waiting to
 * sync and whether a "mobile_clock" token exists. initialize starts both managers in parallel and
 * then sets the mode. checkForOnlinePunch syncs pending punches, fetches online metadata and sets
 * the mode again before reporting through its callback.
 */
package com.galratra.android.selrator

import android.annotation.SuppressLint
import android.content.Context
import app.session.SessionManager
import app.util2.AppLog
import app.util2.isNetworkConnected
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.networking.NetworkConnectivityManager
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.selrator.model.ClockPunch
import com.galratra.android.selrator.model.GeoFenceBoundaryDetail
import com.galratra.android.selrator.model.ListItem
import com.galratra.android.selrator.model.SelraTorException
import com.galratra.android.selrator.model.SelraTorManager
import com.galratra.android.selrator.model.SelraTorMetaFull
import com.galratra.android.selrator.model.OnlinePunchManager
import com.galratra.android.selrator.model.PunchActionWithTransform
import com.galratra.android.selrator.model.PunchResponse
import com.galratra.android.selrator.model.WorkAssignment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class PunchManager public constructor(
    private val mContext: Context,
    private val mSelraTorManager: SelraTorManager,
    private val mOnlinePunchManager: OnlinePunchManager,
    private val mNetworkConnectivityManager: NetworkConnectivityManager,
    private val mTokenAuth: TokenAuth,
    private val mSessionManager: SessionManager
) {

    /**
     * SupervisorJob keeps one failed launch (for example a token request) from cancelling the
     * others that share this scope; launches without a dispatcher run on IO.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Starts as OFFLINE, so the offline manager is used until initialize or another caller runs
     * updatePunchManagerType.
     */
    var punchManagerType = PunchMode.OFFLINE
        private set
    private var manualOverride = false

    val selraTorManager: SelraTorManager
        get() = mSelraTorManager

    val onlinePunchManager: OnlinePunchManager
        get() = mOnlinePunchManager

    /**
     * NONE also falls through to the offline manager here, so this getter yields selraTorManager
     * rather than null in that mode.
     */
    val currentSource: PunchSource?
        get() = if (punchManagerType == PunchMode.ONLINE) onlinePunchManager else selraTorManager

    val isOffline: Boolean
        get() = punchManagerType == PunchMode.OFFLINE

    val isOnline: Boolean
        get() = punchManagerType == PunchMode.ONLINE

    val availability: SelraTorError
        get() {
            // Online mode only short-circuits to OK when online punching is actually available;
            // otherwise the offline status is reported.
            if (punchManagerType == PunchMode.ONLINE && isOnlinePunchAvailable)
                return SelraTorError.OK

            // The Boolean from isAvailable() is dropped; the call is made before
            // availabilityStatus is read.
            selraTorManager.isAvailable()
            return selraTorManager.availabilityStatus
        }

    val isAddPunchAvailable: Boolean
        get() = currentSource?.isAddPunchAvailable() ?: false

    val addPunchAvailability: SelraTorError
        get() {
            if (punchManagerType == PunchMode.ONLINE && isOnlinePunchAvailable)
                return SelraTorError.OK

            // As in availability, the check runs first and only the stored status it leaves behind
            // is returned.
            selraTorManager.isAddPunchAvailable()
            return selraTorManager.addPunchAvailabilityStatus
        }

    val isAnyPunchAvailable: Boolean
        get() = isSelraTorAvailable || isOnlinePunchAvailable

    val isSelraTorAvailable: Boolean
        get() = selraTorManager.isAvailable()

    val isOnlinePunchAvailable: Boolean
        get() {
            var online = false
            when (punchManagerType) {
                PunchMode.ONLINE -> online = onlinePunchManager.isAvailable()
                // In OFFLINE mode, online punching counts as available whenever the offline
                // manager holds saved online metadata, even though punches still go offline.
                PunchMode.OFFLINE -> if (selraTorManager.savedOnlineMeta != null) {
                    online = true
                }
                PunchMode.NONE -> online = false
            }

            AppLog.logger.debug("PunchManager", "isOnlinePunchAvailable() - OnlinePunchAvailable: $online")
            return online
        }

    val tokenAuth: TokenAuth
        get() = mTokenAuth

    val clockHrefPattern: String
        get() = currentSource?.getClockHrefPattern() ?: ""

    val currentMeta: SelraTorMetaFull?
        get() = when (punchManagerType) {
            PunchMode.ONLINE -> onlinePunchManager.mOnlineMeta
            PunchMode.OFFLINE -> selraTorManager.mSelraTorMetaFull
            PunchMode.NONE -> null
        }

    val durationUntilNextPunch: Long
        get() = currentSource?.getDurationUntilNextPunch() ?: 0L

    val punchActions: List<PunchActionWithTransform>
        get() = currentSource?.getPunchActions() ?: ArrayList()

    val punchCount: Long
        get() = currentSource?.getPunchCount() ?: 0L

    val punchSyncDurationEstimate: Long
        get() = currentSource?.getPunchSyncDurationEstimate() ?: 1000L

    val punches: ArrayList<ClockPunch>
        get() = currentSource?.getPunches() ?: ArrayList()

    val recentTransfers: String?
        get() = currentSource?.getRecentTransfers()

    val selectedMultipositionId: String
        get() = currentSource?.getSelectedMultipositionId() ?: ""

    val userTimeZone: TimeZone
        get() = currentSource?.getUserTimeZone() ?: TimeZone.getDefault()

    val isLocationRequired: Boolean
        get() {
            val currentMeta = currentMeta
            // A bypass flag overrides the list: with bypass false and two valid geolocations the
            // result is true, with bypass true it is false, and with no metadata the count is 0 so
            // the result is false.
            val allowBypass = currentMeta?.data?.control?.clockPolicy?.allowBypassIndicator ?: false
            val count = currentMeta?.data?.control?.clockPolicy?.validGeoLocations?.size ?: 0
            return if (allowBypass) false else count > 0
        }

    /**
     * Assignments whose termination date has passed or cannot be parsed are removed here via
     * isActiveAssignment.
     */
    val workAssignments: List<WorkAssignment>
        get() = currentSource?.getWorkAssignmentList()?.filter { wa -> isActiveAssignment(wa) } ?: ArrayList()

    fun saveClockSessionAttributes(session: ServerSession?) { currentSource?.saveClockSessionAttributes(session) }

    fun calcAdjustedTime(time: Long): Long = currentSource?.calcAdjustedTime(time) ?: 0L

    @Throws(SelraTorException::class)
    fun buildPunch(punchType: Int, detail: GeoFenceBoundaryDetail? = null): ClockPunch? = currentSource?.buildPunch(punchType, detail)

    suspend fun syncPunchesFor(associateOID: String?) : String = selraTorManager.doPunchSync(associateOID, tokenAuth)
    suspend fun syncPunches() : String = selraTorManager.doPunchSync(tokenAuth)

    fun startBackgroundSync() { selraTorManager.startBackgroundSync(tokenAuth) }

    fun shouldSyncPunches(): Boolean = currentSource?.shouldSyncPunches(tokenAuth) ?: false

    fun deviceTimeChanged() { currentSource?.deviceTimeChanged() }

    suspend fun loadTransferCodes() { currentSource?.getTransferCodes(tokenAuth) }
    suspend fun fetchTransferCodes(listItem: ListItem) : List<ListItem> = onlinePunchManager.getTransferCodes(tokenAuth, listItem)

    fun getTransferTitle(defaultText: String): String = currentSource?.getTransferTitle(defaultText) ?: ""

    suspend fun addPunch(clockPunch: ClockPunch) : PunchResponse? {

        return when (punchManagerType) {
            PunchMode.ONLINE -> onlinePunchManager.addPunch(clockPunch, tokenAuth)
            // The offline manager takes null as its second argument, where the online path passes
            // tokenAuth.
            PunchMode.OFFLINE -> selraTorManager.addPunch(clockPunch, null)
            // An unknown mode yields an error response instead of an exception, so callers must
            // inspect the response.
            PunchMode.NONE -> PunchResponse.buildErrorResponse("Unknown punch manager type")
        }
    }

    suspend fun refreshRecentPunches(): Boolean = currentSource?.refreshRecentPunches(tokenAuth) ?: false

    suspend fun refreshMeta(): RefreshMetaResult = currentSource?.refreshMeta(tokenAuth) ?: RefreshMetaResult()

    fun selectAssignment(itemId : String) : Boolean {

        // An itemId that matches no assignment leaves newId null, and nothing is changed.
        val assignment = currentSource?.getWorkAssignmentList()?.find { it.itemID.equals(itemId) }
        val prevId : String? = currentSource?.getSelectedMultipositionId()
        val newId = assignment?.itemID

        var changed = false;
        // Reselecting the current id is not counted as a change, so the result is true only when a
        // different, existing assignment was stored.
        if (newId != null && prevId != newId) {
            currentSource?.updateSelectedMultipositionId(newId) ?: throw RuntimeException("Null punch manager")
            changed = true;
        }

        return changed
    }

    fun checkConnection(): Boolean {

        AppLog.logger.debug("PunchManager", "checkConnection")
        // This reads connectivity from the Context extension, while updatePunchManagerType reads
        // mNetworkConnectivityManager, so the two can disagree.
        if (!mContext.isNetworkConnected()) {
            AppLog.logger.debug("PunchManager", "  no network connection")
            return false
        }
        // otherwise connected and have available internet, so all good.
        AppLog.logger.debug("PunchManager", "  connection found and can reach inet")
        return true
    }

    // Check to see if we should use the Online punch,  if so get the needed metadata for it.
    //
    // callback parms:
    //  canUsePunch - true if we can use the online punch manager
    //  tokenInvalided - true if the token expired and could not be refreshed.
    //  attentationNeeded - true if the online punch manager reports an attestation user
    fun checkForOnlinePunch(complete: (Boolean, Boolean, Boolean) -> Unit) {

        AppLog.logger.debug("PunchManager", "checkForOnlinePunch()")

        // On both early-return paths the callback runs synchronously on the caller's thread; on
        // the main path it runs later on an IO thread.
        if (!mContext.isNetworkConnected()) {
            AppLog.logger.debug("PunchManager", "checkForOnlinePunch() - false, no Network available")
            updatePunchManagerType()
            complete(false, false, false)
            return
        }

        var tokenInvalided = false

        // if we do not have the required scope, we can not get metadata or do a punch.
        if (!tokenAuth.hasTokenForScope("mobile_clock")) {
            AppLog.logger.debug("PunchManager", "checkForOnlinePunch() - false, no token with scope \"mobile_clock\"")
            updatePunchManagerType()
            complete(false, false, false)
            return
        }

        // call to the server to get the meta data in a coroutine
        scope.launch (Dispatchers.IO) {

            AppLog.logger.debug("PunchManager", "checkForOnlinePunch() - checking punches")

            // Pending offline punches are pushed before the online metadata fetch, so the server
            // has them first.
            if (selraTorManager.getPunchesPendingSync().size > 0) {
                // sync the pending punches before fetching the online meta data
                selraTorManager.doPunchSync("mobile_clock", tokenAuth)
            }

            AppLog.logger.debug("PunchManager", "checkForOnlinePunch() - PunchSync complete, fetching online meta" )

            onlinePunchManager.getOnlineData(tokenAuth) // <== fetch the meta data from server now

            AppLog.logger.debug("PunchManager", "checkForOnlinePunch() - getOnlineData() call returned" )

            // if we still do not have the required scope then the token expired in the process.
            if (!tokenAuth.hasTokenForScope("mobile_clock")) {
                AppLog.logger.debug("PunchManager",
                    "checkForOnlinePunch() - getOnlineData() call returned and the token was expired in the process"
                )
                tokenInvalided = true
            }

            // Passing true forces OFFLINE when no online metadata was obtained, whatever the
            // network state.
            updatePunchManagerType(true)  // reset the punch manager type to the new conditions

            // we can use online if we were able to get metadata
            var canUseOnlinePunch = onlinePunchManager.haveMeta()
            // but, we should never use Online when we have punches pending sync to server
            if (canUseOnlinePunch && selraTorManager.getPunchesPendingSync().size > 0)
                canUseOnlinePunch = false

            complete(canUseOnlinePunch, tokenInvalided, onlinePunchManager.isAttestationUser())
        }
    }


    fun initialize(associateOID: String) {

        // request a token for the mobile clock scope when logged in; the result is not used
        scope.launch {
            if (mSessionManager.isSessionActive()) {
                tokenAuth.getTokenForScope("mobile_clock")
            }
        }

        // followup with init of the punch managers asynchronously
        scope.launch {

            // initialize both punch managers in parallel
            val jobList = listOf(
                async(Dispatchers.IO) {
                    onlinePunchManager.initialize(associateOID, tokenAuth)
                },
                async(Dispatchers.IO) {
                    // the offline punch manager is initialized with the saved online meta
                    val onlineMeta = onlinePunchManager.getSavedOnlinePunchMeta()
                    selraTorManager.initialize(associateOID, tokenAuth, onlineMeta)
                },
            )

            // await until all jobs done...
            jobList.awaitAll()

            updatePunchManagerType()
        }
    }

    fun clearUserData() {

        // NOTE: the scope that this instance runs in is not cancelled here

        selraTorManager.clearUserData()
        onlinePunchManager.clearUserData()
    }

    fun setManualOverride(override: Boolean) {
        // After storing the flag, the mode is recomputed from the same conditions as every other
        // caller.
        manualOverride = override
        updatePunchManagerType() // re-evaluate the punch manager type
    }

    private fun updatePunchManagerType(complete: Boolean = false) {

        // The first matching branch wins, so the order below sets the priority between the modes.
        val netConnected = mNetworkConnectivityManager.networkStatus.connected

        when {
            // Used only after a metadata fetch: with no metadata, the mode is OFFLINE even when
            // connected and even if the offline manager is unavailable.
            complete && !onlinePunchManager.haveMeta() ->
                punchManagerType = PunchMode.OFFLINE

            !netConnected && onlinePunchManager.haveMeta() -> // no network connection
                // flipping punch mode to OFFLINE to make sure we don't use online punch in offline mode.
                punchManagerType = PunchMode.OFFLINE

            !netConnected && selraTorManager.isAvailable() -> // no network connection
                punchManagerType = PunchMode.OFFLINE

            // Example: connected, offline manager available and 3 punches pending gives OFFLINE,
            // even when online metadata and a token exist.
            netConnected && selraTorManager.isAvailable() &&
                    (selraTorManager.getPunchesPendingSync().size > 0) ->
                        // punches pending sync
                        punchManagerType = PunchMode.OFFLINE

            // Connected, nothing pending, metadata obtainable and a "mobile_clock" token present
            // gives ONLINE.
            netConnected && onlinePunchManager.canGetMeta() &&
                    tokenAuth.hasTokenForScope("mobile_clock") ->
                        punchManagerType = PunchMode.ONLINE

            netConnected && selraTorManager.isAvailable() ->
                punchManagerType = PunchMode.OFFLINE

            else ->
                punchManagerType = PunchMode.NONE
        }

        AppLog.logger.debug("PunchManager", "Set current punch manager type to: $punchManagerType")
    }

    fun isActiveAssignment(wa: WorkAssignment) : Boolean {

        var isActive = true
        val endDateStr = wa.terminationDate
        // A null or blank terminationDate means the assignment has no end and stays active.
        if (!endDateStr.isNullOrBlank()) {
            val currDate = Calendar.getInstance().getTime()
            try {
                @SuppressLint("SimpleDateFormat") val df = SimpleDateFormat("yyyy-MM-dd")
                df.timeZone = TimeZone.getDefault()
                // The date parses to local midnight at the start of that day and must be strictly
                // after now, so an assignment is already inactive during its own termination date.
                val endDate = df.parse(endDateStr)
                isActive = endDate != null && endDate.compareTo(currDate) > 0
            }catch (e: ParseException) {
                isActive = false // treat date parse fail to mean inactive.
            }
        }

        return isActive;
    }

    fun setOnlinePunchMetaUri(uri: String?, associateOid : String, isMulti : Boolean) {
        // The associate id and multiposition flag are stored together with the uri, and then a
        // token request is started in the background without waiting for it.
        onlinePunchManager.mInitializedWithAOID = associateOid
        // A null uri is stored as an empty string; the preference keeps it for a new start.
        onlinePunchManager.setMOnlineMetaUri(uri ?: "")
        onlinePunchManager.setMInitializedWithMultiposition(isMulti)
        scope.launch { tokenAuth.getTokenForScope("mobile_clock") }
    }

    fun setSelraTorMetaUri(metaUri: String, isMulti : Boolean) {
        // Only the offline manager's settings are stored here; unlike setOnlinePunchMetaUri, no
        // token is requested.
        selraTorManager.selraTorMetaUri = metaUri
        selraTorManager.setMInitializedWithMultiposition(isMulti)
    }

    fun findActionByValue(value: String): PunchActionWithTransform? {
        // An action matches when any payload argument of any of its links equals value; null links
        // or payload lists count as no match, and actions come from the current source each time.
        return punchActions.firstOrNull { punchAction ->
            punchAction.action?.links?.any { link ->
                link.payLoadArguments?.any { payLoad ->
                    payLoad.argumentValue == value
                } ?: false
            } ?: false
        }
    }

    fun indexOfActionByValue(value: String): Int? {
        // Uses the same matching as findActionByValue, but turns indexOfFirst's -1 into null, so a
        // missing action gives null rather than a negative index.
        return punchActions.indexOfFirst { punchAction ->
            punchAction.action?.links?.any { link ->
                link.payLoadArguments?.any { payLoad ->
                    payLoad.argumentValue == value
                } ?: false
            } ?: false
        }.takeIf { it >= 0 }
    }

    companion object {
    }
}
