package dosh.core.model

/**
 * A distance as the server formats it for display, e.g. "1.2 mi".
 */
data class Distance(val formatted: String)
