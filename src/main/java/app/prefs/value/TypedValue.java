/*
 * Base for typed key and value pairs. Subclasses return the stored key and value and report a
 * ValueType constant, so the kind of value can be read from getType.
 */
package app.prefs.value;

public abstract class TypedValue<T> {

    public abstract String getKey();
    public abstract ValueType getType();
    public abstract T getValue();

    /**
     * Both fields are final and protected, so subclass getters return them directly and they never
     * change after construction.
     */
    protected final String key;
    protected final T value;

    /**
     * One constant for each TypedValue subclass.
     */
    public enum ValueType {
        BOOLEAN,
        FLOAT,
        INTEGER,
        LONG,
        STRING,
        SERIALIZABLE
    }

    public TypedValue(final String key, final T value) {
        this.key = key;
        this.value = value;
    }
}
