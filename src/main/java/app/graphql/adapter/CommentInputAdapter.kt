/*
 * Serializes an EventTextValue for Apollo as the fields of a GraphQL input object, writing at most
 * its textValue. It writes no object braces, so the caller must already have opened the JSON
 * object.
 */
package app.graphql.adapter

import app.event.model.EventTextValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** The GraphQL input of a comment: its textValue, written only when present. */
object CommentInputAdapter : Adapter<EventTextValue> {

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventTextValue) {
        // An absent textValue writes nothing, so the key is left out of the request rather than
        // sent as null.
        if (value.textValue is Optional.Present) {
            // The name must be written before the value, and present() lets the plain string
            // adapter unwrap the Optional.Present.
            writer.name("textValue"); StringAdapter.present().toJson(writer, customScalarAdapters, value.textValue)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventTextValue {
        // Write-only: reading always throws.
        throw IllegalStateException("Input type used in output position")
    }
}
