package app.graphql.adapter

import app.event.model.EventTransform
import q5.b_2
import q5.d_2
import q5.h_2
import q5.u
import t5.f_2
import t5.g_2

object EventInputAdapter : b_2<EventTransform> {

    /**
     * The date is written directly, and the codes and the review go through nested adapters; a
     * field that is not a u.c_2 is left out.
     */
    override fun a(writer: g_2, customScalarAdapters: h_2, value: EventTransform) {
        if (value.effectiveDateTime is u.c_2) {
            writer.f("effectiveDateTime"); d_2.e(d_2.i).a(writer, customScalarAdapters, value.effectiveDateTime)
        }
        if (value.eventStatusCode is u.c_2) {
            writer.f("eventStatusCode"); d_2.e(d_2.b(d_2.d(CodeInputAdapter, false, 1, null))).a(writer, customScalarAdapters, value.eventStatusCode)
        }
        if (value.reviewRequest is u.c_2) {
            writer.f("reviewRequest"); d_2.e(d_2.b(d_2.d(ReviewInputAdapter, false, 1, null))).a(writer, customScalarAdapters, value.reviewRequest)
        }
    }

    override fun b(reader: f_2, customScalarAdapters: h_2): EventTransform {
        // Write-only: reading always throws.
        throw IllegalStateException("Input type used in output position")
    }
}
