package app.graphql.adapters

import com.galratra.android.ScopedDataQuery
import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters as h_2
import com.apollographql.apollo3.api.json.JsonReader as f_2
import com.apollographql.apollo3.api.json.JsonWriter as g_2

object WorkAssignmentsAdapter : b_2<ScopedDataQuery.GetScopedData> {
    private val RESPONSE_KEYS =
        listOf(
            "workAssignments",
        )
    override fun fromJson(
        reader: f_2,
        customScalarAdapters: h_2,
    ): ScopedDataQuery.GetScopedData {
        var _workAssignments: Any? = null
        // The loop stops on any result other than 0. Without a workAssignments key, the field
        // stays null.
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _workAssignments = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ScopedDataQuery.GetScopedData(
            workAssignments = _workAssignments,
        )
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: h_2,
        value: ScopedDataQuery.GetScopedData,
    ) {
        // This must match the key in RESPONSE_KEYS for the written value to read back.
        writer.name("workAssignments")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.workAssignments)
    }
}
