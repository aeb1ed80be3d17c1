/*
 * Translates the schema ThemeColor into the PillStyle of the same name, one to one. The when has
 * no else, so adding a ThemeColor constant fails to compile until it is mapped here.
 */
package app.feed.mapping

import dosh.core.model.feed.PillStyle
import dosh.schema.model.authed.type.ThemeColor

object PillStyleMapper {

    fun toPillStyle(data: ThemeColor): PillStyle {
        return when (data) {
            ThemeColor.`$UNKNOWN` -> PillStyle.UNKNOWN
            ThemeColor.GREEN -> PillStyle.GREEN
            ThemeColor.PURPLE -> PillStyle.PURPLE
            ThemeColor.DARK_PURPLE -> PillStyle.DARK_PURPLE
            ThemeColor.PINK -> PillStyle.PINK
        }
    }
}
