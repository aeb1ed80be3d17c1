/*
 * Opens an encrypted SQLite file, notes.db, through CipherFactory, with the passphrase passed as
 * an Editable. The tests check that data reads back only with the same passphrase, and that an
 * upgrade runs onUpgrade before onOpen. Each call to open() builds a new helper over the same file
 * name, so later opens in a test reuse the file written earlier. The callback records every
 * lifecycle hook in events in the order they run.
 */
package app.database

import android.database.sqlite.SQLiteException
import android.text.Editable
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CipherFactoryTest {

    /**
     * Entries are appended in call order, and the upgrade test clears the list between phases.
     */
    private val events = mutableListOf<String>()

    /**
     * The version given here is what the helper compares with the file's stored version; a higher
     * one triggers onUpgrade.
     */
    private fun callback(version: Int) = object : SupportSQLiteOpenHelper.Callback(version) {
        override fun onCreate(db: SupportSQLiteDatabase) {
            events += "create"
            db.execSQL("CREATE TABLE note (id INTEGER PRIMARY KEY, text TEXT)")
        }

        override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
            events += "upgrade $oldVersion>$newVersion"
        }

        override fun onOpen(db: SupportSQLiteDatabase) {
            events += "open"
        }
    }

    /**
     * The passphrase is wrapped in an Editable because that is what CipherFactory.fromEditable
     * takes. Nothing is opened until writableDatabase is first read.
     */
    private fun open(passphrase: String, version: Int = 1): SupportSQLiteOpenHelper {
        val factory = CipherFactory.fromEditable(Editable.Factory().newEditable(passphrase))
        return factory.create(
            SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                .name("notes.db").callback(callback(version)).build()
        )
    }

    /**
     * Reads the text column of every row with id of at least 1, using a bound argument, and stops
     * when moveToNext returns false.
     */
    private fun texts(db: SupportSQLiteDatabase): List<String> =
        db.query(SimpleSQLiteQuery("SELECT text FROM note WHERE id >= ?", arrayOf(1))).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }

    @Test
    fun opensWritesAndReadsOnlyWithItsPassphrase() {
        val helper = open("secret")
        val db = helper.writableDatabase
        db.compileStatement("INSERT INTO note (id, text) VALUES (?, ?)").use {
            it.bindLong(1, 1)
            it.bindString(2, "first")
            // executeInsert returns the new rowid, which is 1 here because the row is inserted
            // with id 1.
            assertEquals(1L, it.executeInsert())
        }
        assertEquals(listOf("first"), texts(db))
        // Closing before the next open makes the second helper open the file anew and read what
        // was committed.
        helper.close()

        val again = open("secret")
        assertEquals(listOf("first"), texts(again.writableDatabase))
        again.close()

        // Opening happens lazily on writableDatabase, so that is where the wrong passphrase must
        // raise SQLiteException.
        assertThrows(SQLiteException::class.java) { open("wrong").writableDatabase }
    }

    @Test
    fun anUpgradeReopensTheDatabaseBeforeItIsOpened() {
        // Creates the file at version 1 and closes it. The events of that first open are then
        // cleared so only the upgrade's hooks are compared.
        open("secret").apply { writableDatabase; close() }
        events.clear()

        val upgraded = open("secret", version = 2)
        upgraded.writableDatabase
        // onOpen is held back during the migration and runs once, on the reopened handle.
        assertEquals(listOf("upgrade 1>2", "open"), events)
        // The file's stored version is now 2.
        assertEquals(2, upgraded.writableDatabase.version)
    }
}
