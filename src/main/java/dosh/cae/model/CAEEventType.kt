package dosh.cae.model

/**
 * The kind of a CAE event, sent as its type.
 */
enum class CAEEventType {
    EVENT,
    SCREEN,
    ERROR,
    LIFECYCLE
}
