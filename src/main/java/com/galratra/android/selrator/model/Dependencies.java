/*
 * Wraps one CodeListOneOf that Gson reads from the codeList key and that stays null when the key
 * is absent.
 */
package com.galratra.android.selrator.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class Dependencies {
    @SerializedName("codeList")

    @Expose

    private CodeListOneOf codeList;

    public final CodeListOneOf getCodeList() {
        return codeList;
    }

    public final void setCodeList(CodeListOneOf codeListOneOf) {
        this.codeList = codeListOneOf;
    }
}
