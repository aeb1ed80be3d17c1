/*
 * Downloads labor-allocation code lists over HTTP and merges them into one AdditionalTransferCodes
 * result. A public downloadAdditionalCodes call first checks that the punch source has a template
 * directory, and then calls a private downloadDataForKey once per code. Each downloadDataForKey
 * call builds a filter URL, adds scope headers, sends the request, parses the JSON body with Gson,
 * stamps each entry with the requested code value and reports the count to analytics. Both public
 * overloads use the mobile_clock scope.
 */
package com.galratra.android.selrator.model.transfer

import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.networking.HttpResponse
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.selrator.PunchSource
import com.galratra.android.selrator.model.AdditionalTransferCodes
import com.galratra.android.selrator.model.ListItem
import com.galratra.android.selrator.model.SelraTorMeta
import app.session.SessionManager
import app.analytics.OfflineTimeAnalytics
import app.util2.AppLog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

internal class OnlinePunchTransferCodes(
    val mPunchManager: PunchSource,
    val mOfflineAnalytics: OfflineTimeAnalytics?,
    val mGson: Gson,
    val mTokenAuth: TokenAuth?
) : CoroutineScope {

    /**
     * Every getter call builds a fresh context from the IO dispatcher and a new SupervisorJob.
     */
    override val coroutineContext: CoroutineContext
        get() = (Dispatchers.IO + SupervisorJob())

    /**
     * Makes a single request for one list item and returns its codes. Without a template
     * directory, it returns an empty result and makes no request.
     */
    suspend fun downloadAdditionalCodes(
        item: ListItem,
        sessionManager: SessionManager,
        networkManager: ADPNetworkManager,
        keyField: String? = null
    ):
        AdditionalTransferCodes {

        val codes = AdditionalTransferCodes()
        if (mPunchManager.getPunchTemplateDir() == null) {
            AppLog.logger.debug(LOGTAG,
                "Punch template dir does not exist, SelraTorManger has likely not been initialized.")
            return codes
        }

        codes.addAll(
            downloadDataForKey(
                item, sessionManager, networkManager, mTokenAuth, SCOPE_MOBILE_CLOCK,
                keyField)
        )

        return codes
    }

    /**
     * Makes one request per available type code of the meta, from getAvailableTypeCodes(false),
     * and adds every response to the same result.
     */
    suspend fun downloadAdditionalCodes(
        item: SelraTorMeta,
        sessionManager: SessionManager,
        networkManager: ADPNetworkManager,
        keyField: String? = null
    ): AdditionalTransferCodes {

        val codes = AdditionalTransferCodes()
        if (mPunchManager.getPunchTemplateDir() == null) {
            AppLog.logger.debug(LOGTAG,
                "Punch template dir does not exist, SelraTorManger has likely not been initialized.")
            return codes
        }

        for (typeCode in item.getAvailableTypeCodes(false)) {
            // Type codes without a parent go through the string overload, which passes shortName
            // and codeValue. Type codes with a parent go through the ListItem overload, which can
            // also filter on the parent value.
            if (typeCode.parentFieldKey == null) {
                val codable = downloadDataForKey(
                    typeCode.shortName,
                    typeCode.codeValue,
                    sessionManager,
                    networkManager,
                    mTokenAuth,
                    SCOPE_MOBILE_CLOCK,
                        keyField
                )
                codes.addAll(codable)
            } else {
                val codable = downloadDataForKey(
                    typeCode, sessionManager, networkManager, mTokenAuth, SCOPE_MOBILE_CLOCK,
                    keyField)
                codes.addAll(codable)
            }
        }

        return codes
    }

    /**
     * Returns null if the request fails or the body cannot be parsed.
     */
    private suspend fun downloadDataForKey(
        typeCode: String,
        codeValue: String,
        sessionManager: SessionManager,
        networkManager: ADPNetworkManager,
        tokenAuth: TokenAuth?,
        scope: String?,
        keyField: String?
    ): AdditionalTransferCodes? {

        val uri =
            "/redboxroute/codelists/time/v3/time-entry-management/labor-allocations/TaaS/2.1?\$filter=foreignKey+eq+%27$typeCode%27"
        AppLog.logger.debug(LOGTAG, "downloadDataForKey typeCode $typeCode")
        AppLog.logger.debug(LOGTAG, "downloadDataForKey URL $uri")

        // A key field filter replaces the default foreign key filter
        val searchUri = if (keyField != null && keyField.contains(" eq ")) {
            keyField.substringBefore(" eq ") +
                "%20eq%20%27$codeValue%27"
        } else {
            keyField
        }

        // The URL is built as server URL, then the token API prefix (or nothing without
        // tokenAuth), then the path.
        val url = sessionManager.getApiServerUrl() + (tokenAuth?.getBackgroundTokenApiUri() ?: "") + (searchUri ?: uri)

        var headers: MutableMap<String, String> = HashMap()
        // Scope headers are added only when both tokenAuth and a non-blank scope exist.
        if (tokenAuth != null && scope != null && scope.isNotBlank()) {
            headers = tokenAuth.getHeadersForScope(scope).toMutableMap()
        }

        // These two headers are set after the scope headers, so they replace any scope header with
        // the same key.
        headers["Content-Type"] = "application/x-www-form-urlencoded;charset=UTF-8"
        headers["consumerappoid"] = "WSL"

        val httpResponse: HttpResponse = networkManager.postLoginRequest(
            url,
            "request",
            "GET",
            headers,
            ""
        )

        var codes: AdditionalTransferCodes? = null

        if (httpResponse.success) {
            // If fromJson throws JsonSyntaxException, the exception is caught and codes stays
            // null.
            withContext(Dispatchers.IO) {
                try {
                    codes = mGson.fromJson(
                        httpResponse.response,
                        AdditionalTransferCodes::class.java
                    )
                    // A response without codeLists is reported as 0 codes.
                    val codeCount = codes?.codeLists?.size?.toLong() ?: 0L
                    // Overwrites every entry's codeValue with the requested codeValue, so each
                    // entry carries the code it was fetched for.
                    codes?.codeLists?.forEach {
                        it.codeValue = codeValue
                    }

                    mOfflineAnalytics?.reportLaborCodeDownload(typeCode, codeCount)
                } catch (e: JsonSyntaxException) {
                }
            }
        }
        return codes
    }

    /**
     * Works like the string overload but reads the code from the ListItem. Analytics is reported
     * under the item's shortName.
     */
    private suspend fun downloadDataForKey(
        item: ListItem,
        sessionManager: SessionManager,
        networkManager: ADPNetworkManager,
        tokenAuth: TokenAuth?,
        scope: String?,
        keyField: String?
    ): AdditionalTransferCodes? {

        // The default filter matches foreignKey only, even when the item has a parentFieldKey.
        val uri =
            "/redboxroute/codelists/time/v3/time-entry-management/labor-allocations/TaaS/2.1?\$filter=foreignKey+eq+%27${item.codeValue}%27"
        AppLog.logger.debug(LOGTAG, "downloadDataForKey typeCode $item")
        AppLog.logger.debug(LOGTAG, "downloadDataForKey URL $uri")

        // A key field filter replaces the default foreign key filter
        val searchUri = if (keyField != null && keyField.contains(" eq ")) {
            // With codeValue "A1" and parentFieldKey "P9", the path ends in
            // "%20eq%20%27A1%27%20and%20parentValue%20eq%20%27P9%27". Without a parent, the path
            // ends after the code clause.
            keyField.substringBefore(" eq ") +
                    "%20eq%20%27${item.codeValue}%27" +
                    if (item.parentFieldKey != null) {
                        "%20and%20parentValue%20eq%20%27${item.parentFieldKey}%27"
                    } else {
                        ""
                    }
        } else {
            keyField
        }

        // Built in the same order as the string overload: server URL, optional token prefix, then
        // the path.
        val url = sessionManager.getApiServerUrl() + (tokenAuth?.getBackgroundTokenApiUri() ?: "") + (searchUri ?: uri)

        var headers: MutableMap<String, String> = HashMap()
        if (tokenAuth != null && scope != null && scope.isNotBlank()) {
            headers = tokenAuth.getHeadersForScope(scope).toMutableMap()
        }

        headers["Content-Type"] = "application/x-www-form-urlencoded;charset=UTF-8"
        headers["consumerappoid"] = "WSL"

        val httpResponse: HttpResponse = networkManager.postLoginRequest(
            url,
            "request",
            "GET",
            headers,
            ""
        )

        var codes: AdditionalTransferCodes? = null

        if (httpResponse.success) {
            // Parsing runs on the IO dispatcher. A body that cannot be parsed leaves codes null.
            withContext(Dispatchers.IO) {
                try {
                    codes = mGson.fromJson(
                        httpResponse.response,
                        AdditionalTransferCodes::class.java
                    )
                    val codeCount = codes?.codeLists?.size?.toLong() ?: 0L
                    codes?.codeLists?.forEach {
                        it.codeValue = item.codeValue
                    }

                    mOfflineAnalytics?.reportLaborCodeDownload(item.shortName, codeCount)
                } catch (e: JsonSyntaxException) {
                }
            }
        }
        return codes
    }

    companion object {
        const val LOGTAG = "OnlinePunchTransferCodes"
        /**
         * The scope whose headers both public overloads request.
         */
        private const val SCOPE_MOBILE_CLOCK = "mobile_clock"
    }
}
