/*
 * Holds the body, cashback and logo strings of an event notification payload. Gson fills each
 * field from the JSON key named in its @SerializedName annotation, and the getters and setters
 * read and replace them.
 */
package dosh.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * Helper model class used to deserialize an event notification payload.
 */

public class EventNotification {
    @SerializedName("body")
    private String body;

    /**
     * Kept as a String, so whatever text the payload carries is passed on unchanged.
     */
    @SerializedName("cashback")
    private String cashback;

    @SerializedName("logo")
    private String logo;


    public String getBody() {
        return body;
    }

    public String getCashback() {
        return cashback;
    }

    public String getLogo() {
        return logo;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCashback(String cashback) {
        this.cashback = cashback;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
