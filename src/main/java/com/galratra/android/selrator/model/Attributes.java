/*
 * Holds two StringType descriptors that Gson maps from path-style JSON keys, one for the override
 * type code value and one for the allocation type code value. @Keep stops code shrinking from
 * removing or renaming these fields, which Gson fills by reflection. A key that is absent from the
 * JSON leaves its field null.
 */
package com.galratra.android.selrator.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class Attributes {
    /**
     * The whole slash path is one literal JSON key, not a nested lookup, so the input must contain
     * exactly this string.
     */
    @SerializedName("/clockEntry/entryOverrideCodes/overrideTypeCode/codeValue")

    @Expose

    private StringType clockEntryEntryOverrideCodesOverrideTypeCodeCodeString;

    @SerializedName("/clockEntry/laborAllocations/allocationTypeCode/codeValue")

    @Expose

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
