/*
 * Pairs a key with a Boolean value and reports its type as BOOLEAN. The getters return exactly
 * what the constructor received.
 */
package app.prefs.value;

public class BooleanValue extends TypedValue<Boolean> {

    private final ValueType type = ValueType.BOOLEAN;

    public BooleanValue(final String key, final Boolean value) {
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
    public Boolean getValue() {
        return value;
    }
}
