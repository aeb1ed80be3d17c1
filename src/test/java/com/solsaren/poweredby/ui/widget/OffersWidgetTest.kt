/*
 * Runs OffersWidget inside a Robolectric activity against a local server held by PoweredByHost.
 * Each test writes JSON into the server's data map under a widget key, shows a fresh widget, and
 * waits until the list, empty or error views reflect that data. showWidget sets the configuration
 * before the widget is attached. It then idles the main looper, so the first layout and the fetch
 * it starts get to run. The host is closed after every test.
 */
package com.solsaren.poweredby.ui.widget

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.solsaren.network.threading.OffersGateway
import com.solsaren.network.threading.OffersGateway.Companion.json
import com.solsaren.poweredby.PoweredByHost
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.programeducation.ProgramEducationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The host puts an OffersWidget in its screen: on its first layout the widget fetches the server's
 * offers and lists the first three of them; without offers it shows the server's empty text; on a
 * server error its error and "Try again". After clearUser a new widget asks the server again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OffersWidgetTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own host and server, and
     * data written in one test never reaches another.
     */
    private val host = PoweredByHost(StandInServer().start())

    @After
    fun tearDown() = host.close()

    @Test
    fun listsTheFirstThreeOffers() {
        val server = host.server
        // Four offers are served, with values 100, 200, 300 and 400 from i + 1; only the first
        // three titles are expected in the list.
        server.data["widget/offers"] = JsonArray().apply {
            listOf("Coffee", "Books", "Shoes", "Tea").forEachIndexed { i, title ->
                add(server.offersWidget.offer("o-$i", title, 100 * (i + 1)))
            }
        }
        val widget = showWidget()
        val list = widget.findViewById<RecyclerView>(R.id.offersRecyclerView)
        // Waits until the adapter holds three items, which shows the fourth offer was dropped
        // before the list is laid out.
        OffersGateway.awaitMain { list.adapter?.itemCount == 3 }
        // The list is measured and laid out by hand, in a 1080 by 2000 area, so that it creates
        // child row views to read titles from.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)

        // Only rows the list has actually laid out are children, read in position order; the area
        // above is tall enough for all three.
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(ResourceIds.title).text.toString() }
        assertEquals(listOf("Coffee", "Books", "Shoes"), titles)
    }

    @Test
    fun withoutOffersTheServersEmptyTextShowsAndItsButtonOpensTheEducation() {
        // json turns the raw string into the element the server returns for the empty-state query.
        host.server.data["widget/empty"] = json("""{"title":"No offers yet","description":"Check back soon"}""")
        val widget = showWidget()
        // The empty title arrives after the fetch completes, so the test waits on the server's
        // text rather than on the layer's visibility.
        OffersGateway.awaitMain { widget.findViewById<TextView>(R.id.emptyTitleTextView).text.toString() == "No offers yet" }

        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.emptyLayer).visibility)
        widget.findViewById<View>(R.id.emptyButton).performClick()
        // The button's fragment transaction is committed only when the main looper runs, so it is
        // idled before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = widget.context as AppCompatActivity
        // The education screen is found by tag in the activity's fragment manager, so this string
        // must match the tag the widget uses when it adds it.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("DoshProgramEducationFragment") is ProgramEducationFragment)
    }

    @Test
    fun afterClearUserANewWidgetAsksTheServerForItsOffers() {
        val server = host.server
        // The first widget gets three offers. After clearUser the server answers with a single
        // one, so a count of 1 on the second widget shows it fetched again rather than reusing the
        // earlier three.
        server.data["widget/offers"] = JsonArray().apply { (1..3).forEach { add(server.offersWidget.offer("o-$it", "Offer $it", 100)) } }
        val first = showWidget().findViewById<RecyclerView>(R.id.offersRecyclerView)
        OffersGateway.awaitMain { first.adapter?.itemCount == 3 }

        host.dosh.clearUser()
        server.data["widget/offers"] = JsonArray().apply { add(server.offersWidget.offer("o-9", "Tea", 100)) }
        val list = showWidget().findViewById<RecyclerView>(R.id.offersRecyclerView)

        OffersGateway.awaitMain { list.adapter?.itemCount == 1 }
    }

    @Test
    fun aServerErrorShowsTheErrorAndTryAgain() {
        // the server holds no widget content: it answers the widget's query with a GraphQL error
        val widget = showWidget()
        // Visibility of the error layer is the signal that the failed query has been handled on
        // the main thread.
        OffersGateway.awaitMain { widget.findViewById<View>(R.id.errorLayer).visibility == View.VISIBLE }

        assertEquals("Try again", widget.findViewById<TextView>(R.id.errorButton).text.toString())
    }

    private fun showWidget(): OffersWidget {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, because AppCompat views inflated during creation require
        // an AppCompat theme.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val widget = OffersWidget(activity)
        // The configuration is given before the widget is attached; the fetch starts on the first
        // layout that setContentView leads to.
        widget.setConfiguration(DoshOffersWidgetConfiguration().apply { style = Style.VerticalList })
        activity.setContentView(widget, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Idling runs the pending layout pass, which starts the fetch, before the widget is
        // returned to the test.
        shadowOf(Looper.getMainLooper()).idle()
        return widget
    }
}
