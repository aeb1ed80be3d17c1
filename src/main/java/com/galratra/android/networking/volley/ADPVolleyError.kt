/*
 * A VolleyError built from a NetworkResponse that also stores a RequestErrorType; serialVersionUID
 * fixes its Java serialization version.
 */
package com.galratra.android.networking.volley

import com.android.volley.VolleyError
import com.android.volley.NetworkResponse
import app.network.RequestErrorType

class ADPVolleyError(response: NetworkResponse, private var asiNetworkErrorType: RequestErrorType) : VolleyError(response) {
    companion object {
        private const val serialVersionUID = -5478191235265240660L
    }
}
