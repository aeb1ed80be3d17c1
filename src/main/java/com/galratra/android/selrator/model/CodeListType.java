/*
 * Extends StringType with a reference to the CodeList that supplies a field's allowed values.
 */
package com.galratra.android.selrator.model;

import androidx.annotation.Keep;

@Keep
public final class CodeListType extends StringType {
    private CodeList codeList;

    public final CodeList getCodeList() {
        return codeList;
    }

    public final void setCodeList(CodeList codeList) {
        this.codeList = codeList;
    }
}
