/*
 * Serializable wrapper around one okhttp session Cookie, with writeObject and readObject hooks
 * that carry the cookie through Java serialization.
 */
package broker.auth;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public final class SessionCookieResponse implements Serializable {

    // okhttp's Cookie is not Serializable: writeObject writes it as its domain and Set-Cookie
    // text, and readObject parses it back from them.
    private transient Cookie smSessionCookie;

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

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // The domain is written first because readObject needs it to build the URL that
        // Cookie.parse resolves against; both strings are null when no cookie is held.
        out.writeObject(smSessionCookie == null ? null : smSessionCookie.domain());
        out.writeObject(smSessionCookie == null ? null : smSessionCookie.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Reads must follow the write order: domain, then Set-Cookie text.
        String domain = (String) in.readObject();
        String setCookie = (String) in.readObject();
        // A null Set-Cookie string restores a null cookie; otherwise an https URL on the stored
        // domain is built, and Cookie.parse returns null if the text does not fit that URL.
        smSessionCookie = setCookie == null ? null
                : Cookie.parse(new HttpUrl.Builder().scheme("https").host(domain).build(), setCookie);
    }
}
