package dosh.core.model

import java.io.Serializable

/**
 * An icon sent inline as base64 data, with the scale it was drawn at and an optional tint.
 */
data class Base64Image(
    val icon: String,
    val scaleFactor: Int,
    val tintColor: DynamicColor?
) : Serializable
