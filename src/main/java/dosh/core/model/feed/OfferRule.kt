/*
 * One offer rule: title, icon, optional description and whether it activates.
 */
package dosh.core.model.feed

import dosh.core.model.Base64Image

data class OfferRule(
    val activatable: Boolean,
    val description: String?,
    val icon: Base64Image,
    val title: String
)
