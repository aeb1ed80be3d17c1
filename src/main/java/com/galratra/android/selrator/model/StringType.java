/*
 * Gson-mapped metadata for one string-valued attribute: data type, default, dependencies, foreign
 * key, pattern, display flags, ordering and short label. Gson reads and writes the private fields
 * directly, so the getters and setters are used only by app code. The flags and sequence use boxed
 * types, so a key missing from the JSON reads as null rather than false or 0. Callers must
 * null-check before unboxing.
 */
package com.galratra.android.selrator.model;

import androidx.annotation.Keep;

@Keep
public class StringType {
    private String dataType;
    /**
     * Only this field has an explicit JSON name. The other field names must stay identical to
     * their JSON keys.
     */
    @com.google.gson.annotations.SerializedName("default")
    private String defaultValue;
    private Dependencies dependencies;
    private String foreignKey;
    /**
     * hidden, optional and readOnly stay null when absent, so "not set" can be told apart from an
     * explicit false.
     */
    private Boolean hidden;
    private Boolean optional;
    /**
     * Stored as received, with no check here that it is a valid pattern.
     */
    private String pattern;
    private Boolean readOnly;
    /**
     * Null when the JSON omits a sequence, so sorting by it needs a null rule.
     */
    private Integer sequence;
    private String shortLabelName;

    public final String getDataType() {
        return dataType;
    }

    /**
     * "default" is a Java keyword, so the field is named defaultValue; JSON names it "default".
     */
    public final String getDefault() {
        return defaultValue;
    }

    public final Dependencies getDependencies() {
        return dependencies;
    }

    public final String getForeignKey() {
        return foreignKey;
    }

    public final Boolean getHidden() {
        return hidden;
    }

    public final Boolean getOptional() {
        return optional;
    }

    public final String getPattern() {
        return pattern;
    }

    public final Boolean getReadOnly() {
        return readOnly;
    }

    public final Integer getSequence() {
        return sequence;
    }

    public final String getShortLabelName() {
        return shortLabelName;
    }

    public final void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public final void setDefault(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public final void setDependencies(Dependencies dependencies) {
        this.dependencies = dependencies;
    }

    public final void setForeignKey(String foreignKey) {
        this.foreignKey = foreignKey;
    }

    public final void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public final void setOptional(Boolean optional) {
        this.optional = optional;
    }

    public final void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public final void setReadOnly(Boolean readOnly) {
        this.readOnly = readOnly;
    }

    public final void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public final void setShortLabelName(String shortLabelName) {
        this.shortLabelName = shortLabelName;
    }
}
