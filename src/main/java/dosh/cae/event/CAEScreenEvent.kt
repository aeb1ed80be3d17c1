package dosh.cae.event

import dosh.cae.model.CAEBaseEventProps
import dosh.cae.model.CAEEventType

/**
 * A screen the user saw, by its state name.
 */
internal class CAEScreenEvent(
    props: CAEBaseEventProps,
    state: String
) : CAEBaseEvent(props, CAEEventType.SCREEN) {

    val body: Body = Body(state)

    internal class Body(val state: String)
}
