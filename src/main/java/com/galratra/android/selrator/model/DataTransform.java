package com.galratra.android.selrator.model;

import androidx.annotation.Keep;

import vf.a_2;
import vf.c_2;

/**
 * Every field is null until set, and only itemID is a plain String. Field names follow the path
 * above each field. A codeValue segment becomes "CodeString", textValue becomes "TextString", and
 * ID becomes "Id".
 */
@Keep
public final class DataTransform {
    @c_2("/clockEntry/actionCode/codeValue")

    @a_2

    private StringType clockEntryActionCodeCodeString;

    /**
     * Both the comment node and its children below are mapped separately. A change to one path
     * does not update the others.
     */
    @c_2("/clockEntry/comment")

    @a_2

    private StringType clockEntryComment;

    /**
     * Parent code nodes use CodeListType so they can carry a code list. Their codeValue leaves use
     * plain StringType.
     */
    @c_2("/clockEntry/comment/commentCode")

    @a_2

    private CodeListType clockEntryCommentCommentCode;

    @c_2("/clockEntry/comment/commentCode/codeValue")

    @a_2

    private StringType clockEntryCommentCommentCodeCodeString;

    @c_2("/clockEntry/comment/textValue")

    @a_2

    private StringType clockEntryCommentTextString;

    @c_2("/clockEntry/entryDateTime")

    @a_2

    private StringType clockEntryEntryDateTime;

    /**
     * This parent is a StringType, unlike the laborAllocations parent, which is an ArrayType.
     */
    @c_2("/clockEntry/entryOverrideCodes")

    @a_2

    private StringType clockEntryEntryOverrideCodes;

    @c_2("/clockEntry/entryOverrideCodes/overrideCode/codeValue")

    @a_2

    private StringType clockEntryEntryOverrideCodesOverrideCodeCodeString;

    @c_2("/clockEntry/entryOverrideCodes/overrideTypeCode")

    @a_2

    private CodeListType clockEntryEntryOverrideCodesOverrideTypeCode;

    @c_2("/clockEntry/entryOverrideCodes/overrideTypeCode/codeValue")

    @a_2

    private StringType clockEntryEntryOverrideCodesOverrideTypeCodeCodeString;

    /**
     * As an ArrayType, this node can carry minItems and maxItems. Either may be null.
     */
    @c_2("/clockEntry/laborAllocations")

    @a_2

    private ArrayType clockEntryLaborAllocations;

    /**
     * This path is an intermediate node. Its codeValue leaf is mapped by the next field.
     */
    @c_2("/clockEntry/laborAllocations/allocationCode")
    @a_2
    private CodeListType clockEntryLaborAllocationsAllocationCode;

    @c_2("/clockEntry/laborAllocations/allocationCode/codeValue")

    @a_2

    private StringType clockEntryLaborAllocationsAllocationCodeCodeString;

    @c_2("/clockEntry/laborAllocations/allocationTypeCode")

    @a_2

    private CodeListType clockEntryLaborAllocationsAllocationTypeCode;

    @c_2("/clockEntry/laborAllocations/allocationTypeCode/codeValue")

    @a_2

    private StringType clockEntryLaborAllocationsAllocationTypeCodeCodeString;

    @c_2("/clockEntry/validGeoLocationID")

    @a_2

    private StringType clockEntryValidGeoLocationId;

    /**
     * This is a raw String rather than a StringType, so it carries no type metadata.
     */
    @c_2("itemID")

    @a_2

    private String itemID;

    public final StringType getClockEntryActionCodeCodeString() {
        return clockEntryActionCodeCodeString;
    }

    public final StringType getClockEntryComment() {
        return clockEntryComment;
    }

    public final CodeListType getClockEntryCommentCommentCode() {
        return clockEntryCommentCommentCode;
    }

    public final StringType getClockEntryCommentCommentCodeCodeString() {
        return clockEntryCommentCommentCodeCodeString;
    }

    public final StringType getClockEntryCommentTextString() {
        return clockEntryCommentTextString;
    }

    public final StringType getClockEntryEntryDateTime() {
        return clockEntryEntryDateTime;
    }

