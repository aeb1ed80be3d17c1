/*
 * Serializes an Event as an input object with up to three fields: data through
 * EventContextInputAdapter, and serviceCategoryCode and eventNameCode both through
 * CodeInputAdapter. An absent field's key is omitted rather than written as null, and parsing
 * always throws.
 */
package app.graphql.adapter

import app.event.model.Event
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventDataInputAdapter : Adapter<Event> {

    /**
     * Data goes through EventContextInputAdapter and both codes through CodeInputAdapter; a field
     * that is not a Optional.Present is left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Event) {
        // For example, an Event with only data present yields one data key, holding whichever of
        // eventContext and transform are present.
        if (value.data is Optional.Present) {
            writer.name("data"); EventContextInputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.data)
        }
        if (value.serviceCategoryCode is Optional.Present) {
            writer.name("serviceCategoryCode"); CodeInputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.serviceCategoryCode)
        }
        // Both code fields share one nested adapter, so they take the same JSON shape.
        if (value.eventNameCode is Optional.Present) {
            writer.name("eventNameCode"); CodeInputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.eventNameCode)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Event {
        throw IllegalStateException("Input type used in output position")
    }
}
