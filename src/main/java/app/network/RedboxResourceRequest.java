/*
 * A Volley request whose result is an Android WebResourceResponse built from the raw network
 * response. parseNetworkResponse strips parameters from the Content-Type, unwraps gzip bodies, and
 * can rewrite cache headers before the result goes to the listener. Callers set headers, body and
 * flags on the mutable fields before queuing. getHeaders moves any Content-Type header into the
 * content type that getBodyContentType returns, so the headers must be read before the body type.
 * A cache directory name can prefix the cache key, and priority can be fixed at construction.
 */
package app.network;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceResponse;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.NetworkResponse;

import com.android.volley.toolbox.HttpHeaderParser;

import app.util2.AppLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

public class RedboxResourceRequest extends Request<WebResourceResponse> {

    /**
     * Null until setHeaders or the first getHeaders call; getHeaders edits this same map, so a map
     * passed to setHeaders loses its Content-Type entry.
     */
    private Map<String, String> headers;
    private String body;
    /**
     * Null means DEFAULT_CONTENT_TYPE, which is "application/json;charset=UTF-8", is reported.
     */
    private String contentType;
    private static final String DEFAULT_CONTENT_TYPE = String.format("application/json;charset=%s", "UTF-8");
    private final Response.Listener<WebResourceResponse> listener;
    private boolean longTermCache = false;
    private Priority priority = Priority.NORMAL;
    /**
     * Null leaves the default cache key untouched.
     */
    private String cacheDirectoryName;

    /**
     * Priority stays NORMAL with this constructor.
     */
    public RedboxResourceRequest(final int method,
                               final String url,
                               final Response.Listener<WebResourceResponse> listener,
                               final Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        AppLog.debug("RedboxResourceRequest", "New Request URL = " + url);
    }

    public RedboxResourceRequest(final int method,
                               final String url,
                               final Response.Listener<WebResourceResponse> listener,
                               final Response.ErrorListener errorListener,
                               final Priority priority) {
        super(method, url, errorListener);
        this.listener = listener;
        this.priority = priority;
        AppLog.debug("RedboxResourceRequest", "New Request URL = " + url);
    }


    @Override
    protected void deliverResponse(WebResourceResponse response) {
        listener.onResponse(response);
    };

