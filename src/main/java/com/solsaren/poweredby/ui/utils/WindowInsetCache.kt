package com.solsaren.poweredby.ui.utils

import android.view.WindowInsets

/**
 * The last window insets any offers screen received (WindowInsetsHelper keeps it), for views that
 * lay out before their own insets arrive.
 */
object WindowInsetCache {
    var lastWindowInset: WindowInsets? = null
}
