/*
 * Builds a PIN by copying four optional JSON fields onto a new instance, field by field. Keys that
 * are absent leave the PIN's own defaults untouched.
 */
package app.journey.serialization;

import com.galratra.android.models.user.PIN;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import app.util2.AppLog;

import java.lang.reflect.Type;
import java.util.List;

public class PINDeserializer implements JsonDeserializer<PIN> {


    @Override
    public PIN deserialize(JsonElement json
            , Type typeOfT, JsonDeserializationContext context) {

        PIN pin = new PIN();

        // The input must be a JSON object; Gson throws IllegalStateException otherwise.
        JsonObject jObject = json.getAsJsonObject();

        AppLog.debug("PINDeserializer", "in deserialize()!!!" + jObject.toString());

        if ( jObject.has("apiServerURL")) {
            pin.setApiServerURL(jObject.get("apiServerURL").getAsString());
        }
        if ( jObject.has("authServerURL")) {
            pin.setAuthServerURL(jObject.get("authServerURL").getAsString());
        }
        if ( jObject.has("fccURI")) {
            pin.setFccURI(jObject.get("fccURI").getAsString());
        }
        if ( jObject.has("URIRestrictions")) {
            // The TypeToken carries the full List<String> type to the context, which is what the
            // unchecked cast relies on.
            List<String> uriRestrictions = (List<String>) context.deserialize
                    ((jObject.get("URIRestrictions")),new TypeToken<List<String>>(){}.getType());

            pin.setURIRestrictions(uriRestrictions);
        }
        return  pin;
    }

}
