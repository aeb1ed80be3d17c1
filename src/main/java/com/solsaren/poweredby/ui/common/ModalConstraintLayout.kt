package com.solsaren.poweredby.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The root of a modal: holds the dimmed backdrop, the slidable sheet and the floating footer, and
 * carries the max-height constraints the modal sets at run time.
 */
class ModalConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
