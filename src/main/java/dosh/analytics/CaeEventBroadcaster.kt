/*
 * Sends an event name and its properties to every registered listener, keeping only string,
 * double, float, int, boolean and enum values, each converted to text.
 */
package dosh.analytics

import com.google.gson.Gson

object CaeEventBroadcaster {

    private val listeners = mutableListOf<((String, List<Pair<String, String?>>) -> Unit)>()

    private val gson = Gson()

    fun dispatch(
        eventName: String,
        eventProperties: List<Pair<String, Any?>> = emptyList()
    ) {
        val properties = eventProperties.filter {
            val propertyValue = it.second

            // Null values fail every check, so they are dropped.
            propertyValue is String ||
                propertyValue is Double ||
                propertyValue is Float ||
                propertyValue is Int ||
                propertyValue is Boolean ||
                propertyValue is Enum<*>
        }.map { (propertyName, propertyValue) ->
            propertyName to if (propertyValue is Enum<*>) {
                // Gson writes an enum as its quoted serialized name, and the quotes are stripped
                // here.
                gson.toJson(propertyValue).replace("\"", "")
            } else {
                propertyValue?.toString()
            }
        }

        listeners.toList().forEach { listener ->
            listener.invoke(eventName, properties)
        }
    }
}
