/*
 * Exposes one SQLite table of punches through a content provider, where each row holds an
 * auto-increment _id and a punchObject blob. Requests are routed by the companion's UriMatcher
 * into a table URI (the whole table) or a table/# URI (one row by id), and any other URI throws
 * IllegalArgumentException. onCreate must inject the fields through the application's Dagger
 * component before any other method runs. The open helper is Lazy, so the database file is first
 * opened by whichever call first asks for it. Clients can also get a row count without a cursor
 * through call().
 */
package com.galratra.android.selrator.model

import android.app.Application
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.SharedPreferences
import android.content.UriMatcher
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import app.di.DaggerComponentProvider
import app.util2.AppLog
import dagger.Lazy
import javax.inject.Inject

/**
 * A content provider for storing punches.
 */
class PunchContentProvider : ContentProvider() {

    /**
     * Filled by onCreate's injection; Lazy defers building the helper, and so opening the
     * database, until the first get().
     */
    @Inject
    lateinit var selraTorOpenHelper: Lazy<SelraTorOpenHelper>

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * This class helps open, create, and upgrade the database file.
     */
    class SelraTorOpenHelper(context: Application) :
            SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

        companion object {
            /**
             * AUTOINCREMENT keeps SQLite from handing out a deleted row's id again, and the punch
             * column rejects null blobs.
             */
            private const val DATABASE_CREATE =
                    " CREATE TABLE $TABLE_NAME($COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "$COLUMN_PUNCH BLOB NOT NULL);"
        }

        /**
         * Any version change drops the punches table and rebuilds it empty, so stored punches are
         * discarded rather than migrated; the drop has to come before onCreate or CREATE TABLE
         * would fail on the existing table.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            AppLog.logger.warn(LOGTAG, "Upgrading database from version $oldVersion to " +
                    "$newVersion, which will update any existing encrypted data")
            db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME");
            onCreate(db);
        }

        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(DATABASE_CREATE)
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // Using SQLiteQueryBuilder instead of query() method
        val queryBuilder = SQLiteQueryBuilder()

        // checking if the client is requesting any columns that do not exist
        checkColumns(projection)

        // Set the table
        queryBuilder.tables = TABLE_NAME
        // A table URI adds no restriction, so only the caller's selection filters; an id URI puts
        // _id=<last segment> into the WHERE clause, e.g. .../punches/42 gives _id=42.
        when(uriMatcher.match(uri)) {
            URI_TYPE_TABLE -> {
            }
            URI_TYPE_TABLE_ID -> queryBuilder.appendWhere("$COLUMN_ID=" + uri.lastPathSegment)
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }

        //make query
        val cursor = queryBuilder.query(
            selraTorOpenHelper.get().writableDatabase,
            projection, selection, selectionArgs, null, null, sortOrder)

        // No grouping or having is applied; with a null projection the columns come in table
        // order, _id then punchObject, which matches the indexes PunchCursorWrapper reads.
        return cursor
    }

    /**
     * Counts every row in the punches table for code holding this provider instance; call()
     * returns the same count to clients going through a ContentResolver.
     */
    fun getPunchCount(): Long {
        AppLog.logger.info(LOGTAG, "in getPunchCount()")
        val offlineDb = this.selraTorOpenHelper.get().readableDatabase
        return DatabaseUtils.queryNumEntries(offlineDb, TABLE_NAME)
    }

    /**
     * Only the method name getPunchCount is served, returning a Bundle with the row count under
     * KEY_PUNCH_COUNT; arg and extras are ignored, and any other name returns null.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method == "getPunchCount") {
            AppLog.logger.info(LOGTAG, "in call()")
            val offlineDb = this.selraTorOpenHelper.get().readableDatabase
            val count = DatabaseUtils.queryNumEntries(offlineDb, TABLE_NAME)
            val ret = Bundle()
            ret.putLong(KEY_PUNCH_COUNT, count)
            return ret
        }
        return null
    }


    /**
     * A table URI maps to a dir MIME type and an id URI to an item type, both with the punches
     * subtype.
     */
    override fun getType(uri: Uri): String? {
        // Handle incoming URI
        return when(uriMatcher.match(uri)) {
            URI_TYPE_TABLE -> CONTENT_TYPE
            URI_TYPE_TABLE_ID -> CONTENT_ITEM_TYPE
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    /**
     * Only the table URI accepts inserts, and the new row id is appended to the given URI, e.g.
     * .../punches becomes .../punches/5; SQLiteDatabase.insert returns -1 when no row is written,
     * and that -1 is then the appended id.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val uriType = uriMatcher.match(uri)
        val sqlDB = selraTorOpenHelper.get().writableDatabase
        return when (uriType) {
            URI_TYPE_TABLE -> {
                val id = sqlDB.insert(TABLE_NAME, null, values)
                val punchUri = ContentUris.withAppendedId(uri, id)
                punchUri
            }
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    /**
     * The application context must implement DaggerComponentProvider or the cast throws; this
     * injection is what makes the lateinit fields usable by every other method.
     */
    override fun onCreate(): Boolean {
        val context = context?.applicationContext as DaggerComponentProvider
        context.component().inject(this)
        return true
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        val uriType = uriMatcher.match(uri)
        val sqlDB = selraTorOpenHelper.get().writableDatabase
        val rowsUpdated =
            when(uriType) {
                URI_TYPE_TABLE -> sqlDB.update(TABLE_NAME, values, selection, selectionArgs)
                // For an id URI the id test is joined to any caller selection with AND, e.g.
                // .../punches/7 with selection punchObject IS NOT NULL updates where _id=7 and
                // punchObject IS NOT NULL; selection args are passed only when there is a
                // selection to bind them to.
                URI_TYPE_TABLE_ID -> {
                    val id = uri.lastPathSegment
                    if (TextUtils.isEmpty(selection)) {
                        sqlDB.update(TABLE_NAME, values, "$COLUMN_ID=$id", null)
                    } else {
                        sqlDB.update(TABLE_NAME, values,
                                "$COLUMN_ID=$id and $selection", selectionArgs)
                    }
                }
                else -> throw IllegalArgumentException("Unknown URI: $uri")
            }
        return rowsUpdated
    }

    /**
     * Uses the same URI routing and id-plus-selection rule as update and returns the count of
     * removed rows; a table URI with a null selection deletes every row.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val uriType = uriMatcher.match(uri)
        val sqlDB = selraTorOpenHelper.get().writableDatabase
        val rowsDeleted =
            when(uriType) {
                URI_TYPE_TABLE -> sqlDB.delete(TABLE_NAME, selection, selectionArgs)
                URI_TYPE_TABLE_ID -> {
                    val id = uri.lastPathSegment
                    if (TextUtils.isEmpty(selection)) {
                        sqlDB.delete(TABLE_NAME, COLUMN_ID + "=" + id, null)
                    } else {
                        sqlDB.delete(TABLE_NAME, COLUMN_ID + "=" + id + " and " + selection,
                                selectionArgs)
                    }
                }
                else -> throw IllegalArgumentException("Unknown URI: $uri")
            }
        return rowsDeleted
    }

    /**
     * Method to help validate the projection.
     * @param projection the projection to validate
     */
    private fun checkColumns(projection: Array<out String>?) {
        //if no projection is provided, return
        if (projection == null) return
        //create two sets, one with the projection and one with the defaults
        val available = HashSet<String>(defaultProjection.toHashSet())
        // A null projection means all columns and passes; otherwise every requested name must be
        // _id or punchObject, so a projection of _id and extra throws before any database access,
        // while repeated names collapse in the set and pass.
        val requestedColumns = HashSet<String>(projection.toHashSet())
        //check if requested projection exists in available set
        if (!available.containsAll(requestedColumns)) {
            throw IllegalArgumentException("Unknown columns in projection")
        }
    }

    /**
     * Closes the helper's database; get() here builds the helper if no earlier call did.
     */
    override fun shutdown() {
        super.shutdown()
        selraTorOpenHelper.get().close()
    }

    /**
     * The column positions defined by defaultProjection are the ones PunchCursorWrapper reads by
     * index, so their order matters.
     */
    companion object {
        private const val LOGTAG = "SelraTorContentProvider"

        // database version
        const val DATABASE_VERSION = 6
        // database name
        const val DATABASE_NAME = "adpdb.sqlite"
        const val COLUMN_ID = "_id"
        // table name
        const val TABLE_NAME = "punches"
        // the punch column name
        const val COLUMN_PUNCH = "punchObject"
        /**
         * Bundle key under which call() returns the punch count.
         */
        const val KEY_PUNCH_COUNT = "punch_count"

        // used for the UriMatcher
        private const val URI_TYPE_TABLE = 1
        private const val URI_TYPE_TABLE_ID = 2
        private const val URI_TYPE_ENCRYPT_INSERT = 3

        /**
         * Array with values for all the columns in the table.
         * Used for validating whether columns requested exist or not.
         */
        @JvmField
        val defaultProjection = arrayOf(COLUMN_ID, COLUMN_PUNCH)

        /**
         * UriMatcher, used to decide what to do with the URI
         */
        private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

        const val AUTHORITY = "com.galratra.android.provider.punch"
        val CONTENT_URI: Uri = Uri.parse("content://$AUTHORITY/$TABLE_NAME")
        const val CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/punches"
        const val CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/punches"

        /**
         * Runs when the companion is initialised, before any URI is matched; the # wildcard
         * accepts only a numeric segment.
         */
        init {
            uriMatcher.addURI(AUTHORITY, TABLE_NAME, URI_TYPE_TABLE)
            uriMatcher.addURI(AUTHORITY, "$TABLE_NAME/#", URI_TYPE_TABLE_ID)
        }
    }
}
