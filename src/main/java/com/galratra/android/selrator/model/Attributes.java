package com.galratra.android.selrator.model;

import androidx.annotation.Keep;

import vf.a_2;
import vf.c_2;

/**
 * Each field name spells out the path above it. Both paths also appear in DataTransform. Getters
 * return null until a value is set.
 */
@Keep
public final class Attributes {
    @c_2("/clockEntry/entryOverrideCodes/overrideTypeCode/codeValue")

    @a_2

    private StringType clockEntryEntryOverrideCodesOverrideTypeCodeCodeString;

    @c_2("/clockEntry/laborAllocations/allocationTypeCode/codeValue")

    @a_2

    private StringType clockEntryLaborAllocationsAllocationTypeCodeCodeString;

    public final StringType getClockEntryEntryOverrideCodesOverrideTypeCodeCodeString() {
        return clockEntryEntryOverrideCodesOverrideTypeCodeCodeString;
    }

    public final StringType getClockEntryLaborAllocationsAllocationTypeCodeCodeString() {
        return clockEntryLaborAllocationsAllocationTypeCodeCodeString;
    }

    public final void setClockEntryEntryOverrideCodesOverrideTypeCodeCodeString(StringType stringType) {
        this.clockEntryEntryOverrideCodesOverrideTypeCodeCodeString = stringType;
    }

    public final void setClockEntryLaborAllocationsAllocationTypeCodeCodeString(StringType stringType) {
        this.clockEntryLaborAllocationsAllocationTypeCodeCodeString = stringType;
    }
}
