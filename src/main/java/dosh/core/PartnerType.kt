package dosh.core

/**
 * The kind of partner the SDK runs for, and the GraphQL path its calls go to.
 */
enum class PartnerType(private val path: String) {
    DOSH("poweredby");

    fun getPath(): String = path
}
