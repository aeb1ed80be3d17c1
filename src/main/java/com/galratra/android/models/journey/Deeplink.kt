/*
 * Links a canonical URI and href to a list of control item identifiers.
 */
package com.galratra.android.models.journey

data class Deeplink(
    var canonicalUri: String,
    var href: String,
    var controlItemIdentifiers: List<String>
)
