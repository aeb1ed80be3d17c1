/*
 * Data-binding adapter that sets a TextView's text from the app-wide localization manager, passing
 * both the key attribute and the default text.
 */
package com.galratra.android.notificationcenter.viewmodels

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.galratra.android.GalraTraApplication

@BindingAdapter("localizeMe", "default")
fun bindLocalizedText(textView: TextView, localizeMe: String?, default:String?) {
    val lm = GalraTraApplication.getAppComponent().localizationManager
    textView.text = lm.getLocalizedString(localizeMe,default)
}
