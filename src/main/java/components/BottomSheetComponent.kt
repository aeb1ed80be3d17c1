package components

import android.content.Context
import androidx.core.widget.NestedScrollView
import localization.LocalizationManager

/**
 * Content of the app's modal bottom sheet (ModalBottomSheet): it fills the sheet when attached,
 * answering whether it has content, and lets go of what it holds when closed.
 */
interface BottomSheetComponent {
    fun attach(view: NestedScrollView, context: Context, localizationManager: LocalizationManager): Boolean
    fun close()
}
