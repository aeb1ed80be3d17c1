package broker.auth

import android.net.Uri

/** What the OLP redirect carries on success: the session id, the host to fetch the session cookie from, the transaction id. */
class OlpQueryParam(val sessionId: String, val host: Uri, val transactionId: String)
