package app.graphql.adapter

import app.event.model.EventContext
import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters as h_2
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader as f_2
import com.apollographql.apollo3.api.json.JsonWriter as g_2

object AssociateTimeOffInputAdapter : b_2<EventContext> {

    /**
     * A field is written only when it is a Optional.Present; any other value leaves its key out.
     */
    override fun toJson(writer: g_2, customScalarAdapters: h_2, value: EventContext) {
        if (value.associateOID is Optional.Present) {
            writer.name("associateOID"); StringAdapter.present().toJson(writer, customScalarAdapters, value.associateOID)
        }
        if (value.timeOffRequestID is Optional.Present) {
            writer.name("timeOffRequestID"); StringAdapter.present().toJson(writer, customScalarAdapters, value.timeOffRequestID)
        }
    }

    override fun fromJson(reader: f_2, customScalarAdapters: h_2): EventContext {
        // Write-only: reading always throws.
        throw IllegalStateException("Input type used in output position")
    }
}
