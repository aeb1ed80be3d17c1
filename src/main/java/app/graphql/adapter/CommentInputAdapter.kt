package app.graphql.adapter

import app.event.model.EventTextValue
import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters as h_2
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader as f_2
import com.apollographql.apollo3.api.json.JsonWriter as g_2

/** The GraphQL input of a comment: its textValue, written only when present. */
object CommentInputAdapter : b_2<EventTextValue> {

    override fun toJson(writer: g_2, customScalarAdapters: h_2, value: EventTextValue) {
        if (value.textValue is Optional.Present) {
            writer.name("textValue"); StringAdapter.present().toJson(writer, customScalarAdapters, value.textValue)
        }
    }

    override fun fromJson(reader: f_2, customScalarAdapters: h_2): EventTextValue {
        // Write-only: reading always throws.
        throw IllegalStateException("Input type used in output position")
    }
}
