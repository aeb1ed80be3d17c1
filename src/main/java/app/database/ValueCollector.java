/*
 * Records bound values in a sparse map keyed by column index instead of sending them to a
 * statement, and turns them into a string array with toArray. Clearing the bindings and closing
 * both empty the map.
 */
package app.database;

import android.util.SparseArray;

import androidx.sqlite.db.SupportSQLiteProgram;

class ValueCollector implements SupportSQLiteProgram {

    private SparseArray<Object> values;

    String[] toArray() {
        // The array follows ascending column index and is packed. For example, binding indexes 1
        // and 3 gives a two-element array with no slot for index 2.
        final String[] array = new String[values.size()];
        for (int index = 0; index < values.size(); index++) {
            // A null binding becomes an empty string. Any other value uses toString, so a long 5
            // becomes "5".
            if (values.valueAt(index) != null) {
                array[index] = values.valueAt(index).toString();
            } else {
                array[index] = "";
            }
        }

        return array;
    }

    ValueCollector() {
        values = new SparseArray<>();
    }

    @Override
    public void bindLong(int columnIndex, long value) {
        // Binding the same index again replaces the earlier value.
        values.put(columnIndex, value);
    }

    @Override
    public void bindBlob(int columnIndex, byte[] value) {
        values.put(columnIndex, value);
    }

    @Override
    public void bindNull(int columnIndex) {
        // The null is still stored, so this index keeps its place in toArray.
        values.put(columnIndex, null);
    }

    public void clear() {
        values.clear();
    }

    @Override
    public void clearBindings() {
        clear();
    }

    @Override
    public void close() {
        clear();
    }

    @Override
    public void bindDouble(int columnIndex, double value) {
        values.put(columnIndex, value);
    }

    @Override
    public void bindString(int columnIndex, String value) {
        values.put(columnIndex, value);
    }
}
