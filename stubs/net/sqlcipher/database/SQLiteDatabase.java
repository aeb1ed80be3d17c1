/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (android-database-sqlcipher 4.5.4), whose
 * native library does not load on the JVM. The rows live in the framework's SQLite (which Robolectric runs).
 * The passphrase is kept with the database file, as a salted SHA-256 in "<file>-standin-key": a file made
 * with a passphrase opens only with that passphrase, and a plain file with content opens only without one,
 * else the open fails with "file is not a database" as SQLCipher's does. The rows themselves are not
 * encrypted. Only the members the app's code (app/database) and the library's own SQLiteOpenHelper and
 * DefaultDatabaseErrorHandler call; the library's other classes are used as served.
 */
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteException;
import android.util.Pair;

import net.sqlcipher.DatabaseErrorHandler;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

public class SQLiteDatabase {

    public static final int OPEN_READWRITE = 0x00000000;
    public static final int OPEN_READONLY = 0x00000001;
    public static final int NO_LOCALIZED_COLLATORS = 0x00000010;
    public static final int CREATE_IF_NECESSARY = 0x10000000;

    private static final String[] CONFLICT_VALUES =
            {"", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "};
    private static final String KEY_FILE_SUFFIX = "-standin-key";
    private static final int SALT_LENGTH = 16;

    /** SQLCipher's cursor factory; the app passes none. */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase database;
    private final ReentrantLock lock = new ReentrantLock(true);

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    android.database.sqlite.SQLiteDatabase framework() {
        return database;
    }

    public static synchronized void loadLibs(Context context) {
        // Nothing to load: the framework's SQLite holds the rows.
    }

    public static byte[] getBytes(char[] data) {
        if (data == null) {
            return null;
        }
        final ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOf(buffer.array(), buffer.limit());
    }

    public static SQLiteDatabase create(CursorFactory factory, String password) {
        return openDatabase(":memory:", password == null ? null : password.getBytes(StandardCharsets.UTF_8),
                factory, CREATE_IF_NECESSARY, null, null);
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, byte[] password, CursorFactory factory,
                                                      SQLiteDatabaseHook hook, DatabaseErrorHandler errorHandler) {
        return openDatabase(path, password, factory, CREATE_IF_NECESSARY, hook, errorHandler);
    }

    public static SQLiteDatabase openDatabase(String path, byte[] password, CursorFactory factory, int flags,
                                              SQLiteDatabaseHook hook, final DatabaseErrorHandler errorHandler) {
        final boolean inMemory = ":memory:".equals(path);
        final File file = new File(path);
        final boolean fresh = inMemory || file.length() == 0;
        final SQLiteDatabase[] opened = new SQLiteDatabase[1];
        final android.database.sqlite.SQLiteDatabase framework = android.database.sqlite.SQLiteDatabase.openDatabase(
                path, null, flags, errorHandler == null ? null : corrupt -> errorHandler.onCorruption(
                        opened[0] != null ? opened[0] : new SQLiteDatabase(corrupt)));
        final SQLiteDatabase database = new SQLiteDatabase(framework);
        opened[0] = database;
        try {
            if (hook != null) {
                hook.preKey(database);
            }
            // In-memory databases skip the check, so create() never looks at its password.
            if (!inMemory) {
                checkKey(new File(path + KEY_FILE_SUFFIX), fresh, password, framework.isReadOnly());
            }
            if (hook != null) {
                hook.postKey(database);
            }
        } catch (RuntimeException e) {
            framework.close();
            throw e;
        }
        return database;
    }

    private static void checkKey(File keyFile, boolean fresh, byte[] password, boolean readOnly) {
        final boolean keyed = password != null && password.length > 0;
        try {
            // A missing path also has length zero, so it counts as fresh. Example: a new file
            // opened read-write with passphrase P gets a 48-byte record, 16 random salt bytes then
            // SHA-256 over salt and P; once rows exist, opening with Q hashes the same salt with
            // Q, the digests differ and the open fails. A fresh file opened read-only writes no
            // record, and one opened without a passphrase loses any old record.
            if (fresh || !keyFile.exists()) {
                if (fresh && !readOnly) {
                    if (keyed) {
                        final byte[] salt = new byte[SALT_LENGTH];
                        new SecureRandom().nextBytes(salt);
                        final byte[] record = Arrays.copyOf(salt, SALT_LENGTH + 32);
                        System.arraycopy(digest(salt, password), 0, record, SALT_LENGTH, 32);
                        Files.write(keyFile.toPath(), record);
                    } else {
                        Files.deleteIfExists(keyFile.toPath());
                    }
                } else if (keyed && !fresh) {
                    // A plain database with content does not open with a passphrase.
                    throw new SQLiteException("file is not a database");
                }
                return;
            }
            final byte[] record = Files.readAllBytes(keyFile.toPath());
            final byte[] salt = Arrays.copyOf(record, SALT_LENGTH);
            final byte[] stored = Arrays.copyOfRange(record, SALT_LENGTH, record.length);
            // A file with a record opened without a passphrase fails here too, as SQLCipher cannot
            // read an encrypted file without its key.
            if (!keyed || !MessageDigest.isEqual(stored, digest(salt, password))) {
                throw new SQLiteException("file is not a database");
            }
        } catch (IOException e) {
            throw new SQLiteException("cannot read the key of " + keyFile, e);
        }
    }

    private static byte[] digest(byte[] salt, byte[] password) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            return digest.digest(password);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

    public void rawExecSQL(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql, Object[] args) {
        database.execSQL(sql, args);
    }

    public Cursor rawQuery(String sql, String[] args) {
        return database.rawQuery(sql, args);
    }

    public Cursor rawQuery(String sql, final Object[] args) {
        return database.rawQueryWithFactory((db, driver, editTable, query) -> {
            if (args != null) {
                for (int index = 0; index < args.length; index++) {
                    bind(query, index + 1, args[index]);
                }
            }
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null);
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(this, sql);
    }

    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        return database.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
    }

    public int delete(String table, String whereClause, Object[] whereArgs) {
        final String sql = "DELETE FROM " + table + (isEmpty(whereClause) ? "" : " WHERE " + whereClause);
        try (android.database.sqlite.SQLiteStatement statement = database.compileStatement(sql)) {
            bindAll(statement, 1, whereArgs);
            return statement.executeUpdateDelete();
        }
    }

    public int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs) {
        if (values == null || values.size() == 0) {
            throw new IllegalArgumentException("Empty values");
        }
        final StringBuilder sql = new StringBuilder("UPDATE ").append(CONFLICT_VALUES[conflictAlgorithm])
                .append(table).append(" SET ");
        final Object[] bindings = new Object[values.size()];
        int index = 0;
        for (String column : values.keySet()) {
            sql.append(index > 0 ? "," : "").append(column).append("=?");
            bindings[index++] = values.get(column);
        }
        if (!isEmpty(whereClause)) {
            sql.append(" WHERE ").append(whereClause);
        }
        try (android.database.sqlite.SQLiteStatement statement = database.compileStatement(sql.toString())) {
            bindAll(statement, 1, bindings);
            bindAll(statement, bindings.length + 1, whereArgs);
            return statement.executeUpdateDelete();
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static void bindAll(android.database.sqlite.SQLiteProgram program, int first, Object[] args) {
        if (args != null) {
            for (int index = 0; index < args.length; index++) {
                bind(program, first + index, args[index]);
            }
        }
    }

    private static void bind(android.database.sqlite.SQLiteProgram program, int index, Object value) {
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof byte[]) {
            program.bindBlob(index, (byte[]) value);
        } else if (value instanceof Float || value instanceof Double) {
            program.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            program.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            program.bindLong(index, (Boolean) value ? 1 : 0);
        } else {
            program.bindString(index, value.toString());
        }
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void beginTransactionNonExclusive() {
        database.beginTransactionNonExclusive();
    }

    public void beginTransactionWithListener(SQLiteTransactionListener listener) {
        database.beginTransactionWithListener(adapt(listener));
    }

    public void beginTransactionWithListenerNonExclusive(SQLiteTransactionListener listener) {
        database.beginTransactionWithListenerNonExclusive(adapt(listener));
    }

    private static android.database.sqlite.SQLiteTransactionListener adapt(final SQLiteTransactionListener listener) {
        return new android.database.sqlite.SQLiteTransactionListener() {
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

    public void endTransaction() {
        database.endTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }

    public boolean isDbLockedByCurrentThread() {
        return database.isDbLockedByCurrentThread();
    }

    public boolean yieldIfContendedSafely() {
        return database.yieldIfContendedSafely();
    }

    public boolean yieldIfContendedSafely(long sleepAfterYieldDelay) {
        return database.yieldIfContendedSafely(sleepAfterYieldDelay);
    }

    public int getVersion() {
        return database.getVersion();
    }

    public void setVersion(int version) {
        database.setVersion(version);
    }

    public long getMaximumSize() {
        return database.getMaximumSize();
    }

    public long setMaximumSize(long numBytes) {
        return database.setMaximumSize(numBytes);
    }

    public long getPageSize() {
        return database.getPageSize();
    }

    public void setPageSize(long numBytes) {
        database.setPageSize(numBytes);
    }

    public boolean isReadOnly() {
        return database.isReadOnly();
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public boolean needUpgrade(int newVersion) {
        return database.needUpgrade(newVersion);
    }

    public String getPath() {
        return database.getPath();
    }

    public void setLocale(Locale locale) {
        database.setLocale(locale);
    }

    public void setMaxSqlCacheSize(int cacheSize) {
        database.setMaxSqlCacheSize(cacheSize);
    }

    public void setForeignKeyConstraintsEnabled(boolean enable) {
        database.setForeignKeyConstraintsEnabled(enable);
    }

    public boolean enableWriteAheadLogging() {
        return database.enableWriteAheadLogging();
    }

    public void disableWriteAheadLogging() {
        database.disableWriteAheadLogging();
    }

    public boolean isWriteAheadLoggingEnabled() {
        return database.isWriteAheadLoggingEnabled();
    }

    public List<Pair<String, String>> getAttachedDbs() {
        return database.getAttachedDbs();
    }

    public boolean isDatabaseIntegrityOk() {
        return database.isDatabaseIntegrityOk();
    }

    public void close() {
        database.close();
    }
}
