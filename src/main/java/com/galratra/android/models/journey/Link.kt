/*
 * Describes a link by path, relation and type; every part is optional.
 */
package com.galratra.android.models.journey

data class Link(
        // link path
        var href: String? = null,
        var rel: String? = null,
        var type: String? = null
)
