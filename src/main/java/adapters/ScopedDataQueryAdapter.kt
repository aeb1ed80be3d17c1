/*
 * Serializes ScopedDataQuery's one variable into a request body; reading it back from JSON is
 * refused.
 */
package adapters

import com.galratra.android.ScopedDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of ScopedDataQuery: the required associateOID.
 */
object ScopedDataQueryAdapter : Adapter<ScopedDataQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScopedDataQuery {
        // Like the other variable adapters, this one only writes, so reading throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScopedDataQuery) {
        writer.name("associateOID")
        // StringAdapter takes a non-null String, so associateOID is always written as a JSON
        // string.
        StringAdapter.toJson(writer, customScalarAdapters, value.associateOID)
    }
}
