package com.solsaren.poweredby.ui.cardlinking

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit text whose cursor stays at the end of its text: taps and selections cannot move it, so
 * formatted input (like MM/YY) is always typed and deleted from the end.
 */
open class NonCursorMoveEditText : AppCompatEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val length = text?.length ?: 0
        if (selStart != length || selEnd != length) {
            setSelection(length)
            return
        }
        super.onSelectionChanged(selStart, selEnd)
    }
}
