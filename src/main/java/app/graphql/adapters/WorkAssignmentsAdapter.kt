/*
 * Reads and writes the nested ScopedDataQuery object that GetScopedDataAdapter hands off to. Its
 * only field, "workAssignments", is kept as an untyped value through NullableAnyAdapter.
 */
package app.graphql.adapters

import com.galratra.android.ScopedDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WorkAssignmentsAdapter : Adapter<ScopedDataQuery.GetScopedData> {
    private val RESPONSE_KEYS =
        listOf(
            "workAssignments",
        )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ScopedDataQuery.GetScopedData {
        var _workAssignments: Any? = null
        while (true) {
            // Reading goes on while selectName returns 0. Any other result ends it, so a missing
            // "workAssignments" leaves the value null.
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
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ScopedDataQuery.GetScopedData,
    ) {
        // Only the field's name and value are written here. The surrounding braces come from the
        // obj(false) wrapper in GetScopedDataAdapter, which also opens and closes the object when
        // reading.
        writer.name("workAssignments")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.workAssignments)
    }
}
