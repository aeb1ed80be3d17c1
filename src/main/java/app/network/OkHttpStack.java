/*
 * Adapts Volley's HTTP layer to OkHttp. executeRequest copies a Volley request's URL, headers,
 * method and body into an OkHttp request, asks the ClientProvider which client should run it, and
 * executes it synchronously through Firebase Performance's OkHttp wrapper. The OkHttp response is
 * then turned into Volley's HttpResponse. The helpers are static and keep no state, so the only
 * state shared across calls is the two fields set at construction.
 */
package app.network;

import app.client.ClientProvider;

import com.android.volley.AuthFailureError;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import com.android.volley.Header;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpStack extends BaseHttpStack {
    /**
     * Base client; it is never called directly but handed to clientProvider for every request,
     * which returns the client actually used.
     */
    private final OkHttpClient okHttpClient;
    private final ClientProvider clientProvider;

    public OkHttpStack(OkHttpClient okHttpClient,
                       ClientProvider clientProvider) {
        this.okHttpClient = okHttpClient;
        this.clientProvider = clientProvider;
    }

    /**
     * Returns null when the Volley request has no body; otherwise the bytes are sent with the
     * media type parsed from getBodyContentType.
     */
    private static RequestBody buildRequestBody(com.android.volley.Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        if (body == null) return null;
        return RequestBody.create(body, MediaType.parse(request.getBodyContentType()));
    }

    /**
     * Maps Volley's integer method codes (-1 to 7) onto OkHttp builder calls; only POST, PUT and
     * PATCH take a body from buildRequestBody.
     */
    private static void applyMethod(Request.Builder builder, com.android.volley.Request<?> request) throws AuthFailureError {
        switch (request.getMethod()) {
            case -1: { // deprecated GET or POST, decided by the post body
                // In the deprecated mode a null post body selects GET, and any non-null body
                // selects POST.
                byte[] body = request.getPostBody();
                if (body == null) {
                    builder.get();
                } else {
                    builder.post(RequestBody.create(body, MediaType.parse(request.getBodyContentType())));
                }
                break;
            }
            case 0: // GET
                builder.get();
                break;
            case 1: // POST
                builder.post(buildRequestBody(request));
                break;
            case 2: // PUT
                builder.put(buildRequestBody(request));
                break;
            case 3: // DELETE
                builder.delete();
                break;
            case 4: // HEAD
                builder.head();
                break;
            case 5: // OPTIONS
                builder.method("OPTIONS", null);
                break;
            case 6: // TRACE
                builder.method("TRACE", null);
                break;
            case 7: // PATCH
                builder.patch(buildRequestBody(request));
                break;
            default:
                // Any code outside -1 to 7 fails here, before a client is chosen or a call is
                // made.
                throw new IllegalStateException("Unknown method type.");
        }
    }

    /**
     * addHeader appends rather than replaces, so a name present in both maps is sent twice, with
     * the request's value first.
     */
    private static void addHeaders(Request.Builder builder, com.android.volley.Request<?> request, Map<String, String> additionalHeaders) throws AuthFailureError {
        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public HttpResponse executeRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        Request.Builder okHttpRequestBuilder = new Request.Builder();
        okHttpRequestBuilder.url(request.getUrl());
        // Headers are read before the method is applied. RedboxResourceRequest.getHeaders moves a
        // Content-Type header into the body content type that applyMethod then reads.
        addHeaders(okHttpRequestBuilder, request, additionalHeaders);
        applyMethod(okHttpRequestBuilder, request);
        Request okHttpRequest = okHttpRequestBuilder.build();
        // The provider receives both the base client and the built request, so it can pick a
        // client per request.
        OkHttpClient client = okHttpClient;
        client = clientProvider.getClient(client, okHttpRequest);

        // The marker header has already been copied into the outgoing request by addHeaders; here
        // it only switches off redirect following on a derived client for this one call.
        if (request.getHeaders().containsKey("Adp-Ignore-Redirects")) {
            client = client.newBuilder().followRedirects(false).build();
        }

        // Blocks the calling thread until the response headers arrive; IOException from the call
        // propagates to Volley.
        Response okHttpResponse = FirebasePerfOkHttpClient.execute(client.newCall(okHttpRequest));

        // Each header line is copied in order, so repeated names such as Set-Cookie stay as
        // separate entries.
        List<Header> headers = new ArrayList<>();
        Headers responseHeaders = okHttpResponse.headers();
        for (int i = 0, size = responseHeaders.size(); i < size; i++) {
            headers.add(new Header(responseHeaders.name(i), responseHeaders.value(i)));
        }
        // With no response body the stream stays null and the length is 0.
        InputStream stream = null;
        int contentLength = 0;
        ResponseBody body = okHttpResponse.body();
        if (body != null) {
            stream = body.byteStream();
            // OkHttp reports -1 for an unknown length, which passes through unchanged.
            contentLength = checkedLongToInt(body.contentLength());
        }
        // The body stream is handed over open; reading and closing it is left to whoever consumes
        // the HttpResponse.
        return new HttpResponse(okHttpResponse.code(), headers, contentLength, stream);
    }

    /**
     * Narrows only values that fit, e.g. 3000000000 exceeds 2147483647 and throws, while -1
     * returns -1.
     */
    private static int checkedLongToInt(long l) {
        if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(l + " cannot be cast to int without changing its value.");
        }
        return (int)l;
    }
}
