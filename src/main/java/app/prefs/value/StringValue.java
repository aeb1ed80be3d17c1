/*
 * Pairs a key with a String value and reports its type as STRING. The getters return exactly what
 * the constructor received.
 */
package app.prefs.value;

public class StringValue extends TypedValue<String> {

    private final ValueType type = ValueType.STRING;

    public StringValue(final String key, final String value) {
        super(key, value);
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public ValueType getType() {
        return type;
    }

    @Override
    public String getValue() {
        return value;
    }
}
