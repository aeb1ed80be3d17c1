/*
 * Exposes a SQLCipher compiled statement through the androidx SupportSQLiteStatement interface.
 * Binding comes from StatementBinder, which is given the same statement, and each execute or query
 * method calls the matching method on that statement.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteStatement;

class SqlCipherStatement extends StatementBinder implements SupportSQLiteStatement {

    private final net.sqlcipher.database.SQLiteStatement statement;

    SqlCipherStatement(final net.sqlcipher.database.SQLiteStatement statement) {
        super(statement);
        // A separate typed reference is kept because the parent holds the object only as a
        // program, which has no execute or query methods.
        this.statement = statement;
    }

    @Override
    public void execute() {
        statement.execute();
    }

    @Override
    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return statement.simpleQueryForString();
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

}
