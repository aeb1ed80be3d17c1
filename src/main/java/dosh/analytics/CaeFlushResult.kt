/*
 * Lists the outcomes a flush reports; CaeDispatcher schedules a delayed retry only for retriable
 * errors.
 */
package dosh.analytics

enum class CaeFlushResult {
    SUCCESS,
    RETRIEVABLE_ERRORS,
    NON_RETRIEVABLE_ERRORS,
    CANCELLED
}
