package broker.auth;

import java.io.Serializable;

import okhttp3.Cookie;

public final class SessionCookieResponse implements Serializable {

    private final Cookie smSessionCookie;

    /**
     * Stores the given cookie reference as is, including null; the getter returns the same
     * reference.
     */
    public SessionCookieResponse(Cookie cookies) {
        this.smSessionCookie = cookies;
    }

    public final Cookie getSmSessionCookie() {
        return smSessionCookie;
    }

    @Override
    public String toString() {
        return "IdentityProviderBrokerResponseDto{" + "smSession='" + smSessionCookie + '\'' + '}';
    }
}
