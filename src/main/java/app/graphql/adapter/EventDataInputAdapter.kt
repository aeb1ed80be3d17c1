package app.graphql.adapter

import app.event.model.Event
import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters as h_2
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader as f_2
import com.apollographql.apollo3.api.json.JsonWriter as g_2

object EventDataInputAdapter : b_2<Event> {

    /**
     * Data goes through EventContextInputAdapter and both codes through CodeInputAdapter; a field
     * that is not a Optional.Present is left out.
     */
    override fun toJson(writer: g_2, customScalarAdapters: h_2, value: Event) {
        if (value.data is Optional.Present) {
            writer.name("data"); EventContextInputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.data)
        }
        if (value.serviceCategoryCode is Optional.Present) {
            writer.name("serviceCategoryCode"); CodeInputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.serviceCategoryCode)
        }
        if (value.eventNameCode is Optional.Present) {
            writer.name("eventNameCode"); CodeInputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.eventNameCode)
        }
    }

    override fun fromJson(reader: f_2, customScalarAdapters: h_2): Event {
        // Write-only: reading always throws.
        throw IllegalStateException("Input type used in output position")
    }
}
