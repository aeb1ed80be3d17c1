package com.galratra.android.models.wizard;

import com.google.gson.JsonElement;

/**
 * A memory store entry a wizard button writes when pressed: its key, its JSON value and how many
 * seconds it lives.
 */
public class MemoryStore {
    private String key;
    private JsonElement value;
    private Long expiration;

    public String getKey() {
        return key;
    }

    public JsonElement getValue() {
        return value;
    }

    public Long getExpiration() {
        return expiration;
    }
}
