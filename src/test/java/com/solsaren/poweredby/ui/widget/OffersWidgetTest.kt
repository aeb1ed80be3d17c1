package com.solsaren.poweredby.ui.widget

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.solsaren.network.threading.OffersGateway
import com.solsaren.poweredby.PoweredByHost
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ResourceIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The host puts an OffersWidget in its screen: on its first layout the widget fetches the server's
 * offers and lists the first three of them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OffersWidgetTest {
    private val host = PoweredByHost(StandInServer().start())

    @After
    fun tearDown() = host.close()

    @Test
    fun listsTheFirstThreeOffers() {
        val server = host.server
        server.data["widget/offers"] = JsonArray().apply {
            listOf("Coffee", "Books", "Shoes", "Tea").forEachIndexed { i, title ->
                add(server.offersWidget.offer("o-$i", title, 100 * (i + 1)))
            }
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        val widget = OffersWidget(activity)
        widget.setConfiguration(DoshOffersWidgetConfiguration().apply { style = Style.VerticalList })
        activity.setContentView(widget, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        shadowOf(Looper.getMainLooper()).idle()
        val list = widget.findViewById<RecyclerView>(R.id.offersRecyclerView)
        OffersGateway.awaitMain { list.adapter?.itemCount == 3 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)

        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(ResourceIds.title).text.toString() }
        assertEquals(listOf("Coffee", "Books", "Shoes"), titles)
    }
}
