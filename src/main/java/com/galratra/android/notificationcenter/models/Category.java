/*
 * Holds one notification category as Gson parses it from JSON. Gson fills the private fields by
 * reflection under the keys in @SerializedName. There are no setters, so values come only from
 * parsing.
 */
package com.galratra.android.notificationcenter.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class Category {
    /**
     * Every field is a boxed type, so a key missing from the JSON leaves it null, and unboxing a
     * getter's result without a check throws.
     */
    @SerializedName("allowReadFlag")
    @Expose
    private Boolean allowReadFlag;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("expirationMinutes")
    @Expose
    private Integer expirationMinutes;

    @SerializedName("maxItems")
    @Expose
    private Integer maxItems;

    @SerializedName("showDelete")
    @Expose
    private Boolean showDelete;

    @SerializedName("showReadFlag")
    @Expose
    private Boolean showReadFlag;

    public final Boolean getAllowReadFlag() {
        return allowReadFlag;
    }

    public final String getCategory() {
        return category;
    }

    public final Integer getExpirationMinutes() {
        return expirationMinutes;
    }

    public final Integer getMaxItems() {
        return maxItems;
    }

    public final Boolean getShowDelete() {
        return showDelete;
    }

    public final Boolean getShowReadFlag() {
        return showReadFlag;
    }
}
