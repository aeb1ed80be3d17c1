/*
 * Holds event metadata that Gson reads from path-style keys: a list of data transforms, an event
 * context, and two code values. The transforms list is the main link into DataTransform, and each
 * entry is one set of clockEntry field descriptors. Any missing key leaves its field null,
 * including the list itself rather than an empty list.
 */
package com.galratra.android.selrator.model;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class Meta {
    /**
     * The getter returns this same list, not a copy, so changes made through it also change this
     * Meta.
     */
    @SerializedName("/data/transforms")

    @Expose

    private List<DataTransform> dataTransforms;

    @SerializedName("/data/eventContext")

    @Expose

    private EventContext eventContext;

    /**
     * Both code values are plain Strings taken from the codeValue key, not StringType descriptors
     * as in DataTransform.
     */
    @SerializedName("/eventNameCode/codeValue")

    @Expose

    private String eventNameCodeCodeValue;

    @SerializedName("/serviceCategoryCode/codeValue")

    @Expose

    private String serviceCategoryCodeCodeValue;

    public final List<DataTransform> getDataTransforms() {
        return dataTransforms;
    }

    public final EventContext getEventContext() {
        return eventContext;
    }

    public final String getEventNameCodeCodeValue() {
        return eventNameCodeCodeValue;
    }

    public final String getServiceCategoryCodeCodeValue() {
        return serviceCategoryCodeCodeValue;
    }

    public final void setDataTransforms(List<DataTransform> list) {
        this.dataTransforms = list;
    }

    public final void setEventContext(EventContext eventContext) {
        this.eventContext = eventContext;
    }

    public final void setEventNameCodeCodeValue(String str) {
        this.eventNameCodeCodeValue = str;
    }

    public final void setServiceCategoryCodeCodeValue(String str) {
        this.serviceCategoryCodeCodeValue = str;
    }
}
