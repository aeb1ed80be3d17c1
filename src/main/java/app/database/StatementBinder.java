/*
 * Forwards each androidx bind, clear and close call to a SQLCipher program without changing it.
 * The subclass reuses this to handle the binding half of statements.
 */
package app.database;

import net.sqlcipher.database.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

class StatementBinder implements SupportSQLiteProgram {

    private final SQLiteProgram program;

    StatementBinder(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindLong(int columnIndex, long value) {
        // Column indexes are passed through unchanged, so they follow SQLite's one-based parameter
        // numbering.
        program.bindLong(columnIndex, value);
    }

    @Override
    public void bindBlob(int columnIndex, byte[] value) {
        program.bindBlob(columnIndex, value);
    }

    @Override
    public void bindNull(int columnIndex) {
        program.bindNull(columnIndex);
    }

    @Override
    public void clearBindings() {
        program.clearBindings();
    }

    @Override
    public void close() {
        // Closing releases the underlying program, so neither this binder nor a statement built on
        // it should be used after this call.
        program.close();
    }

    @Override
    public void bindDouble(int columnIndex, double value) {
        program.bindDouble(columnIndex, value);
    }

    @Override
    public void bindString(int columnIndex, String value) {
        program.bindString(columnIndex, value);
    }

}
