package com.galratra.android.models

import vf.c_2

/**
 * appContext is null unless supplied at construction.
 */
class OuterAppContext(@field:c_2("AppContext") var appContext: AppContext? = null)
