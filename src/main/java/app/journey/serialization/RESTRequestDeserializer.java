/*
 * Builds a RESTRequest by reading a fixed set of optional keys from a JSON object. Headers go
 * through parseHeaders and addHeader into a name-to-value map. The body is kept as text, and flags
 * are read as booleans. Every key except base64EncodedResponse is left at the RESTRequest default
 * when absent.
 */
package app.journey.serialization;

import com.galratra.android.models.RESTRequest;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RESTRequestDeserializer implements JsonDeserializer<RESTRequest> {

    /**
     * Accepts either an array of {"name","value"} objects or a single such object. Any other form
     * yields an empty map. For example, [{"name":"A","value":"1"},{"name":"A","value":"2"}] gives
     * {A=2}, because the later put replaces the earlier value.
     */
    private Map<String,String> parseHeaders(JsonElement jsonElement) {

        Map<String,String> headers = new HashMap<>();
        if (jsonElement.isJsonArray()) {

            for (JsonElement elem : jsonElement.getAsJsonArray()) {
                // Each array element must itself be an object, or getAsJsonObject throws.
                JsonObject obj = elem.getAsJsonObject();
                addHeader(obj, headers);
            }

        }
        else if (jsonElement.isJsonObject()) {
            JsonObject obj = jsonElement.getAsJsonObject();
            addHeader(obj, headers);
        }

        return headers;
    }

    private void addHeader(JsonObject obj, Map<String,String> headers) {
        // An entry missing either name or value is skipped without error, so {"name":"A"} adds
        // nothing.
        if ( (obj.has("name")) && ((obj.has("value"))) ) {
            headers.put(obj.get("name").getAsString(), obj.get("value").getAsString());
        }
    }


    @Override
    public RESTRequest deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        JsonObject jObject = json.getAsJsonObject();

        RESTRequest restRequest = new RESTRequest();

        if ( jObject.has("headers")) {

            // Headers are set whenever the key exists, even if parsing produced an empty map.
            restRequest.setHeaders(parseHeaders(jObject.get("headers")));

        }
        if ( jObject.has("baseURL")) {
            restRequest.setBaseURL(jObject.get("baseURL").getAsString());
        }
        if ( jObject.has("body")) {
            JsonElement bodyElem = jObject.get("body");
            String body = null;
            // primitive bodies keep their plain value, anything else is kept as JSON text
            if (bodyElem.isJsonPrimitive()) {
                body = bodyElem.getAsString();
            }
            else {
                // For example, "body":{"a":1} is stored as the string {"a":1}, while "body":"x" is
                // stored as x.
                body = bodyElem.toString();
            }
            restRequest.setBody(body);
        }
        if ( jObject.has("method")) {
            restRequest.setMethod(jObject.get("method").getAsString());
        }
        if ( jObject.has("URI")) {
            restRequest.setUri(jObject.get("URI").getAsString());
        }
        if ( jObject.has("isIndependent")) {
            // Gson's getAsBoolean parses a string primitive with Boolean.parseBoolean, so "true"
            // gives true and any other text gives false.
            restRequest.setIndependent(jObject.get("isIndependent").getAsBoolean());
        }
        if ( jObject.has("cacheByPassContainer")) {
            restRequest.setCacheByPassContainer(jObject.get("cacheByPassContainer").getAsBoolean());
        }
        if ( jObject.has("cacheByPassHost")) {
            restRequest.setCacheByPassHost(jObject.get("cacheByPassHost").getAsBoolean());
        }
        if ( jObject.has("flushCookies")) {
            restRequest.setFlushCookies(jObject.get("flushCookies").getAsBoolean());
        }
        if ( jObject.has("lock")) {
            restRequest.setLock(jObject.get("lock").getAsBoolean());
        }
        if (jObject.has("analyticsId")) {
            restRequest.setAnalyticsId(jObject.get("analyticsId").getAsString());
        }
        if (jObject.has("biometric")) {
            restRequest.setBiometric(jObject.get("biometric").getAsBoolean());
        }
        if (jObject.has("userId")) {
            restRequest.setUserId(jObject.get("userId").getAsString());
        }
        if (jObject.has("authMode")) {
            restRequest.setAuthMode(jObject.get("authMode").getAsString());
        }
        if (jObject.has("biometricData")) {
            restRequest.setBiometricData(jObject.get("biometricData").getAsString());
        }
        // Unlike the other keys, this one is always written: an absent key sets false explicitly
        // instead of keeping the object's default.
        if (jObject.has("base64EncodedResponse")) {
            restRequest.setBase64EncodedResponse(jObject.get("base64EncodedResponse").getAsBoolean());
        }
        else {
            restRequest.setBase64EncodedResponse(false);
        }
        return restRequest;
    }
}
