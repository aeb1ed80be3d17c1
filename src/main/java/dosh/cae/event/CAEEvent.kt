/*
 * A CAE event of type EVENT. Its Body holds the name and, under properties, the attributes it was
 * built with.
 */
package dosh.cae.event

import dosh.cae.model.CAEBaseEventProps
import dosh.cae.model.CAEEventType

/**
 * A named event with its attributes.
 */
internal class CAEEvent(
    props: CAEBaseEventProps,
    name: String,
    attributes: Map<String, Any?>
) : CAEBaseEvent(props, CAEEventType.EVENT) {

    val body: Body = Body(name, attributes)

    internal class Body(val name: String, val properties: Map<String, Any?>)
}
