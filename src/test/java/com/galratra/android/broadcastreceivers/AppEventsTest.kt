/*
 * Checks how the app reacts to system events and to its own stored state. The events are a package
 * upgrade broadcast, a locale change, the timing of the rating prompt, a crash reset of that
 * prompt, and publishing launcher shortcuts on pause. Every test works through the real
 * application component and its SharedPreferences. It then waits with SignedInApp.until for work
 * the receivers finish in the background. Dates are checked as a number of days ahead of now,
 * within a tolerance window.
 */
package com.galratra.android.broadcastreceivers

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import androidx.lifecycle.ProcessLifecycleOwner
import app.shortcuts.ShortcutSizedStack
import app.util2.PreferenceHelper
import com.galratra.android.GalraTraApplication
import com.galratra.android.rating.RatingSolicitationManager
import com.galratra.android.rating.RatingSolicitationManagerFactory
import com.galratra.android.remoteconfig.MobileConfig
import com.galratra.android.SignedInApp
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Calendar

/** Jobs 9, 10 and 11 of the session part: the app's receivers, the rating prompt, launcher shortcuts. */
@RunWith(RobolectricTestRunner::class)
class AppEventsTest {

    /**
     * Getters rather than stored values, so each access reads the application and component of the
     * test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val component get() = GalraTraApplication.getAppComponent()

    @Test
    fun appUpgradeRecordsTheNewVersionSchedulesTheRatingPromptAndRenamesOldCaches() {
        // Seeds an older version code and name, so the upgrade receiver has something to replace.
        val prefs = component.sessionStore
        prefs.edit().putInt("app_version_code", 3000).putString("app_version_string", "22.10.0").commit()
        // A cache folder under its old name, which the upgrade should rename to data_cache.
        File(app.cacheDir, "DataCache").mkdirs()

        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        // 4599 and "23.40.0" are the version values the receiver is expected to write for the app
        // under test.
        SignedInApp.until { prefs.getInt("app_version_code", 0) == 4599 }

        assertEquals(4599, prefs.getInt("app_version_code", 0))
        assertEquals("23.40.0", prefs.getString("app_version_string", null))
        assertTrue(File(app.cacheDir, "data_cache").isDirectory)
        assertFalse(File(app.cacheDir, "DataCache").exists())
        val due = prefs.getLong("next_prompt_for_review_date", 0L)
        // Milliseconds converted to days at 86,400,000 ms per day, so 4.5 days ahead gives 4.5.
        val days = (due - System.currentTimeMillis()) / 86_400_000.0
        // Accepts anything above 3.9 and up to 5.0 days, so a due date set a little under five
        // days ahead still passes.
        assertTrue("next prompt in about five days: $days", days > 3.9 && days <= 5.0)
        // The receiver copies the locales again in the background; it must end before this app does.
        SignedInApp.until { files(File(app.cacheDir, "locales")) >= assets("locales") }
    }

    /**
     * Counts asset leaves recursively: a name whose own listing is empty counts as one file, and
     * anything else is a folder to descend into.
     */
    private fun assets(path: String): Int = app.assets.list(path)!!.sumOf { name ->
        val child = "$path/$name"
        if (app.assets.list(child).isNullOrEmpty()) 1 else assets(child)
    }

    /**
     * Counts regular files at any depth; folders are not counted.
     */
    private fun files(dir: File): Int = dir.walkTopDown().count { it.isFile }

    @Test
    fun localeChangeRenamesTheNotificationChannelsFromTheStoredConfig() {
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is first created under another name, so the test can see the rename happen.
        notifications.createNotificationChannel(NotificationChannel("timeoff", "Old name", NotificationManager.IMPORTANCE_DEFAULT))
        // A stored config with a single channel whose id matches the one created above. The test
        // expects the channel to end up named with the config's "name" value.
        val config = component.gson.fromJson("""{"android":{},"androidOLPConfigs":[],"notifications":{"channels":[
            {"categories":[],"id":"timeoff","name":"Time off","token":"pushChannelTimeOffNoSuchKey","icon":"","action":"","importance":3}]}}""",
            MobileConfig::class.java)
        // The locale receiver reads this saved config, not one passed with the broadcast.
        PreferenceHelper.saveMobileConfig(component.sharedPreferences, component.gson, config)

        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        SignedInApp.until { notifications.getNotificationChannel("timeoff").name == "Time off" }

        assertEquals("Time off", notifications.getNotificationChannel("timeoff").name)
    }

