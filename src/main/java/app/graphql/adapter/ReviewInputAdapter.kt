package app.graphql.adapter

import app.event.model.EventReviewRequest
import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters as h_2
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader as f_2
import com.apollographql.apollo3.api.json.JsonWriter as g_2

object ReviewInputAdapter : b_2<EventReviewRequest> {

    /**
     * Nested values go through CodeInputAdapter and CommentInputAdapter; a field that is not a
     * Optional.Present is left out.
     */
    override fun toJson(writer: g_2, customScalarAdapters: h_2, value: EventReviewRequest) {
        if (value.reviewStatusCode is Optional.Present) {
            writer.name("reviewStatusCode"); CodeInputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.reviewStatusCode)
        }
        if (value.comment is Optional.Present) {
            writer.name("comment"); CommentInputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.comment)
        }
    }

    override fun fromJson(reader: f_2, customScalarAdapters: h_2): EventReviewRequest {
        // Write-only: reading always throws.
        throw IllegalStateException("Input type used in output position")
    }
}
