/*
 * Converts the data of PostTimeOffReviewMutation to and from JSON. Its one "TimeOffReview" field
 * is held as an untyped value through NullableAnyAdapter, so any JSON value is accepted without a
 * fixed shape, null included.
 */
package app.graphql.adapters

import com.galratra.android.PostTimeOffReviewMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TimeOffReviewAdapter : Adapter<PostTimeOffReviewMutation.Data> {
    private val RESPONSE_KEYS =
        listOf(
            "TimeOffReview",
        )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PostTimeOffReviewMutation.Data {
        var _timeOffReview: Any? = null
        while (true) {
            // Only index 0 assigns the field. The loop ends on any other selectName result, which
            // leaves the field null when the key is absent.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _timeOffReview = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PostTimeOffReviewMutation.Data(
            TimeOffReview = _timeOffReview,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PostTimeOffReviewMutation.Data,
    ) {
        writer.name("TimeOffReview")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.TimeOffReview)
    }
}
