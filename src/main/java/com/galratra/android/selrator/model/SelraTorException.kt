package com.galratra.android.selrator.model

/**
 * Thrown by the offline and online punch managers when a punch can't be stored, built or synced.
 * The [errorCode] tells which step failed.
 */
class SelraTorException(val errorCode: ErrorCode) : Exception(errorCode.name) {

    enum class ErrorCode {
        DB_FAIL,
        INVALID_PUNCH_TIME,
        MISSING_META_DATA_FOR_USER,
        NOT_AVAILABLE,
        PUNCH_NETWORK_SYNC_ERROR
    }
}
