/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteProgram (android-database-sqlcipher 4.5.4), whose
 * natives do not load on the JVM: a compiled statement of the stand-in SQLiteDatabase, kept as a statement of
 * the framework's SQLite. Only the members the app's code calls.
 */
package net.sqlcipher.database;

public abstract class SQLiteProgram {

    final android.database.sqlite.SQLiteStatement program;

    SQLiteProgram(SQLiteDatabase database, String sql) {
        program = database.framework().compileStatement(sql);
    }

    public void bindNull(int index) {
        program.bindNull(index);
    }

    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    public void clearBindings() {
        program.clearBindings();
    }

    public void close() {
        program.close();
    }
}
