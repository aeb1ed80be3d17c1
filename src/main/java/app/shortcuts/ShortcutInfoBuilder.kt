package app.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import android.net.Uri

/**
 * Builds the launcher shortcut for one deep link: its labels, icon and the VIEW intent that opens
 * the link. Shortcuts used more often rank higher.
 */
object ShortcutInfoBuilder {

    fun create(
        context: Context,
        deepLink: String,
        title: String,
        longTitle: String,
        iconResId: Int,
        count: Int
    ): ShortcutInfo {
        val builder = ShortcutInfo.Builder(context, deepLink)
            .setShortLabel(title)
            .setLongLabel(longTitle)
            .setIntent(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setPackage(context.packageName))
            .setRank(Int.MAX_VALUE - count)
            .setIcon(Icon.createWithResource(context, iconResId))
        return builder.build()
    }
}
