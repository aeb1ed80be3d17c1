package app.database;

import android.util.SparseArray;

import y0.i_2;

class ValueCollector implements i_2 {

    private SparseArray<Object> values;

    /**
     * Slots follow SparseArray order (ascending column), not column numbers, so gaps collapse.
     * Columns 1 and 3 give a two-element array. Null slots become "".
     */
    String[] toArray() {
        final String[] array = new String[values.size()];
        for (int index = 0; index < values.size(); index++) {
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
    public void J(int columnIndex, long value) {
        // A later put for the same column replaces the earlier value.
        values.put(columnIndex, value);
    }

    @Override
    public void K0(int columnIndex, byte[] value) {
        values.put(columnIndex, value);
    }

    @Override
    public void U0(int columnIndex) {
        values.put(columnIndex, null);
    }

    public void clear() {
        values.clear();
    }

    @Override
    public void close() {
        clear();
    }

    @Override
    public void e(int columnIndex, double value) {
        values.put(columnIndex, value);
    }

    @Override
    public void x(int columnIndex, String value) {
        values.put(columnIndex, value);
    }
}