    /**
     * Steps back seven days, then back one day at a time until dayOfWeek, and truncates to local
     * midnight. The result always lies 7 to 13 days in the past. For example, asking for Thursday
     * on a Wednesday lands on the Thursday 13 days earlier.
     */
    private fun pastMidnight(dayOfWeek: Int) = Calendar.getInstance().apply {
        add(Calendar.DATE, -7)
        while (get(Calendar.DAY_OF_WEEK) != dayOfWeek) add(Calendar.DATE, -1)
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun ratingPromptComesOnlyWhenItsDueDateFallsOnThursdayOrFriday() {
        val prefs = component.sessionStore
        // A fully set-up activity is handed to the manager for the review flow.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = RatingSolicitationManagerFactory().create(activity, component.localizationManager, component.analyticsTracker, prefs)

        // A due date on a Wednesday: not prompted, the date stays.
        val wednesday = pastMidnight(Calendar.WEDNESDAY)
        prefs.edit().putLong("next_prompt_for_review_date", wednesday).commit()
        // Runs on another thread, blocking until it is done, so the suspend call never runs on the
        // test's main thread.
        SignedInApp.offMain { runBlocking { manager.promptEligibleUsers(0) } }
        // An unchanged date shows that no prompt was made.
        assertEquals(wednesday, prefs.getLong("next_prompt_for_review_date", 0L))

        // A due date on a Thursday: the review flow is asked for and the next date moves five days on.
        prefs.edit().putLong("next_prompt_for_review_date", pastMidnight(Calendar.THURSDAY)).commit()
        SignedInApp.offMain { runBlocking { manager.promptEligibleUsers(0) } }
        // A due date five days from now shows the prompt went through and rescheduled itself.
        val days = (prefs.getLong("next_prompt_for_review_date", 0L) - System.currentTimeMillis()) / 86_400_000.0
        assertTrue("next prompt in about five days: $days", days > 3.9 && days <= 5.0)
    }

    @Test
    fun aCrashPutsADueRatingPromptFiveDaysOff() {
        // This test uses sharedPreferences, not sessionStore as the other rating test does; the
        // date key is the same.
        val prefs = component.sharedPreferences
        prefs.edit().putLong("next_prompt_for_review_date", pastMidnight(Calendar.THURSDAY)).commit()

        // What the app's crash handler runs before it hands the crash on (GalraTraApplication).
        RatingSolicitationManager.checkAndResetPrompt(prefs)

        // The past Thursday date has been pushed to about five days ahead.
        val days = (prefs.getLong("next_prompt_for_review_date", 0L) - System.currentTimeMillis()) / 86_400_000.0
        assertTrue("next prompt in about five days: $days", days > 3.9 && days <= 5.0)
    }

    @Test
    fun mostUsedDeepLinksArePublishedAsLauncherShortcutsWhenTheAppPauses() {
        // imageLoader is the component member that records deep-link uses through
        // updateDeepLinkShortcut.
        val store = component.imageLoader
        val links = listOf("wisadp://pay" to 3, "wisadp://timeoff" to 5, "wisadp://benefits" to 1,
            "wisadp://clock" to 4, "wisadp://profile" to 2)
        // Each link is recorded as many times as its count: timeoff 5, clock 4, pay 3, profile 2,
        // benefits 1.
        for ((link, uses) in links) repeat(uses) {
            store.updateDeepLinkShortcut(link, link.substringAfter("//"), "Open " + link.substringAfter("//"), "IC_ARROW_BACK")
        }

        // Calls the lifecycle handler's onPause directly; that is where the shortcuts get
        // published.
        component.lifecycleHandler.onPause(ProcessLifecycleOwner.get())

        val published = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.map { it.id }
        // The four most used links are published and benefits, with a single use, is left out.
        assertEquals(setOf("wisadp://timeoff", "wisadp://clock", "wisadp://pay", "wisadp://profile"), published.toSet())
    }

    @Test
    fun recentShortcutsReadBackFromJsonKeepTheStacksCapacity() {
        // Reads a ShortcutSizedStack<String> from a JSON array through Moshi.
        val adapter = Moshi.Builder().build().adapter<ShortcutSizedStack<String>>(
            Types.newParameterizedType(ShortcutSizedStack::class.java, String::class.java))
        // Starting from a and b, adding c, d and e gives b, c, d, e. The stack built from JSON
        // still holds four items and drops the oldest one first.
        assertEquals(listOf("b", "c", "d", "e"), adapter.fromJson("[\"a\",\"b\"]")!!.apply { add("c"); add("d"); add("e") })
        // An empty array still yields a stack that items can be added to.
        assertEquals(listOf("a"), adapter.fromJson("[]")!!.apply { add("a") })
    }
}
