package app.util2

import android.content.SharedPreferences
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.models.journey.ControlsToDisplay
import com.galratra.android.models.journey.ListControl
import com.galratra.android.models.journey.SpringboardControl
import com.galratra.android.models.journey.SpringboardJourney
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import java.util.Locale

fun String?.toWisadpUrl(): String {
    var url: String = this ?: return ""

    // Ensure URL starts with "/"
    if (!url.startsWith("/")) {
        url = "/$url"
    }

    // Collapse a leading double slash to one for WISADP
    url = url.replaceFirst(Regex("^//"), "/")

    // Paths already under /employee or /manager keep their own root; any other path is placed
    // under /employee.
    val prefix = if (url.startsWith("/employee") || url.startsWith("/manager")) "" else "/employee"

    url = "wisadp:/${prefix}${url}"

    return url
}

/**
 * Walks the journey controls depth-first. A null list sends nothing. COMPANY is reported even when
 * it has no items, MYSELF_SEL only when it has items, and any other list control (including an
 * empty MYSELF_SEL) is recursed into through each item's nested controls.
 */
internal fun sendAnalytics(
    controlsToDisplay: List<ControlsToDisplay>?,
    analyticsManager: AnalyticsManager,
    sharedPreferences: SharedPreferences
) {
    controlsToDisplay?.forEach {
        val control = it.control
        if (control is ListControl) {
            if ((control.identifier == "COMPANY") || ((control.identifier == "MYSELF_SEL") && control.items.isNotEmpty())) {
                val itemList: ArrayList<String> = arrayListOf()

                control.items.forEach { item ->
                    val value =
                        if (item.listItem.title != null) item.listItem.title!! else item.listItem.identifier
                    itemList.add(value)
                }

                // For example, "MYSELF_SEL" gives "myself" and "COMPANY" gives "company".
                val featureName = control.identifier.replace(
                    "_SEL", ""
                ).lowercase(Locale.ROOT)
                // Sorting makes the reported set independent of the order the items arrive in.
                itemList.sort()
                analyticsManager.trackFeatureSet(itemList, featureName, sharedPreferences)
            } else {
                control.items.forEach { items ->
                    sendAnalytics(
                        items.listItem.controlsToDisplay,
                        analyticsManager,
                        sharedPreferences
                    )
                }
            }
        } else if (control is SpringboardControl) {
            val listItems = control.items

            val itemList: ArrayList<String> = arrayListOf()

            // Items with no springboard item or no title are left out.
            listItems.forEach { item ->
                item.springboardItem?.title?.let {
                    itemList.add(it)
                }
            }

            itemList.sort()
            // Springboard titles are always reported under the feature name "root".
            analyticsManager.trackFeatureSet(itemList, "root", sharedPreferences)
        }
    }
}

/**
 * Finds the controlsToDisplay path to a list item with a specific control id and asserts that there is at
 * least a list item has an item with a specific property.  This is useful for example when a control has
 * multiple list items but we know there is a field on the control that should exist with a specific
 * property name and this utility can be used to determine that it exists without it requiring
 * an exact list item identifier.
 * @param jsonString the source json
 * @param controlId the list control id to find
 * @param itemPropertyPath the property pathName of the list item property to assert exists
 * @return the list item json object if found or null if not found
 */
internal fun findListItemJson(
    jsonString: String,
    controlId: String,
    itemPropertyPath: String,
): JsonObject? {
    // Malformed JSON yields null rather than an exception.
    try {
        // The trim strips spaces and control characters at both ends, like String.trim.
        val jsonObject = JsonParser.parseString(jsonString.trim { it <= ' ' }).asJsonObject
        val items = findControlItems(jsonObject, controlId)

        // The first list item for which the property path resolves is returned, so later matches
        // are ignored.
        items?.forEach { item ->
            val listItem = item.asJsonObject.get("ListItem") as JsonObject?
            getJsonElementAtPath(listItem, itemPropertyPath)
                ?: return@forEach // field not present
            return listItem
        }
    } catch (e: JsonSyntaxException) {
        // invalid json
    }
    return null
}

