/*
 * Parses timestamps only through TimestampParser's default UTC implementation.
 */
package app.time.timestamp

class JodaTimestampParser : TimestampParser
