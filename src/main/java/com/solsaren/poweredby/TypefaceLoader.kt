/*
 * Loads a font resource by id into a nullable Typeface through ResourcesCompat.
 */
package com.solsaren.poweredby

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object TypefaceLoader {
    fun loadTypeface(context: Context, id: Int): Typeface? = ResourcesCompat.getFont(context, id)
}
