package app.graphql.adapter

import app.event.model.Event
import q5.b_2
import q5.d_2
import q5.h_2
import q5.u
import t5.f_2
import t5.g_2

object EventDataInputAdapter : b_2<Event> {

    /**
     * Data goes through EventContextInputAdapter and both codes through CodeInputAdapter; a field
     * that is not a u.c_2 is left out.
     */
    override fun a(writer: g_2, customScalarAdapters: h_2, value: Event) {
        if (value.data is u.c_2) {
            writer.f("data"); d_2.e(d_2.b(d_2.d(EventContextInputAdapter, false, 1, null))).a(writer, customScalarAdapters, value.data)
        }
        if (value.serviceCategoryCode is u.c_2) {
            writer.f("serviceCategoryCode"); d_2.e(d_2.b(d_2.d(CodeInputAdapter, false, 1, null))).a(writer, customScalarAdapters, value.serviceCategoryCode)
        }
        if (value.eventNameCode is u.c_2) {
            writer.f("eventNameCode"); d_2.e(d_2.b(d_2.d(CodeInputAdapter, false, 1, null))).a(writer, customScalarAdapters, value.eventNameCode)
        }
    }

    override fun b(reader: f_2, customScalarAdapters: h_2): Event {
        // Write-only: reading always throws.
        throw IllegalStateException("Input type used in output position")
    }
}
