/*
 * Serializes an EventReviewRequest as an input object whose reviewStatusCode goes through
 * CodeInputAdapter and whose comment goes through CommentInputAdapter, each only when present.
 * Parsing always throws.
 */
package app.graphql.adapter

import app.event.model.EventReviewRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReviewInputAdapter : Adapter<EventReviewRequest> {

    /**
     * Nested values go through CodeInputAdapter and CommentInputAdapter; a field that is not a
     * Optional.Present is left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventReviewRequest) {
        // A request with neither field present still appears, as an empty object, when a caller
        // wraps this adapter with obj.
        if (value.reviewStatusCode is Optional.Present) {
            writer.name("reviewStatusCode"); CodeInputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.reviewStatusCode)
        }
        if (value.comment is Optional.Present) {
            writer.name("comment"); CommentInputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.comment)
        }
    }

    /**
     * Any call throws, so the adapter cannot read a response.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventReviewRequest {
        throw IllegalStateException("Input type used in output position")
    }
}
