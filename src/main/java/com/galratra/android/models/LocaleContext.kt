/*
 * Captures the default locale's language tag and country once, at construction.
 */
package com.galratra.android.models

import java.util.Locale

class LocaleContext {
    val language: String = Locale.getDefault().toLanguageTag()
    val region: String = Locale.getDefault().country
}
