/*
 * A card type's name together with the image that represents it.
 */
package dosh.core.model

data class CardType(val name: String, val image: Image)
