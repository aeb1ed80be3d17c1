/*
 * Adapts a SQLCipher open helper to the androidx SupportSQLiteOpenHelper interface. The outer
 * class opens the database with the stored passphrase and zeroes that passphrase afterwards. The
 * nested OpenHelper forwards SQLCipher lifecycle events to the androidx callback, wrapping the
 * native database in a WrappedDatabase cached in a one-slot array that it shares with the
 * corruption handler. An upgrade or downgrade sets a flag that makes openWritable close and
 * reopen, and it stops onOpen from running during that migrating open.
 */
package app.database;

import android.content.Context;

import net.sqlcipher.DatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

class EncryptedOpenHelper implements SupportSQLiteOpenHelper {

    private final OpenHelper helper;
    private final char[] password;

    EncryptedOpenHelper(final Context context, final String name,
                        final SupportSQLiteOpenHelper.Callback callback, final char[] password, final String postKeySql) {
        // SQLCipher's native libraries must be loaded before the helper opens any database.
        SQLiteDatabase.loadLibs(context);
        helper = createHelper(context, name, callback, postKeySql);
        // The passed array itself is kept, so wiping it in getWritableDatabase also zeroes the caller's array.
        this.password = password;
    }

    @Override
    public synchronized SupportSQLiteDatabase getWritableDatabase() {
        // The database is opened before the wipe because opening needs the passphrase to apply the
        // key.
        final SupportSQLiteDatabase database = helper.openWritable(password);
        // Wipe the passphrase once the database has been opened
        for (int index = 0; index < password.length; index++) {
            password[index] = '\0';
        }
        return database;
    }

    @Override
    public synchronized void close() {
        helper.close();
    }

    @Override
    public synchronized void setWriteAheadLoggingEnabled(final boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    private OpenHelper createHelper(final Context context, final String name, final SupportSQLiteOpenHelper.Callback callback, final String postKeySql) {
        // The error handler is built inside the super constructor call, before any field can be
        // set. A one-element array it captures lets it share the cached wrapper with the helper.
        final WrappedDatabase[] cachedDatabases = new WrappedDatabase[1];
        return new OpenHelper(context, name, cachedDatabases, callback, postKeySql);
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        // Reads use the writable path, so the passphrase is applied and wiped in the same way.
        return getWritableDatabase();
    }

    @Override
    public synchronized String getDatabaseName() {
        return helper.getDatabaseName();
    }

    static class OpenHelper extends SQLiteOpenHelper {

        private final WrappedDatabase[] cachedDatabases;
        private volatile SupportSQLiteOpenHelper.Callback callback;
        /**
         * Set by onUpgrade or onDowngrade during an open. openWritable resets it before each
         * attempt and checks it after.
         */
        private volatile boolean migrating;

        OpenHelper(final Context context, final String name, final WrappedDatabase[] cachedDatabases,
                   final SupportSQLiteOpenHelper.Callback callback, final String postKeySql) {
            // The version comes from the callback, and SQLCipher compares it with the stored
            // version to choose create, upgrade or downgrade.
            super(context, name, null, callback.version, new SQLiteDatabaseHook() {
                @Override
                public void postKey(SQLiteDatabase database) {
                    // Runs the optional SQL once the key is applied. A null postKeySql skips this
                    // step.
                    if (postKeySql != null) database.rawExecSQL(postKeySql);
                }

                @Override
                public void preKey(SQLiteDatabase database) {

                }
            }, new DatabaseErrorHandler() {
                @Override
                public void onCorruption(SQLiteDatabase database) {
                    // The handler reaches the wrapper only through the shared slot. If nothing has
                    // been wrapped yet, the callback is not told about the corruption.
                    final WrappedDatabase wrappedDatabase = cachedDatabases[0];
                    if (wrappedDatabase != null) {
                        callback.onCorruption(wrappedDatabase);
                    }
                }
            });
            this.cachedDatabases = cachedDatabases;
            this.callback = callback;
        }

        /* internal */ synchronized WrappedDatabase getWrappedDatabase(final SQLiteDatabase sqLiteDatabase) {
            // Only the first database seen is wrapped. Later calls return that same wrapper until
            // close empties the slot.
            if (cachedDatabases[0] == null) {
                final WrappedDatabase wrappedDatabase = new WrappedDatabase(sqLiteDatabase);
                cachedDatabases[0] = wrappedDatabase;
            }

            return cachedDatabases[0];
        }

        synchronized SupportSQLiteDatabase openWritable(final char[] password) {
            migrating = false;
            // During this call the SQLCipher parent may invoke the configure, create, upgrade,
            // downgrade and open hooks below, which can set migrating.
            final SQLiteDatabase sqLiteDatabase = super.getWritableDatabase(password);
            // After an upgrade or downgrade the database is reopened
            if (migrating) {
                // close empties the cached slot, so the retry wraps a freshly opened database,
                // with migrating reset to false before it opens.
                close();
                return openWritable(password);
            } else {
                return getWrappedDatabase(sqLiteDatabase);
            }
        }

        @Override
        public synchronized void close() {
            super.close();
            // Cleared after the native close so that a later open wraps the new database instead
            // of the closed one.
            cachedDatabases[0] = null;
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            migrating = true;
            callback.onDowngrade(getWrappedDatabase(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            // During a migrating open the callback's onOpen is skipped. It runs on the reopen that
            // openWritable makes.
            if (!migrating) {
                callback.onOpen(getWrappedDatabase(db));
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            migrating = true;
            callback.onUpgrade(getWrappedDatabase(db), oldVersion, newVersion);
        }

        @Override
        public void onConfigure(SQLiteDatabase sqLiteDatabase) {
            callback.onConfigure(getWrappedDatabase(sqLiteDatabase));
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            callback.onCreate(getWrappedDatabase(sqLiteDatabase));
        }
    }
}
