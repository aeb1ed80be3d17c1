/*
 * Holds a feed failure's message and cause; not throwable itself.
 */
package dosh.core.exceptions

data class FeedLoadException(val message: String?, val error: Throwable?)
