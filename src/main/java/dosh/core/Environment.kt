package dosh.core

/**
 * The backend environment the SDK's URLs are built for.
 */
enum class Environment(val pathName: String) {
    Prod("prod"),
    Staging("staging")
}
