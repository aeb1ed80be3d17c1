/*
 * Builds and recognises clock URLs with the "wisadp" scheme, whose host plus path must equal
 * clockPath and whose "type" query parameter is "transfer" or "punch". buildTransferUrl turns
 * labor allocations into query pairs. The is* checks and parseTransferUri use android.net.Uri to
 * take such URLs apart again into name and value pairs.
 */
package com.galratra.android.selrator

import android.net.Uri
import com.galratra.android.selrator.model.LaborAllocation
import app.util2.AppLog

class ClockTransferUrl {
    companion object ClockTransferUrlHelper {
        private val clockPath: String = "timeEntryManagement/clockEntryManagement/clockOffline.punch"

        fun buildTransferUrl(currentAllocations: List<LaborAllocation>): String {
            val url = "wisadp://$clockPath?type=transfer"
            val urlBuilder = StringBuilder(url)
            currentAllocations.filter { !it.allocationCode.isEmptyAllocationCode() }
                    .forEach { laborAllocation ->
                        urlBuilder.append("&${laborAllocation.allocationTypeCode.codeValue}")
                        urlBuilder.append("=").append(laborAllocation.allocationCode.codeValue)
                    }
            // Spaces are the only characters escaped, as %20, and every other character passes
            // through unchanged.
            return urlBuilder.toString().replace(" ", "%20")
        }

        fun isPunchUrl(url: String): Boolean {
            val uri = Uri.parse(url)
            // Uri splits the URL into host "timeEntryManagement" and path
            // "/clockEntryManagement/clockOffline.punch", so joining them reproduces clockPath
            // exactly.
            return uri.scheme == "wisadp" &&
                    "${uri.host}${uri.path}" == clockPath &&
                    uri.getQueryParameter("type") == "punch"
        }

        fun isTransferUrl(url: String): Boolean {
            val uri = Uri.parse(url)
            return uri.scheme == "wisadp" &&
                    "${uri.host}${uri.path}" == clockPath &&
                    uri.getQueryParameter("type") == "transfer"
        }

        fun isTransferOrPunchUrl(url: String): Boolean {
            return isTransferUrl(url) || isPunchUrl(url)
        }

        fun parseTransferUrl(url: String): UrlParseResult {
            val uri = Uri.parse(url)
            return parseTransferUri(uri)
        }

        fun parseTransferUri(uri: Uri): UrlParseResult {
            // The scheme is checked first, so a URL with both the wrong scheme and the wrong path
            // reports errorCode 3.
            if (uri.scheme != "wisadp") {
                return UrlParseResult(errorCode = 3)
            }
            if ("${uri.host}${uri.path}" != clockPath) {
                return UrlParseResult(errorCode = 1)
            }
            val codeList: MutableList<Pair<String, String>> = mutableListOf()
            // The value of "type" is not checked here, so a punch URL also parses.
            // queryParameterNames is a set, so a repeated name yields one pair, holding the value
            // getQueryParameter returns for it.
            uri.queryParameterNames.filter { it != "type" }.forEach { parameterType ->
                uri.getQueryParameter(parameterType)?.let { code ->
                    codeList.add(Pair(parameterType, code))
                }
            }
            AppLog.logDebug("ClockTransferUrlUtils", "Url parse complete")
            return UrlParseResult(true, codeList = codeList)
        }
    }
}
