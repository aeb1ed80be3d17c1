package com.galratra.android.selrator.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.galratra.android.networking.NetworkChangeListener
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.selrator.PunchManager2
import com.galratra.android.selrator.model.transfer.OfflineTransferPost
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import crypto.PasswordKeyDeriver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import perf.PerformanceTraces
import app.session.SessionManager
import app.util2.AppLog
import app.util2.CompressionUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.security.Key
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

class SelraTorManager(
    val context: Context,
    private val mSessionManager: SessionManager,
    private val sharedPreferences: SharedPreferences,
) : PunchManager2, NetworkChangeListener {

    var gson = Gson()

    /**
     * SupervisorJob keeps one failed load from cancelling the scope for later launches.
     */
    private val managerScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var initialized = false
    private var remoteConfigMultipositionDisabled = false

    /**
     * The remote-config switch overrides the stored multiposition flag.
     */
    val mInitializedWithMultiposition: Boolean
        get() = (
            !remoteConfigMultipositionDisabled &&
                sharedPreferences.getBoolean(
                    "offline_punch2_have_multiposition",
                    false,
                )
        )
    private var lastLoggedInUserAssociateOid: String? = null
    private var mSelraTorMeta: SelraTorMeta? = null
    private var mSelraTorMetaFull: SelraTorMetaFull? = null
    var mMultipositionSelectedWorkAssignment: String? = null
    private var mMultipositionWorkAssignmentList: List<WorkAssignment>? = null
    var mUserData: SelraTorUserData? = null
    var processingMetaRequest = AtomicBoolean(false)
    private var savedOnlineMeta: OnlineMeta? = null
    private var selraTorMetaUri: String? = null

    companion object {
        private const val TAG = "SelraTorManager"

        @SuppressLint("ConstantLocale")
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
    }

    fun getSelraTorMetaUri(): String? =
        selraTorMetaUri ?: sharedPreferences.getString("offline_punch_meta_url", "")

    override val punchCount: Long
        get() {
            val punchCount: Long
            var resultBundle: Bundle?
            punchCount = if (initialized &&
                lastLoggedInUserAssociateOid != null &&
                context.contentResolver.call(
                    PunchContentProvider.CONTENT_URI, "getPunchCount", null, null
                ).also { resultBundle = it } != null
            ) {
                // resultBundle was assigned and checked non-null in the condition.
                resultBundle!!.getLong("punch_count")
            } else {
                0L
            }
            AppLog.debug(TAG, "Punch count = $punchCount")
            return punchCount
        }

    // Derived lazily from the stored key string and cached
    override var encryptionKey: Key? = null
        get() {
            // A derived key is cached; a missing key string yields null and is retried on the next
            // read.
            if (field == null) {
                val keyString = encryptionKeyString
                field = if (keyString != null) {
                    PasswordKeyDeriver.getInstance().deriveKey(keyString.toCharArray())
                } else {
                    null
                }
            }
            return field
        }
        private set

    fun initialize(
        associateOID: String,
        dataAuth: TokenAuth?,
        onlineMeta: OnlineMeta?,
    ) {
        val trace = PerformanceTraces.startTrace("SelraTorManager_initSelraTor")
        if (getSelraTorMetaUri() != null) {
            savedOnlineMeta = onlineMeta
            // getAndSet makes only the caller that flips the flag from false to true launch the
            // load; while it stays true, later calls only replace savedOnlineMeta.
            if (!processingMetaRequest.getAndSet(true)) {
                managerScope.launch {
                    initialize(dataAuth, this@SelraTorManager, associateOID)
                }
            }
        }
        trace.stop()
    }

    fun getOfflineMetaUrl(tokenAuth: TokenAuth?, selectedWorkAssignment: String): String {
        var url: String
        url = if (mSessionManager.isLoggedIn) {
            mSessionManager.apiServerUrl +
                (if (getSelraTorMetaUri()?.contains("redboxroute") == false) "/redboxroute" else "") +
                getSelraTorMetaUri()
        } else {
            mSessionManager.apiServerUrl + tokenAuth?.backgroundTokenApiUri + getSelraTorMetaUri()
        }

        if (mInitializedWithMultiposition) {
            // The work assignment query goes on only with multiposition on, at least one known
            // assignment and a non-blank selection.
            if ((mMultipositionWorkAssignmentList?.size ?: 0) > 0 &&
                selectedWorkAssignment.isNotBlank()
            ) {
                url += "?workassignmentid=$selectedWorkAssignment"
            }
        }

        return url
    }

    fun haveMeta(associateOid: String, selectedWorkAssignment: String?): Boolean {
        // Without multiposition the selection is dropped, so files are looked up without an
        // assignment.
        val work = if (mInitializedWithMultiposition) {
            selectedWorkAssignment
        } else {
            null
        }

        if (mSelraTorMeta == null) {
            mSelraTorMeta = getOfflineMetaObject(associateOid, work)
        }
        return (mSelraTorMeta?.allocationTypeCode?.size ?: 0) > 0
    }

    fun getOfflineMetaObject(associateOid: String, selectedWorkAssignment: String?): SelraTorMeta? {
        val work = if (mInitializedWithMultiposition) {
            selectedWorkAssignment
        } else {
            null
        }

        AppLog.debug(
            TAG,
            "getOfflineMetaObject() - associateOid = $associateOid, lastLoggedInUserAssociateOid = $lastLoggedInUserAssociateOid" +
                ", mSelraTorMeta != null: ${mSelraTorMeta != null}",
        )

        // A cache hit needs a non-blank selection matching the loaded meta's default work
        // assignment, so a blank selection always reloads from disk.
        val workAssignmentSelectionUnchanged = !mMultipositionSelectedWorkAssignment.isNullOrBlank() &&
            mSelraTorMetaFull?.meta?.eventContext?.workAssignmentID?.default == mMultipositionSelectedWorkAssignment

        if (associateOid == lastLoggedInUserAssociateOid &&
            mSelraTorMeta != null &&
            workAssignmentSelectionUnchanged
        ) {
            return mSelraTorMeta
        }

        getMeta(associateOid, work)?.let {
            try {
                mSelraTorMetaFull = gson.fromJson(it, SelraTorMetaFull::class.java)
                return mSelraTorMetaFull?.let { meta ->
                    SelraTorMetaConverter.convertFrom(meta, getSavedMetaTimestamp(work))
                }
            } catch (ex: JsonSyntaxException) {
                // Unparseable stored meta wipes all offline data and the method returns null
                // instead of throwing.
                clearAllOfflineData()
            }
        }
        return null
    }

    fun getOfflineMetaObjectForLastLoggedInUser(): SelraTorMeta? {
        AppLog.debug(TAG, "getOfflineMetaObjectForLastLoggedInUser() - lastLoggedInUserAssociateOid = $lastLoggedInUserAssociateOid")
        return lastLoggedInUserAssociateOid?.let { getOfflineMetaObject(it, mMultipositionSelectedWorkAssignment) }
    }

    fun getSavedMetaTimestamp(selectedWorkAssignment: String?): Long {
        val work = if (mInitializedWithMultiposition) {
            selectedWorkAssignment
        } else {
            null
        }
        // A missing timestamp file or an undecryptable value counts as 0.
        return if (getMetaTimestampFile(work).exists()) {
            (loadAndDecrypt(getMetaTimestampFile(work), encryptionKey) as Long?) ?: 0L
        } else {
            0L
        }
    }

    fun getMeta(associateOid: String, selectedWorkAssignment: String?): String? {
        val work = if (mInitializedWithMultiposition) {
            selectedWorkAssignment
        } else {
            null
        }

        val fileForUserData = getFileForUserData(associateOid, work)
        AppLog.debug(TAG, "loading meta file file: ${fileForUserData.name}")
        // Null when nothing could be loaded or decrypted; the result is GZIP-style compressed
        // text.
        val byteArray = loadAndDecrypt(fileForUserData, encryptionKey) as ByteArray?
        return byteArray?.let { CompressionUtils.decompressToString(ByteArrayInputStream(it)) }
    }

    override fun getPunches(): ArrayList<ClockPunch> {
        val punches = ArrayList<ClockPunch>()

        val pending = getPunchesPendingSync(mMultipositionSelectedWorkAssignment)
        pending.forEach {
            punches.add(it)
        }

        return punches
    }

    fun getPunchesPendingSync(selectedWorkAssignment: String?): ArrayList<SelraTor> {
        val unsynced = ArrayList<SelraTor>()

        val history = getPunchHistory(lastLoggedInUserAssociateOid, selectedWorkAssignment)
        history.forEach { punch ->
            // status 1: not yet synced
            if (punch.status == 1) {
                unsynced.add(punch)
            }
        }
        return unsynced
    }

    @Throws(SelraTorException::class)
    fun getPunchJsonAsString(clockPunch: ClockPunch): String {
        var punchString = ""
        if (clockPunch is SelraTor) {
            val workAssignmentId = mSelraTorMetaFull?.meta?.eventContext?.workAssignmentID?.default
            val badgeId = mSelraTorMetaFull?.meta?.eventContext?.badgeID?.default

            if (clockPunch.punchEvent?.data?.transform?.clockEntry?.validGeoLocationID !=
                null &&
                clockPunch.punchEvent?.data?.transform?.clockEntry?.validGeoLocationID!!
                    .isNotBlank()
            ) {
                val clockReferenceTimeZone =
                    mSelraTorMetaFull?.data?.control?.clockPolicy?.clockReferenceTimeZone
                // A fresh formatter keeps the shared dateFormat's zone untouched. The zone ID is
                // "GMT" plus the policy offset, e.g. "GMT-05:00"; an ID TimeZone does not
                // recognise resolves to GMT.
                val geoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                geoDateFormat.timeZone = TimeZone.getTimeZone("GMT$clockReferenceTimeZone")

                // Format the date and reformat so it contains ':' in timezone
                val formattedDate = geoDateFormat.format(clockPunch.serverAdjustedTime)
                val sb = StringBuilder(formattedDate)
                // Inserting ':' two characters from the end turns a "Z"-pattern offset such as
                // "-0500" into "-05:00".
                sb.insert(formattedDate.length - 2, ":")

                // An event already on the punch wins; only without one is an event built from
                // meta, with empty strings for missing codes.
                val punchEvent = clockPunch.punchEvent
                    ?: PunchEventBuilder.buildOnline(
                        mSelraTorMetaFull?.meta?.serviceCategoryCodeCodeValue ?: "",
                        mSelraTorMetaFull?.meta?.eventNameCodeCodeValue ?: "",
                        clockPunch.associateOid,
                        sb.toString(),
                        mSelraTorMetaFull?.punchActionCodeValue ?: "",
                        workAssignmentId,
                        badgeId,
                    )
                val encapsulation = PunchFormatBuilder.build(punchEvent)
                gson.excluder().withExclusionStrategy(
                    object : ExclusionStrategy {
                        override fun shouldSkipField(f: FieldAttributes): Boolean = false

                        override fun shouldSkipClass(clazz: Class<*>): Boolean = false
                    },
                    true,
                    false,
                )
                punchString = gson.toJson(encapsulation)
            } else {
                val userData = mUserData
                if (userData != null) {
                    // Stored user data must belong to the punch's associate, and a zero time is
                    // rejected; with no user data at all an empty string is returned.
                    if (clockPunch.associateOid != userData.associateOid) {
                        AppLog.debug(TAG, "    getPunchJsonAsString failed - user has no stored offline user data.")
                        throw SelraTorException(SelraTorException.ErrorCode.MISSING_META_DATA_FOR_USER)
                    } else if (clockPunch.serverAdjustedTime == 0L) {
                        throw SelraTorException(SelraTorException.ErrorCode.INVALID_PUNCH_TIME)
                    } else {
                        if (clockPunch.serverTimezone != null &&
                            !(clockPunch.serverTimezone?.isEmpty() ?: false)
                        ) {
                            // The companion formatter is shared, so its zone is set on every call
                            // rather than relying on the previous one.
                            dateFormat.timeZone = clockPunch.serverTimezoneObject
                        } else {
                            dateFormat.timeZone = userData.userTimeZone
                        }

                        // Format the date and reformat so it contains ':' in timezone
                        val formattedDate = dateFormat.format(clockPunch.serverAdjustedTime)
                        val sb = StringBuilder(formattedDate)
                        // Same colon insertion as the geo branch: "+0530" becomes "+05:30".
                        // Transfer punches below get the uncolon'd formattedDate, not this one.
                        sb.insert(formattedDate.length - 2, ":")

                        // A transfer punch yields an empty string while no meta object is loaded.
                        if (clockPunch is TransferPunch) {
                            if (mSelraTorMeta != null) {
                                val generatedPayload = OfflineTransferPost.generate(clockPunch, formattedDate)
                                punchString = gson.toJson(generatedPayload)
                            }
                        } else {
                            // The punch's own action code is preferred over the user's default.
                            val actionCode = clockPunch.punchEvent?.data
                                ?.transform?.clockEntry?.actionCode?.codeValue
                                ?: userData.actionCodeValue
                            val encapsulation = PunchFormatBuilder.build(
                                PunchEventBuilder.buildOnline(
                                    userData.serviceCategoryCode,
                                    userData.eventNameCode,
                                    userData.associateOid,
                                    sb.toString(),
                                    actionCode,
                                    workAssignmentId,
                                    badgeId,
                                ),
                            )
                            punchString = gson.toJson(encapsulation)
                        }
                    }
                }
            }
        } else {
            // Non-SelraTor input returns an empty string rather than throwing.
            AppLog.debug(TAG, "Incorrect punch type for getPunchJsonAsString, SelraTor required")
        }
        return punchString
    }

    override fun getRecentTransfers(): String? {
        val key = encryptionKey
        val transferRecents = loadAndDecrypt(File(punchTemplateDir, "transfer_recents"), key)
        return transferRecents as String?
    }

    override suspend fun getTransferCodes(dataAuth: TokenAuth?) {
        AppLog.debug(TAG, "getTransferCodes() ")
    }
}
