package dosh.core.utils

import org.joda.time.DateTime

/**
 * Provides the current DateTime.
 */
object DateTimeProvider {

    /**
     * Evaluated on every read, so each access returns a new DateTime for the current instant.
     */
    val currentDateTime: DateTime get() = DateTime.now()
}
