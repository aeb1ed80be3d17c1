/*
 * Builds a PWD by copying five optional JSON fields onto a new instance. These are the PIN fields
 * plus miniAppServerURL. Absent keys leave the PWD's own defaults.
 */
package app.journey.serialization;

import com.galratra.android.models.user.PWD;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import app.util2.AppLog;

import java.lang.reflect.Type;
import java.util.List;

public class PWDDeserializer implements JsonDeserializer<PWD> {


    @Override
    public PWD deserialize(JsonElement json
            , Type typeOfT, JsonDeserializationContext context) {

        PWD pwd = new PWD();

        // The input must be a JSON object; Gson throws IllegalStateException otherwise.
        JsonObject jObject = json.getAsJsonObject();

        AppLog.debug("PWDDeserializer", "in deserialize()!!!" + jObject.toString());

        if ( jObject.has("apiServerURL")) {
            pwd.setApiServerURL(jObject.get("apiServerURL").getAsString());
        }
        if ( jObject.has("authServerURL")) {
            pwd.setAuthServerURL(jObject.get("authServerURL").getAsString());
        }
        if ( jObject.has("miniAppServerURL")) {
            pwd.setMiniAppServerURL(jObject.get("miniAppServerURL").getAsString());
        }
        if ( jObject.has("fccURI")) {
            pwd.setFccURI(jObject.get("fccURI").getAsString());
        }
        if ( jObject.has("URIRestrictions")) {
            // The TypeToken carries the full List<String> type to the context, which is what the
            // unchecked cast relies on.
            List<String> uriRestrictions = (List<String>) context.deserialize
                    ((jObject.get("URIRestrictions")),new TypeToken<List<String>>(){}.getType());

            pwd.setURIRestrictions(uriRestrictions);
        }
        return  pwd;
    }

}
