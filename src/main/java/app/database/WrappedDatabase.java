/*
 * Adapts a SQLCipher database to the support library's SupportSQLiteDatabase interface, so code
 * written against that interface runs on the encrypted database. Nearly every method passes its
 * arguments straight to the one wrapped handle and returns its answer unchanged. Three places
 * translate instead: compiled statements come back wrapped in SqlCipherStatement, transaction
 * listeners are rewrapped as SQLCipher listeners, and support queries are bound into a
 * ValueCollector whose array feeds rawQuery. The wrapper keeps no state of its own, so transaction
 * nesting, locking and open or closed status all belong to the wrapped database.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Pair;

import net.sqlcipher.database.SQLiteDatabase;

import java.util.List;
import java.util.Locale;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The SQLCipher database as the support library's database, handed to Room by EncryptedOpenHelper.
 */
class WrappedDatabase implements SupportSQLiteDatabase {

    /**
     * The single handle behind every call; the wrapper neither opens it nor checks it, and close()
     * closes this same object.
     */
    private final SQLiteDatabase database;

    WrappedDatabase(final SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public SupportSQLiteStatement compileStatement(final String sql) {
        // Each call compiles a fresh SQLCipher statement and gives it its own SqlCipherStatement
        // wrapper.
        return new SqlCipherStatement(database.compileStatement(sql));
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void beginTransactionNonExclusive() {
        database.beginTransactionNonExclusive();
    }

    @Override
    public void beginTransactionWithListener(final SQLiteTransactionListener listener) {
        database.beginTransactionWithListener(adapt(listener));
    }

    @Override
    public void beginTransactionWithListenerNonExclusive(final SQLiteTransactionListener listener) {
        database.beginTransactionWithListenerNonExclusive(adapt(listener));
    }

    /**
     * The two listener interfaces have the same three callbacks but are different types, so
     * SQLCipher can't take the support listener directly; each call builds a new wrapper that
     * forwards onBegin, onCommit and onRollback one to one.
     */
    private static net.sqlcipher.database.SQLiteTransactionListener adapt(final SQLiteTransactionListener listener) {
        return new net.sqlcipher.database.SQLiteTransactionListener() {
            @Override
            public void onBegin() {
                listener.onBegin();
            }

            @Override
            public void onCommit() {
                listener.onCommit();
            }

            @Override
            public void onRollback() {
                listener.onRollback();
            }
        };
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public boolean inTransaction() {
        // Reports the wrapped handle's state, so a transaction begun directly on the SQLCipher
        // object counts here too.
        return database.inTransaction();
    }

    @Override
    public boolean isDbLockedByCurrentThread() {
        return database.isDbLockedByCurrentThread();
    }

    @Override
    public boolean yieldIfContendedSafely() {
        return database.yieldIfContendedSafely();
    }

    @Override
    public boolean yieldIfContendedSafely(final long sleepAfterYieldDelay) {
        return database.yieldIfContendedSafely(sleepAfterYieldDelay);
    }

    @Override
    public int getVersion() {
        return database.getVersion();
    }

    @Override
    public void setVersion(final int version) {
        database.setVersion(version);
    }

    @Override
    public long getMaximumSize() {
        return database.getMaximumSize();
    }

    @Override
    public long setMaximumSize(final long numBytes) {
        return database.setMaximumSize(numBytes);
    }

    @Override
    public long getPageSize() {
        return database.getPageSize();
    }

    @Override
    public void setPageSize(final long numBytes) {
        database.setPageSize(numBytes);
    }

    @Override
    public Cursor query(final String sql) {
        // The cast selects the String[] overload of rawQuery for the no-argument case, with null
        // standing for no bind arguments.
        return database.rawQuery(sql, (String[]) null);
    }

    @Override
    public Cursor query(final String sql, final Object[] bindArgs) {
        return database.rawQuery(sql, bindArgs);
    }

    @Override
    public Cursor query(final SupportSQLiteQuery supportQuery) {
        // The query binds into a collector, whose values go to SQLCipher as strings.
        final ValueCollector collector = new ValueCollector();
        // bindTo must run before toArray so that the collector already holds every argument when
        // the array is built; the SQL text comes from getSql unchanged.
        supportQuery.bindTo(collector);
        return database.rawQuery(supportQuery.getSql(), collector.toArray());
    }

    @Override
    public Cursor query(final SupportSQLiteQuery supportQuery, final CancellationSignal cancellationSignal) {
        // Delegates to the one-argument form, so the signal is not consulted while the query runs.
        return query(supportQuery);
    }

    @Override
    public long insert(final String table, final int conflictAlgorithm, final ContentValues values) throws SQLException {
        // The support interface and SQLCipher order these arguments differently: the conflict
        // algorithm moves to the end, and null is passed for the null-column hack.
        return database.insertWithOnConflict(table, null, values, conflictAlgorithm);
    }

    @Override
    public int delete(final String table, final String whereClause, final Object[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    @Override
    public int update(final String table, final int conflictAlgorithm, final ContentValues values,
                      final String whereClause, final Object[] whereArgs) {
        // Unlike insert, SQLCipher's update takes its arguments in the support interface's order,
        // so they pass through as they are.
        return database.update(table, conflictAlgorithm, values, whereClause, whereArgs);
    }

    @Override
    public void execSQL(final String sql) throws SQLException {
        database.execSQL(sql);
    }

    @Override
    public void execSQL(final String sql, final Object[] bindArgs) throws SQLException {
        database.execSQL(sql, bindArgs);
    }

    @Override
    public boolean isReadOnly() {
        return database.isReadOnly();
    }

    @Override
    public boolean isOpen() {
        return database.isOpen();
    }

    @Override
    public boolean needUpgrade(final int newVersion) {
        return database.needUpgrade(newVersion);
    }

    @Override
    public String getPath() {
        return database.getPath();
    }

    @Override
    public void setLocale(final Locale locale) {
        database.setLocale(locale);
    }

    @Override
    public void setMaxSqlCacheSize(final int cacheSize) {
        database.setMaxSqlCacheSize(cacheSize);
    }

    @Override
    public void setForeignKeyConstraintsEnabled(final boolean enable) {
        database.setForeignKeyConstraintsEnabled(enable);
    }

    @Override
    public boolean enableWriteAheadLogging() {
        return database.enableWriteAheadLogging();
    }

    @Override
    public void disableWriteAheadLogging() {
        database.disableWriteAheadLogging();
    }

    @Override
    public boolean isWriteAheadLoggingEnabled() {
        return database.isWriteAheadLoggingEnabled();
    }

    @Override
    public List<Pair<String, String>> getAttachedDbs() {
        return database.getAttachedDbs();
    }

    @Override
    public boolean isDatabaseIntegrityOk() {
        return database.isDatabaseIntegrityOk();
    }

    @Override
    public void close() {
        // Closes the wrapped SQLCipher handle itself, so any other holder of that handle sees it
        // closed too.
        database.close();
    }
}
