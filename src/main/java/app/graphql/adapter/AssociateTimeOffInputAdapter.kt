package app.graphql.adapter

import app.event.model.EventContext
import q5.b_2
import q5.d_2
import q5.h_2
import q5.u
import t5.f_2
import t5.g_2

object AssociateTimeOffInputAdapter : b_2<EventContext> {

    /**
     * A field is written only when it is a u.c_2; any other value leaves its key out.
     */
    override fun a(writer: g_2, customScalarAdapters: h_2, value: EventContext) {
        if (value.associateOID is u.c_2) {
            writer.f("associateOID"); d_2.e(d_2.i).a(writer, customScalarAdapters, value.associateOID)
        }
        if (value.timeOffRequestID is u.c_2) {
            writer.f("timeOffRequestID"); d_2.e(d_2.i).a(writer, customScalarAdapters, value.timeOffRequestID)
        }
    }

    override fun b(reader: f_2, customScalarAdapters: h_2): EventContext {
        // Write-only: reading always throws.
        throw IllegalStateException("Input type used in output position")
    }
}
