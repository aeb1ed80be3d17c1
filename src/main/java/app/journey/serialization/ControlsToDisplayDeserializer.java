/*
 * Turns a JSON object keyed by a control type name into a ControlsToDisplay holding that one
 * control. It reverses the shape that ControlsToDisplaySerializer writes.
 */
package app.journey.serialization;

import com.galratra.android.models.journey.ControlsToDisplay;
import com.galratra.android.models.journey.GroupControl;
import com.galratra.android.models.journey.ListControl;
import com.galratra.android.models.journey.SpringboardControl;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.util2.AppLog;

import java.lang.reflect.Type;

public class ControlsToDisplayDeserializer implements JsonDeserializer<ControlsToDisplay> {


    @Override
    public ControlsToDisplay deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        AppLog.debug("ContolsToDisplayDeserializer", "in deserialize()!!!"+json.toString());
        // Gson's getAsJsonObject throws IllegalStateException when the element is not a JSON
        // object, such as an array or a string.
        JsonObject jObject = json.getAsJsonObject();
        ControlsToDisplay controlsToDisplay = new ControlsToDisplay();

        // Keys are tried in a fixed order and the first match wins. For example,
        // {"ListControl":{...},"GroupControl":{...}} yields only the ListControl.
        if( jObject.has("SpringboardControl")){

            SpringboardControl control = context.deserialize( (jObject.get("SpringboardControl")),SpringboardControl.class);

            controlsToDisplay.setControl(control);
        }else if( jObject.has("ListControl")){
            ListControl control = context.deserialize( (jObject.get("ListControl")),ListControl.class);

            controlsToDisplay.setControl(control);
        }
        else if( jObject.has("GroupControl")){
            GroupControl control = context.deserialize( (jObject.get("GroupControl")),GroupControl.class);

            controlsToDisplay.setControl(control);
        }
        // When none of the three keys is present, the result is a ControlsToDisplay with no
        // control set.
        return controlsToDisplay;
    }
}
