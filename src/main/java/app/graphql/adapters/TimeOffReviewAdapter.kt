package app.graphql.adapters

import com.galratra.android.PostTimeOffReviewMutation
import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters as h_2
import com.apollographql.apollo3.api.json.JsonReader as f_2
import com.apollographql.apollo3.api.json.JsonWriter as g_2

object TimeOffReviewAdapter : b_2<PostTimeOffReviewMutation.Data> {
    private val RESPONSE_KEYS =
        listOf(
            "TimeOffReview",
        )
    override fun fromJson(
        reader: f_2,
        customScalarAdapters: h_2,
    ): PostTimeOffReviewMutation.Data {
        var _timeOffReview: Any? = null
        // The loop stops on any result other than 0. If the key never appears, timeOffReview stays
        // null.
        while (true) {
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
        writer: g_2,
        customScalarAdapters: h_2,
        value: PostTimeOffReviewMutation.Data,
    ) {
        // This name must match the entry in RESPONSE_KEYS, or the written value will not read
        // back.
        writer.name("TimeOffReview")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.TimeOffReview)
    }
}
