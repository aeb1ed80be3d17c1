package com.galratra.android.ui

/**
 * The Cordova page screen's own lifecycle steps, named with a 2 so they stay apart from the
 * Activity methods of the same base name. They are the steps the View plugin drives
 * (ActivityLifecycleCallbacks), plus onCreate2.
 */
interface CordovaViewListener : ActivityLifecycleCallbacks {
    fun onCreate2()
    override fun onStart2()
    override fun onResume2()
    override fun onPause2()
    override fun onStop2()
    override fun onDestroy2()
}
