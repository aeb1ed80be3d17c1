package app.prefs.value;

import java.io.Serializable;

public class SerializableValue extends TypedValue2<Serializable> {

    private final ValueType type = ValueType.SERIALIZABLE;

    public SerializableValue(final String key, final Serializable value) {
        // Only the String.valueOf text is stored, so getValue returns a String; a null value
        // becomes "null".
        super(key, String.valueOf(value));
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
    public Serializable getValue() {
        return value;
    }
}