    @Override
    protected VolleyError parseNetworkError(VolleyError error) {
        AppLog.debug("RedboxResourceRequest", "parseNetworkError: " + error.getMessage());
        return super.parseNetworkError(error);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected Response<WebResourceResponse> parseNetworkResponse(NetworkResponse response) {

        AppLog.debug("RedboxResourceRequest", "parseNetworkResponse with statusCode = " + response.statusCode + " and response headers = " + response.headers);
        if (response.notModified) {
            AppLog.debug("RedboxResourceRequest", "RESOURCE NOT MODIFIED: " + getUrl());
        }

        //Remove the Accept-Ranges header
        response.headers.remove("Accept-Ranges");

        String mimeType = response.headers.get("Content-Type");
        if (mimeType != null) {
            // Parameters are dropped, so "text/html; charset=ISO-8859-1" becomes "text/html". The
            // encoding is read from the header below, defaulting to UTF-8.
            String[] split = mimeType.split(";");
            // The header itself keeps its parameters, so parseCharset below still sees the
            // charset.
            mimeType = split[0];
        }
        AppLog.debug("RedboxResourceRequest", "mimeType = " + mimeType);

        // response.data is already fully in memory; it is wrapped so the body can be decoded
        // lazily.
        InputStream inputStream = new ByteArrayInputStream(response.data);

        //decompress gzip
        String contentEncoding = response.headers.get("Content-Encoding");
        // A substring test, so any Content-Encoding value that contains "gzip" matches.
        if (contentEncoding != null && contentEncoding.contains("gzip")) {
            AppLog.info("RedboxResourceRequest", "Content-Encoding is GZip!!!!");
            try {
                // GZIPInputStream reads the gzip header in its constructor, so a body that is not
                // gzip throws here; the error is logged and the raw stream is kept.
                inputStream = new GZIPInputStream(inputStream);
            } catch (IOException e) {
                AppLog.errorWithThrowable("RedboxResourceRequest", "Problem wrapping inputStream with GZipInputStream", e);
            }
        }

        // Charset comes from the Content-Type header, e.g. "text/html; charset=ISO-8859-1" gives
        // "ISO-8859-1"; with no charset it defaults to "UTF-8".
        WebResourceResponse webResourceResponse =  new WebResourceResponse(mimeType, HttpHeaderParser.parseCharset(response.headers, StandardCharsets.UTF_8.toString()), inputStream);
        webResourceResponse.setResponseHeaders(response.headers);

        //for a long term cache, drop the ETag and raise max-age to one year
        if (longTermCache) {
            // Nothing changes unless an ETag is present; max-age is only rewritten when
            // Cache-Control has one, e.g. "public, max-age=600" becomes "public, max-age=31536000"
            // (365 × 86400).
            if (response.headers.containsKey("ETag")) {
                response.headers.remove("ETag");
                String cacheControl = response.headers.get("Cache-Control");
                if (cacheControl != null && cacheControl.contains("max-age")) {
                    cacheControl = cacheControl.replaceFirst("max-age=[0-9]+", "max-age="+ TimeUnit.DAYS.toSeconds(365));
                    response.headers.put("Cache-Control", cacheControl);
                    AppLog.debug("RedboxResourceRequest", "Replaced max-age with 1 year value. New Cache-Control = " + cacheControl);
                }
            }
        }

        // parseCacheHeaders reads the headers as edited above, so the rewrite must come first for
        // the cache entry to get the longer lifetime.
        return Response.success(
                webResourceResponse,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public void addMarker(String msg) {
        super.addMarker(msg);
        AppLog.debug("RedboxResourceRequest", "Volley: " + msg);
        if (msg.equals("cache-hit")) {
            AppLog.debug("RedboxResourceRequest", "*** Volley CACHE HIT for " + this.getUrl());
        }
    }

    @Override
    public byte[] getBody() {
        AppLog.debug("RedboxResourceRequest", "Body: " + (this.body == null ? "is null" : this.body));
        try {
            return this.body != null ? this.body.getBytes("UTF-8") : null;
        } catch (UnsupportedEncodingException uee) {
            AppLog.error("RedboxResourceRequest", String.format("Unsupported Encoding while trying to get the bytes of %s using %s",
                    this.body, "UTF-8"));
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        AppLog.debug("RedboxResourceRequest","content type: " + (this.contentType == null ?  DEFAULT_CONTENT_TYPE : this.contentType));
        return this.contentType == null ?  DEFAULT_CONTENT_TYPE : this.contentType;
    }

    @Override
    public Map<String, String> getHeaders() {
        if (headers == null) {
            headers = new HashMap<>();
        }

        // A Content-Type header is moved out of the headers and used as the body content type,
        // with a UTF-8 charset added when it has none
        if (headers.containsKey("Content-Type")) {
            String contentType = headers.get("Content-Type");
            headers.remove("Content-Type");

            // e.g. "text/plain" becomes "text/plain; charset=UTF-8", while "application/json;
            // charset=utf-8" is kept because it already contains "charset=".
            contentType = !contentType.contains("charset=") ?
                    new StringBuilder(contentType).append("; charset=").append("UTF-8").toString() :
                    contentType;

            // The header is gone after the first call, so later calls leave this value unchanged
            // until a new Content-Type is set.
            this.contentType = contentType;
        }

        AppLog.debug("RedboxResourceRequest", "Headers: " + headers.toString());

        return headers;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Entries of requests served from a named cache directory are kept apart under that name.
     */
    public void setCacheDirectoryName(String cacheDirectoryName) {
        this.cacheDirectoryName = cacheDirectoryName;
    }

    /**
     * For example, the name "images" gives "images:" followed by Volley's default key, so the same
     * URL can be cached separately under each name.
     */
    @Override
    public String getCacheKey() {
        return cacheDirectoryName == null ? super.getCacheKey() : cacheDirectoryName + ":" + super.getCacheKey();
    }

    /**
     * Read only in parseNetworkResponse, so it must be set before the response is parsed.
     */
    public void setLongTermCache(boolean longTermCache) {
        this.longTermCache = longTermCache;
    }
}
