package com.galratra.android.selrator.model;

import androidx.annotation.Keep;

import java.util.List;

import vf.a_2;
import vf.c_2;

/**
 * Fields are null until set. The two code values are plain Strings, while the transforms and the
 * context are structured.
 */
@Keep
public final class Meta {
    /**
     * May be null rather than empty when absent.
     */
    @c_2("/data/transforms")

    @a_2

    private List<DataTransform> dataTransforms;

    @c_2("/data/eventContext")

    @a_2

    private EventContext eventContext;

    @c_2("/eventNameCode/codeValue")

    @a_2

    private String eventNameCodeCodeValue;

    @c_2("/serviceCategoryCode/codeValue")

    @a_2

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
