package dosh.core

/**
 * The partner app's identifier for the SDK, as the partner gives it to PoweredByDosh.create.
 */
class ApplicationId private constructor(val id: String) {

    override fun toString() = id

    companion object {
        /**
         * Null when the identifier is blank or holds whitespace.
         */
        fun create(id: String?): ApplicationId? =
            id?.takeIf { it.isNotBlank() && it.none(Char::isWhitespace) }?.let { ApplicationId(it) }
    }
}
