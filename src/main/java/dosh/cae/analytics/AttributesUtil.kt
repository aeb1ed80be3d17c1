/*
 * Flattens attribute pairs into a new HashMap where a repeated key keeps its last value, so
 * (a,1),(a,2) gives a=2.
 */
package dosh.cae.analytics

class AttributesUtil {
    companion object {
        fun toMap(arrayOfPairs: Array<out Pair<String, Any>>): Map<String, Any> {
            val map = HashMap<String, Any>()
            arrayOfPairs.forEach { pair ->
                pair.second?.let { value ->
                    map[pair.first] = value
                }
            }
            return map
        }
    }
}
