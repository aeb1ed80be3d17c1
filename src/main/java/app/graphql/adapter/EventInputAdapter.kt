/*
 * Serializes an EventTransform as an input object: effectiveDateTime as a plain string,
 * eventStatusCode through CodeInputAdapter and reviewRequest through ReviewInputAdapter. Fields
 * that are not present are left out, and parsing always throws.
 */
package app.graphql.adapter

import app.event.model.EventTransform
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventInputAdapter : Adapter<EventTransform> {

    /**
     * The date is written directly, and the codes and the review go through nested adapters; a
     * field that is not a Optional.Present is left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventTransform) {
        // The date goes out as whatever string it holds; no format is checked here.
        if (value.effectiveDateTime is Optional.Present) {
            writer.name("effectiveDateTime"); StringAdapter.present().toJson(writer, customScalarAdapters, value.effectiveDateTime)
        }
        if (value.eventStatusCode is Optional.Present) {
            writer.name("eventStatusCode"); CodeInputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.eventStatusCode)
        }
        // ReviewInputAdapter in turn nests CodeInputAdapter and CommentInputAdapter, so a full
        // transform can be three objects deep.
        if (value.reviewRequest is Optional.Present) {
            writer.name("reviewRequest"); ReviewInputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.reviewRequest)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventTransform {
        throw IllegalStateException("Input type used in output position")
    }
}
