/*
 * A scroll view that inflates the modal sheet layout into itself and hosts a component, passing
 * itself, its context and the app's localization manager to the component's attach method.
 */
package com.galratra.android.ui.bottomsheets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.widget.NestedScrollView

import com.welnolor.wiselymobile.R
import com.galratra.android.GalraTraApplication

import components.BottomSheetComponent
import localization.LocalizationManager

class ModalBottomSheet(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Holds the result of the last attach; hasContent returns it.
     */
    var mContent = false
    var mComponent: BottomSheetComponent? = null
    val mLocalizationManager: LocalizationManager

    init {
        FrameLayout.inflate(context, R.layout.modal_bottom_sheet, this)
        mLocalizationManager = GalraTraApplication.getAppComponent().localizationManager
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    fun attachComponent(component: BottomSheetComponent) {
        // The component becomes current only after attach returns.
        mContent = component.attach(this, this.context, mLocalizationManager)
        mComponent = component
    }

    fun dismissComponent() {
        // Closes the component but leaves mComponent and mContent as they were.
        mComponent?.close()
    }

    fun hasContent(): Boolean {
        return mContent
    }
}
