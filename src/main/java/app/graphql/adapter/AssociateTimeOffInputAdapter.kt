/*
 * Serializes an EventContext as the fields of a GraphQL input object, writing associateOID and
 * timeOffRequestID as strings only when each is present. Reading is not supported: fromJson always
 * throws, since the type is only ever written.
 */
package app.graphql.adapter

import app.event.model.EventContext
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AssociateTimeOffInputAdapter : Adapter<EventContext> {

    /**
     * A field is written only when it is a Optional.Present; any other value leaves its key out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventContext) {
        // Each key is written just before its value, so the writer pairs them; an absent field
        // leaves out both the key and the value.
        if (value.associateOID is Optional.Present) {
            writer.name("associateOID"); StringAdapter.present().toJson(writer, customScalarAdapters, value.associateOID)
        }
        if (value.timeOffRequestID is Optional.Present) {
            writer.name("timeOffRequestID"); StringAdapter.present().toJson(writer, customScalarAdapters, value.timeOffRequestID)
        }
    }

    /**
     * Throws IllegalStateException for any reader, so this adapter cannot parse a response.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventContext {
        throw IllegalStateException("Input type used in output position")
    }
}
