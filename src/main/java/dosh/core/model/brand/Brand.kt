/*
 * Holds a brand's id, name and optional logo image.
 */
package dosh.core.model.brand

import dosh.core.model.Image

data class Brand(
    val id: String,
    val name: String,
    val logo: Image?
)
