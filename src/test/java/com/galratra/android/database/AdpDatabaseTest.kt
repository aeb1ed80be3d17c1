/*
 * Writes a notification target, a group and a category into AdpDatabase, closes it, and opens the
 * file again to read them back through the DAOs. This checks that the data survives a reopen of
 * the encrypted file. Every database call goes through offMain, and WorkManager is set up before
 * the first create.
 */
package com.galratra.android.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.WorkManager
import com.galratra.android.notificationcenter.dataentities.Category
import com.galratra.android.notificationcenter.dataentities.Group
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdpDatabaseTest {

    // Room refuses queries on the main thread, where a Robolectric test runs.
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    @Test
    fun aTargetAndItsGroupSurviveAReopenOfTheEncryptedFile() {
        val context = RuntimeEnvironment.getApplication()
        // A fixed ANDROID_ID, so both opens below run with the same device id.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // The seed callback queues its worker when the file is first created.
        WorkManager.initialize(context, Configuration.Builder().build())

        // The first create makes the file, which starts the seed callback.
        val db = AdpDatabase.create(context)
        val (targetId, groupId) = offMain {
            val values = ContentValues()
            values.put("name", "today")
            values.put("hash", "h1")
            // The target row is inserted with raw SQL through the open helper. Its row id becomes
            // the group's target id.
            val targetId = db.openHelper.writableDatabase.insert("notification_targets", SQLiteDatabase.CONFLICT_ABORT, values)
            val groupId = db.getGroupDao().insertGroup(
                Group(null, null, targetId, "inbox", "Inbox", "t.inbox", "", "", "bell", "bell_on", "open", "list", 1, 0))
            db.getCategoryDao().insertCategory(Category(null, groupId, "alerts"))
            targetId to groupId
        }
        // Closing the database makes the second create below open the existing file instead of
        // reusing this instance.
        db.close()

        val again = AdpDatabase.create(context)
        // Both reads run on one worker thread and come back as a pair.
        val (groups, joins) = offMain { again.getGroupDao().getGroupsForTargetID(targetId) to again.getGroupDao().getGroupsJoin() }
        // Exactly one group is found for the target, with the id its insert returned.
        assertEquals(listOf(groupId to "inbox"), groups.map { it.id to it.name })
        // single() also requires that the join holds exactly one group, and that group's only
        // category is alerts.
        assertEquals(listOf("alerts"), joins.single().categories!!.map { it.name })
        again.close()
    }
}
