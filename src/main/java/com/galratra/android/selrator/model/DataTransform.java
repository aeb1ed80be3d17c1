/*
 * Describes one transform as a set of field descriptors, each keyed by a slash-separated path
 * under clockEntry, plus an itemID. Gson fills the fields by reflection from JSON whose keys are
 * these literal path strings. Parent paths that hold a code, such as an override type code or an
 * allocation code, are typed as CodeListType so they can carry their CodeList. Their codeValue
 * children, and plain text or date paths, are typed as StringType, and the labor allocations path
 * is typed as ArrayType so it can carry item-count bounds. Any path missing from the input leaves
 * its field null, so callers must null-check each getter.
 */
package com.galratra.android.selrator.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class DataTransform {
    /**
     * Each SerializedName value is matched literally as one flat key; Gson does not split it on
     * the slashes or walk nested objects.
     */
    @SerializedName("/clockEntry/actionCode/codeValue")

    @Expose

    private StringType clockEntryActionCodeCodeString;

    /**
     * The comment path appears here as a parent entry and again below for its commentCode and
     * textValue children. Each is a separate field, and nothing keeps the three consistent with
     * one another.
     */
    @SerializedName("/clockEntry/comment")

    @Expose

    private StringType clockEntryComment;

    /**
     * Typed as CodeListType rather than StringType so this entry can carry the CodeList of allowed
     * comment codes, while the codeValue child below is typed as a plain StringType.
     */
    @SerializedName("/clockEntry/comment/commentCode")

    @Expose

    private CodeListType clockEntryCommentCommentCode;

    @SerializedName("/clockEntry/comment/commentCode/codeValue")

    @Expose

    private StringType clockEntryCommentCommentCodeCodeString;

    /**
     * The comment's text value is a StringType with no CodeList, unlike the comment code above.
     */
    @SerializedName("/clockEntry/comment/textValue")

    @Expose

    private StringType clockEntryCommentTextString;

    /**
     * The entry date-time is stored as a StringType descriptor; this class does not parse or check
     * any date format.
     */
    @SerializedName("/clockEntry/entryDateTime")

    @Expose

    private StringType clockEntryEntryDateTime;

    /**
     * Only the parent override-codes entry is a plain StringType. Its overrideTypeCode child is a
     * CodeListType, and the two codeValue children are StringType.
     */
    @SerializedName("/clockEntry/entryOverrideCodes")

    @Expose

    private StringType clockEntryEntryOverrideCodes;

    @SerializedName("/clockEntry/entryOverrideCodes/overrideCode/codeValue")

    @Expose

    private StringType clockEntryEntryOverrideCodesOverrideCodeCodeString;

    /**
     * This CodeListType and the overrideTypeCode/codeValue StringType below are the same key in
     * Attributes, so that value can arrive in either class.
     */
    @SerializedName("/clockEntry/entryOverrideCodes/overrideTypeCode")

    @Expose

    private CodeListType clockEntryEntryOverrideCodesOverrideTypeCode;

    @SerializedName("/clockEntry/entryOverrideCodes/overrideTypeCode/codeValue")

    @Expose

    private StringType clockEntryEntryOverrideCodesOverrideTypeCodeCodeString;

    /**
     * Typed as ArrayType, so this entry can carry minItems and maxItems bounds for the labor
     * allocations array; both stay null when the JSON omits them.
     */
    @SerializedName("/clockEntry/laborAllocations")

    @Expose

    private ArrayType clockEntryLaborAllocations;

    /**
     * Unlike its neighbours, this field is declared without blank lines between its annotations,
     * but it is mapped the same way.
     */
    @SerializedName("/clockEntry/laborAllocations/allocationCode")
    @Expose
    private CodeListType clockEntryLaborAllocationsAllocationCode;

    @SerializedName("/clockEntry/laborAllocations/allocationCode/codeValue")

    @Expose

    private StringType clockEntryLaborAllocationsAllocationCodeCodeString;

    /**
     * Pairs with the allocationTypeCode/codeValue field below. Attributes maps that same codeValue
     * key as well.
     */
    @SerializedName("/clockEntry/laborAllocations/allocationTypeCode")

    @Expose

    private CodeListType clockEntryLaborAllocationsAllocationTypeCode;

    @SerializedName("/clockEntry/laborAllocations/allocationTypeCode/codeValue")

    @Expose

    private StringType clockEntryLaborAllocationsAllocationTypeCodeCodeString;

    /**
     * A key whose final segment ends in ID is mapped to a field ending in Id. Only the
     * SerializedName string has to match the JSON key, so the Java name can differ.
     */
    @SerializedName("/clockEntry/validGeoLocationID")

    @Expose

    private StringType clockEntryValidGeoLocationId;

    /**
     * The only field here that is a raw String rather than a descriptor, read from the plain key
     * itemID with no path prefix.
     */
    @SerializedName("itemID")

    @Expose

    private String itemID;

    /**
     * Each getter returns the stored reference itself, so changes made through it are seen by
     * every other holder of this DataTransform.
     */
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

    /**
     * The setters store their argument as-is, with no null or type check. The CodeListType fields
     * accept only a CodeListType and ArrayType accepts only an ArrayType, which the compiler
     * enforces.
     */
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
