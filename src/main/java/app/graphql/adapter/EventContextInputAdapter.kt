package app.graphql.adapter

import app.event.model.EventData
import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters as h_2
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader as f_2
import com.apollographql.apollo3.api.json.JsonWriter as g_2

object EventContextInputAdapter : b_2<EventData> {

    /**
     * Nested values go through AssociateTimeOffInputAdapter and EventInputAdapter; a field that is
     * not a Optional.Present is left out.
     */
    override fun toJson(writer: g_2, customScalarAdapters: h_2, value: EventData) {
        if (value.eventContext is Optional.Present) {
            writer.name("eventContext"); AssociateTimeOffInputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.eventContext)
        }
        if (value.transform is Optional.Present) {
            writer.name("transform"); EventInputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.transform)
        }
    }

    override fun fromJson(reader: f_2, customScalarAdapters: h_2): EventData {
        // Write-only: reading always throws.
        throw IllegalStateException("Input type used in output position")
    }
}
