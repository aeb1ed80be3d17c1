/*
 * Serializes an EventData as an input object whose eventContext field is built by
 * AssociateTimeOffInputAdapter and whose transform field is built by EventInputAdapter. Parsing
 * always fails with IllegalStateException.
 */
package app.graphql.adapter

import app.event.model.EventData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventContextInputAdapter : Adapter<EventData> {

    /**
     * Nested values go through AssociateTimeOffInputAdapter and EventInputAdapter; a field that is
     * not a Optional.Present is left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventData) {
        // obj(false) wraps the inner adapter's fields in their own JSON object, and present()
        // unwraps the Optional before passing the value on.
        if (value.eventContext is Optional.Present) {
            writer.name("eventContext"); AssociateTimeOffInputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.eventContext)
        }
        if (value.transform is Optional.Present) {
            writer.name("transform"); EventInputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.transform)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventData {
        throw IllegalStateException("Input type used in output position")
    }
}
