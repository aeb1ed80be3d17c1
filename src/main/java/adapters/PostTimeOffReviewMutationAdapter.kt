/*
 * Serializes PostTimeOffReviewMutation's variables into a request body; reading them back from
 * JSON is refused.
 */
package adapters

import app.graphql.adapter.EventDataInputAdapter
import com.galratra.android.PostTimeOffReviewMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of PostTimeOffReviewMutation: the required myEvents list ([Event]!).
 */
object PostTimeOffReviewMutationAdapter : Adapter<PostTimeOffReviewMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostTimeOffReviewMutation {
        // Variables are only ever written into a request, so any attempt to read this type from
        // JSON fails at once.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PostTimeOffReviewMutation) {
        writer.name("myEvents")
        // obj(false) writes each element through EventDataInputAdapter, nullable() lets a single
        // element be null, and list() wraps them in a JSON array; the list itself is not nullable.
        EventDataInputAdapter.obj(false).nullable().list().toJson(writer, customScalarAdapters, value.myEvents)
    }
}
