/*
 * Writes a ControlsToDisplay as a single-key JSON object. The key names the runtime control type,
 * and the value is that control's own serialized form, the shape ControlsToDisplayDeserializer
 * reads back.
 */
package app.journey.serialization;

import com.galratra.android.models.journey.Control;
import com.galratra.android.models.journey.ControlsToDisplay;
import com.galratra.android.models.journey.GroupControl;
import com.galratra.android.models.journey.ListControl;
import com.galratra.android.models.journey.SpringboardControl;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import app.util2.AppLog;

import java.lang.reflect.Type;

public class ControlsToDisplaySerializer implements JsonSerializer<ControlsToDisplay> {

    @Override
    public JsonElement serialize(ControlsToDisplay src, Type typeOfSrc, JsonSerializationContext context) {
        AppLog.debug("ControlsToDisplaySerializer", "in serialize()");
        JsonObject jsonObject = new JsonObject();

        Control control = src.getControl();

        if (control instanceof SpringboardControl) {
            SpringboardControl spControl = (SpringboardControl) control;
            // The explicit class is passed so Gson serializes with that concrete type's adapter
            // rather than the declared Control type.
            jsonObject.add("SpringboardControl", context.serialize(spControl, SpringboardControl.class));
        } else if (control instanceof ListControl) {
            ListControl listControl = (ListControl) control;
            jsonObject.add("ListControl", context.serialize(listControl, ListControl.class));
        } else if (control instanceof GroupControl) {
            GroupControl grpControl = (GroupControl) control;
            jsonObject.add("GroupControl", context.serialize(grpControl, GroupControl.class));
        }

        // A null control, or one of any other type, fails every instanceof test and produces an
        // empty object {}. That object deserializes back to a ControlsToDisplay with no control.
        return jsonObject;
    }
}
