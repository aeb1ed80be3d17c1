package dosh.cae.event

import dosh.cae.model.CAEBaseEventProps
import dosh.cae.model.CAEEventType

/**
 * An error, by its code, with its message, severity and attributes.
 */
internal class CAEErrorEvent(
    props: CAEBaseEventProps,
    properties: Map<String, Any?>,
    severity: String,
    message: String,
    code: String
) : CAEBaseEvent(props, CAEEventType.ERROR) {

    val body: Body = Body(code, message, severity, properties)

    internal class Body(
        val code: String,
        val message: String,
        val severity: String,
        val properties: Map<String, Any?>
    )
}
