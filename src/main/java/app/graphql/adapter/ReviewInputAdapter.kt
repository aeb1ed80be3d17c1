package app.graphql.adapter

import app.event.model.EventReviewRequest
import q5.b_2
import q5.d_2
import q5.h_2
import q5.u
import t5.f_2
import t5.g_2

object ReviewInputAdapter : b_2<EventReviewRequest> {

    /**
     * Nested values go through CodeInputAdapter and CommentInputAdapter; a field that is not a
     * u.c_2 is left out.
     */
    override fun a(writer: g_2, customScalarAdapters: h_2, value: EventReviewRequest) {
        if (value.reviewStatusCode is u.c_2) {
            writer.f("reviewStatusCode"); d_2.e(d_2.b(d_2.d(CodeInputAdapter, false, 1, null))).a(writer, customScalarAdapters, value.reviewStatusCode)
        }
        if (value.comment is u.c_2) {
            writer.f("comment"); d_2.e(d_2.b(d_2.d(CommentInputAdapter, false, 1, null))).a(writer, customScalarAdapters, value.comment)
        }
    }

    override fun b(reader: f_2, customScalarAdapters: h_2): EventReviewRequest {
        // Write-only: reading always throws.
        throw IllegalStateException("Input type used in output position")
    }
}
