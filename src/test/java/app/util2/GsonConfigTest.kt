/*
 * Checks that the Gson from GsonConfig.createGson reads a controller wrapped in a one-key object
 * and prints it back under the same key. The first test reads a mini-app controller's fields,
 * prints it and re-reads the output as a JSON tree, then shows that a "webpage" member yields the
 * webpage kind. The second round-trips a support-center and a webpage controller and checks each
 * keeps its class. Both tests share the `webpage` JSON.
 */
package app.util2

import com.galratra.android.models.journey.ControllerToInvoke
import com.galratra.android.models.journey.controllers.MiniAppController
import com.galratra.android.models.journey.controllers.MiniAppWebpageController
import com.galratra.android.models.journey.controllers.SupportCenterController
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 8 of the foundations: a journey's controller JSON read and printed through the app's Gson. */
class GsonConfigTest {

    /** A "webpage" member makes the mini-app key the webpage kind of mini-app. */
    private val webpage = """{"MiniAppController":{"_comments":"","identifier":"w","model":{},"deeplink":"",
            "title":"W","title_token":"t","webpage":{"url":"https://host.example/w"}}}"""

    @Test
    fun journeyControllerParsesByItsKeyAndPrintsBack() {
        val gson = GsonConfig.createGson()
        val json = """{"MiniAppController":{"_comments":"","identifier":"pay","model":{},"deeplink":"",
            "title":"Pay","title_token":"AND_pay","miniApp":{"url":"https://host.example/pay.maff"}}}"""
        // If the key maps to another controller class, the cast throws, so a wrong mapping fails
        // here before the field checks.
        val controller = gson.fromJson(json, ControllerToInvoke::class.java).controller as MiniAppController
        assertEquals("AND_pay", controller.titleToken)
        assertEquals("https://host.example/pay.maff", controller.miniApp!!.url)

        // Parsing the printed text as a plain tree checks the outer key and the snake_case field
        // name, not only that Gson can read its own output.
        val printed = JsonParser.parseString(gson.toJson(ControllerToInvoke(controller))).asJsonObject
        assertEquals("AND_pay", printed.getAsJsonObject("MiniAppController").get("title_token").asString)

        // The outer key is the same as above and only the inner member differs, so the subclass
        // chosen depends on the body as well as the key.
        assertTrue(gson.fromJson(webpage, ControllerToInvoke::class.java).controller is MiniAppWebpageController)
    }

    @Test
    fun supportCenterAndWebpageMiniAppControllersSurviveARoundTrip() {
        val gson = GsonConfig.createGson()
        val support = """{"SupportCenterController":{"_comments":"","identifier":"help","model":{},"deeplink":"",
            "title":"Help","title_token":"AND_help"}}"""
        for (json in listOf(support, webpage)) {
            val read = gson.fromJson(json, ControllerToInvoke::class.java).controller!!
            val again = gson.fromJson(gson.toJson(ControllerToInvoke(read)), ControllerToInvoke::class.java).controller
            // Comparing exact classes fails if a webpage controller comes back as a plain
            // MiniAppController, or if the second read gives null.
            assertEquals(read.javaClass, again?.javaClass)
        }
        val help = gson.fromJson(support, ControllerToInvoke::class.java)
        // This prints the wrapper as read, not a newly built one, and also checks that a field
        // survives.
        assertEquals("AND_help", (gson.fromJson(gson.toJson(help), ControllerToInvoke::class.java).controller as SupportCenterController).titleToken)
    }
}
