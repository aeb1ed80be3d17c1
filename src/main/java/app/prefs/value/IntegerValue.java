/*
 * Pairs a key with an Integer value and reports its type as INTEGER. The getters return exactly
 * what the constructor received.
 */
package app.prefs.value;

public class IntegerValue extends TypedValue<Integer> {

    private final ValueType type = ValueType.INTEGER;

    public IntegerValue(final String key, final Integer value) {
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
    public Integer getValue() {
        return value;
    }
}
