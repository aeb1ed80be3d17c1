package app.theme

/**
 * The offers SDK's theme colours (ARGB) that a server colour may name instead of a hex value.
 */
object ColorPalette {
    const val header: Int = 0xFF1B1B1F.toInt()
    const val primary: Int = 0xFF5B2EC6.toInt()
    const val interactive: Int = 0xFF2E6BE6.toInt()
    const val lightGray: Int = 0xFFD9D9DE.toInt()
    const val mediumGray: Int = 0xFF8E8E96.toInt()
    const val darkGray: Int = 0xFF4A4A52.toInt()
    const val black: Int = 0xFF000000.toInt()
    const val navBarTitle: Int = 0xFF1B1B1F.toInt()
}
