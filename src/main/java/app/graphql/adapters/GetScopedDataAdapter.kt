package app.graphql.adapters

import com.galratra.android.ScopedDataQuery
import q5.b_2
import q5.d_2
import q5.h_2
import t5.f_2
import t5.g_2

object GetScopedDataAdapter : b_2<ScopedDataQuery.Data2> {
    private val RESPONSE_KEYS =
        listOf(
            "getScopedData",
        )
    override fun b(
        reader: f_2,
        customScalarAdapters: h_2,
    ): ScopedDataQuery.Data2 {
        var _scopedData: ScopedDataQuery.GetScopedData? = null
        // The loop stops on any result other than 0. If getScopedData is absent, scopedData stays
        // null.
        while (true) {
            when (reader.b1(RESPONSE_KEYS)) {
                // Reading and writing wrap WorkAssignmentsAdapter the same way, so both sides
                // agree on the shape of getScopedData.
                0 ->
                    _scopedData =
                        d_2
                            .b(d_2.d(WorkAssignmentsAdapter, false))
                            .b(reader, customScalarAdapters)
                else -> break
            }
        }
        return ScopedDataQuery.Data2(
            scopedData = _scopedData,
        )
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: h_2,
        value: ScopedDataQuery.Data2,
    ) {
        writer.f("getScopedData")
        d_2
            .b(d_2.d(WorkAssignmentsAdapter, false))
            .a(writer, customScalarAdapters, value.scopedData)
    }
}
