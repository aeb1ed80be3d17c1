package com.galratra.android.selrator.model

import app.analytics.OfflineTimeAnalytics
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.networking.NetworkChangeListener
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.selrator.PunchManager2
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.session.SessionManager
import app.util2.AppLog
import app.util2.clearDirectory

class SelraTorManager(
    val context: Context,
    private val mSessionManager: SessionManager,
    private val mADPNetworkManager: ADPNetworkManager,
    val offlineAnalytics: OfflineTimeAnalytics,
    private val managerScope: CoroutineScope
) : PunchManager2, NetworkChangeListener {

    override val durationUntilNextPunch: Long
        get() {
            // The next punch is allowed from the start of the minute after the newest punch, e.g.
            // newest punch 10:15:42.300 gives 10:16:00.300, because milliseconds are not cleared.
            // The result is never negative.
            val nextPunchCalendar = Calendar.getInstance()
            nextPunchCalendar.timeInMillis = newestPunchTime
            nextPunchCalendar.add(Calendar.MINUTE, 1)
            nextPunchCalendar.set(Calendar.SECOND, 0)

            val currentTimeCalendar = Calendar.getInstance()
            // Compares against server-adjusted time, not the raw device clock, so a wrong device
            // clock does not shorten or lengthen the wait.
            val millisUntilNextPunch = nextPunchCalendar.timeInMillis - calcAdjustedTime(currentTimeCalendar.timeInMillis)
            return if (millisUntilNextPunch < 0) {
                0L
            } else {
                millisUntilNextPunch
            }
        }

    lateinit var gson: Gson

    @VisibleForTesting
    internal var mSelraTorMetaFull: SelraTorMetaFull? = null
    @VisibleForTesting
    internal var mUserData: SelraTorUserData? = null
    private var newestPunchTime: Long = 0L
    private var lastLoggedInUserAssociateOid: String? = null
    private var duplicateCount = 0
    var approvedTimeFrameError = false

    private var initialized = false

    override fun buildPunch(index: Int, boundaryDetails: GeoFenceBoundaryDetail?): ClockPunch {

        val action: PolicyActionType? = punchActions[index].action

        val timeNow = Calendar.getInstance()

        OnlinePunchManager.clockEntryFormat.parse(
            mSelraTorMetaFull?.data?.control?.clockPolicy?.clockReferenceDateTime ?: ""
        )

        // UTC offset ("Z" or "+HH:MM") at the end of the reference date time
        var clockReferenceDateTime = ""
        // If no offset matches, the zone ID becomes plain "GMT". A trailing "Z" gives "GMTZ",
        // which TimeZone does not recognise, so it also falls back to GMT.
        val p = Pattern.compile("(?:Z|[+-](?:2[0-3]|[01][0-9]):[0-5][0-9])$")
        val m = p.matcher(mSelraTorMetaFull?.data?.control?.clockPolicy?.clockReferenceDateTime ?: "")
        if (m.find()) {
            clockReferenceDateTime = m.group()
        }


        val timeMillis = timeNow.timeInMillis

        val adjustedTime = calcAdjustedTime(timeMillis)

        val associateOid = mSelraTorMetaFull?.associateOid ?: ""
        val workAssignmentId =
            mSelraTorMetaFull?.meta?.eventContext?.workAssignmentID?.default
        val badgeId =
            mSelraTorMetaFull?.meta?.eventContext?.badgeID?.default


        val gmtFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
        // The punch is formatted in the reference offset, so the event carries the server's offset
        // rather than the device's offset.
        gmtFormat.timeZone = TimeZone.getTimeZone("GMT$clockReferenceDateTime")
        val gmtTime = gmtFormat.format(adjustedTime)

        // Turns the "+HHMM" zone suffix into "+HH:MM"
        val stringBuilder = StringBuilder(gmtTime)
        // The "Z" pattern letter emits "+HHMM". For example, "…T09:30:00+0530" becomes
        // "…T09:30:00+05:30".
        stringBuilder.insert(gmtTime.length - 2, ":")

        val geoLocation: ValidGeoLocation?
        if (action?.geofencingIndicator == true && boundaryDetails != null) {
            // A location is attached only when the action is geofenced and boundary details exist.
            // The matched location's coordinates are overwritten with the device's current
            // position.
            geoLocation = boundaryDetails.boundaryId?.let {
                mSelraTorMetaFull?.getValidGeolocatonForId(
                    it
                )
            }

            geoLocation?.location?.address?.geoCoordinate?.latitude =
                boundaryDetails.currentLocation?.latitude
            geoLocation?.location?.address?.geoCoordinate?.longitude =
                boundaryDetails.currentLocation?.longitude
        } else {
            geoLocation = null
        }

        val actionLink = action?.links?.firstOrNull { it.href?.contains(clockHrefPattern) == true }

        // The action code comes from the first matching link's first payload argument. If that is
        // absent, it falls back to the meta code, and then to "".
        val actionCodeValue = actionLink?.payLoadArguments?.get(0)?.argumentValue ?: mSelraTorMetaFull?.punchActionCodeValue ?: ""
        AppLog.debug("SelraTorManager", "Building punch with actionCode: $actionCodeValue")

        val punchEvent = PunchEventBuilder.buildOnline(
            mSelraTorMetaFull?.meta?.serviceCategoryCodeCodeValue ?: "",
            mSelraTorMetaFull?.meta?.eventNameCodeCodeValue ?: "",
            associateOid,
            stringBuilder.toString(), actionCodeValue,
            workAssignmentId, badgeId, geoLocation
        )

        // Both the raw device time and the adjusted time are stored with the punch.
        val punch = SelraTor(
            associateOid, timeMillis, adjustedTime,
            clockReferenceDateTime, workAssignmentId
        )


        punch.punchEvent = punchEvent

        return punch
    }

    fun wipeSelraTorIfUserChanged(associateOid: String) {
        // Data is kept when no previous user is recorded or the same user returns.
        if (lastLoggedInUserAssociateOid == null || lastLoggedInUserAssociateOid!! == associateOid) {

            return
        }

        val offlineDataPath = File(context.filesDir, "offline_punch")
        // The recorded user is cleared before deleting. If deletion fails, it is only logged, and
        // later calls return early until a user is recorded again.
        lastLoggedInUserAssociateOid = null
        try {

            clearDirectory(offlineDataPath)
        } catch (e: IOException) {
            AppLog.error("SelraTorManager", "Error deleting offline punch directory", e)
        }
    }

    private fun wasResponseSuccessful(responseBody: String): Boolean {
        try {
            val success = gson.fromJson(responseBody, PunchResponse::class.java)

            val statusCodeValue =
                success?.confirmMessage?.requestStatusCode?.codeValue
            if ("succeeded" == statusCodeValue) {
                return true
            }

            // Once any message sets the result to true, it stays true. Every message's action code
            // is still reported to analytics.
            return success?.confirmMessage?.processMessages?.fold(false) { acc: Boolean, message ->

                val developerMessage = message.developerMessage
                var returnVal =
                    acc
                // Either of these two message texts counts the response as successful. This one
                // also increments duplicateCount.
                if (developerMessage?.messageTxt == "EeT-03273") {
                    duplicateCount++
                    returnVal = true
                } else if (developerMessage?.messageTxt == "EeT-03299") {
                    approvedTimeFrameError = true
                    returnVal = true
                }

                message.clientActionTypeCode?.let {
                    offlineAnalytics.reportActionCode(it)
                }

                if (message.clientActionTypeCode?.contains("DELETE") == true) {
                    returnVal = true
                }
                returnVal
            } ?: false


        } catch (e: JsonSyntaxException) {

        }

        // Malformed JSON, or a response with no messages, counts as unsuccessful.
        return false
    }

    suspend fun forceMetaTimestampForDebug(timestamp: Long) {
        managerScope.launch {

        }.join()
    }

    fun getClockUserData(): ClockUserData? {
        val userData = loadAndDecrypt(userDataFile, encryptionKey) as String?
        if (userData != null) {
            return gson.fromJson(userData, ClockUserData::class.java)
        }
        return null
    }

    suspend fun addPunch(punch: ClockPunch, tokenAuth: TokenAuth): PunchResponse = addPunch(punch, tokenAuth, false)

    fun calcAdjustedDate(inDate: Date) : Date {
        val adjustedTime = calcAdjustedTime(inDate.time)
        val offsetDate = Date()
        offsetDate.time = adjustedTime
        return offsetDate
    }

    override fun calcAdjustedTime(timeIn: Long) : Long {
        mUserData?.run {
            return calcAdjustedTime(clockReferenceTime, deviceOffsetTimeFromReferenceTime, timeIn)
        }

        // Without user data, this returns 0 instead of the input time.
        return 0
    }

    suspend fun doPunchSync(tokenAuth: TokenAuth): String = doPunchSync(null, tokenAuth)

    fun clearUserData() {
        // Per-user data is cleared only when a user was recorded. All offline data is always
        // cleared.
        lastLoggedInUserAssociateOid?.let {
            clearUserData(it)
        }
        clearAllOfflineData()
    }

    /**
     * This method takes an offline punch and removes it if its server adjusted time is at least 60 days
     * before or after the current date.
     *
     * @param punch The [SelraTor] to check
     */
    @VisibleForTesting
    @Throws(SelraTorException::class)
    internal fun considerFailedPunchForDeletion(punch: SelraTor) {

        val sixtyDaysInFuture = Calendar.getInstance()
        sixtyDaysInFuture.add(Calendar.DATE, 60)

        val sixtyDaysInPast = Calendar.getInstance()
        sixtyDaysInPast.add(Calendar.DATE, -60)

        val punchTime = Calendar.getInstance()
        punchTime.timeInMillis = punch.serverAdjustedTime

        // The comparisons are strict, so a punch exactly on either 60-day bound is kept.
        if (punchTime.before(sixtyDaysInPast) || punchTime.after(sixtyDaysInFuture)) {
            AppLog.debug(
                "SelraTorManager", "Punch is at least 60 days outside of the current date, removing.  Time: "
                        + punchTime + "."
            )
            removePunch(punch)

            val reason = if (punchTime.before(sixtyDaysInPast)) {
                "tooFarInThePast"
            } else {
                "tooFarInTheFuture"
            }
            offlineAnalytics.reportPunchDeletedReason(reason)
        }
    }

    suspend fun downloadAdditionalCodes(selraTorMeta: SelraTorMeta, otp: TokenAuth): AdditionalTransferCodes {
        val additionalTransferCodes = AdditionalTransferCodes()
        // Before initialisation, no downloads happen and an empty result is returned.
        if (!initialized) {
            AppLog.debug("SelraTorManager", "SelraTorManger has not been initialized.")
            return additionalTransferCodes
        }

        selraTorMeta.getAvailableTypeCodes(false).forEach { hrefTypeCode ->
            additionalTransferCodes.addAll(
                downloadDataForKey(hrefTypeCode.shortName, mSessionManager, mADPNetworkManager, otp, "mobile_clock")
            )
        }
        return additionalTransferCodes
    }
}
