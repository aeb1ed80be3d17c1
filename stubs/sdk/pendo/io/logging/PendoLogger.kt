// Stand-in for the Pendo SDK's logger (vendor SDK, not served): writes to the Android log under "Pendo".
package sdk.pendo.io.logging

import android.util.Log

object PendoLogger {
    private const val TAG = "Pendo"

    fun w(throwable: Throwable, message: String) {
        Log.w(TAG, message, throwable)
    }

    fun e(throwable: Throwable, message: String? = null) {
        Log.e(TAG, message ?: throwable.message ?: throwable.toString(), throwable)
    }
}
