package app.graphql.adapters

import com.galratra.android.ScopedDataQuery
import q5.b_2
import q5.d_2
import q5.h_2
import t5.f_2
import t5.g_2

object WorkAssignmentsAdapter : b_2<ScopedDataQuery.GetScopedData> {
    private val RESPONSE_KEYS =
        listOf(
            "workAssignments",
        )
    override fun b(
        reader: f_2,
        customScalarAdapters: h_2,
    ): ScopedDataQuery.GetScopedData {
        var _workAssignments: Any? = null
        // The loop stops on any result other than 0. Without a workAssignments key, the field
        // stays null.
        while (true) {
            when (reader.b1(RESPONSE_KEYS)) {
                0 -> _workAssignments = d_2.m.b(reader, customScalarAdapters)
                else -> break
            }
        }
        return ScopedDataQuery.GetScopedData(
            workAssignments = _workAssignments,
        )
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: h_2,
        value: ScopedDataQuery.GetScopedData,
    ) {
        // This must match the key in RESPONSE_KEYS for the written value to read back.
        writer.f("workAssignments")
        d_2.m.a(writer, customScalarAdapters, value.workAssignments)
    }
}
