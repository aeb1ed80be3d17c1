/*
 * Downloads additional transfer code lists for each code value, caches the raw JSON compressed and
 * encrypted in a per-key file, and parses cached or fresh JSON into AdditionalTransferCodes.
 * downloadDataForKey stores each successful response through storeDataForKey, and
 * getAdditionalCodes later reads it back through loadDataForKey. Both paths tag every parsed code
 * list with the code value it was loaded under. Reads only find data stored with the same key and
 * punchTemplateEntryId, since both form the cache file name.
 */
package com.galratra.android.selrator.model.transfer

import app.analytics.OfflineTimeAnalytics
import app.session.SessionManager
import app.util2.AppLog
import app.util2.CompressionUtils
import app.util2.sha256
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.selrator.PunchSource
import com.galratra.android.selrator.model.AdditionalTransferCodes
import com.galratra.android.selrator.model.ListItem
import com.galratra.android.selrator.model.SelraTorMeta
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.ByteArrayInputStream
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelraTorAdditionalTransferCodes(
    val mPunchManager: PunchSource,
    val mOfflineAnalytics: OfflineTimeAnalytics?,
    val mGson: Gson,
    val mTokenAuth: TokenAuth?
) : CoroutineScope {
    /**
     * Each read builds a new SupervisorJob on the IO dispatcher, so every launch from this scope
     * gets its own job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    /**
     * Keys are the items' code values; a duplicate code value overwrites the same entry with the
     * same cached result.
     */
    fun getAdditionalCodes(itemList: List<ListItem>, punchTemplateEntryId: String?): MutableMap<String, AdditionalTransferCodes?> {
        val additionalCodes = hashMapOf<String, AdditionalTransferCodes?>()

        itemList.forEach {
            additionalCodes[it.codeValue] = getAdditionalCodes(it.codeValue, punchTemplateEntryId)
        }

        return additionalCodes
    }

    /**
     * Returns an empty object when nothing is cached; on malformed JSON the result stays the empty
     * object created before parsing.
     */
    fun getAdditionalCodes(codeValue: String, punchTemplateEntryId: String?): AdditionalTransferCodes? {
        val dataJson = loadDataForKey(codeValue, punchTemplateEntryId)

        return if (dataJson.isNotEmpty()) {
            var additionalCodes = AdditionalTransferCodes()
            try {
                additionalCodes = mGson.fromJson(dataJson, AdditionalTransferCodes::class.java)

                // The cached JSON does not carry the code value, so each list is stamped with the
                // key it was read under.
                additionalCodes.codeLists?.forEach {
                    it.codeValue = codeValue
                }
            } catch (e: JsonSyntaxException) {
                AppLog.error(LOGTAG, "Error parsing additional transfer codes for key: $codeValue")
                AdditionalTransferCodes()
            }
            additionalCodes
        } else {
            AdditionalTransferCodes()
        }
    }

    suspend fun downloadDataForKey(shortName: String, codeValue: String, sessionManager: SessionManager, networkManager: ADPNetworkManager, tokenAuth: TokenAuth?, scope: String?, downloadUrl: String?, punchTemplateEntryId: String?): AdditionalTransferCodes? {
        var additionalCodes: AdditionalTransferCodes? = null
        // Filters by the short name as foreignKey, with %27 as the URL-encoded quote.
        val defaultDownloadEndpoint = "/codelists/time/v3/time-entry-management/labor-allocations/TaaS/2.1?\$filter=foreignKey+eq+%27$shortName%27"

        // A given download URL with an " eq " filter is reused with this code value as the filter value
        var downloadEndpoint = downloadUrl ?: defaultDownloadEndpoint
        if (!downloadUrl.isNullOrEmpty()) {
            if (downloadUrl.contains(" eq ")) {
                downloadEndpoint = "${downloadUrl.substringAfter(
                    " eq "
                )}+eq+%27${codeValue}%27"
            }
        }
        // The endpoint is appended directly after "/redboxroute", so it must begin with "/" as the
        // default does.
        val url = "${sessionManager.getApiServerUrl()}/redboxroute$downloadEndpoint"
        // Scoped token headers are added only when both tokenAuth and a non-blank scope are given;
        // the copy is mutable so the fixed headers below can be added.
        val additionalHeaders = if (tokenAuth == null || scope.isNullOrBlank()) {
            HashMap()
        } else {
            tokenAuth.getHeadersForScope(scope).toMutableMap()
        }

        additionalHeaders["Content-Type"] = "application/x-www-form-urlencoded;charset=UTF-8"

        additionalHeaders["consumerappoid"] = "WSL"

        val rsp = networkManager.postLoginRequest(
            url,
            "request",
            "GET",
            additionalHeaders,
            ""
        )

        // A failed request returns null and leaves any existing cache untouched.
        if (rsp.success) {
            // Saved before parsing, so a response that fails to parse is still cached and later
            // reads of it give an empty object.
            storeDataForKey(codeValue, rsp.response, punchTemplateEntryId)

            withContext(Dispatchers.IO) {
                try {
                    additionalCodes =
                        mGson.fromJson(
                            rsp.response,
                            AdditionalTransferCodes::class.java
                        )

                    // Stays 0 when the response has no codeLists, and that zero count is still
                    // reported.
                    var length: Long = 0
                    additionalCodes?.codeLists?.let { codeLists ->
                        length = codeLists.size.toLong()

                        codeLists.forEach {
                            it.codeValue = codeValue
                        }
                    }

                    mOfflineAnalytics?.reportLaborCodeDownload(
                        shortName, length
                    )
                } catch (e: JsonSyntaxException) {
                    AppLog.error(LOGTAG, "Error downloadDataForKey: ${e.message}")
                }
            }
        }

        // Null when the request failed or the JSON did not parse.
        return additionalCodes
    }

    fun downloadAdditionalCodes(
        meta: SelraTorMeta,
        sessionManager: SessionManager,
        networkManager: ADPNetworkManager,
        url: String? = null,
        multipositionWorkerId: String? = null
    ): AdditionalTransferCodes {
        val additionalCodes = AdditionalTransferCodes()

        // Downloads run in the background; the returned object is filled as they complete
        launch {
            // Downloads run one after another inside the single launched coroutine, each awaited
            // before the next starts.
            meta.getAvailableTypeCodes(false).forEach {
                val additionalTransferCodes = downloadDataForKey(
                    it.shortName,
                    it.codeValue,
                    sessionManager,
                    networkManager,
                    mTokenAuth,
                    "mobile_clock",
                    url,
                    multipositionWorkerId
                )

                additionalCodes.addAll(additionalTransferCodes)
            }
        }
        return additionalCodes
    }

    private fun storeDataForKey(key: String, json: String, punchTemplateEntryId: String?) {
        val file: File = getCodeCacheFileForKey(key, punchTemplateEntryId)
        // The JSON is compressed before being handed to the encrypted save; loadDataForKey
        // reverses both steps.
        val data = CompressionUtils.compress(json).toByteArray()
        mPunchManager.saveEncrypted(file, data)
    }

    private fun loadDataForKey(key: String, punchTemplateEntryId: String?): String {
        val file: File = getCodeCacheFileForKey(key, punchTemplateEntryId)
        // A missing or undecryptable file yields "", which getAdditionalCodes treats as no cached
        // data.
        return (mPunchManager.loadDecrypted(file) as ByteArray?)?.let {
            ByteArrayInputStream(it)
        }?.let {
            CompressionUtils.decompress(it)
        } ?: ""
    }

    private fun getCodeCacheFileForKey(key: String, punchTemplateEntryId: String?): File {
        val name = StringBuilder(sha256(key))
        // For key "ABC" and id "42" the file is "transfer_code_" plus sha256("ABC") plus "_42"; a
        // null or blank id gives no suffix, so both map to one file.
        if (punchTemplateEntryId != null && punchTemplateEntryId.isNotBlank()) {
            name.append("_")
            name.append(punchTemplateEntryId)
        }
        return File(mPunchManager.getPunchTemplateDir(), "transfer_code_$name")
    }

    companion object {
        const val LOGTAG = "SelraTorAdditionalTransferCodes"
    }
}
