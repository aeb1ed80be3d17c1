package com.galratra.android.selrator.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The codeList of a labor allocation's dependencies: the code lists it may take, one per parent
 * code value.
 */
@Keep
class CodeListOneOf {
    @SerializedName("oneOf")
    @Expose
    var oneOf: MutableList<OneOf>? = null
}
