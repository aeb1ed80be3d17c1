/*
 * Defines ScopedDataQuery for Apollo, sending associateOID as the aoid argument of getScopedData
 * and selecting only workAssignments. ScopedDataQueryAdapter writes the variables, and responses
 * are read through GetScopedDataAdapter wrapped with obj().
 */
package com.galratra.android

import app.graphql.adapters.GetScopedDataAdapter
import adapters.ScopedDataQueryAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.json.JsonWriter

data class ScopedDataQuery(val associateOID: String) : Query<ScopedDataQuery.Data> {
    override fun id(): String {
        return "4044c7465b3cd81eed1efb3ea7f4c617aabf4e0d344b9cbd762d37366e21edfc"
    }

    override fun document(): String {
        return document
    }

    override fun name(): String {
        return "ScopedDataQuery"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ScopedDataQueryAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Marks the operation root as the Query type under the data field.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
    }

    override fun adapter(): Adapter<Data> {
        return GetScopedDataAdapter.obj()
    }

    /**
     * Both levels are nullable: getScopedData may be absent, and workAssignments is kept untyped
     * as Any?.
     */
    data class Data(
            val getScopedData: GetScopedData?
    ) : Query.Data

    data class GetScopedData(
            val workAssignments: Any?
    )

    companion object {
        /**
         * ID! makes associateOID a required argument, and the escaped dollar signs keep the
         * variable reference literal in the text.
         */
        val document: String
        get() = "query ScopedDataQuery(\$associateOID: ID!) { getScopedData(aoid: \$associateOID) { workAssignments } }"
    }
}
