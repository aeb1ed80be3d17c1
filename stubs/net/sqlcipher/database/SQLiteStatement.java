/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteStatement (android-database-sqlcipher 4.5.4), whose
 * natives do not load on the JVM: runs the statement on the framework's SQLite. Only the members the app's
 * code calls.
 */
package net.sqlcipher.database;

public class SQLiteStatement extends SQLiteProgram {

    SQLiteStatement(SQLiteDatabase database, String sql) {
        super(database, sql);
    }

    public void execute() {
        program.execute();
    }

    public long executeInsert() {
        return program.executeInsert();
    }

    public int executeUpdateDelete() {
        return program.executeUpdateDelete();
    }

    public long simpleQueryForLong() {
        return program.simpleQueryForLong();
    }

    public String simpleQueryForString() {
        return program.simpleQueryForString();
    }
}
