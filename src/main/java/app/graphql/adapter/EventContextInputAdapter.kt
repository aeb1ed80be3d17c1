package app.graphql.adapter

import app.event.model.EventData
import q5.b_2
import q5.d_2
import q5.h_2
import q5.u
import t5.f_2
import t5.g_2

object EventContextInputAdapter : b_2<EventData> {

    /**
     * Nested values go through AssociateTimeOffInputAdapter and EventInputAdapter; a field that is
     * not a u.c_2 is left out.
     */
    override fun a(writer: g_2, customScalarAdapters: h_2, value: EventData) {
        if (value.eventContext is u.c_2) {
            writer.f("eventContext"); d_2.e(d_2.b(d_2.d(AssociateTimeOffInputAdapter, false, 1, null))).a(writer, customScalarAdapters, value.eventContext)
        }
        if (value.transform is u.c_2) {
            writer.f("transform"); d_2.e(d_2.b(d_2.d(EventInputAdapter, false, 1, null))).a(writer, customScalarAdapters, value.transform)
        }
    }

    override fun b(reader: f_2, customScalarAdapters: h_2): EventData {
        // Write-only: reading always throws.
        throw IllegalStateException("Input type used in output position")
    }
}
