/*
 * Serializes an EventCodeValue for Apollo as the fields of a GraphQL input object, writing at most
 * its codeValue. It writes no object braces, so the caller must already have opened the JSON
 * object.
 */
package app.graphql.adapter

import app.event.model.EventCodeValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** The GraphQL input of a code: its codeValue, written only when present. */
object CodeInputAdapter : Adapter<EventCodeValue> {

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventCodeValue) {
        // An absent codeValue writes nothing, so the key is left out of the request rather than
        // sent as null.
        if (value.codeValue is Optional.Present) {
            // The name must be written before the value, and present() lets the plain string
            // adapter unwrap the Optional.Present.
            writer.name("codeValue"); StringAdapter.present().toJson(writer, customScalarAdapters, value.codeValue)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventCodeValue {
        // Write-only: reading always throws.
        throw IllegalStateException("Input type used in output position")
    }
}
