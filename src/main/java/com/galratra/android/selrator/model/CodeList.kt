/*
 * Groups a titled code list with its items, links and code value. Both lists default to empty.
 */
package com.galratra.android.selrator.model

import androidx.annotation.Keep

@Keep
data class CodeList(
    var codeListTitle: String = "",
    var listItems: MutableList<ListItem>? = mutableListOf(),
    var links: MutableList<LinkType>? = mutableListOf(),
    var codeValue: String = ""
)
