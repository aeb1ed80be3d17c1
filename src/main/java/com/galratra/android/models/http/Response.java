/*
 * Models the envelope of a server reply that Gson maps from JSON: method and response codes, the
 * requested resource, the server's request time and a nested ApplicationCode with its own code,
 * message and type. Every field is exposed and changed only through plain getters and setters.
 */
package com.galratra.android.models.http;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {
    /**
     * Null when the JSON lacks this key, so check it before reading its code or message.
     */
    @Expose
    @SerializedName("applicationCode")
    private ApplicationCode applicationCode;

    @Expose
    @SerializedName("methodCode")
    private String methodCode;

    @Expose
    @SerializedName("resourceUri")
    private ResourceUri resourceUri;

    @Expose
    @SerializedName("responseCode")
    private String responseCode;

    /**
     * Kept as the raw JSON string; no date parsing happens here, so callers must parse it
     * themselves.
     */
    @Expose
    @SerializedName("serverRequestDateTime")
    private String serverRequestDateTime;

    public ApplicationCode getApplicationCode() {
        return applicationCode;
    }

    public String getMethodCode() {
        return methodCode;
    }

    public ResourceUri getResourceUri() {
        return resourceUri;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getServerRequestDateTime() {
        return serverRequestDateTime;
    }

    public void setApplicationCode(ApplicationCode applicationCode) {
        this.applicationCode = applicationCode;
    }

    public void setMethodCode(String methodCode) {
        this.methodCode = methodCode;
    }

    public void setResourceUri(ResourceUri resourceUri) {
        this.resourceUri = resourceUri;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setServerRequestDateTime(String serverRequestDateTime) {
        this.serverRequestDateTime = serverRequestDateTime;
    }
}
