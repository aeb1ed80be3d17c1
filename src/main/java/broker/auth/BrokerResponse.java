/*
 * Serializable holder of broker credentials: server URL, client id, mobile secret, realm id and
 * refresh blob. The constructor leaves all five null and there are no setters, so values must be
 * filled from outside the constructor, such as by deserialization; only the secret and blob have
 * getters.
 */
package broker.auth;

import java.io.Serializable;

public final class BrokerResponse implements Serializable {

    private String apiServerUrl;
    private String clientId;
    private String mobileSecret;
    private String realmID;
    private String refreshBlob;

    public BrokerResponse() {

    }

    @Override
    public String toString() {
        return "IdentityProviderBrokerResponse{" + "apiServerURL='" + apiServerUrl + '\'' + ", refreshBlob='" + refreshBlob + '\'' + ", clientId='" + clientId + '\'' + ", mobileSecret='" + mobileSecret + '\'' + ", realmID='" + realmID + '\'' + '}';
    }

    public final String getMobileSecret() {
        return mobileSecret;
    }

    public final String getRefreshBlob() {
        return refreshBlob;
    }
}
