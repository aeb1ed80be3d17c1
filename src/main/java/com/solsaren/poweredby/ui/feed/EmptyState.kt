package com.solsaren.poweredby.ui.feed

import dosh.core.model.ActionButton

/**
 * What a feed shows when the server answers with an empty section instead of sections: a title,
 * a description and, optionally, a button.
 */
data class EmptyState(
    val title: String,
    val description: String?,
    val button: ActionButton?
)
