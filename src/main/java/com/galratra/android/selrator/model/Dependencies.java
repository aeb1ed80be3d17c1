package com.galratra.android.selrator.model;

import androidx.annotation.Keep;

import vf.a_2;
import vf.c_2;

/**
 * codeList is null until set.
 */
@Keep
public final class Dependencies {
    @c_2("codeList")

    @a_2

    private CodeListOneOf codeList;

    public final CodeListOneOf getCodeList() {
        return codeList;
    }

    public final void setCodeList(CodeListOneOf codeListOneOf) {
        this.codeList = codeListOneOf;
    }
}
