package dosh.core.analytics

/**
 * Common Analytics Util
 */
class AnalyticsUtil {

    companion object {

        /**
         * Convenience method ensuring that the tuples in an array are of the correct type
         * and constitute a Map that has non-null key AND value.
         */
        fun getMapFromListOfPairs(arrayOfPairs: Array<Pair<String, Any?>>): Map<String, Any> {
            // Pairs with a null value are skipped. With a repeated key the last non-null value
            // wins, e.g. ("a",1),("a",null),("a",2) gives {a=2}.
            val map: MutableMap<String, Any> = HashMap()
            for (pair in arrayOfPairs) {
                pair.second?.let { map.put(pair.first, it) }
            }
            return map
        }

        /**
         * Builds a Map of the keys whose value is non-null, each key mapped to itself.
         */
        fun getSafeMapFromListOfPairs(arrayOfPairs: Array<Pair<String, Any?>>): Map<String, Any> {
            val map: MutableMap<String, Any> = HashMap()

            for (pair in arrayOfPairs) {
                if (pair.second != null) { // ensure not null attr
                    val key = pair.first // tuple key is not null
                    // Each key maps to itself, so the map records which attributes were present,
                    // not their values: ("zip","123") gives {zip=zip}.
                    map.put(key, key)
                }
            }
            return map
        }
    }
}
