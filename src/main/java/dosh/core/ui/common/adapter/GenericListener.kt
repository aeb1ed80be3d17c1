package dosh.core.ui.common.adapter

/**
 * What a list's rows report back to the screen that shows them; a tap on a row by default does
 * nothing.
 */
interface GenericListener<WRAPPER> {
    fun onItemClicked(wrapperItem: WRAPPER) {}
}
