package com.galratra.android.notificationcenter.models;

import androidx.annotation.Keep;

import vf.a_2;
import vf.c_2;

/**
 * All fields are boxed types and are never assigned in this class, so each getter returns null
 * when the value was not populated. Check for null before unboxing.
 */
@Keep
public final class Category {
    @c_2("allowReadFlag")
    @a_2
    private Boolean allowReadFlag;

    @c_2("category")
    @a_2
    private String category;

    /**
     * expirationMinutes and maxItems are nullable Integers. Treat null as "not set", not as zero.
     */
    @c_2("expirationMinutes")
    @a_2
    private Integer expirationMinutes;

    @c_2("maxItems")
    @a_2
    private Integer maxItems;

    @c_2("showDelete")
    @a_2
    private Boolean showDelete;

    @c_2("showReadFlag")
    @a_2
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
