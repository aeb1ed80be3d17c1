/*
 * Holds one application-level code from a server reply as three strings (code, message and type
 * code), which Gson fills from the JSON keys of the same names; Response nests it under
 * applicationCode.
 */
package com.galratra.android.models.http;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplicationCode {
    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("typeCode")
    @Expose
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