/**
 * Finds the controlsToDisplay path to a list item with a specific control id and asserts that there is a list item
 * that has an item with a specific property and property value (ie. "countryCode LIKE USA").  When there are multiple
 * list items on a control, and we want to test there is a list item that has a specific sub-item with a specific value,
 * then this test can be used to verify it exists.
 * @param jsonString the source json
 * @param controlId the list control id to find
 * @param itemPropertyPath the property path of the list item property to assert exists
 * @param itemPropertyValueToMatch the value to match that should exist at the list item's property path
 * @return the list item found or null if not found
 */
internal fun findListItemByValue(
    jsonString: String,
    controlId: String,
    itemPropertyPath: String,
    itemPropertyValueToMatch: String,
): JsonObject? {
    // This parse sits outside the try block, so a syntax error here reaches the caller.
    val jsonObject = JsonParser.parseString(jsonString.trim { it <= ' ' }).asJsonObject
    val items = findControlItems(jsonObject, controlId) ?: return null
    items.forEach { item ->
        val listItem = item.asJsonObject.get("ListItem") as JsonObject?
        try {
            val field = getJsonElementAtPath(listItem, itemPropertyPath)
            // The value must match exactly, including case.
            if (field != null && field.asString == itemPropertyValueToMatch) {
                return listItem
            }
        } catch (e: JsonSyntaxException) {
            // A syntax error on any item ends the whole search with null, and later items are not
            // tried.
            return null
        }
    }
    return null
}

/**
 * The search always starts from the top-level "NavigationController" object. It returns the
 * "items" array of the matching ListControl, or null.
 */
private fun findControlItems(jsonObject: JsonObject, controlId: String): JsonArray? {
    return try {
        val mainControlsToDisplay =
            jsonObject["NavigationController"]?.asJsonObject ?: return null
        val listControl = findListControlJson(mainControlsToDisplay, controlId)
        listControl?.get("items") as JsonArray?
    } catch (e: JsonSyntaxException) {
        null
    }
}

/**
 * Returns true if the specified springboardItem ID exists in the SpringboardJourney
 */
internal fun hasSpringboardItem(
    springboardJourney: SpringboardJourney,
    controlId: String
): Boolean {
    // Only the first entry of controlsToDisplay is examined. A null or empty list, or a first
    // control that is not a SpringboardControl, gives false.
    val springboardControl =
        (springboardJourney.springboardController.controlsToDisplay?.takeIf { it.isNotEmpty() }
            ?.get(0)?.control) as? SpringboardControl
    val springboardItem =
        springboardControl?.items?.firstOrNull {
            it.springboardItem?.identifier == controlId
        }
    return springboardItem != null
}

// Recursively finds a journey controlsToDisplay path from the "NavigationController" using a controlId
private fun findListControlJson(
    jsonObject: JsonObject,
    controlId: String
): JsonObject? {
    // An object without controlsToDisplay ends this branch with null. Entries that are not a
    // ListControl are skipped.
    val controlsToDisplay = jsonObject["controlsToDisplay"] as JsonArray? ?: return null
    controlsToDisplay.forEach { control ->
        val listControl = control.asJsonObject["ListControl"] as JsonObject? ?: return@forEach
        // Identifiers are compared exactly.
        if (listControl["identifier"].asString == controlId) {
            return listControl
        } else {
            val items = listControl["items"] as JsonArray?
            items?.forEach { item ->
                val listItem = item.asJsonObject["ListItem"] as JsonObject?
                listItem ?: return@forEach
                if (listItem.has("controlsToDisplay")) {
                    findListControlJson(listItem, controlId)?.let { return it }
                }
            }
        }
    }
    return null
}

/**
 * Returns the title of the first MYSELF list item that has one. Returns null for invalid JSON or
 * when there is no match.
 */
fun getMyselfTitle(jsonString: String): String? {
    val myselfItem = findListItemJson(jsonString, "MYSELF", "title")
    return myselfItem?.get("title")?.asString
}
