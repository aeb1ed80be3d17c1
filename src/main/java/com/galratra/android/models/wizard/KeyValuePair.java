/*
 * Plain holder that pairs a string key with a Gson JsonObject value; both stay null until set.
 */
package com.galratra.android.models.wizard;

import com.google.gson.JsonObject;

public class KeyValuePair {
    private String key;
    private JsonObject value;

    public String getKey() {
        return key;
    }

    public JsonObject getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(JsonObject value) {
        this.value = value;
    }
}
