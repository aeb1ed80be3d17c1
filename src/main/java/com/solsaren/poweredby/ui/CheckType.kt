package com.solsaren.poweredby.ui

/**
 * What a checklist row checks: the SDK theme, or the session JWT.
 */
enum class CheckType {
    THEME, JWT
}
