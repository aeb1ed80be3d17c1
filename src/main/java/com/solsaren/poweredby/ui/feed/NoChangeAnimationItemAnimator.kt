package com.solsaren.poweredby.ui.feed

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The default item animator without change animations, so a row updated in place does not
 * cross-fade.
 */
internal class NoChangeAnimationItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
