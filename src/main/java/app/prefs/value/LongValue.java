/*
 * Pairs a key with a Long value and reports its type as LONG. The getters return exactly what the
 * constructor received.
 */
package app.prefs.value;

public class LongValue extends TypedValue<Long> {

    private final ValueType type = ValueType.LONG;

    public LongValue(final String key, final Long value) {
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
    public Long getValue() {
        return value;
    }
}
