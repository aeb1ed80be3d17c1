/*
 * Holds an attributes object and a value, each read by Gson from a key of the same name. Either is
 * null when its key is absent from the JSON, and nothing here requires both to be present.
 */
package com.galratra.android.selrator.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class OneOf {
    @SerializedName("attributes")

    @Expose

    private Attributes attributes;

    @SerializedName("value")

    @Expose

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
