package bottomsheets

import com.galratra.android.ui.bottomsheets.ModalBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import components.BottomSheetComponent

/**
 * A screen with the app's modal bottom sheet, which a plugin can fill and show.
 */
interface ModalBottomPresenter {
    fun bottomSheetBehavior(): BottomSheetBehavior<ModalBottomSheet>
    fun setBottomSheetContent(component: BottomSheetComponent)
    fun showBottomSheet()
}
