/*
 * Read-only holder for a response's status code, its headers keyed by name and an optional file,
 * each exposed through a getter.
 */
package com.galratra.android.maffmanager

import java.io.File

class MaffResponse(private val statusCode: Int, private val headers: Map<String, List<String>>, private val file: File?) {
    fun getHeaders(): Map<String, List<String>> {
        return headers
    }

    fun getFile(): File? {
        return file
    }

    fun getStatusCode(): Int {
        return statusCode
    }
}
