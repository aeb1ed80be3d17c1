/*
 * Extends StringType with optional item-count bounds. Both bounds are boxed Integers, so each is
 * null when unset, and nothing here checks that minItems does not exceed maxItems.
 */
package com.galratra.android.selrator.model;

import androidx.annotation.Keep;

@Keep
public final class ArrayType extends StringType {
    private Integer maxItems;

    private Integer minItems;

    public final Integer getMaxItems() {
        return maxItems;
    }

    public final Integer getMinItems() {
        return minItems;
    }

    public final void setMaxItems(Integer num) {
        this.maxItems = num;
    }

    public final void setMinItems(Integer num) {
        this.minItems = num;
    }
}
