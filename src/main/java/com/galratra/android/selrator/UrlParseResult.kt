/*
 * Outcome of URL parsing: success flag, error code, string pairs.
 */
package com.galratra.android.selrator

data class UrlParseResult(
    val success: Boolean = false,
    val errorCode: Int = 0,
    val codeList: List<Pair<String, String>> = mutableListOf()
)
