package com.galratra.android.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * appContext is null unless supplied at construction.
 */
class OuterAppContext(@field:c_2("AppContext") var appContext: AppContext? = null)
