/*
 * Wraps org.json parsing so that bad input yields null plus an error log through ChatLog instead
 * of an exception. The two parseJSONObject overloads differ only in the log tag used.
 * parseOptionsValue turns a nested "value" object into a text fragment.
 */
package com.welnolor.mobilechat.utils

import org.json.JSONException
import org.json.JSONObject

/**
 * Callers must null-check the result: "{\"a\":1}" yields an object holding a, while "abc" logs the
 * exception message under the caller's tag and returns null.
 */
fun parseJSONObject(jsonString: String, tag: String): JSONObject? {
    var jsonObject: JSONObject? = null
    try {
        jsonObject = JSONObject(jsonString)
    } catch (e: JSONException) {
        ChatLog.e(
            tag,
            "JSONUtils: Unable to parse json string " + jsonString + " \n " + e.message
        )
    } catch (e: NullPointerException) {
        ChatLog.e(
            tag,
            "JSONUtils: Unable to parse json string " + jsonString + " \n " + e.message
        )
    }
    return jsonObject
}

fun parseOptionsValue(jsonString: JSONObject): String? {
    var optionsValue: String? = null
    try {
        // optJSONObject returns null when the key is missing or not an object, so the fragment
        // becomes "\"value\": null"; {"value":{"x":1}} gives "value": {"x":1}.
        val valuejSon = jsonString.optJSONObject("value")
        optionsValue = "\"value\": $valuejSon"
    } catch (e: JSONException) {
        ChatLog.e(
            "JSONUtils",
            "Unable to parseOptionsValue " + jsonString + " \n " + e.message
        )
    } catch (e: NullPointerException) {
        ChatLog.e(
            "JSONUtils",
            "Unable to parseOptionsValue " + jsonString + " \n " + e.message
        )
    }
    return optionsValue
}

/**
 * Behaves like the tagged overload but always logs under the fixed JSONUtils tag.
 */
fun parseJSONObject(jsonString: String): JSONObject? {
    var jsonObject: JSONObject? = null
    try {
        jsonObject = JSONObject(jsonString)
    } catch (e: JSONException) {
        ChatLog.e(
            "JSONUtils",
            "Unable to parse json string " + jsonString + " \n " + e.message
        )
    } catch (e: NullPointerException) {
        ChatLog.e(
            "JSONUtils",
            "Unable to parse json string " + jsonString + " \n " + e.message
        )
    }
    return jsonObject
}
