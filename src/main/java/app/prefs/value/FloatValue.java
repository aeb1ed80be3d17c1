/*
 * Pairs a key with a Float value and reports its type as FLOAT. The getters return exactly what
 * the constructor received.
 */
package app.prefs.value;

public class FloatValue extends TypedValue<Float> {

    private final ValueType type = ValueType.FLOAT;

    public FloatValue(final String key, final Float value) {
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
    public Float getValue() {
        return value;
    }
}
