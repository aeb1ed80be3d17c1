package app.graphql.adapter

import app.event.model.EventCodeValue
import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters as h_2
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader as f_2
import com.apollographql.apollo3.api.json.JsonWriter as g_2

/** The GraphQL input of a code: its codeValue, written only when present. */
object CodeInputAdapter : b_2<EventCodeValue> {

    override fun toJson(writer: g_2, customScalarAdapters: h_2, value: EventCodeValue) {
        if (value.codeValue is Optional.Present) {
            writer.name("codeValue"); StringAdapter.present().toJson(writer, customScalarAdapters, value.codeValue)
        }
    }

    override fun fromJson(reader: f_2, customScalarAdapters: h_2): EventCodeValue {
        // Write-only: reading always throws.
        throw IllegalStateException("Input type used in output position")
    }
}
