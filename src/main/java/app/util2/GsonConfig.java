/*
 * Builds the configured Gson used for the app's JSON. It registers custom adapters for the
 * journey, credential and REST request model types, plus a punch type adapter factory.
 * ControllerToInvoke and ControlsToDisplay each get a separate deserializer and serializer. PIN,
 * PWD, CordovaAllowedHosts and RESTRequest get only a deserializer here.
 */
package app.util2;

import com.galratra.android.models.RESTRequest;
import com.galratra.android.models.journey.ControllerToInvoke;
import com.galratra.android.models.journey.ControlsToDisplay;
import com.galratra.android.models.journey.CordovaAllowedHosts;
import com.galratra.android.models.user.PIN;
import com.galratra.android.models.user.PWD;
import com.galratra.android.selrator.model.PunchTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.journey.serialization.ControllerToInvokeDeserializer;
import app.journey.serialization.ControllerToInvokeSerializer;
import app.journey.serialization.ControlsToDisplayDeserializer;
import app.journey.serialization.ControlsToDisplaySerializer;
import app.journey.serialization.CordovaAllowedHostsDeserializer;
import app.journey.serialization.PINDeserializer;
import app.journey.serialization.PWDDeserializer;
import app.journey.serialization.RESTRequestDeserializer;

public class GsonConfig {
    public static Gson createGson() {
        return new GsonBuilder().registerTypeAdapter(ControllerToInvoke.class, new ControllerToInvokeDeserializer()).registerTypeAdapter(ControllerToInvoke.class, new ControllerToInvokeSerializer()).registerTypeAdapter(ControlsToDisplay.class, new ControlsToDisplayDeserializer()).registerTypeAdapter(ControlsToDisplay.class, new ControlsToDisplaySerializer()).registerTypeAdapter(PIN.class, new PINDeserializer()).registerTypeAdapter(PWD.class, new PWDDeserializer()).registerTypeAdapter(CordovaAllowedHosts.class, new CordovaAllowedHostsDeserializer()).registerTypeAdapter(RESTRequest.class, new RESTRequestDeserializer()).registerTypeAdapterFactory(PunchTypeAdapterFactory.getPunchTypeAdapterFactory()).disableHtmlEscaping().create();
    }
}