    public final StringType getClockEntryEntryOverrideCodes() {
        return clockEntryEntryOverrideCodes;
    }

    public final StringType getClockEntryEntryOverrideCodesOverrideCodeCodeString() {
        return clockEntryEntryOverrideCodesOverrideCodeCodeString;
    }

    public final CodeListType getClockEntryEntryOverrideCodesOverrideTypeCode() {
        return clockEntryEntryOverrideCodesOverrideTypeCode;
    }

    public final StringType getClockEntryEntryOverrideCodesOverrideTypeCodeCodeString() {
        return clockEntryEntryOverrideCodesOverrideTypeCodeCodeString;
    }

    public final ArrayType getClockEntryLaborAllocations() {
        return clockEntryLaborAllocations;
    }

    public final CodeListType getClockEntryLaborAllocationsAllocationCode() {
        return clockEntryLaborAllocationsAllocationCode;
    }

    public final StringType getClockEntryLaborAllocationsAllocationCodeCodeString() {
        return clockEntryLaborAllocationsAllocationCodeCodeString;
    }

    public final CodeListType getClockEntryLaborAllocationsAllocationTypeCode() {
        return clockEntryLaborAllocationsAllocationTypeCode;
    }

    public final StringType getClockEntryLaborAllocationsAllocationTypeCodeCodeString() {
        return clockEntryLaborAllocationsAllocationTypeCodeCodeString;
    }

    public final StringType getClockEntryValidGeoLocationId() {
        return clockEntryValidGeoLocationId;
    }

    public final String getItemID() {
        return itemID;
    }

    public final void setClockEntryActionCodeCodeString(StringType stringType) {
        this.clockEntryActionCodeCodeString = stringType;
    }

    public final void setClockEntryComment(StringType stringType) {
        this.clockEntryComment = stringType;
    }

    public final void setClockEntryCommentCommentCode(CodeListType codeListType) {
        this.clockEntryCommentCommentCode = codeListType;
    }

    public final void setClockEntryCommentCommentCodeCodeString(StringType stringType) {
        this.clockEntryCommentCommentCodeCodeString = stringType;
    }

    public final void setClockEntryCommentTextString(StringType stringType) {
        this.clockEntryCommentTextString = stringType;
    }

    public final void setClockEntryEntryDateTime(StringType stringType) {
        this.clockEntryEntryDateTime = stringType;
    }

    public final void setClockEntryEntryOverrideCodes(StringType stringType) {
        this.clockEntryEntryOverrideCodes = stringType;
    }

    public final void setClockEntryEntryOverrideCodesOverrideCodeCodeString(StringType stringType) {
        this.clockEntryEntryOverrideCodesOverrideCodeCodeString = stringType;
    }

    public final void setClockEntryEntryOverrideCodesOverrideTypeCode(CodeListType codeListType) {
        this.clockEntryEntryOverrideCodesOverrideTypeCode = codeListType;
    }

    public final void setClockEntryEntryOverrideCodesOverrideTypeCodeCodeString(StringType stringType) {
        this.clockEntryEntryOverrideCodesOverrideTypeCodeCodeString = stringType;
    }

    public final void setClockEntryLaborAllocations(ArrayType arrayType) {
        this.clockEntryLaborAllocations = arrayType;
    }

    public final void setClockEntryLaborAllocationsAllocationCode(CodeListType codeListType) {
        this.clockEntryLaborAllocationsAllocationCode = codeListType;
    }

    public final void setClockEntryLaborAllocationsAllocationCodeCodeString(StringType stringType) {
        this.clockEntryLaborAllocationsAllocationCodeCodeString = stringType;
    }

    public final void setClockEntryLaborAllocationsAllocationTypeCode(CodeListType codeListType) {
        this.clockEntryLaborAllocationsAllocationTypeCode = codeListType;
    }

    public final void setClockEntryLaborAllocationsAllocationTypeCodeCodeString(StringType stringType) {
        this.clockEntryLaborAllocationsAllocationTypeCodeCodeString = stringType;
    }

    public final void setClockEntryValidGeoLocationId(StringType stringType) {
        this.clockEntryValidGeoLocationId = stringType;
    }

    public final void setItemID(String str) {
        this.itemID = str;
    }
}
