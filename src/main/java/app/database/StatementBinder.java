package app.database;

import net.sqlcipher.database.SQLiteProgram;

import y0.i_2;

class StatementBinder implements i_2 {

    private final SQLiteProgram program;

    StatementBinder(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void J(int columnIndex, long value) {
        // The index goes straight to SQLite binding, which counts from 1.
        program.bindLong(columnIndex, value);
    }

    @Override
    public void K0(int columnIndex, byte[] value) {
        program.bindBlob(columnIndex, value);
    }

    @Override
    public void U0(int columnIndex) {
        program.bindNull(columnIndex);
    }

    @Override
    public void close() {
        program.close();
    }

    @Override
    public void e(int columnIndex, double value) {
        program.bindDouble(columnIndex, value);
    }

    @Override
    public void x(int columnIndex, String value) {
        program.bindString(columnIndex, value);
    }

}
