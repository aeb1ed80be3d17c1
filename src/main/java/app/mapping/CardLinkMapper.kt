/*
 * Converts the card-link configuration query result into the core CardLinkConfiguration model,
 * made of BIN rules, an invalid-card rejection and terms text. toCardLinkConfiguration is the
 * public entry point. It returns null unless all three sections are present, then hands each
 * section to a private converter. Only basic alert variants become alerts, and any rule entry that
 * is not a BIN filter is dropped.
 */
package app.mapping

import app.contentfeed.GetCardLinkConfigurationQuery
import dosh.core.model.Alert
import dosh.core.model.CardLinkConfiguration
import dosh.core.model.CardLinkConfiguration.InvalidCard
import dosh.core.model.CardLinkConfiguration.Rule
import dosh.core.model.CardLinkConfiguration.Rule.BIN
import dosh.core.model.CardLinkConfiguration.Terms

object CardLinkMapper {

    /**
     * A BIN string is either a single prefix or a "start-end" range split on the hyphen, and the
     * query's one length value is passed as both length arguments.
     */
    private fun toBin(bin: GetCardLinkConfigurationQuery.Bin): BIN {
        val parts = bin.bin.split("-")
        val length = bin.length
        return when {
            parts.size == 1 -> BIN.Single(parts[0], length, length, bin.spaceIndices)
            else -> {
                // The range start is padded with zeros up to the length of the range end
                val binStart = parts[0].let { start ->
                    var s = start
                    // Pads the start to the end's digit count, so "4000-41999" becomes the range
                    // "40000" to "41999"; a start already as long or longer is left unchanged.
                    while (s.length < parts[1].length) {
                        s += "0"
                    }
                    s
                }
                val binEnd = parts[1]
                BIN.Range(binStart, binEnd, length, length, bin.spaceIndices)
            }
        }
    }

    private fun toCardLinkRules(rules: List<GetCardLinkConfigurationQuery.CardLinkRule>): List<Rule> {
        // mapNotNull discards every rule that is not a CardLinkBinFilter, so the result can be
        // shorter than the input or empty.
        return rules.mapNotNull { rule ->
            when (rule) {
                is GetCardLinkConfigurationQuery.CardLinkBinFilter -> {
                    Rule(
                        rule.bins.map(::toBin),
                        rule.isLinkingAllowed,
                        Base64ImageMapper.toBase64Image(rule.cardImageBase64.fragments.base64ImageDetails),
                        rule.securityCodeLength,
                        toRuleAlert(rule.rejectionAlert),
                        UrlActionAnalyticsMapper.mapSecondaryAnalytics(rule.rejectionAnalytic)
                    )
                }
                else -> null
            }
        }
    }

    fun toCardLinkConfiguration(data: GetCardLinkConfigurationQuery.Data): CardLinkConfiguration? {
        val rules = data.cardLinkRules?.rules
        val invalidCard = data.cardLinkRules?.invalidCard
        val terms = data.cardLinkTerms

        // A missing section makes the whole configuration null rather than partly filled.
        if (rules == null || invalidCard == null || terms == null) {
            return null
        }

        return CardLinkConfiguration(toCardLinkRules(rules), toInvalidCard(invalidCard), toTerms(terms))
    }

    private fun toInvalidCardAlert(alert: GetCardLinkConfigurationQuery.RejectionAlert): Alert? {
        return when (alert) {
            is GetCardLinkConfigurationQuery.BasicRejectionAlert -> AlertMapper.toBasicAlertOrNull(
                alert.fragments.basicAlertDetails
            )
            else -> null
        }
    }

    /**
     * Unlike toInvalidCardAlert this accepts null, and a null or non-basic rule alert gives a null
     * alert.
     */
    private fun toRuleAlert(alert: GetCardLinkConfigurationQuery.RejectionAlertRule?): Alert? {
        return when (alert) {
            is GetCardLinkConfigurationQuery.BasicAlertRule -> AlertMapper.toBasicAlertOrNull(
                alert.fragments.basicAlertDetails
            )
            else -> null
        }
    }

    private fun toInvalidCard(invalidCard: GetCardLinkConfigurationQuery.InvalidCard): InvalidCard {
        return InvalidCard(
            toInvalidCardAlert(invalidCard.rejectionAlert),
            UrlActionAnalyticsMapper.mapActionAnalytics(invalidCard.rejectionAnalytic)
        )
    }

    private fun toTerms(cardLinkTerms: GetCardLinkConfigurationQuery.CardLinkTerms): Terms {
        val text = TextMapper.fromText(cardLinkTerms.body.fragments.formattedTextDetails)
        return Terms(text)
    }
}
