package dosh.core.authentication

import okhttp3.Interceptor

/**
 * The interceptor that puts the session's credentials on the signed (PoweredBy) client's calls.
 */
abstract class AuthSignerInterceptor : Interceptor {
    abstract fun setCredentialsInHeader(sessionCredentials: SessionCredentials)
}
