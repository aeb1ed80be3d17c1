package app.prefs.value;

import java.io.Serializable;

public class SerializableValue extends TypedValue<Serializable> {

    private final ValueType type = ValueType.SERIALIZABLE;

    public SerializableValue(final String key, final Serializable value) {
        // The value is stored as given, so getValue returns the same object.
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
    public Serializable getValue() {
        return value;
    }
}
