/*
 * Exercises the notification center screen against stored pushes. The tests seed the session,
 * notification targets and notification rows through the app component. They then open
 * NotificationCenterActivity and act on its list, its swipe helper, its fragment and its menu
 * texts. After each step they check the repository counts and the notifications posted to the
 * NotificationManager. Store writes and the repository's sync reads run off the main thread
 * through offMain. AppStart.settle gives the screen's pending work time to finish before each
 * check. Rows are stored under the sha256 of the user id, while the repository's read methods are
 * passed the plain id.
 */
package com.galratra.android.notificationcenter.ui

import android.app.NotificationManager
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.notification.adapter.NotificationAdapter
import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import com.galratra.android.auth.SignInPage
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.notificationcenter.models.NotificationTarget
import com.galratra.android.ui.IntentForwardingActivity
import com.google.gson.reflect.TypeToken
import com.welnolor.wiselymobile.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.util2.sha256
import store.NotificationTargetStore
import stubs.server.StandInServer
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {

    /**
     * Submits block to a new single-thread executor and blocks until it returns, so the work
     * happens off the main thread while the test still runs in order. An exception in the block
     * surfaces wrapped in ExecutionException.
     */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * Depth-first walk that adds each TextView under view to one shared list, parents before
     * children.
     */
    private fun texts(view: android.view.View, into: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (view is TextView) into.add(view)
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    @Test
    fun storedPushesAreListedSwipedAwayMarkedReadAndRemoved() {
        val app = RuntimeEnvironment.getApplication()
        val component = GalraTraApplication.appComponent
        val gson = component.getGson()
        // The signed-in user and the mobile config's "today" target with its category, as sign-in stores them.
        component.getNetworkStore().setServerSession(gson.fromJson("""{"userID":"ann"}""", ServerSession::class.java))
        // One target key holds one group whose single category is "news", matching the category of
        // the rows inserted below.
        val targets: Map<String, NotificationTarget> = gson.fromJson(
            """{"today":{"groups":[{"group":"inbox","icon":"bell.png","title":"Inbox","categories":[{"category":"news"}]}]}}""",
            object : TypeToken<Map<String, NotificationTarget>>() {}.type)
        val repository = component.getNotificationCenter()
        // The hashed id is passed to each insert, while later reads such as getUnreadCountSync
        // take the plain user id.
        val user = sha256("ann")
        offMain {
            NotificationTargetStore.save(component.getDatabase(), gson, targets)
            // The third argument (11, 12, 13) matches the ids later given to
            // NotificationManager.notify. This is why swiping "First" is expected to cancel
            // notification 11.
            repository.insertNotification(null, "m-1", 11, "First", "Body one", "news", "wisadp://one", "", user)
            repository.insertNotification(null, "m-2", 12, "Second", "Body two", "news", "wisadp://two", "", user)
            repository.insertNotification(null, "m-3", 13, "Third", "Body three", "news", "wisadp://three", "", user)
        }
        // Posted notifications for two of them: swipe and remove-all cancel them.
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Since Android 8 a notification needs an existing channel, so channel "c" is created
        // before the two posts.
        manager.createNotificationChannel(android.app.NotificationChannel("c", "c", NotificationManager.IMPORTANCE_DEFAULT))
        for (id in listOf(11, 12)) {
            manager.notify(id, NotificationCompat.Builder(app, "c").setSmallIcon(R.drawable.adp_logo_red).setContentText("x").build())
        }

        val activity = Robolectric.buildActivity(NotificationCenterActivity::class.java).setup().get()
        // The screen gets one second to load its rows before any text is read.
        AppStart.settle(1000)
        val list = texts(activity.window.decorView).map { it.text.toString() }
        // The collected text list is the assertion message, so a failure shows what was on screen.
        assertTrue(list.toString(), list.containsAll(listOf("Notification Center", "First", "Second", "Third")))

        val recycler = findRecycler(activity.window.decorView)!!
        // The recycler is measured and laid out at 1080x1920 so it creates child views. holderOf
        // searches only attached children, and single fails if a title is missing or repeated.
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
        fun holderOf(title: String) = (0 until recycler.childCount).map { recycler.getChildViewHolder(recycler.getChildAt(it)) }
            .filterIsInstance<NotificationAdapter.NotificationViewHolder>()
            .single { it.notification!!.notification.title == title }

        // Swipe left on "First": removed from the store and its posted notification cancelled.
        val helper = (0 until recycler.itemDecorationCount).map { recycler.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // ItemTouchHelper keeps its callback in the private mCallback field. Reflection reaches it
        // so the test can call onChildDraw, clearView and onSwiped directly instead of simulating
        // touches.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // A swipe drawn and then let go puts the card back where it was.
        val card = holderOf("First").cardView
        val elevation = card.elevation
        // Draws an active swipe of 200 px to the left. clearView must then bring translationX back
        // to 0 and the elevation back to the value read before the swipe.
        callback.onChildDraw(android.graphics.Canvas(), recycler, holderOf("First"), -200f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        callback.clearView(recycler, holderOf("First"))
        assertEquals(listOf(0f, elevation), listOf(card.translationX, card.elevation))
        // After the left swipe, only notification 12 may remain posted and only "Second" and
        // "Third" stored. Both title lists are sorted, so listing order does not matter.
        callback.onSwiped(holderOf("First"), ItemTouchHelper.LEFT)
        AppStart.settle(1000)
        assertEquals(null, shadowOf(manager).getNotification(11))
        assertEquals(1, shadowOf(manager).allNotifications.size)
        assertEquals(listOf("Third", "Second").sorted(), offMain { repository.getNotificationsForWidget2("ann") }.map { it.notification.title }.sorted())

        // Tapping "Second" marks it read and opens its deep link.
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<NotificationCenterFragment>().single().onNotificationClicked(holderOf("Second").notification!!)
        AppStart.settle(500)
        // The fragment's click handler was called directly with the holder's bound item. The
        // started activity must be IntentForwardingActivity carrying the row's link in "Deeplink",
        // and one unread row ("Third") must remain.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(IntentForwardingActivity::class.java.name, opened.component!!.className)
        assertEquals("wisadp://two", opened.getStringExtra("Deeplink"))
        assertEquals(1, offMain { repository.getUnreadCountSync("ann") })

        // Mark all read, then remove all.
        texts(activity.window.decorView).single { it.text == "Mark all read" }.performClick()
        // The menu entries are found by their visible labels. After "Mark all read" no row is
        // unread.
        AppStart.settle(1000)
        assertEquals(0, offMain { repository.getUnreadCountSync("ann") })
        texts(activity.window.decorView).single { it.text == "Delete all" }.performClick()
        AppStart.settle(1000)
        // After "Delete all", the user has no stored rows and no notification stays posted; the
        // adapter check below shows the list dropped them too.
        assertEquals(0, offMain { repository.getNotificationCountSync("ann") })
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
        // The list holds no rows of the removed notifications.
        assertEquals(0, recycler.adapter!!.itemCount)
    }

    @Test
    fun aPushIsListedUnderTheBundledGroupWithItsIcon() {
        // Sign-in stores the targets of the bundled native-config.json (AuthModel.processMobileConfig).
        SignInPage(AppStart.launch().get()).signIn("jdoe", "secret")
        val component = GalraTraApplication.appComponent
        // The row is stored under category "general" for the hashed id of the signed-in user. The
        // test then checks that its title appears and that notification_icon has a drawable.
        offMain { component.getNotificationCenter().insertNotification(null, "m-1", 11, "Pay day", "Your statement", "general", "wisadp://pay", "", sha256("jdoe")) }
        val activity = Robolectric.buildActivity(NotificationCenterActivity::class.java).setup().get()
        AppStart.settle(1000)
        assertTrue(texts(activity.window.decorView).any { it.text == "Pay day" })
        assertNotNull(activity.findViewById<ImageView>(R.id.notification_icon).drawable)
    }

    /**
     * Depth-first search that returns the first RecyclerView found in any subtree, or null if
     * there is none.
     */
    private fun findRecycler(view: android.view.View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findRecycler(view.getChildAt(i))?.let { return it }
        return null
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            // The user that the second test signs in as is created with the terms already
            // accepted.
            server.addUser("jdoe", "secret", tncAccepted = true)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
