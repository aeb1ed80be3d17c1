/*
 * Builds lifecycle events whose body holds a state plus either a referrer (deep link or push
 * notification) or a metadata map. Every constructor fixes the type to LIFECYCLE and differs only
 * in how it builds Body. When Gson serializes the event, Metadata is written as a flat JSON object
 * through its annotated serializer.
 */
package dosh.cae.event

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import dosh.cae.model.CAEBaseEventProps
import dosh.cae.model.CAEEventType
import java.lang.reflect.Type
import com.google.gson.annotations.JsonAdapter

internal class CAELifeCycleEvent : CAEBaseEvent {

    internal constructor(
        props: CAEBaseEventProps,
        state: String
    ) : super(props, CAEEventType.LIFECYCLE) {
        body = Body(state)
    }

    /**
     * Overlaps the two-argument constructor: a call with only props and state resolves to that
     * one, so reaching this one takes an explicit url argument, which may be null.
     */
    internal constructor(
        props: CAEBaseEventProps,
        state: String,
        url: String? = null
    ) : super(props, CAEEventType.LIFECYCLE) {
        body = Body(
            state = state,
            referrer = Referrer("DEEP_LINK", url)
        )
    }

    /**
     * The push notification referrer keeps title and message exactly as given, nulls included.
     */
    internal constructor(
        props: CAEBaseEventProps,
        state: String,
        title: String?,
        message: String?
    ) : super(props, CAEEventType.LIFECYCLE) {
        body = Body(
            state = state,
            referrer = Referrer(
                type = "PUSH_NOTIFICATION",
                message = message,
                title = title
            )
        )
    }

    /**
     * The spread operator passes the SDK event's pair array on as Metadata's varargs.
     */
    internal constructor(
        props: CAEBaseEventProps,
        sdkLifecycleEvent: SDKLifeCycleEvent
    ) : super(props, CAEEventType.LIFECYCLE) {
        body = Body(
            state = sdkLifecycleEvent.state,
            metadata = Metadata(*sdkLifecycleEvent.metadataProperties)
        )
    }

    internal constructor(
        props: CAEBaseEventProps,
        state: String,
        referrer: Referrer
    ) : super(props, CAEEventType.LIFECYCLE) {
        body = Body(state, referrer)
    }

    /**
     * Assigned in every constructor, which lets it be a val without an initializer.
     */
    val body: Body

    internal class SDKLifeCycleEvent(
        val state: String,
        vararg val metadataProperties: Pair<String, String>
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as SDKLifeCycleEvent

            if (state != other.state) return false
            // Vararg fields are arrays, so they are compared by content; != would compare
            // references.
            if (!metadataProperties.contentEquals(other.metadataProperties)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = state.hashCode()
            result = 31 * result + metadataProperties.contentHashCode()
            return result
        }

    }

    internal class Body(
        val state: String,
        val referrer: Referrer? = null,
        val metadata: Metadata? = null
    )

    internal class Referrer(
        val type: String? = null,
        val url: String? = null,
        val message: String? = null,
        val title: String? = null
    )

    @JsonAdapter(Metadata.Serializer::class)
    internal class Metadata(
        vararg val properties: Pair<String, String>
    ) {

        /**
         * Writes each pair as a string property, and a repeated key overwrites the earlier one:
         * (a,1),(a,2) gives {"a":"2"}.
         */
        internal class Serializer : JsonSerializer<Metadata> {

            override fun serialize(
                src: Metadata,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement {
                return JsonObject().apply {
                    src.properties
                        .forEach { (key, value) -> add(key, JsonPrimitive(value)) }
                }
            }
        }
    }
}
