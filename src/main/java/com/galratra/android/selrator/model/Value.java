/*
 * Gson model with three JSON fields: codeListTitle, codeValue and listItems, each named
 * explicitly. @Expose matters only when the Gson instance is built to exclude fields without the
 * annotation. In that case these three are still read and written.
 */
package com.galratra.android.selrator.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class Value {

    @SerializedName("codeListTitle")
    @Expose
    private String codeListTitle;

    @SerializedName("codeValue")
    @Expose
    private String codeValue;

    /**
     * Null when the JSON has no listItems key. The setter stores the given list reference
     * directly.
     */
    @SerializedName("listItems")
    @Expose
    private List<ListItem> listItems;

    public final String getCodeListTitle() {
        return this.codeListTitle;
    }

    public final String getCodeValue() {
        return this.codeValue;
    }

    public final List<ListItem> getListItems() {
        return this.listItems;
    }

    public final void setCodeListTitle(String codeListTitle) {
        this.codeListTitle = codeListTitle;
    }

    public final void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public final void setListItems(List<ListItem> listItems) {
        this.listItems = listItems;
    }
}
