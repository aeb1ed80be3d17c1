/*
 * Maps a JSON primitive to null and parses any other element into the requested type with a plain
 * Gson instance.
 */
package app.journey.serialization;

import com.galratra.android.models.journey.CordovaAllowedHosts;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import app.util2.AppLog;

import java.lang.reflect.Type;

public class CordovaAllowedHostsDeserializer
        implements JsonDeserializer<CordovaAllowedHosts> {
    @Override
    public CordovaAllowedHosts deserialize(JsonElement json,
                                           Type typeOfT,
                                           JsonDeserializationContext context) {
        AppLog.debug("CordovaAllowedHostsDeserializer", "in deserialize with json = " + json);
        // For example, "hosts": "none" or "hosts": 0 gives null instead of a parse failure.
        if (json.isJsonPrimitive()) {
            return null;
        }
        else {
            // A fresh Gson carries none of the registered adapters, so this deserializer is not
            // re-entered for the same type.
            Gson gson = new Gson();
            return gson.fromJson(json, typeOfT);
        }
    }
}
