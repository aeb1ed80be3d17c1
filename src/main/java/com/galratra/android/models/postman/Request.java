/*
 * Turns an okhttp3 request into a Postman-style record: the constructor copies the URL, method and
 * headers without Cookie, reads the body as UTF-8 text into rawModeData and fills fixed defaults,
 * including a random UUID used in both id and name and the creation time in epoch milliseconds.
 * Postman then sets collectionId and reads id and time. The remaining fields start null and change
 * only through setters.
 */
package com.galratra.android.models.postman;

import java.io.IOException;
import java.util.Calendar;
import java.util.UUID;

import okhttp3.Headers;

import okio.Buffer;

public class Request {
    private String id;
    private String headers;
    private String url;
    private String pathVariables;
    private String method;
    private String[] data;
    private String rawModeData;
    private String dataMode;
    private String name;
    private String description;
    private String descriptionFormat;
    private String time;
    private String version;
    private String[] responses;
    private String helperAttributes;
    private String collectionId;
    private String tests;
    private String preRequestScript;
    private String currentHelper;

    public Request(okhttp3.Request request) {
        this.id = UUID.randomUUID().toString();
        // Removes Cookie from a rebuilt copy, leaving the caller's request untouched, so cookies
        // never reach the stored headers, which are kept as the text form of the resulting
        // Headers.
        setHeaders(request.newBuilder().removeHeader("Cookie").build().headers());
        this.url = request.url().toString();
        this.method = request.method();
        // Reads the body once, at construction, so the record holds the request content as text.
        this.rawModeData = stringifyRequestBody(request);
        this.dataMode = "raw";
        this.name = "Postman_" + this.id;
        this.descriptionFormat = "html";
        // Epoch milliseconds as a decimal string; Postman copies this into its timestamp for the
        // first request.
        this.time = String.valueOf(Calendar.getInstance().getTimeInMillis());
        this.version = "2";
        this.tests = null;
        this.preRequestScript = null;
        this.currentHelper = "normal";
    }

    /**
     * Writes the body into an okio Buffer and decodes it as UTF-8, so bytes that are not valid
     * UTF-8 come out altered; a missing body and an IOException both give an empty string, which
     * cannot be told apart from an empty body.
     */
    private String stringifyRequestBody(okhttp3.Request request) {
        try {
            if (request.body() == null){
                return "";
            }
            final Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "";
        }
    }

    /**
     * A null Headers is ignored and keeps the current value, unlike the String overload, which
     * stores null as given.
     */
    public void setHeaders(Headers headers) {
        if (headers != null) {
            this.headers = headers.toString();
        }
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getCurrentHelper() {
        return currentHelper;
    }

    /**
     * Returns the stored array itself, so callers share it; the constructor never sets it, so it
     * is null until setData.
     */
    public String[] getData() {
        return data;
    }

    public String getDataMode() {
        return dataMode;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionFormat() {
        return descriptionFormat;
    }

    public String getHeaders() {
        return headers;
    }

    public String getHelperAttributes() {
        return helperAttributes;
    }

    public String getId() {
        return id;
    }

    public String getMethod() {
        return method;
    }

    public String getName() {
        return name;
    }

    public String getPathVariables() {
        return pathVariables;
    }

    public String getPreRequestScript() {
        return preRequestScript;
    }

    public String getRawModeData() {
        return rawModeData;
    }

    /**
     * Also null unless setResponses is called, and returned without copying.
     */
    public String[] getResponses() {
        return responses;
    }

    public String getTests() {
        return tests;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setCurrentHelper(String currentHelper) {
        this.currentHelper = currentHelper;
    }

    public void setData(String[] data) {
        this.data = data;
    }

    public void setDataMode(String dataMode) {
        this.dataMode = dataMode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionFormat(String descriptionFormat) {
        this.descriptionFormat = descriptionFormat;
    }

    public void setHelperAttributes(String helperAttributes) {
        this.helperAttributes = helperAttributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPathVariables(String pathVariables) {
        this.pathVariables = pathVariables;
    }

    public void setPreRequestScript(String preRequestScript) {
        this.preRequestScript = preRequestScript;
    }

    public void setRawModeData(String rawModeData) {
        this.rawModeData = rawModeData;
    }

    public void setResponses(String[] responses) {
        this.responses = responses;
    }

    public void setTests(String tests) {
        this.tests = tests;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
