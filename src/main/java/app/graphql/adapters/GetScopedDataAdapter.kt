/*
 * Converts the top-level data of ScopedDataQuery to and from JSON, passing its single
 * "getScopedData" field to WorkAssignmentsAdapter. obj(false) and nullable() wrap that adapter so
 * that a JSON null maps to a null field, and reading and writing use the same wrapping.
 */
package app.graphql.adapters

import com.galratra.android.ScopedDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetScopedDataAdapter : Adapter<ScopedDataQuery.Data> {
    private val RESPONSE_KEYS =
        listOf(
            "getScopedData",
        )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ScopedDataQuery.Data {
        var _scopedData: ScopedDataQuery.GetScopedData? = null
        while (true) {
            // selectName gives 0 only for "getScopedData". Any other result stops the loop, so if
            // that key never appears the field stays null.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 ->
                    _scopedData =
                        WorkAssignmentsAdapter.obj(false).nullable()
                            .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ScopedDataQuery.Data(
            getScopedData = _scopedData,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ScopedDataQuery.Data,
    ) {
        writer.name("getScopedData")
        WorkAssignmentsAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.getScopedData)
    }
}
