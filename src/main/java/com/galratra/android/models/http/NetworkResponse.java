package com.galratra.android.models.http;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope of a server answer: its "response" object (application code, method, resource,
 * response code). RESTPlugin reads error bodies into it to put the status message in.
 */
public class NetworkResponse {
    @Expose
    @SerializedName("response")
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
