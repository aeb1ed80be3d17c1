package app.graphql.adapter

import app.event.model.EventTransform
import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters as h_2
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader as f_2
import com.apollographql.apollo3.api.json.JsonWriter as g_2

object EventInputAdapter : b_2<EventTransform> {

    /**
     * The date is written directly, and the codes and the review go through nested adapters; a
     * field that is not a Optional.Present is left out.
     */
    override fun toJson(writer: g_2, customScalarAdapters: h_2, value: EventTransform) {
        if (value.effectiveDateTime is Optional.Present) {
            writer.name("effectiveDateTime"); StringAdapter.present().toJson(writer, customScalarAdapters, value.effectiveDateTime)
        }
        if (value.eventStatusCode is Optional.Present) {
            writer.name("eventStatusCode"); CodeInputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.eventStatusCode)
        }
        if (value.reviewRequest is Optional.Present) {
            writer.name("reviewRequest"); ReviewInputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.reviewRequest)
        }
    }

    override fun fromJson(reader: f_2, customScalarAdapters: h_2): EventTransform {
        // Write-only: reading always throws.
        throw IllegalStateException("Input type used in output position")
    }
}
