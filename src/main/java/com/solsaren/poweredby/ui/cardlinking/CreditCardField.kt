package com.solsaren.poweredby.ui.cardlinking

/**
 * The link-card form's fields, in the order the form fills them.
 */
enum class CreditCardField {
    NUMBER,
    EXPIRATION_DATE,
    CVV,
    ZIP_CODE
}
