package com.galratra.android.selrator.model;

import androidx.annotation.Keep;

import vf.a_2;
import vf.c_2;

/**
 * Attributes and value are independent, and either may be null until set.
 */
@Keep
public final class OneOf {
    @c_2("attributes")

    @a_2

    private Attributes attributes;

    @c_2("value")

    @a_2

    private Value value;

    public final Attributes getAttributes() {
        return attributes;
    }

    public final Value getValue() {
        return value;
    }

    public final void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public final void setValue(Value value) {
        this.value = value;
    }
}
