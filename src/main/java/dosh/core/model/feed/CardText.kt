/*
 * Wraps a single text string shown on a card.
 */
package dosh.core.model.feed

data class CardText(val text: String)
