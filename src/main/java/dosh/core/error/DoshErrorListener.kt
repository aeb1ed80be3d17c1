package dosh.core.error

/**
 * Told of each SDK error DoshErrorManager reports (network 401/403 and failures, missing or bad
 * session tokens).
 */
internal interface DoshErrorListener {
    fun onErrorOccurred(exception: DoshException)
}
