/*
 * Defines the PostTimeOffReview GraphQL mutation for Apollo. PostTimeOffReviewMutationAdapter
 * writes the event list as the myEvents variable, and the response data is read through
 * TimeOffReviewAdapter wrapped with obj().
 */
package com.galratra.android

import adapters.PostTimeOffReviewMutationAdapter
import app.graphql.adapters.TimeOffReviewAdapter
import app.event.model.Event

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.json.JsonWriter

data class PostTimeOffReviewMutation(val myEvents: List<Event>)  : Mutation<PostTimeOffReviewMutation.Data> {
    override fun id(): String {
        return "b01b47bdc33ced1f0cf575d0d257f0ec0e2ddd62db9d6ffaea169cda508cc60b"
    }

    override fun document(): String {
        return document
    }

    override fun name(): String {
        return "PostTimeOffReview"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        PostTimeOffReviewMutationAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
    }

    override fun adapter(): Adapter<Data> {
        return TimeOffReviewAdapter.obj()
    }

    /**
     * The TimeOffReview result is left untyped as Any?, so callers must inspect or cast it
     * themselves.
     */
    data class Data(
            val TimeOffReview: Any?
    ) : Mutation.Data

    companion object {
        /**
         * The getter rebuilds the string on each access. The escaped dollar signs keep $myEvents
         * literal, and [Event]! requires a non-null list whose items may be null.
         */
        val document: String
        get() = "mutation PostTimeOffReview(\$myEvents: [Event]!) { TimeOffReview(events: \$myEvents) }"
    }
}
