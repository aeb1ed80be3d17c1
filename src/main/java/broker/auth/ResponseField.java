/*
 * Enum of response field keys whose toString gives the wire name, so REFRESH_BLOB prints
 * refreshBlob.
 */
package broker.auth;

public enum ResponseField {
    MOBILE_SECRET("mobileSecret"),
    REFRESH_BLOB("refreshBlob"),
    DEVICE_ID("deviceId");

    private final String text;

    ResponseField(String str) {
        this.text = str;
    }

    @Override
    public String toString() {
        return text;
    }
}
