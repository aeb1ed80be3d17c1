/*
 * Copies plain, HTML and markdown text from three generated text shapes into one FormattedText
 * model; the nullable variants return null for null input instead of building an empty value.
 */
package app.mapping

import app.feed.ContentFeedItemBonusMetadataDetails.Body
import app.feed.ContentFeedItemTimeBasedOfferCard.FormattedSubtitle
import app.feed.FormattedTextDetails
import dosh.core.model.FormattedText

object TextMapper {

    /**
     * FormattedSubtitle exposes its text through accessor functions rather than properties, so
     * they are called here.
     */
    fun fromTextNode(data: FormattedSubtitle?): FormattedText? {
        return data?.let { text ->
            FormattedText(
                plainText = text.plainText(),
                htmlText = text.htmlText(),
                markdownText = text.markdownText()
            )
        }
    }

    fun fromText(data: FormattedTextDetails): FormattedText {
        return FormattedText(
            plainText = data.plainText,
            htmlText = data.htmlText,
            markdownText = data.markdownText
        )
    }

    fun fromTextBlock(data: Body?): FormattedText? {
        return data?.let { text ->
            FormattedText(
                plainText = text.plainText,
                htmlText = text.htmlText,
                markdownText = text.markdownText
            )
        }
    }

    /**
     * Delegates to fromText so both paths build FormattedText the same way.
     */
    fun fromNullableText(data: FormattedTextDetails?): FormattedText? {
        return data?.let {
            fromText(it)
        }
    }
}
