package com.solsaren.poweredby.ui.feed

/**
 * How a section lays out its items: one under another, or side by side in a horizontal row.
 */
enum class SectionLayout {
    LIST,
    HORIZONTAL
}
