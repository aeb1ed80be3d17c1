package app.database;

import y0.k_2;

class SqlCipherStatement extends StatementBinder implements k_2 {

    /**
     * A typed reference is kept because the superclass only holds an SQLiteProgram.
     */
    private final net.sqlcipher.database.SQLiteStatement statement;

    SqlCipherStatement(final net.sqlcipher.database.SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public int b0() {
        // Returns the number of rows changed.
        return statement.executeUpdateDelete();
    }

    @Override
    public long t0() {
        // Returns the new row ID, or -1 if the insert fails.
        return statement.executeInsert();
    }

}
