/*
 * Holds a list of code lists that can be merged from other instances, plus labor allocations that
 * Gson reads from JSON.
 */
package com.galratra.android.selrator.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public final class AdditionalTransferCodes {
    /**
     * Starts as an empty list so addAll can append before any setter runs. If setCodeLists stores
     * null, later addAll calls do nothing.
     */
    private List<CodeList> codeLists = new ArrayList<>();

    /**
     * Has no setter in this class, so it changes only when Gson populates it.
     */
    @SerializedName("laborAllocations")
    private List<LaborAllocationsItem> laborAllocations;

    /**
     * Appends only when the argument and both lists are non-null; a null argument is ignored, and
     * duplicate entries are kept rather than merged.
     */
    public final void addAll(AdditionalTransferCodes atc) {
        if (atc != null && atc.codeLists != null && this.codeLists != null) {
            codeLists.addAll(atc.codeLists);
        }
    }

    public final List<CodeList> getCodeLists() {
        return codeLists;
    }

    public final List<LaborAllocationsItem> getLaborAllocations() {
        return laborAllocations;
    }

    public final void setCodeLists(List<CodeList> list) {
        this.codeLists = list;
    }
}
