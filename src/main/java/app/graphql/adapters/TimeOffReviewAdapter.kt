package app.graphql.adapters

import com.galratra.android.PostTimeOffReviewMutation
import q5.b_2
import q5.d_2
import q5.h_2
import t5.f_2
import t5.g_2

object TimeOffReviewAdapter : b_2<PostTimeOffReviewMutation.Data2> {
    private val RESPONSE_KEYS =
        listOf(
            "TimeOffReview",
        )
    override fun b(
        reader: f_2,
        customScalarAdapters: h_2,
    ): PostTimeOffReviewMutation.Data2 {
        var _timeOffReview: Any? = null
        // The loop stops on any result other than 0. If the key never appears, timeOffReview stays
        // null.
        while (true) {
            when (reader.b1(RESPONSE_KEYS)) {
                0 -> _timeOffReview = d_2.m.b(reader, customScalarAdapters)
                else -> break
            }
        }
        return PostTimeOffReviewMutation.Data2(
            timeOffReview = _timeOffReview,
        )
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: h_2,
        value: PostTimeOffReviewMutation.Data2,
    ) {
        // This name must match the entry in RESPONSE_KEYS, or the written value will not read
        // back.
        writer.f("TimeOffReview")
        d_2.m.a(writer, customScalarAdapters, value.timeOffReview)
    }
}
