/*
 * Gson wrapper mapping a JSON "AppContext" field onto appContext, left null when absent.
 */
package com.galratra.android.models

import com.google.gson.annotations.SerializedName

class OuterAppContext(@field:SerializedName("AppContext") var appContext: AppContext? = null)
