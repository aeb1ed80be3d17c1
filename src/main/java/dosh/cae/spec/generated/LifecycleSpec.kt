package dosh.cae.spec.generated

/**
 * CAE values of the SDK's lifecycle events.
 */
object LifecycleSpec {
    enum class WidgetStyle { VERTICAL_LIST, HORIZONTAL_LIST, GRID }
}
