package com.galratra.android.ui

/**
 * The Cordova page screen's own lifecycle steps, named with a 2 so they stay apart from the
 * Activity methods of the same base name.
 */
interface CordovaViewListener {
    fun onCreate2()
    fun onStart2()
    fun onResume2()
    fun onPause2()
    fun onStop2()
    fun onDestroy2()
}
