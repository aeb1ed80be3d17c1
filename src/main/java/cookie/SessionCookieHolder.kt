/*
 * Holds one OkHttp session cookie as a single immutable reference.
 */
package cookie

import okhttp3.Cookie

class SessionCookieHolder (val sessionCookie: Cookie)
