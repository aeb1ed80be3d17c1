package com.galratra.android.models.http;

import json.JsonExpose;
import json.SerializedName;

/**
 * JSON model for one application-level code. Each field is bound to the JSON key named in its
 * SerializedName annotation.
 */
public class ApplicationCode {
    @SerializedName("code")
    @JsonExpose
    private String code;

    @SerializedName("message")
    @JsonExpose
    private String message;

    @SerializedName("typeCode")
    @JsonExpose
    private String typeCode;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
