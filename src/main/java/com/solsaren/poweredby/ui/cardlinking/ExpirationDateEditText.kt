/*
 * Formats digits typed into an expiry field as MM/YY. The view filters its own input: it pads a
 * first digit of 2–9 with 0, inserts the slash at index 2, and rejects edits that give a 00 month,
 * a 00 year or a month of 13–19. Its key listener makes backspace over a trailing slash also drop
 * the digit before it, and inTransaction lets that rewrite pass the filter.
 */
package com.solsaren.poweredby.ui.cardlinking

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.KeyEvent
import com.solsaren.poweredby.ui.common.extensions.addInputFilter

class ExpirationDateEditText : NonCursorMoveEditText, InputFilter {

    var inTransaction = false
    var initialized = false
    private var outterKeyListener: OnKeyListener? = null

    /**
     * Example: typing 5 into an empty field gives result 05 with endCpy 2. The span then reaches
     * index 2 and slashPosition 2 equals endCpy, so the field gets 05/.
     */
    public override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        if (inTransaction) {
            return null
        }
        val result = SpannableStringBuilder(source)
        var endCpy = end
        if (dstart == 0 && result.isNotEmpty()) {
            val char = result[0]
            if (FIRST_DIGIT_REGEX.contains(char)) {
                result.insert(0, "0")
                endCpy++
            }
        }
        val replacementLength = dend - dstart
        if (dstart - replacementLength <= 2 && dstart + endCpy - replacementLength >= 2) {
            val slashPosition = 2 - dstart
            if (slashPosition == endCpy || slashPosition >= 0 &&
                endCpy - 1 >= slashPosition && result[slashPosition] != DIVIDER
            ) {
                result.insert(slashPosition, "/")
                endCpy++
            }
        }
        val updated = SpannableStringBuilder(dest)
            .replace(dstart, dend, result, start, endCpy)
            .toString()

        // Returning an empty string discards the whole insertion: typing 3 after 1 builds 13/,
        // which invalidMonth rejects.
        val isDeletion = (doubleZero(result, dest, dstart) || invalidMonth(updated))
        return if (isDeletion) "" else result
    }

    constructor(context: Context) : super(context) { init() }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) { init() }
    private fun init() {
        inputType = InputType.TYPE_CLASS_NUMBER
        addInputFilter(this)
        setOnKeyListener { view, keyCode, keyEvent ->
            val text: Editable = text ?: return@setOnKeyListener false
            inTransaction = true
            outterKeyListener?.onKey(view, keyCode, keyEvent)
            val endedWithSlash = text.isNotEmpty() && text.last() == DIVIDER
            val justDeletedSlash = keyCode == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN && endedWithSlash
            // Backspace on 05/ leaves 0. Returning true consumes the key, so the default delete
            // does not also run.
            if (justDeletedSlash) setText(text.subSequence(0, text.length - 2).toString())
            inTransaction = false
            justDeletedSlash
        }
        initialized = true
    }

    /**
     * init calls this before initialized is set, so only its own handler reaches the view.
     * Listeners set later are stored and invoked from that handler.
     */
    override fun setOnKeyListener(listener: OnKeyListener?) {
        if (initialized) {
            outterKeyListener = listener
        } else {
            super.setOnKeyListener(listener)
        }
    }

    private fun doubleZero(result: SpannableStringBuilder, dest: Spanned, dstart: Int): Boolean {
        return (result.isNotEmpty() && result[0] == '0' && ((dstart == 1 && dest[0] == '0') || (dstart == 4 && dest[3] == '0')))
    }

    private fun invalidMonth(updated: String): Boolean {
        return (updated.length >= 2 && updated[0] == '1' && !(updated[1] <= '2' && updated[1] >= '0'))
    }

    companion object {
        private val FIRST_DIGIT_REGEX: CharRange = '2'..'9'
        private const val DIVIDER = '/'
    }
}
