/*
 * Keeps values that expire a fixed ttl after they were written. Each value is wrapped with an
 * expiry time taken from currentTimeProvider at put or putAll and stored in internalMap, and the
 * overridden reads unwrap it and treat a passed entry as absent. get also deletes an expired entry
 * it finds, while the contains checks and collection views filter expired entries out of fresh
 * copies.
 */
package dosh.core.utils

import org.joda.time.DateTime
import org.joda.time.ReadableDuration

/**
 * A map of [K] keys to [V] values whose entries expire after a specified [ttl].
 */
class ExpirationHashMap<K, V>(
    private val ttl: ReadableDuration,
    private val currentTimeProvider: () -> DateTime = { DateTime.now() }
) : HashMap<K, V>() {

    private val internalMap = HashMap<K, ExpirationEntry<V>>()

    private inner class ExpirationEntry<T>(val data: T, val expirationDateTime: DateTime) {

        override fun equals(other: Any?): Boolean {
            return (other is ExpirationEntry<*>) &&
                    other.data == data &&
                    other.expirationDateTime == expirationDateTime
        }

        override fun hashCode(): Int {
            return (data?.hashCode() ?: 0) + expirationDateTime.hashCode()
        }

        // The check is a strict isBefore, so an entry is still live at the exact instant it
        // expires: put at 12:00 with a 5-minute ttl, it is still returned at 12:05 and gone just
        // after.
        fun isExpired() = expirationDateTime.isBefore(currentTimeProvider.invoke())
    }

    override fun get(key: K): V? {
        val expirationEntry = internalMap[key]
        return when {
            expirationEntry == null -> null
            expirationEntry.isExpired() -> {
                remove(key)
                null
            }
            else -> expirationEntry.data
        }
    }

    override fun put(key: K, value: V): V? {
        val expiration = calculateExpiration()
        // Returns the replaced value only if it had not expired, so overwriting a stale entry
        // reports null as if the key were absent.
        return internalMap.put(key, ExpirationEntry(value, expiration))
                .let { if (it == null || it.isExpired()) null else it.data }
    }

    override fun putAll(from: Map<out K, V>) {
        // One timestamp is shared by the whole batch, so all of these entries expire together.
        val expiration = calculateExpiration()
        internalMap.putAll(from.mapValues { ExpirationEntry(it.value, expiration) })
    }

    override fun remove(key: K): V? {
        return internalMap.remove(key)
                .let { if (it == null || it.isExpired()) null else it.data }
    }

    private fun calculateExpiration(): DateTime {
        return currentTimeProvider.invoke().plus(ttl)
    }

    override fun clear() = internalMap.clear()

    override fun containsKey(key: K) = internalMap[key]?.isExpired() == false

    override fun containsValue(value: V): Boolean {
        return internalMap.values.any { it.data == value && !it.isExpired() }
    }

    // Built from a filtered copy, so changes made through this set or its entries do not reach
    // internalMap.
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> get() = internalMap.filterValues { !it.isExpired() }.mapValues { it.value.data }.toMutableMap().entries

    override val keys: MutableSet<K> get() = internalMap.filterValues { !it.isExpired() }.keys.toMutableSet()

    override fun getOrDefault(key: K, defaultValue: V): V {
        return get(key) ?: defaultValue
    }

    override val size: Int get() = internalMap.size

    override val values: MutableCollection<V> get() = internalMap.values.filter { !it.isExpired() }.mapTo(mutableListOf()) { it.data }

    override fun isEmpty() = internalMap.isEmpty()
}
